/*
 * Shows rest interval choices from a list of RestItem, one name per row in the listitem_time_grid
 * layout. At each bind, the row whose interval time equals that of the session's current rest item
 * is marked selected, so after the choice changes the caller must notify the adapter for the mark
 * to move. Clicks go to the listener set by setOnItemClickListener, with the item and its
 * bind-time position.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.model.RestItem;

import java.util.List;

/**
 * Rest interval options; the one stored in the session is shown as chosen.
 */
public class RestListAdapter extends RecyclerView.Adapter<RestListAdapter.ViewHolder> {
    private List<RestItem> dataSource;
    private Context context;

    public interface ItemClickListener {
        void onItemClick(RestItem item, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener myClickListener) {
        this.mItemClickListener = myClickListener;
    }

    public RestListAdapter(List<RestItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_time_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final RestItem item = dataSource.get(position);
        holder.mName.setText(item.getName());
        // The selected state is set true or false on every bind, so a recycled row never keeps an
        // earlier mark; the session is read each time, not cached.
        holder.mName.setSelected(item.getInterval_time() == SessionManager.getInstance().getRestItem().getInterval_time());
        // With no listener set, clicks are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.tv_name);
        }
    }
}
