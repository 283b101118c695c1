/*
 * Lists the user's own music menu entries, filling each listitem_music_menu_mine row from a
 * MyQuestionInfo.QuestionItem with its counts, question text and a creation date split into three
 * parts. A badge for new suggestions appears only when there are any. An edit icon appears on
 * every row while the flag from setShowEdit is on. Row taps and edit taps reach ItemClickListener
 * with the bind-time position. Like setDatas, changing the flag takes effect only when rows are
 * rebound.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.webapi.model.MyQuestionInfo;

import java.util.List;

public class MyMusicMenuListAdapter extends RecyclerView.Adapter<MyMusicMenuListAdapter.ViewHolder> {

    public List<MyQuestionInfo.QuestionItem> datas;
    private Context context;
    /**
     * Defaults to false, so edit icons stay hidden until setShowEdit(true) is called and the rows
     * are rebound.
     */
    private boolean isShowEdit;

    private ItemClickListener mItemClickListener;

    public MyMusicMenuListAdapter(List<MyQuestionInfo.QuestionItem> datas, Context context) {
        this.datas = datas;
        this.context = context;

    }

    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Swaps the reference without notifying the RecyclerView, so the caller must trigger a
     * refresh.
     */
    public void setDatas(List<MyQuestionInfo.QuestionItem> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_music_menu_mine, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyQuestionInfo.QuestionItem item = datas.get(position);
        // Counts are shown as plain numbers, so zero appears as "0" rather than being blanked.
        holder.mCount.setText(String.valueOf(item.getSuggest_music_count()));
        holder.mCountNew.setText(String.valueOf(item.getSuggest_new_music_count()));
        holder.mContent.setText(item.getQuestion());
        // getDateCalendar must return at least three entries. Elements 0, 1 and 2 fill the date,
        // week and time views in that order.
        String[] dateDetail = RelativeDateFormat.getDateCalendar(item.getCreated_time());
        holder.mDate.setText(dateDetail[0]);
        holder.mWeek.setText(dateDetail[1]);
        holder.mTime.setText(dateDetail[2]);
        // For example, 2 new suggestions make the badge visible with "2" in it. At 0 the badge is
        // hidden, although its text was still set above.
        if (item.getSuggest_new_music_count() > 0) {
            holder.mLyNew.setVisibility(View.VISIBLE);
        } else {
            holder.mLyNew.setVisibility(View.GONE);
        }
        // Visibility is set in both branches because holders are recycled and may carry the state
        // of an earlier row.
        if (isShowEdit) {
            holder.mIvEdit.setVisibility(View.VISIBLE);
            // The listener is attached only while editing is shown. A recycled holder may keep one
            // from an earlier bind, but a GONE icon cannot receive taps.
            holder.mIvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null){
                        mItemClickListener.onIconClick(position, AppConstant.CellActionType.ACTION_EDIT);
                    }
                }
            });
        } else {
            holder.mIvEdit.setVisibility(View.GONE);
        }
        // Reports the position captured at bind time, not a position looked up when the tap
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null){
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The library's default forwards to the two-argument overload, so payloads are ignored.
        super.onBindViewHolder(holder,  position, payloads);
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ly_new)
        LinearLayout mLyNew;
        @BindView(R.id.tv_count_new)
        TextView mCountNew;
        @BindView(R.id.tv_count)
        TextView mCount;
        @BindView(R.id.tv_date)
        TextView mDate;
        @BindView(R.id.tv_week)
        TextView mWeek;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.iv_notice)
        ImageView mIvNotice;
        @BindView(R.id.iv_edit)
        ImageView mIvEdit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * In this adapter, onIconClick is raised only with ACTION_EDIT, from the edit icon.
     * onItemClick covers taps on the rest of the row.
     */
    public interface ItemClickListener {
        void onItemClick( int position);
        void onIconClick( int position, AppConstant.CellActionType type);
    }

}
