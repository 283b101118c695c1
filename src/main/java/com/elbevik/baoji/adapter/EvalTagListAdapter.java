/*
 * Lists tag groups, one listitem_eval_tag row per group showing the group name and its tags in a
 * TagFlowLayout. Each bind gives the flow layout a fresh TagAdapter that inflates one listitem_tag
 * text view per tag, and a select listener that turns the selected tag indices into tag ids and
 * passes them with the row position to the optional listener. The list can be swapped through
 * setDatas or the public field; both bind and item count read whichever list is current.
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
import com.elbevik.webapi.model.TagInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 评论标签列表
 */

public class EvalTagListAdapter extends RecyclerView.Adapter<EvalTagListAdapter.ViewHolder> {
    public List<TagInfo.TagItem> datas;
    private Context context;
    /**
     * Built from the constructor's context and used for tag views, while rows inflate from the
     * parent's context.
     */
    private LayoutInflater mInflater;
    private ItemClickListener mItemClickListener;

    public EvalTagListAdapter(List<TagInfo.TagItem> dataSource, Context context) {
        this.datas = dataSource;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Swaps only the reference; the RecyclerView shows the new list once the adapter is notified.
     */
    public void setDatas(List<TagInfo.TagItem> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_eval_tag, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final TagInfo.TagItem item = datas.get(position);
        viewHolder.mName.setText(item.getTag_type_name());

        // Replaced on every bind because holders are recycled between rows; inside getView,
        // position is the tag index and shadows the row position.
        viewHolder.mFlowLayout.setAdapter(new TagAdapter<TagInfo.Tag>(item.getTags()) {

            @Override
            public View getView(FlowLayout parent, int position, TagInfo.Tag t) {
                // The listitem_tag layout root must be a TextView or this cast throws;
                // attachToRoot false leaves adding the view to the flow layout.
                TextView tv = (TextView) mInflater.inflate(R.layout.listitem_tag,
                        viewHolder.mFlowLayout, false);
                tv.setText(t.getTag_value());
                return tv;
            }
        });


        viewHolder.mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                                                       @Override
                                                       public void onSelected(Set<Integer> selectPosSet) {
                                                           if (mItemClickListener != null) {
                                                               // Tag indices become ids in the set's iteration
                                                               // order: indices {0, 2} over tags with ids 11, 12,
                                                               // 13 give [11, 13]; an empty selection gives an
                                                               // empty list.
                                                               List<Integer> ls = new ArrayList<Integer>(selectPosSet);
                                                               List<Integer> id_ls = new ArrayList<Integer>();
                                                               for (Integer i : ls) {
                                                                   id_ls.add(item.getTags().get(i).getId());
                                                               }
                                                               mItemClickListener.onSelected(position, id_ls);
                                                           }
                                                       }
                                                   }
        );
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface ItemClickListener {

        void onTagClick(TagInfo.TagItem current, int pos, TagInfo.Tag tag, int pos2);

        void onSelected(int pos, List<Integer> selectIds);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.id_flowlayout)
        TagFlowLayout mFlowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
