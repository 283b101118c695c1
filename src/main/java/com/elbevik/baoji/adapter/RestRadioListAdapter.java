/*
 * Shows a list of music items in a RecyclerView, one row per item at least a full window tall, and
 * reports taps through two callback interfaces. RecyclerView calls onCreateViewHolder to inflate a
 * row, whose holder binds its views at once, then onBindViewHolder to fill that row from datas at
 * a position. Binding also sizes the row from the window height and places the operation bar near
 * its bottom. Row and start-button taps go to ItemClickListener, and love-icon taps go to
 * IconClickListener; both listeners must be set before the first tap.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.elbevik.webapi.model.ShaoMusicInfo;

import java.util.ArrayList;
import java.util.List;

public class RestRadioListAdapter extends RecyclerView.Adapter<RestRadioListAdapter.ViewHolder> {
    /**
     * Used only to read window height and density when sizing each row.
     */
    private Context context;
    private ItemClickListener mItemClickListener;
    private IconClickListener mIconClickListener;
    /**
     * Read by position on every bind and sized by getItemCount; the constructor and setDatas store
     * the caller's list reference directly.
     */
    public List<ShaoMusicInfo.MusicItem> datas = new ArrayList<>();

    public RestRadioListAdapter(List<ShaoMusicInfo.MusicItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    //setting OnItemClickListener;
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnIconClickListener(IconClickListener iconClickListener) {
        this.mIconClickListener = iconClickListener;
    }

    //updating the dataSource
    public void setDatas(List<ShaoMusicInfo.MusicItem> datas) {
        // Only swaps the reference; nothing here tells RecyclerView about the change, so the
        // caller has to trigger a refresh.
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's root layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_radio_rest, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ShaoMusicInfo.MusicItem item = datas.get(position);
        // The meta line appears only when a file extension exists, giving the size and format
        // labels followed by the values; otherwise it is cleared, because a recycled holder may
        // still show another item's text.
        if (item.getFile_ext() != null) {
            String metaInfo = "大小：" + item.getFile_size() +" 格式：" + item.getFile_ext();
            holder.mMeta.setText(metaInfo);
        } else {
            holder.mMeta.setText("");
        }
        // Index 0 fills the date view and index 3 the month view, so the returned array must have
        // at least four entries.
        String[] dateCalendar = RelativeDateFormat.getDateCalendar(item.getCreatedAt());
        holder.mDate.setText(dateCalendar[0]);
        holder.mMonth.setText(dateCalendar[3]);

        holder.mSong.setText(item.getName());
        holder.mArtist.setText(item.getArtist());

        ImageViewHelper.display(holder.mImgAlbum, item.getImg_url());

        // String.valueOf keeps setText from taking the int count as a string resource id.
        holder.mCount.setText(String.valueOf(item.getPlay_count()));
        holder.mContent.setText(item.getContent());

        // Window height becomes the container's minimum height, so each row is at least one screen
        // tall.
        int height = WindowHelper.getWinHeight(context);
        holder.mFyContainer.setMinimumHeight(height);

        int operationH = holder.mRyOperate.getHeight();
        // The cast requires the operation bar's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.mRyOperate.getLayoutParams();
        int margin = 150;
        // Puts the bar 150 density units above the bottom of a screen-tall row; for example,
        // height 1920 at density 3.0 gives 1920 - 450 = 1470 pixels of top margin.
        lp.topMargin = height - (int)(WindowHelper.getWinDensity(context) * margin);
        holder.mRyOperate.setLayoutParams(lp);

        // Both branches set an icon, so a recycled holder never keeps the previous item's love
        // state.
        if (item.isLoved()) {
            holder.mImgLove.setImageResource(R.drawable.ico_love_red);
        } else {
            holder.mImgLove.setImageResource(R.drawable.icon_love);
        }
        // Hidden on every bind, so the start button's handler below fires only if other code shows
        // the button again.
        holder.mBtnStart.setVisibility(View.GONE);

        // Listeners are set again on each bind and capture this bind's position;
        // mItemClickListener is called without a null check, so it must be set first.
        holder.mLyMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });

        holder.mImgLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Love taps always report ACTION_FOLLOW through the icon listener set by
                // setOnIconClickListener.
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

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The fields have package visibility so the binding class can assign them; the constructor
     * binds them all when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fy_container)
        FrameLayout mFyContainer;

        @BindView(R.id.ly_main)
        LinearLayout mLyMain;
        @BindView(R.id.tv_meta)
        TextView mMeta;
        @BindView(R.id.tv_date)
        TextView mDate;
        @BindView(R.id.tv_month)
        TextView mMonth;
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

    /**
     * Receives the position of a tapped row or start button.
     */
    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Receives the position and action of an icon tap; this adapter only sends ACTION_FOLLOW.
     */
    public interface IconClickListener {
        void onIconCLick(int pos, AppConstant.CellActionType action);
    }
}
