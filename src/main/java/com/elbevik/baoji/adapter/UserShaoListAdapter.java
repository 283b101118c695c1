/*
 * Lists a user's articles in a RecyclerView, one row inflated from listitem_shao_user for each
 * ArticleItem in datas. Each bind sets the name, relative creation time, avatar and content. It
 * then attaches a tap handler that reports onItemClick and a long-press handler that reports
 * ICON_DELETE, both with the bound position. The handlers call the listener without a null check,
 * so setOnItemClickListener must run first.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.widget.ExpandableTextView;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.model.ArticleInfo;

import java.util.List;

public class UserShaoListAdapter extends RecyclerView.Adapter<UserShaoListAdapter.ViewHolder> {
    private ItemClickListener mItemClickListener;
    private Context context;
    private boolean isUserSelf;
    /**
     * Public and replaceable through setDatas. It must be non-null because getItemCount reads its
     * size.
     */
    public List<ArticleInfo.ArticleItem> datas;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public UserShaoListAdapter(List<ArticleInfo.ArticleItem> datas, boolean isShowIcon, Context context) {
        this.datas = datas;
        this.context = context;
        this.isUserSelf = isShowIcon;


    }

    /**
     * Swaps the list reference without notifying, so the caller must call a notify method for the
     * change to appear.
     */
    public void setDatas(List<ArticleInfo.ArticleItem> datas) {
        this.datas = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_shao_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position indexes straight into datas, so the list must not shrink between the count and
        // the bind.
        ArticleInfo.ArticleItem model = datas.get(position);
        holder.mName.setText(model.getNick_name());
        // A fixed prefix followed by the time as RelativeDateFormat renders it.
        holder.mTime.setText("发布于" + RelativeDateFormat.format(model.getCreated_time()));
        ImageViewHelper.display(holder.mAvatar, model.getUser_avatar());
        holder.mContent.setText(model.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });
        // Unlike the reply list, the long press always reports ICON_DELETE here whatever
        // isUserSelf holds. Returning true consumes the press so no tap follows it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mItemClickListener.onIconCLick(position, "ICON_DELETE");
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Row events. From this adapter, onIconCLick only receives the tag ICON_DELETE.
     */
    public interface ItemClickListener {
        void onIconCLick(int position, String iconTag);

        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.iv_avatar)
        PolygonImageView mAvatar;
        @BindView(R.id.tv_content)
        ExpandableTextView mContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }


}
