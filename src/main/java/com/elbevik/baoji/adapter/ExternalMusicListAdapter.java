/*
 * Shows shared-music posts in RecyclerView rows: poster name, relative time, album art, song,
 * artist and description. A type given at construction decides whether a row adds a love icon for
 * collected items or edit and delete icons for the user's own posts. When a music service binder
 * is set and is playing, the row whose music_ext_id matches the current music is tinted with the
 * theme color and its start button hidden. Every row action goes to IconClickListener with the
 * position and an action type, and ItemClickListener is stored but not called here. The icon
 * listener must be set before any row is clicked, since the handlers call it without a null check.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.service.MusicServiceTest;
import com.elbevik.baoji.widget.ExpandableTextView;
import com.elbevik.webapi.model.ExternalMusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * type: MyPublish（我的分享），MyCollect（我收藏的）
 * 由type控制是否显示爱心标识
 */

public class ExternalMusicListAdapter extends RecyclerView.Adapter<ExternalMusicListAdapter.ViewHolder> {

    /**
     * Values for type: the love icon shows for TYPE_MY_COLLECT, the edit and delete icons for
     * TYPE_MY_PUBLISH.
     */
    public static final int TYPE_MY_COLLECT = 0x1;
    public static final int TYPE_MY_PUBLISH = 0x2;

    public List<ExternalMusicInfo.MusicItem> datas = new ArrayList<>();
    /**
     * Stays 0 when the two-argument constructor is used; 0 matches neither type, so the love and
     * operate views keep the layout's visibility.
     */
    private int type = 0;
    private Context context;
    private int mPosition;

    /**
     * May stay null; then no row is highlighted as playing.
     */
    private MusicServiceTest.MusicServiceBinder serviceBinder;
    private MediaPlayer mediaPlayer;

    public void setServiceBinder(MusicServiceTest.MusicServiceBinder serviceBinder) {
        this.serviceBinder = serviceBinder;
    }

    public void setCurrentPosition(int position) {
        this.mPosition = position;
    }

    private ItemClickListener mItemClickListener;
    private IconClickListener mIconClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnIconClickListener(IconClickListener onIconClickListener) {
        this.mIconClickListener = onIconClickListener;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for rows to change.
     */
    public void setDatas(List<ExternalMusicInfo.MusicItem> datas) {
        this.datas = datas;
    }

    public ExternalMusicListAdapter(List<ExternalMusicInfo.MusicItem> datas, int type, Context context) {
        this.datas = datas;
        this.type = type;
        this.context = context;
    }

    public ExternalMusicListAdapter(List<ExternalMusicInfo.MusicItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_music_external, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ExternalMusicInfo.MusicItem musicItem = datas.get(position);
        holder.mName.setText(musicItem.getCreate_nick_name());
        holder.mTime.setText(RelativeDateFormat.format(musicItem.getCreated_time()));
        ImageViewHelper.display(holder.mImgAvatar, musicItem.getCreate_avatar_url());
        ImageViewHelper.display(holder.mImgAlbum, musicItem.getMusic_img_url());

        // Avatar and count are always hidden even though they are filled, and a GONE avatar
        // receives no taps, so ACTION_AVATAR is not sent from these rows.
        holder.mImgAvatar.setVisibility(View.GONE);
        holder.mCount.setVisibility(View.GONE);
        holder.mCount.setText(String.valueOf(musicItem.getCollect_count()));
        holder.mSong.setText(musicItem.getMusic_name());
        holder.mArtist.setText(musicItem.getMusic_artist());
        holder.mContent.setText(musicItem.getMusic_content());

        // Set before the type checks so a recycled row starts from the red icon whatever the type.
        holder.mImgLove.setImageResource(R.drawable.ico_love_red);
        if (type == TYPE_MY_COLLECT) {
            holder.mImgLove.setVisibility(View.VISIBLE);
            holder.mImgLove.setImageResource(R.drawable.ico_love_red);
        }
        if (type == TYPE_MY_PUBLISH) {
            holder.mImgLove.setVisibility(View.GONE);
            holder.mLyOperate.setVisibility(View.VISIBLE);
            holder.mImgEdit.setVisibility(View.VISIBLE);
            holder.mImgDelete.setVisibility(View.VISIBLE);
            holder.mImgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time.
                    mIconClickListener.onIconCLick(position, AppConstant.CellActionType.ACTION_EDIT);
                }
            });
            holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIconClickListener.onIconCLick(position, AppConstant.CellActionType.ACTION_DELETE);
                }
            });
        }

        //如果正在播放变色
        if(serviceBinder != null && serviceBinder.isPlaying() && serviceBinder.getCurrentMusic().getMusic_ext_id() == musicItem.getMusic_ext_id()){
            // The highlight applies only when a binder is set, it is playing, and its current
            // music has this row's id.
            holder.mSong.setTextColor(context.getResources().getColor(R.color.colorTheme));
            holder.mArtist.setTextColor(context.getResources().getColor(R.color.colorTheme));
            holder.mBtnStart.setVisibility(View.GONE);
        }else {
            // The else branch resets colors and the start button, otherwise a recycled row would
            // keep the highlight of the song it showed before.
            holder.mSong.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.mArtist.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.mBtnStart.setVisibility(View.VISIBLE);
        }
        //event click actions
        //1.follow
        holder.mLyLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow, avatar and play taps are attached for every type and only forwarded;
                // playback itself is not started here.
                mIconClickListener.onIconCLick(position, AppConstant.CellActionType.ACTION_FOLLOW);
            }
        });
        holder.mImgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mIconClickListener.onIconCLick(position, AppConstant.CellActionType.ACTION_AVATAR);
            }
        });
        holder.mFyMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIconClickListener.onIconCLick(position, AppConstant.CellActionType.ACTION_PLAY);
            }
        });

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, List<Object> payloads) {
        // Delegates to super, which calls the two-argument bind, so payload updates rebind the
        // whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * mBtnStart is public while the other fields are package-private, which still lets the binding
     * class in this package assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.iv_love)
        ImageView mImgLove;
        @BindView(R.id.tv_count)
        TextView mCount;
        @BindView(R.id.iv_avatar)
        ImageView mImgAvatar;
        @BindView(R.id.iv_album)
        ImageView mImgAlbum;
        @BindView(R.id.btn_start)
        public ImageView mBtnStart;
        @BindView(R.id.tv_song)
        TextView mSong;
        @BindView(R.id.tv_artist)
        TextView mArtist;
        @BindView(R.id.fy_music)
        FrameLayout mFyMusic;
        @BindView(R.id.ly_love)
        LinearLayout mLyLove;
        @BindView(R.id.tv_content)
        ExpandableTextView mContent;
        @BindView(R.id.ly_operate)
        LinearLayout mLyOperate;
        @BindView(R.id.iv_edit)
        ImageView mImgEdit;
        @BindView(R.id.iv_delete)
        ImageView mImgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener{
        /**
         * Takes no arguments and is not invoked anywhere in this adapter.
         */
        void onItemClick();
    }

    public interface IconClickListener{
        /**
         * Single callback for every row action; actionType tells EDIT, DELETE, FOLLOW, AVATAR and
         * PLAY apart.
         */
        void onIconCLick(int position, AppConstant.CellActionType actionType);
    }


}
