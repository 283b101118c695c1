/*
 * Shows music menu entries in a RecyclerView, filling each listitem_music_menu row from a
 * QuestionInfo.QuestionItem and passing taps back through ItemClickListener. The display mode
 * chosen at construction decides which extra controls appear. The public mode shows the user
 * avatar, the own-menu mode shows the edit icon, and any other value, including
 * MUSIC_MENU_COLLECT, shows neither. The list is held by reference and can be swapped with
 * setDatas, but the caller must refresh the view afterwards through RecyclerView's notify calls.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.model.QuestionInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class MusicMenuListAdapter extends RecyclerView.Adapter<MusicMenuListAdapter.ViewHolder> {

    //公共类别
    public final static int MUSIC_MENU_PUBLIC = 1;
    //自己的类别
    public final static int MUSIC_MENU_MYSELF = 2;
    //收藏的类别
    public final static int MUSIC_MENU_COLLECT = 3;


    /**
     * getItemCount and onBindViewHolder read this directly, so it must not be null while the
     * RecyclerView queries the adapter.
     */
    public List<QuestionInfo.QuestionItem> datas;
    private Context context;
    /**
     * onBindViewHolder compares this only against MUSIC_MENU_PUBLIC and MUSIC_MENU_MYSELF.
     */
    private int musicMenuType;

    /**
     * May stay null. Each click handler checks it and does nothing when no listener is set.
     */
    private ItemClickListener mItemClickListener;
    public MusicMenuListAdapter(List<QuestionInfo.QuestionItem> datas, int type, Context context) {
        this.datas = datas;
        this.musicMenuType = type;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Only replaces the reference. Until a notify call follows, the RecyclerView keeps its cached
     * item count and rows.
     */
    public void setDatas(List<QuestionInfo.QuestionItem> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the row's layout parameters be resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_music_menu, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        final QuestionInfo.QuestionItem item = datas.get(position);
        holder.mName.setText(item.getUser_nick_name());
        // A count of 5 shows "x5". Zero or a negative count clears the text, so a recycled row
        // does not keep an earlier value.
        if (item.getSuggest_music_count() > 0) {
            holder.mCount.setText("x" + item.getSuggest_music_count());
        } else {
            holder.mCount.setText("");
        }
        holder.mContent.setText(item.getQuestion());
        // A null URL clears the image rather than skipping it, because the holder may still show
        // the picture of the row it held before.
        if (item.getBackground_img_url() != null) {
            ImageViewHelper.display(holder.mImgMain,item.getBackground_img_url());
        } else {
            holder.mImgMain.setImageDrawable(null);
        }
        // Holders are reused, so every optional view is hidden first and then shown again below
        // according to the mode. This keeps an edit icon or avatar from carrying over into a row
        // of another mode.
        holder.mImgEdit.setVisibility(View.GONE);
        holder.mRyMine.setVisibility(View.GONE);
        holder.mLyNew.setVisibility(View.GONE);
        holder.mAvatar.setVisibility(View.GONE);

        if (musicMenuType == MUSIC_MENU_PUBLIC) {
            holder.mAvatar.setVisibility(View.VISIBLE);
            ImageViewHelper.display(holder.mAvatar,item.getUser_image_url());
        }

        if(musicMenuType == MUSIC_MENU_MYSELF){
            holder.mImgEdit.setVisibility(View.VISIBLE);
            holder.mImgEdit.setVisibility(View.VISIBLE);
            // The edit listener is attached only in this mode. In other modes the icon is GONE and
            // takes no taps.
            holder.mImgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//编辑
                    if (mItemClickListener != null){
                        mItemClickListener.onIconClick(position, AppConstant.CellActionType.ACTION_EDIT);
                    }
                }
            });
        }
        // With 3 collectors, the short counter reads "x3" and the longer label puts 3 into its
        // sentence. At zero, the counter is cleared and a fixed text is shown instead.
        if (item.getCollect_count() > 0) {
            holder.mCountCollect.setText("x" + item.getCollect_count());
            holder.mCollect.setText("已有" + item.getCollect_count() + "人收藏");
        } else {
            holder.mCountCollect.setText("");
            holder.mCollect.setText("暂时还没人人收藏");
        }
        // The position is captured when the row is bound, so the listener receives that bind-time
        // index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null){
                    mItemClickListener.onItemClick(position);
                }
            }
        });

        //点击添加歌单
        holder.mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null){
                    mItemClickListener.onIconClick(position, AppConstant.CellActionType.ACTION_ADD);
                }
            }
        });
        //点击用户头像
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null){
                    mItemClickListener.onIconClick(position, AppConstant.CellActionType.ACTION_AVATAR);
                }
            }
        });
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder,  position, payloads);
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. The fields are
     * package-private so the generated MusicMenuListAdapter$ViewHolder_ViewBinding can assign them
     * when ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        PolygonImageView mAvatar;
        @BindView(R.id.ry_mine)
        RelativeLayout mRyMine;
        @BindView(R.id.iv_main)
        RoundedImageView mImgMain;
        @BindView(R.id.ly_new)
        LinearLayout mLyNew;
        @BindView(R.id.tv_count_new)
        TextView mCountNew;
        @BindView(R.id.iv_edit)
        ImageView mImgEdit;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_count)
        TextView mCount;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.tv_add)
        RTextView mTvAdd;
        @BindView(R.id.ly_follow)
        RLinearLayout mLyFollow;

        @BindView(R.id.iv_love)
        ImageView mImgLove;
        @BindView(R.id.tv_count_collect)
        TextView mCountCollect;
        @BindView(R.id.tv_collect)
        TextView mCollect;

        public ViewHolder(View view) {
            super(view) ;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onItemClick reports taps on the whole row. onIconClick reports taps on a control in it, with
     * ACTION_EDIT, ACTION_ADD or ACTION_AVATAR naming which one.
     */
    public interface ItemClickListener {
        void onItemClick( int position);
        void onIconClick( int position, AppConstant.CellActionType type);
    }

}
