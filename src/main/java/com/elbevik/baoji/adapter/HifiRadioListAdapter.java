/*
 * Shows music posts as rows of at least one window's height in a RecyclerView. Each row gets the
 * poster's name, the creation date split into four parts, the song, artist, album art, like count
 * and text. Playing state comes from an optional music service binder: the row whose music id
 * matches the track currently playing is tinted blue and loses its start button. Taps on the row
 * body or the start button go to the item listener by position, and taps on the love icon go to
 * the icon listener. Neither listener is null-checked, so both must be set before rows can be
 * tapped.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.service.HifiMusicService;
import com.elbevik.webapi.model.MusicInformation;

import java.util.ArrayList;
import java.util.List;

public class HifiRadioListAdapter extends RecyclerView.Adapter<HifiRadioListAdapter.ViewHolder>{
    private Context context;
    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount. The
     * constructor and setDatas replace it as a whole.
     */
    public List<MusicInformation.MusicInfoItem> datas = new ArrayList<>();
    private ItemClickListener mItemClickListener;
    private IconClickListener mIconClickListener;
    private boolean isMyMenu;
    private int musicFromType=0;
    /**
     * Null until setServiceBinder is called. While it is null, no row is shown as playing.
     */
    private HifiMusicService.MusicServiceBinder serviceBinder;

    public HifiRadioListAdapter(List<MusicInformation.MusicInfoItem> datas, Context context) {
        this.datas=datas;
        this.context=context;
    }
    public void setServiceBinder(HifiMusicService.MusicServiceBinder serviceBinder){
        this.serviceBinder = serviceBinder;
    }
    public void setOnItemClickListener(ItemClickListener l){
        mItemClickListener = l;
    }

    public void setOnIconClickListener(IconClickListener l){
        mIconClickListener = l;
    }

    /**
     * Swaps only the list reference. The caller must notify the adapter so that rows are rebound
     * against the new list.
     */
    public void setDatas(List<MusicInformation.MusicInfoItem> datas) {
        this.datas = datas;
    }

    /**
     * Every row uses the same layout, whatever the view type, and is inflated without attaching so
     * the RecyclerView can place it.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_radio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MusicInformation.MusicInfoItem item  = datas.get(position);
        // A missing poster name gives an empty label instead of the text "by null".
        if(item.getCreate_user_name()!=null){
            holder.mName.setText("by "+item.getCreate_user_name());
        }else{
            holder.mName.setText("");
        }
        // RelativeDateFormat returns the parts of the creation time as an array. Index 0 goes to
        // the date view, 1 to the week, 2 to the time and 3 to the month, so its order must match
        // these four assignments.
        String [] date_calendar_strs = RelativeDateFormat.getDateCalendar(item.getCreated_time());

        holder.mDate.setText(date_calendar_strs[0]);
        holder.mWeek.setText(date_calendar_strs[1]);
        holder.mTime.setText(date_calendar_strs[2]);

        holder.mMonth.setText(date_calendar_strs[3]);
        holder.mSong.setText(item.getMusic_name());
        holder.mArtist.setText(item.getMusic_artist_name());
        ImageViewHelper.display(holder.mImgAlbum, item.getMusic_image_url());
        holder.mCount.setText(String.valueOf(item.getLikes_count()));
        holder.mContent.setText(item.getContent());
        // Each row is made at least one window tall, and the operation bar is pushed down to sit
        // 150 density-independent pixels above the bottom of that height. For example, a
        // 1920-pixel window at density 3 gives a top margin of 1920 - 450 = 1470 pixels.
        int winHeight = WindowHelper.getWinHeight(context);
        holder.mFyContainer.setMinimumHeight(winHeight);
        // The measured height is only logged and does not feed into the margin.
        int height = holder.mRyOperate.getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.mRyOperate.getLayoutParams();
        layoutParams.topMargin = winHeight-(int)(WindowHelper.getWinDensity(context)*150);
        Log.i("RadioListAdapter","onBindViewHolder:height: "+height+
                " winHeight:"+winHeight+
                " topMargin:"+layoutParams.topMargin);
        // Setting the params again makes the new margin take effect on the next layout pass.
        holder.mRyOperate.setLayoutParams(layoutParams);
        // The love icon is hidden on every row, regardless of the item's data.
        holder.mImgLove.setVisibility(View.GONE);
        // The check short-circuits: a null binder or stopped playback skips getCurrentMusic, so
        // the current track is read only while something plays. Both branches set visibility and
        // both colours because a recycled holder keeps whatever the previous row left.
        if(serviceBinder!=null&&serviceBinder.isPlaying()&&serviceBinder.getCurrentMusic().getMusic_id().equals(item.getMusic_id())){
            holder.mBtnStart.setVisibility(View.GONE);
            holder.mSong.setTextColor(context.getResources().getColor(R.color.blue));
            holder.mArtist.setTextColor(context.getResources().getColor(R.color.blue));
        }else{
            holder.mBtnStart.setVisibility(View.VISIBLE);
            holder.mSong.setTextColor(context.getResources().getColor(R.color.colorMidGray));
            holder.mArtist.setTextColor(context.getResources().getColor(R.color.colorMidGray));
        }
        // The position is captured at bind time. The row body and the start button report the same
        // item click.
        holder.mLyMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });

        holder.mImgLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIconClickListener.onIconCLick(position, AppConstant.CellActionType.ACTION_FOLLOW);
            }
        });

        holder.mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });

    }

    /**
     * Delegating to super makes RecyclerView call the two-argument bind, so payloads are ignored
     * and any partial update rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }
    /**
     * Fields are package-visible so the binding class in this package can assign them.
     * ButterKnife.bind fills them once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ly_main)
        LinearLayout mLyMain;
        @BindView(R.id.fy_container)
        FrameLayout mFyContainer;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_date)
        TextView mDate;
        @BindView(R.id.tv_month)
        TextView mMonth;
        @BindView(R.id.tv_week)
        TextView mWeek;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_song)
        TextView mSong;
        @BindView(R.id.tv_artist)
        TextView mArtist;
        @BindView(R.id.ry_operate)
        RelativeLayout mRyOperate;
        @BindView(R.id.iv_edit)
        ImageView mImgEdit;
        @BindView(R.id.iv_delete)
        ImageView mImgDelete;
        @BindView(R.id.iv_reject)
        ImageView mImgReject;
        @BindView(R.id.img_album)
        ImageView mImgAlbum;
        @BindView(R.id.img_love)
        ImageView mImgLove;
        @BindView(R.id.tv_count)
        TextView mCount;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.btn_start)
        public ImageView mBtnStart;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the row position together with the action kind. This adapter sends only
     * ACTION_FOLLOW, from the love icon.
     */
    public interface IconClickListener {
        void onIconCLick(int position, AppConstant.CellActionType actionType);
    }
}
