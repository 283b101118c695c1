/*
 * Shows image tiles from string entries. The special entry "IMG_ADD" becomes an add-more tile, and
 * every other string goes to ImageViewHelper.display. Taps report the holder's current adapter
 * position. itemMove reorders datas in place and then tells the RecyclerView about the move, so
 * the list and the screen stay in the same order.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;

import java.util.Collections;
import java.util.List;

public class ShaoUriAdapter extends RecyclerView.Adapter<ShaoUriAdapter.ViewHolder> {

    public List<String> datas;
    private Context context;
    private LayoutInflater mInfalter;

    private ItemClickListener mItemClickListener;

    public ShaoUriAdapter(List<String> datas, Context context) {
        this.datas = datas;
        this.context = context;
        mInfalter = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shao_img, parent, false);
        return new ShaoUriAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        String item = datas.get(position);
        // "IMG_ADD" marks the placeholder tile for adding another image
        if (item.equals("IMG_ADD")) {
            holder.mImgMain.setImageResource(R.drawable.ico_add_more);
        }else {
            ImageViewHelper.display(holder.mImgMain, item);
        }

        //---item点击事件---
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than the one from bind time, so after
                // itemMove shifts tiles the listener gets the tile's current index. NO_POSITION,
                // seen while a change is still pending layout, is dropped.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(currentPosition);
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(int position);

        void onIconCLick(int position, String iconFlag);
    }

    public void setOnItemClickListener(ItemClickListener itemListener) {
        this.mItemClickListener = itemListener;
    }


    public void setDatas(List<String> datas) {
        this.datas = datas;
    }


    /**
     * Moves one entry by swapping it with its neighbour step by step, so every entry in between
     * shifts by one. For example, [A,B,C,D] from 1 to 3 swaps (1,2) then (2,3), giving [A,C,D,B].
     * From 3 to 1 it swaps (3,2) then (2,1), giving [A,D,B,C]. Equal positions swap nothing, and
     * both must be valid indices of datas.
     */
    public void itemMove(int from_position, int to_position) {
        //互换位置
        if (from_position < to_position) {

            for (int i = from_position; i < to_position; i++) {
                Collections.swap(datas, i, i + 1);
            }

        } else {

            for (int i = from_position; i > to_position; i--) {
                Collections.swap(datas, i, i - 1);
            }

        }

        // Notifying after the swaps lets RecyclerView animate a single move while the data already
        // holds the new order.
        notifyItemMoved(from_position, to_position);
    }


    //自定义ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ImageView mImgMain;

        //构造函数
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

}
