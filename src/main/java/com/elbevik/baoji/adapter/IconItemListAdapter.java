/*
 * Lists icon entries, each with an image resource, a name and an optional count badge. Rows are
 * inflated from a layout id chosen by the caller. Binding reads the entry at the row's position
 * from the dataSource list, and a tap anywhere on the row reports that position to the click
 * listener if one is set.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.CallBacks;
import com.elbevik.baoji.model.IconItem;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class IconItemListAdapter extends RecyclerView.Adapter<IconItemListAdapter.ViewHolder>{
    private Context context;
    public List<IconItem> dataSource;
    private CallBacks.ItemClickListener mItemClickListener;
    /**
     * Any layout given here must contain img_main, tv_name and an RTextView with id tv_count,
     * because every holder binds all three.
     */
    private int layout_id;
    public IconItemListAdapter(List<IconItem> dataSource, int layout_id, Context context) {
        this.dataSource = dataSource;
        this.context=context;
        this.layout_id = layout_id;
    }

    public void setItemClickListener(CallBacks.ItemClickListener l){
        mItemClickListener = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout_id, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final IconItem item  = dataSource.get(position);

        holder.mName.setText(item.getName());
        holder.mImage.setImageResource(item.getImage_id());
        // The badge is shown only when the entry has a count. Otherwise it is set to GONE so a
        // recycled row does not keep the previous badge.
        if(item.getMessage_count()!=null){
            holder.mCount.setText(item.getMessage_count());
            holder.mCount.setVisibility(View.VISIBLE);
        }else{
            holder.mCount.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are dropped.
                if(mItemClickListener!=null)
                    mItemClickListener.onItemClick(position);
            }
        });

    }

    /**
     * Payloads are ignored, because super falls back to a full rebind through the two-argument
     * method.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_main)
        ImageView mImage;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_count)
        RTextView mCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
