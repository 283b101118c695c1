/*
 * Lists topics as rows that show "#" plus the content and the number of related posts, and passes
 * row taps to an ItemClickListener as a bare position. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder from datas, and the item count is the list size. setDatas replaces
 * the list reference without notifying, so the caller has to trigger the refresh.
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
import com.elbevik.webapi.model.ThemeInfo;

import java.util.List;

public class ShaoThemeListAdapter extends RecyclerView.Adapter<ShaoThemeListAdapter.ViewHolder> {
    /**
     * Public and read directly at bind time, so edits made through it show up only after a notify
     * call.
     */
    public List<ThemeInfo.ThemeItem> datas;
    private Context context;

    private ItemClickListener mItemClickListener;


    public interface ItemClickListener {
        void onItemClick(int position);

        void onIconCLick(int position, String iconFlag);
    }

    public ShaoThemeListAdapter(List<ThemeInfo.ThemeItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }


    public void setOnItemClickListener(ItemClickListener itemListener) {
        this.mItemClickListener = itemListener;
    }


    public void setDatas(List<ThemeInfo.ThemeItem> datas) {
        this.datas = datas;
    }


    @Override
    public ShaoThemeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shao_theme, parent, false);
        return new ShaoThemeListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 获取当前项bean实体
        final ThemeInfo.ThemeItem item = datas.get(position);
        // For example, content "travel" with a related count of 12 shows "#travel" and "12篇帖子".
        holder.mTitle.setText("#" + item.getContent());
        holder.mCount.setText(item.getRelated_article_count() + "篇帖子");


        //---item点击事件---
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, and expects setOnItemClickListener to
                // have been called before any row is tapped.
                mItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * The base implementation forwards to the two-argument overload, so a payload update redoes
     * the full bind.
     */
    @Override
    public void onBindViewHolder(ShaoThemeListAdapter.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    //自定义ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_count)
        TextView mCount;

        //构造函数
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
