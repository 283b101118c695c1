/*
 * Renders article items as simple listitem_shao_course rows for a RecyclerView, with the first
 * image as a cover, a video marker and the content as the title. The whole row is clickable and
 * reports the item and its position through ItemClickListener. As in ShaoListAdapter, setDatas
 * replaces the list reference without calling any notify method.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.ArticleInfo;

import java.util.List;

public class ShaoListViewAdapter extends RecyclerView.Adapter<ShaoListViewAdapter.ViewHolder> {

    /**
     * Read by index when binding and by size in getItemCount.
     */
    public List<ArticleInfo.ArticleItem> datas;
    private ItemClickListener mItemClickListener;
    private Context context;

    public ShaoListViewAdapter(List<ArticleInfo.ArticleItem> data, Context context) {
        datas = data;
        this.context=context;
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setDatas(List<ArticleInfo.ArticleItem> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent only for layout params, and the RecyclerView
        // attaches it.
        View holder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_shao_course, viewGroup, false);
        return new ViewHolder(holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main) ImageView mImgMain;
        @BindView(R.id.tv_title) TextView mTitle;
        @BindView(R.id.iv_video) ImageView mImgVideo;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The item and the position are final so the row click handler can capture them; a click
        // reports the position from bind time.
        final ArticleInfo.ArticleItem item = datas.get(position);
        //首图
        List<String> images=item.getImages();
        // Only the first image is used as the cover. A null or empty list clears the image view.
        if(images!=null && images.size()>0){
            ImageViewHelper.display(viewHolder.mImgMain,images.get(0));
        }else{
            // Clearing the drawable keeps a recycled row from showing the previous item's cover.
            viewHolder.mImgMain.setImageDrawable(null);
        }
        //视频
        viewHolder.mImgVideo.setVisibility(View.GONE);
        if(item.getVideo_url()!=null && !TextUtils.isEmpty(item.getVideo_url())){
            viewHolder.mImgVideo.setVisibility(View.VISIBLE);
        }
        //内容
        viewHolder.mTitle.setText(item.getContent());
        //整体跳转
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item,position);
                }
            }
        });

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, and any update falls through to a full rebind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 相应ItemClick端点回调
     */
    public interface ItemClickListener {
        void onItemClick(ArticleInfo.ArticleItem item,int position);
    }
}
