/*
 * Feeds a RecyclerView with favorite questions, showing each one as a fixed-width card with a
 * scene tag, author, cover image, play and collect counts, a love icon and a play/pause toggle.
 * onCreateViewHolder inflates the item layout and ViewHolder binds its views through Butter Knife.
 * onBindViewHolder then fills the views from the item at that position. It reads the music service
 * binder set through setServiceBinder to choose the play/pause icon. Clicks on the card and on the
 * scene, play, avatar and follow areas are all passed to the one ItemClickListener, if one is set.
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
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.service.MusicServiceTest;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.model.QuestionInfo;
import com.elbevik.webapi.model.SceneInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

public class FavoriteMenuListAdapter extends RecyclerView.Adapter<FavoriteMenuListAdapter.ViewHolder> {

    private final String TAG = "FavoriteMenuListAdapter";

    /**
     * The list is read on every bind and count, so it must not be null; replacing or changing it
     * does not redraw rows by itself.
     */
    public List<QuestionInfo.QuestionItem> datas;
    private Context context;

    private int musicMenuType;
    /**
     * Screen density, read once in the constructor and used to turn dp margins into pixels.
     */
    private float density;
    /**
     * May stay null; without it every row shows the play icon.
     */
    private MusicServiceTest.MusicServiceBinder serviceBinder;

    public void setServiceBinder(MusicServiceTest.MusicServiceBinder serviceBinder) {
        this.serviceBinder = serviceBinder;
    }

    public FavoriteMenuListAdapter(List<QuestionInfo.QuestionItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
        density = WindowHelper.getWinDensity(context);
    }


    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for visible rows to change.
     */
    public void setDatas(List<QuestionInfo.QuestionItem> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.listitem_favorite_menu, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The item and position are captured as finals so the click listeners below report the row
        // as it was when bound.
        final QuestionInfo.QuestionItem item = datas.get(position);

        int leftMargin = (int) (density * 35);
        int middleMargin = (int) (density * 15);
        SceneInfo.SceneItem sceneItem = null;

        // A null or empty scene list hides the scene tag, and sceneItem stays null for the click
        // callbacks.
        if(item.getScenes()!=null && item.getScenes().size() > 0) {
            holder.mScene.setVisibility(View.VISIBLE);

            // show one randomly chosen scene
            int index = (int) Math.floor((Math.random() * item.getScenes().size()));
            holder.mScene.setText(item.getScenes().get(index).getTitle());
            // Example: with three scenes, Math.random() = 0.7 gives floor(2.1) = 2, so the third
            // scene is shown. Because a fresh pick is made on every bind, a row can show a
            // different scene after it scrolls back.
            sceneItem = item.getScenes().get(index);
        }
        else {
            holder.mScene.setVisibility(View.GONE);
        }

        // With no background URL the album image is left as it is, which may still show a picture
        // from the row this holder displayed before.
        if(item.getBackground_img_url() != null){
            ImageViewHelper.display(holder.mImgAblum,item.getBackground_img_url());
        }

        holder.mContent.setText(item.getQuestion());
        ImageViewHelper.display(holder.mAvatar,item.getUser_image_url());
        holder.mName.setText(item.getUser_nick_name());

        // Only the value 1 counts as collected; any other value shows the plain heart.
        if (item.getIs_collected() == 1) {
            holder.mImgLove.setImageResource(R.drawable.ico_love_red);
        } else {
            holder.mImgLove.setImageResource(R.drawable.icon_love);
        }


        // Pause shows only when all three hold: a binder is set, it reports playing, and this
        // item's id equals ElbevikCache.music_question_id.
        if (serviceBinder != null && serviceBinder.isPlaying()
                && item.getId() == ElbevikCache.music_question_id) {
            holder.mTogglePlay.setImageResource(R.drawable.ico_pause_full_white);
        }else {
            holder.mTogglePlay.setImageResource(R.drawable.ico_play_full_white);
        }

        // The card is assumed to sit directly in the RecyclerView, since its layout params are
        // cast to RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mCardView.getLayoutParams();
        // Example with density 2.0: leftMargin = 70 px and middleMargin = 30 px. The first card
        // gets 70 px on the left and every other card gets 30 px, so the cards sit 30 px apart.
        if (position == 0) {
            layoutParams.leftMargin = leftMargin;
        } else {
            layoutParams.leftMargin = middleMargin;
        }

        // Only the last card gets the 70 px right margin. In a one-item list the single card gets
        // both outer margins.
        if (position == datas.size() - 1) {
            layoutParams.rightMargin = leftMargin;
        } else {
            layoutParams.rightMargin = 0;
        }

        // The width is the screen width minus both outer margins, so one card fills the screen
        // between them. Example: 1080 px screen and leftMargin 70 gives a 940 px card.
        layoutParams.width = WindowHelper.getScreenWidth(context) - 2 * leftMargin;

        holder.mCardView.setLayoutParams(layoutParams);

        // Example: a count of 5 shows the play area with the text "x5"; zero or less hides the
        // play area.
        if (item.getSuggest_music_count() > 0) {
            holder.mLyPlay.setVisibility(View.VISIBLE);
            holder.mCountPlay.setText("x" + item.getSuggest_music_count());
        } else {
            holder.mLyPlay.setVisibility(View.GONE);
        }

        // The count is followed by a fixed Chinese suffix, so 12 gives "12人收藏".
        holder.mCountCollect.setText(item.getCollect_count() + "人收藏");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });

        // A final copy is needed for the anonymous listeners; it may be null when the item has no
        // scenes.
        final SceneInfo.SceneItem finalSceneItem = sceneItem;
        holder.mLyScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconClick(item, position, finalSceneItem, AppConstant.CellActionType.ACTION_SCENE);
                }
            }
        });


        holder.mLyPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconClick(item, position, finalSceneItem, AppConstant.CellActionType.ACTION_PLAY);
                }
            }
        });

        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconClick(item, position, finalSceneItem, AppConstant.CellActionType.ACTION_AVATAR);
                }
            }
        });

        holder.mLyFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconClick(item, position, finalSceneItem, AppConstant.CellActionType.ACTION_FOLLOW);
                }
            }
        });
    }

    /**
     * Ignores payloads; the superclass call performs a full bind through the two-argument method
     * above.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView mCardView;

        @BindView(R.id.ly_scene)
        RLinearLayout mLyScene;

        @BindView(R.id.tv_scene)
        TextView mScene;

        @BindView(R.id.iv_avatar)
        PolygonImageView mAvatar;

        @BindView(R.id.tv_name)
        TextView mName;

        @BindView(R.id.iv_album)
        RoundedImageView mImgAblum;

        @BindView(R.id.tv_content)
        TextView mContent;

        @BindView(R.id.ly_play)
        LinearLayout mLyPlay;

        @BindView(R.id.ly_follow)
        LinearLayout mLyFollow;

        @BindView(R.id.tv_count_play)
        TextView mCountPlay;

        @BindView(R.id.tv_count_collect)
        TextView mCountCollect;

        @BindView(R.id.iv_love)
        ImageView mImgLove;

        @BindView(R.id.iv_toggle_play)
        ImageView mTogglePlay;

        public ViewHolder(View itemView) {
            super(itemView);

            // Finds the matching ViewHolder_ViewBinding class by name and runs its constructor,
            // which fills every @BindView field.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onIconClick receives the scene chosen for that bind, or null if there was none, together
     * with the area that was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(QuestionInfo.QuestionItem item, int position);
        void onIconClick(QuestionInfo.QuestionItem item, int positon, SceneInfo.SceneItem sceneItem, AppConstant.CellActionType actionType);
    }
}
