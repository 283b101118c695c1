/*
 * Shows shared music items as full-window RecyclerView rows, each with the recommender, a split
 * creation date, song, artist, album art, collect count and text. onBindViewHolder fills a row
 * from datas and stretches it to the window height. It also places the operation bar near the
 * bottom and marks the row whose song the bound music service is playing. Clicks go out by
 * position: the row and the play button go to ItemClickListener; the love, edit, delete and reject
 * icons go to IconClickListener with an action type.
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
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.service.MusicServiceTest;
import com.elbevik.webapi.model.ExternalMusicInfo;

import java.util.ArrayList;
import java.util.List;

public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.ViewHolder>{

    /**
     * Starts as an empty list, but every constructor replaces it with the caller's list by plain
     * assignment.
     */
    public List<ExternalMusicInfo.MusicItem> datas = new ArrayList<>();
    private Context context;
    /**
     * Set only by the Boolean constructor. When true, onBindViewHolder handles the edit, delete
     * and reject icons; otherwise it leaves them as they are.
     */
    private boolean isMyMenu;
    /**
     * Optional; while it is null, no row is highlighted as playing.
     */
    private MusicServiceTest.MusicServiceBinder serviceBinder;

    private ItemClickListener mItemClickListener;

    private int musicFromType = 0;
    private IconClickListener mIconClickListener;

    public interface ItemClickListener {

        void onItemClick(int position);
    }

    public interface IconClickListener {

        void onIconCLick(int position, AppConstant.CellActionType type);
    }

    public RadioListAdapter(List<ExternalMusicInfo.MusicItem> datas, Context ctx) {
        this.datas = datas;
        this.context = ctx;
    }

    public RadioListAdapter(List<ExternalMusicInfo.MusicItem> datas, Context context, int musicFromType) {
        this.datas = datas;
        this.context = context;
        this.musicFromType = musicFromType;
    }

    public RadioListAdapter(List<ExternalMusicInfo.MusicItem> datas, Boolean isMyMenu, Context ctx) {
        this.datas = datas;
        this.isMyMenu = isMyMenu;
        this.context = ctx;
    }

    /**
     * Setting the binder does not rebind any rows, so the playing highlight changes only when rows
     * are bound again.
     */
    public void setServiceBinder(MusicServiceTest.MusicServiceBinder binder){

        this.serviceBinder = binder;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnIconClickListener(IconClickListener listener) {
        this.mIconClickListener = listener;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so callers must notify afterwards.
     */
    public void setDatas(List<ExternalMusicInfo.MusicItem> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from
                (viewGroup.getContext()).inflate(R.layout.listitem_radio,
                viewGroup, false);
        return new ViewHolder (view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        ExternalMusicInfo.MusicItem item = datas.get(position);

        // A null creator nickname falls back to the logged-in user's nickname. If there is no user
        // either, the text view keeps whatever it last showed.
        if(item.getCreate_nick_name() != null){

            holder.mName.setText(item.getCreate_nick_name()+" 推荐");

        }else{

            if(SessionManager.getInstance().getUser() != null)
                holder.mName.setText(SessionManager.getInstance().getUser().getNick_name() + "推荐");
        }

        // Index 0 goes to the date, 1 to the week, 2 to the time and 3 to the month, so the array
        // must hold at least four entries.
        String[] datetime = RelativeDateFormat.getDateCalendar(item.getCreated_time());

        holder.mDate.setText(datetime[0]);
        holder.mWeek.setText(datetime[1]);
        holder.mTime.setText(datetime[2]);
        holder.mMonth.setText(datetime[3]);
        holder.mSong.setText(item.getMusic_name());
        holder.mArtist.setText(item.getMusic_artist());

        ImageViewHelper.display(holder.mImgAlbum, item.getMusic_img_url());
        holder.mCount.setText(String.valueOf(item.getCollect_count()));
        holder.mContent.setText(item.getMusic_content());

        // Each row gets at least the full window height, so a single item fills the screen.
        int winHeight = WindowHelper.getWinHeight(context);

        holder.mFyContainer.setMinimumHeight(winHeight);

        // The measured height is read only for the log line, and it is 0 on a row that has not
        // been laid out yet.
        int height = holder.mRyOperate.getHeight();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.mRyOperate.getLayoutParams();

        // place the operation bar 150dp above the bottom of the window
        int topMargin = (winHeight - (int)(WindowHelper.getWinDensity(context) * 150));

        // The margin is measured from the top of the frame. For example, a 1920 px window at
        // density 3.0 gives 1920 - 450 = 1470. At density 2.75 the product 412.5 is truncated to
        // 412, which gives 1508.
        params.topMargin = topMargin;

        Log.i("RadioListAdapter","onBindViewHolder:" + "height: " + height + " winHeight:" + winHeight + " topMargin:" + params.topMargin) ;

        // Setting the params back is what applies the changed margin and requests a new layout.
        holder.mRyOperate.setLayoutParams(params);


        // Only is_collected == 0 shows the plain heart; any other value shows the red one.
        if(item.getIs_collected() == 0){

            holder.mImgLove.setImageResource(R.drawable.icon_love);

        }else{

            holder.mImgLove.setImageResource(R.drawable.ico_love_red);
        }



        // A row counts as playing only if there is a binder, playback is active and the current
        // music_ext_id matches the item's. The play button is then hidden and the song and artist
        // turn blue. Otherwise the button shows and both texts turn mid gray, so recycled rows are
        // always reset.
        if(serviceBinder != null && serviceBinder.isPlaying() && serviceBinder.getCurrentMusic().getMusic_ext_id() == item.getMusic_ext_id()){

            holder.mBtnStart.setVisibility(View.GONE);
            holder.mSong.setTextColor(context.getResources().getColor(R.color.blue));
            holder.mArtist.setTextColor(context.getResources().getColor(R.color.blue));

        }else{

            holder.mBtnStart.setVisibility(View.VISIBLE);
            holder.mSong.setTextColor(context.getResources().getColor(R.color.colorMidGray));
            holder.mArtist.setTextColor(context.getResources().getColor(R.color.colorMidGray));
        }


        // The main area and the play button both report the same position to ItemClickListener,
        // which must be set before any click arrives.
        holder.mLyMain.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                mItemClickListener.onItemClick(position);
            }
        });

        if(isMyMenu){

            // The session user id goes through Integer.valueOf and is compared with the creator
            // id. On a match the user owns the item and gets edit and delete; otherwise the user
            // gets only reject.
            if(Integer.valueOf(SessionManager.getInstance().getUserId()) == item.getCreate_user_id()){

                holder.mImgDelete.setVisibility(View.VISIBLE);
                holder.mImgEdit.setVisibility(View.VISIBLE);
                holder.mImgReject.setVisibility(View.GONE);

                holder.mImgDelete.setOnClickListener( new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {

                        mIconClickListener.onIconCLick(position, AppConstant.CellActionType.ACTION_DELETE);
                    }
                });

                holder.mImgEdit.setOnClickListener( new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {

                        mIconClickListener.onIconCLick(position,  AppConstant.CellActionType.ACTION_EDIT);
                    }
                });

            }else{

                holder.mImgReject.setVisibility(View.VISIBLE);
                holder.mImgDelete.setVisibility(View.GONE);
                holder.mImgEdit.setVisibility(View.GONE);

                holder.mImgReject.setOnClickListener( new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {

                        mIconClickListener.onIconCLick(position,  AppConstant.CellActionType.ACTION_REJECT);
                    }
                });
            }
        }

        // The love icon is wired for every row, so an IconClickListener is needed even when
        // isMyMenu is false.
        holder.mImgLove.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                mIconClickListener.onIconCLick(position,  AppConstant.CellActionType.ACTION_FOLLOW);
            }
        });

        holder.mBtnStart.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                mItemClickListener.onItemClick(position);
            }
        });
    }


    /**
     * Passes the payloads to the base class, which calls the two-argument overload, so each update
     * rebinds the full row.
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

        @BindView(R.id.fy_container)
        FrameLayout mFyContainer;

        @BindView(R.id.tv_date)
        TextView mDate;

        @BindView(R.id.tv_month)
        TextView mMonth;

        @BindView(R.id.tv_week)
        TextView mWeek;

        @BindView(R.id.tv_time)
        TextView mTime;

        @BindView(R.id.img_album)
        ImageView mImgAlbum;

        @BindView(R.id.img_love)
        ImageView mImgLove;

        @BindView(R.id.tv_count)
        TextView mCount;

        @BindView(R.id.tv_song)
        TextView mSong;

        @BindView(R.id.tv_artist)
        TextView mArtist;

        @BindView(R.id.tv_name)
        TextView mName;

        @BindView(R.id.tv_content)
        TextView mContent;

        @BindView(R.id.ly_main)
        LinearLayout mLyMain;

        @BindView(R.id.btn_start)
        public ImageView mBtnStart;

        @BindView(R.id.ry_operate)
        RelativeLayout mRyOperate;

        @BindView(R.id.iv_edit)
        ImageView mImgEdit;

        @BindView(R.id.iv_delete)
        ImageView mImgDelete;

        @BindView(R.id.iv_reject)
        ImageView mImgReject;


        /**
         * ButterKnife.bind finds the matching ViewBinding class and fills every annotated field;
         * the Unbinder it returns is not kept.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
