/*
 * Lists categories in listitem_time_grid rows and keeps one of them selected through
 * currentPosition. A tap moves the selection, redraws all rows so that only the tapped title is
 * selected, and then tells the ItemClickListener. resetPosition moves the choice back to the first
 * row without redrawing.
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
import com.elbevik.webapi.model.CateDrawerInfo;

import java.util.List;

/**
 * Categories of the choose page; the chosen one (the first at start) is shown selected.
 */
public class CateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CateDrawerInfo.CateItem> dataSource;
    private Context context;
    /**
     * Index of the selected row; it starts at 0, so the first category shows as selected before
     * any tap.
     */
    private int currentPosition;

    public interface ItemClickListener {
        void onItemClick(CateDrawerInfo.CateItem item, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public CateListAdapter(List<CateDrawerInfo.CateItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    /** Chooses the first category again. */
    public void resetPosition() {
        // Only the field changes, so rows already on screen keep their old selection until they
        // are rebound, for example by notifyDataSetChanged.
        currentPosition = 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_time_grid, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {
        final int position = adapterPosition;
        final CateDrawerInfo.CateItem item = dataSource.get(position);
        View row = holder.itemView;
        TextView title = row.findViewById(R.id.tv_name);
        title.setText(item.getTitle());
        // With currentPosition 2, only row 2's title is selected, and every other bound row is
        // cleared, including a recycled row that was selected before.
        title.setSelected(position == currentPosition);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the refresh so that the rebind below already sees the new choice.
                currentPosition = position;
                // Rebinding every row clears the old selection: tapping row 3 after row 0
                // unselects row 0 and selects row 3.
                notifyDataSetChanged();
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
}
