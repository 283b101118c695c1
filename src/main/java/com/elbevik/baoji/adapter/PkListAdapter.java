/*
 * Shows a list of PkItemInfo.PkItem entries in a RecyclerView, each row holding up to three
 * earphone images with their names. onCreateViewHolder inflates listitem_pk, and the ViewHolder
 * binds its six views through ButterKnife. onBindViewHolder fills them from the item at that
 * position and wires a row click that refreshes the whole list and forwards the item to the
 * registered ItemClickListener. The adapter keeps the caller's list by reference, so the
 * RecyclerView only sees changes to it after a notify call.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.PkItemInfo;

import java.util.List;

public class PkListAdapter extends RecyclerView.Adapter<PkListAdapter.ViewHolder> {


    /**
     * This is the same list object the constructor received; getItemCount and onBindViewHolder
     * read it directly, so it must not be null.
     */
    public List<PkItemInfo.PkItem> dataSource;
    private Context context;

    private ItemClickListener mItemClickListener;
    private int activePosition = 0;

    public PkListAdapter(List<PkItemInfo.PkItem> dataList, Context context) {
        this.dataSource = dataList;
        this.context = context;
    }

    public void resetPosition() {
        this.activePosition = 0;
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(PkItemInfo.PkItem item, int position);
    }

    @NonNull
    @Override
    public PkListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pk, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final PkItemInfo.PkItem item = dataSource.get(position);
        // getModels must return a non-null list, and its size alone decides how many of the three
        // slots are shown.
        List<PkItemInfo.PkEarphone> earphones = item.getModels();
        // All six views are hidden first because holders are recycled: a holder that last showed
        // three earphones would otherwise keep slot 3 visible when rebound to an item with two. A
        // list of size 0 or more than 3 matches none of the branches below, so the row stays
        // empty.
        holder.ivEarphone1.setVisibility(View.GONE);
        holder.tvEarphone1.setVisibility(View.GONE);
        holder.ivEarphone2.setVisibility(View.GONE);
        holder.tvEarphone2.setVisibility(View.GONE);
        holder.ivEarphone3.setVisibility(View.GONE);
        holder.tvEarphone3.setVisibility(View.GONE);
        if (earphones.size() == 1) {
            holder.ivEarphone1.setVisibility(View.VISIBLE);
            holder.tvEarphone1.setVisibility(View.VISIBLE);
            ImageViewHelper.display(holder.ivEarphone1, earphones.get(0).getImage_url());
            holder.tvEarphone1.setText(earphones.get(0).getName());
        }
        // With two models, slots 1 and 2 show models 0 and 1, and slot 3 stays hidden from the
        // reset above.
        if (earphones.size() == 2) {
            holder.ivEarphone1.setVisibility(View.VISIBLE);
            holder.tvEarphone1.setVisibility(View.VISIBLE);
            holder.ivEarphone2.setVisibility(View.VISIBLE);
            holder.tvEarphone2.setVisibility(View.VISIBLE);

            ImageViewHelper.display(holder.ivEarphone1, earphones.get(0).getImage_url());
            holder.tvEarphone1.setText(earphones.get(0).getName());
            ImageViewHelper.display(holder.ivEarphone2, earphones.get(1).getImage_url());
            holder.tvEarphone2.setText(earphones.get(1).getName());
        }

        if (earphones.size() == 3) {
            holder.ivEarphone1.setVisibility(View.VISIBLE);
            holder.tvEarphone1.setVisibility(View.VISIBLE);
            holder.ivEarphone2.setVisibility(View.VISIBLE);
            holder.tvEarphone2.setVisibility(View.VISIBLE);
            holder.ivEarphone3.setVisibility(View.VISIBLE);
            holder.tvEarphone3.setVisibility(View.VISIBLE);
            ImageViewHelper.display(holder.ivEarphone1, earphones.get(0).getImage_url());
            holder.tvEarphone1.setText(earphones.get(0).getName());
            ImageViewHelper.display(holder.ivEarphone2, earphones.get(1).getImage_url());
            holder.tvEarphone2.setText(earphones.get(1).getName());
            ImageViewHelper.display(holder.ivEarphone3, earphones.get(2).getImage_url());
            holder.tvEarphone3.setText(earphones.get(2).getName());
        }

        // Every bind sets a new listener, replacing the one from the holder's previous item. The
        // new listener captures this bind's item and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemClickListener) {
                    // notifyDataSetChanged runs before the callback and rebinds every visible row.
                    // The position passed on is the value captured at bind time, not the holder's
                    // current adapter position.
                    notifyDataSetChanged();
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // This passes straight to super, which in RecyclerView falls through to the two-argument
        // bind, so payload updates get a full rebind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_earphone_1)
        ImageView ivEarphone1;
        @BindView(R.id.tv_earphone_1)
        TextView tvEarphone1;
        @BindView(R.id.iv_earphone_2)
        ImageView ivEarphone2;
        @BindView(R.id.tv_earphone_2)
        TextView tvEarphone2;
        @BindView(R.id.iv_earphone_3)
        ImageView ivEarphone3;
        @BindView(R.id.tv_earphone_3)
        TextView tvEarphone3;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This fills the @BindView fields from itemView; they stay null until this call runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
