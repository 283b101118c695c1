/*
 * Shows questions as cards in a RecyclerView. Each card carries the asker's avatar and name, a
 * relative time, the question text, up to seven song covers, play and collect counts, and a love
 * icon. onBindViewHolder hides the song covers and the more label before setting them, so a
 * recycled card does not keep another question's covers. Taps on the card and on the play, add,
 * avatar and follow areas go to one ItemClickListener, with an action type telling the icon taps
 * apart. The menu type chosen in the constructor decides only whether the add area is hidden.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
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
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.model.QuestionInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;

import java.util.ArrayList;
import java.util.List;

/****
 * 歌单中的卡片形式的问题
 */
public class MusicMenuCardListAdapter extends RecyclerView.Adapter<MusicMenuCardListAdapter.ViewHolder> {

    /**
     * Menu types passed to the constructor; only MUSIC_MENU_PUBLIC changes binding, by hiding the
     * add area.
     */
    public static final int MUSIC_MENU_PUBLIC = 1;
    public static final int MUSIC_MENU_MYSELF = 2;
    public static final int MUSIC_MENU_COLLECT = 3;

    public interface ItemClickListener {
        void onItemClick(int position);
        /**
         * In this adapter, actionType is ACTION_PLAY, ACTION_ADD, ACTION_AVATAR or ACTION_FOLLOW,
         * naming the area that was tapped.
         */
        void onIconClick(int position, AppConstant.CellActionType actionType);
    }

    /**
     * getItemCount and every bind read this list; setDatas swaps it without notifying, so the new
     * data shows only once the caller notifies the RecyclerView.
     */
    public List<QuestionInfo.QuestionItem> datas;
    private int musicMenuType;
    private Context context;

    private ItemClickListener mItemClickListener;

    public MusicMenuCardListAdapter(List<QuestionInfo.QuestionItem> data, int menuType, Context context) {
        this.datas = data;
        this.musicMenuType = menuType;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setDatas(List<QuestionInfo.QuestionItem> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_music_menu_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final QuestionInfo.QuestionItem item = datas.get(position);
        // Ids of the seven cover ImageViews in display order; cover url i of the item goes to the
        // view at idList entry i.
        List<Integer> idList = new ArrayList<>();
        idList.add(R.id.iv_song_1);
        idList.add(R.id.iv_song_2);
        idList.add(R.id.iv_song_3);
        idList.add(R.id.iv_song_4);
        idList.add(R.id.iv_song_5);
        idList.add(R.id.iv_song_6);
        idList.add(R.id.iv_song_7);

        // Set avatar image
        if(item.getUser_image_url() != null) {
            ImageViewHelper.display(holder.mAvatar, item.getUser_image_url());
            holder.mAvatar.setVisibility(View.VISIBLE);
        } else {
            // A null avatar url hides the avatar, so a recycled card cannot show an earlier
            // asker's picture.
            holder.mAvatar.setVisibility(View.GONE);
        }

        // Set user name
        if(item.getUser_nick_name() != null) {
            holder.mName.setText(item.getUser_nick_name());
            holder.mName.setVisibility(View.VISIBLE);
        } else {
            holder.mName.setVisibility(View.GONE);
        }

        holder.mTime.setText(RelativeDateFormat.format(item.getCreated_time()));
        holder.mContent.setText(item.getQuestion());

        // set init visibility
        holder.mMore.setVisibility(View.GONE);
        // Hides all seven covers first, so a recycled card shows only the current item's covers.
        for(int i = 0; i < idList.size(); ++i) {
            ImageView imageView = holder.itemView.findViewById(idList.get(i));
            imageView.setVisibility(View.GONE);
        }

        // Set music img urls
        List<String> music_img_urls = item.getMusic_img_urls();
        // A null url list leaves every cover hidden and the more label gone.
        if(music_img_urls != null) {
            for(int i = 0; i < music_img_urls.size(); ++i) {
                // Urls past the seventh have no slot, and any of them makes the more label visible
                // instead. For example, with 9 urls covers 0 to 6 are drawn, and indexes 7 and 8
                // turn mMore visible.
                if(i < 7) {
                    ImageView imageView = holder.itemView.findViewById(idList.get(i));
                    String imgUrl = music_img_urls.get(i);
                    ImageViewHelper.display(imageView, imgUrl);
                    imageView.setVisibility(View.VISIBLE);
                }
                if(i >= 7) {
                    holder.mMore.setVisibility(View.VISIBLE);
                }
            }
        }

        // The type is fixed for each adapter, so for other types the add area keeps whatever
        // visibility the inflated layout gives it.
        if(musicMenuType == MUSIC_MENU_PUBLIC) {
            holder.mLyAdd.setVisibility(View.GONE);
        }

        if(item.getSuggest_music_count() > 0) {
            holder.mLyPlay.setVisibility(View.VISIBLE);
            // A count of 12 gives the label 播放全部 12首; zero or less hides the whole play area.
            holder.mCountPlay.setText("播放全部 " + item.getSuggest_music_count() + "首");
        } else {
            holder.mLyPlay.setVisibility(View.GONE);
        }
        // Only a flag of exactly 1 shows the red icon; any other value shows the plain one.
        if(item.getIs_collected() == 1) {
            holder.mImgLove.setImageResource(R.drawable.ico_love_red);
        } else {
            holder.mImgLove.setImageResource(R.drawable.icon_love);
        }

        // A count of 5 shows 5人收藏; zero or less hides the label.
        if(item.getCollect_count() > 0) {
            holder.mCountCollect.setText(item.getCollect_count() + "人收藏");
            holder.mCountCollect.setVisibility(View.VISIBLE);
        } else {
            holder.mCountCollect.setVisibility(View.GONE);
        }

        // Each listener below captures the position from this bind and reports that index when
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });

        holder.mLyPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconClick(position, AppConstant.CellActionType.ACTION_PLAY);
                }
            }
        });

        holder.mLyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconClick(position, AppConstant.CellActionType.ACTION_ADD);
                }
            }
        });

        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconClick(position, AppConstant.CellActionType.ACTION_AVATAR);
                }
            }
        });

        holder.mLyFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconClick(position, AppConstant.CellActionType.ACTION_FOLLOW);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // Partial updates fall through to the superclass, which rebinds the whole card through the
        // two-argument method.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * ButterKnife.bind fills each field in the constructor, through
     * MusicMenuCardListAdapter$ViewHolder_ViewBinding, before any bind reads it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.ly_new)
        LinearLayout mLyNew;
        @BindView(R.id.tv_count_new)
        TextView mCountNew;
        @BindView(R.id.iv_avatar)
        PolygonImageView mAvatar;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_more)
        TextView mMore;
        @BindView(R.id.iv_album)
        RoundedImageView mImgAblum;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.ly_play)
        RLinearLayout mLyPlay;
        @BindView(R.id.ly_follow)
        LinearLayout mLyFollow;
        @BindView(R.id.tv_count_play)
        TextView mCountPlay;
        @BindView(R.id.tv_count_collect)
        TextView mCountCollect;
        @BindView(R.id.iv_love)
        ImageView mImgLove;
        @BindView(R.id.ly_add)
        LinearLayout mLyAdd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
