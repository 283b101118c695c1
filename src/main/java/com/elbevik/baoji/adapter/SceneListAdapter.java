/*
 * Shows scene items in a RecyclerView as an image, a title and a love icon that shows whether the
 * item is collected. onCreateViewHolder inflates a row and binds its three views, and
 * onBindViewHolder fills them from datas at a position. Taps are reported to one ItemClickListener
 * together with the tapped item and its position: the row goes to onItemClick, and the love icon
 * goes to onIconCLick with ACTION_FOLLOW. The listener must be set before the first tap.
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
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.SceneInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SceneListAdapter extends RecyclerView.Adapter<SceneListAdapter.ViewHolder> {


    private Context context;
    private ItemClickListener mItemClickListener;

    /**
     * The caller's list, read by position; setDatas replaces it without notifying RecyclerView.
     */
    public List<SceneInfo.SceneItem> datas;

    public SceneListAdapter(List<SceneInfo.SceneItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    //setting OnItemClickListener;
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    //updating the dataSource
    public void setDatas(List<SceneInfo.SceneItem> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_scene, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // final so the click handlers below can pass this exact item object to the listener.
        final SceneInfo.SceneItem item = datas.get(position);

        ImageViewHelper.display(holder.mImgMain, item.getImg_url());
        holder.mTitle.setText(item.getTitle());

        // Only is_collected 1 shows the red icon; any other value shows white, and both branches
        // overwrite whatever a recycled row showed.
        if (item.getIs_collected() == 1) {
            holder.mImgLove.setImageResource(R.drawable.ico_love_red);
        } else {
            holder.mImgLove.setImageResource(R.drawable.ico_love_white);
        }

        // The handler captures this bind's item and position and calls mItemClickListener without
        // a null check.
        holder.mImgLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onIconCLick(item, position, AppConstant.CellActionType.ACTION_FOLLOW);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(item, position);
            }
        });

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        RoundedImageView mImgMain;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.iv_love)
        ImageView mImgLove;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks get the item object as well as its position, so the receiver does not have to
     * look it up in datas.
     */
    public interface ItemClickListener {
        void onItemClick(SceneInfo.SceneItem item, int pos);
        void onIconCLick(SceneInfo.SceneItem item, int pos, AppConstant.CellActionType action);
    }
}
