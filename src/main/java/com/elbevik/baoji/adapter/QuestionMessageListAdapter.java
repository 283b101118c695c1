/*
 * Shows reply notifications as RecyclerView rows, one per ShaoReplyInfo.ReplyItem in the datas
 * list. ButterKnife gives each ViewHolder its views when the holder is created. onBindViewHolder
 * then fills the views from the item at that position and wires a row click that reports the
 * position to the registered ItemClickListener. Unread items show the notice icon.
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
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.webapi.model.ShaoReplyInfo;

import java.util.List;

public class QuestionMessageListAdapter extends RecyclerView.Adapter<QuestionMessageListAdapter.ViewHolder>{

    public List<ShaoReplyInfo.ReplyItem> datas;
    private Context context;

    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {

        void onItemClick(int position);
    }

    public QuestionMessageListAdapter(List<ShaoReplyInfo.ReplyItem> datas, Context ctx) {
        this.datas = datas;
        this.context = ctx;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Swaps the backing list without notifying the RecyclerView, so the caller must call a notify
     * method afterwards to keep the rows and getItemCount in step.
     */
    public void setDatas(List<ShaoReplyInfo.ReplyItem> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from
                (viewGroup.getContext()).inflate(R.layout.listitem_message_qs,
                viewGroup, false);
        return new ViewHolder (view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        ShaoReplyInfo.ReplyItem item = datas.get(position);

        // Appends a fixed reply label directly after the nickname, with no space between them.
        holder.mName.setText(item.getNick_name() + "回复了你");
        holder.mQuestion.setText(item.getQuestion_content());
        holder.mTime.setText(RelativeDateFormat.format(item.getCreated_time()));
        holder.mContent.setText(item.getReply_content());
        holder.mContent.setMaxLines(4);

        // Only is_readed == 1 counts as read and hides the notice icon; 0 or any other value shows
        // it. Both branches set the visibility, so a recycled row never keeps the previous item's
        // state.
        if(item.getIs_readed() == 1){

            holder.mImgNotice.setVisibility(View.GONE);

        }else{

            holder.mImgNotice.setVisibility(View.VISIBLE);
        }


        // The click reports the position captured at bind time, and setOnItemClickListener must be
        // called before the first click arrives.
        holder.itemView.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                mItemClickListener.onItemClick(position);
            }
        });



    }


    /**
     * Delegates to the base class, which calls the two-argument overload, so payloads are ignored
     * and each partial update rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_notice)
        ImageView mImgNotice;

        @BindView(R.id.tv_name)
        TextView mName;

        @BindView(R.id.tv_question)
        TextView mQuestion;

        @BindView(R.id.tv_content)
        TextView mContent;

        @BindView(R.id.tv_time)
        TextView mTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
