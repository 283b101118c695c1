/*
 * Shows questions as grid tiles in a RecyclerView. Each tile has a background image, a suggested
 * song count, the question as its title, a love icon and a collect count. onCreateViewHolder
 * inflates listitem_music_menu_grid, and ButterKnife binds its views. onBindViewHolder fills them
 * from the item at that position and sets each view in both branches, so recycled tiles do not
 * keep old values. Only taps on the whole tile reach the listener, through onItemClick.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.QuestionInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MusicMenuGridListAdapter extends RecyclerView.Adapter<MusicMenuGridListAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
        void onIconClick(int position, AppConstant.CellActionType actionType);
    }

    /**
     * getItemCount and each bind read this list; setDatas replaces it without a notify call, so
     * the new data shows only once the caller notifies the RecyclerView.
     */
    public List<QuestionInfo.QuestionItem> datas;
    private Context context;

    private ItemClickListener mItemClickListener;

    public MusicMenuGridListAdapter(List<QuestionInfo.QuestionItem> data, Context context) {
        this.datas = data;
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
                .inflate(R.layout.listitem_music_menu_grid, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final QuestionInfo.QuestionItem item = datas.get(position);

        // Set background img url
        if(item.getBackground_img_url() != null) {
            ImageViewHelper.display(holder.mImgMain, item.getBackground_img_url());
        } else {
            // Clearing the drawable keeps a recycled tile from showing another item's background.
            holder.mImgMain.setImageDrawable(null);
        }

        // Set music count
        if(item.getSuggest_music_count() > 0) {
            // A count of 4 shows x4; zero or less sets a single space in place of the old count.
            holder.mCount.setText("x" + item.getSuggest_music_count());
        } else {
            holder.mCount.setText(" ");
        }

        holder.mTitle.setText(item.getQuestion());

        // Only a flag of exactly 1 gives the red icon; any other value gives the white one.
        if(item.getIs_collected() == 1) {
            holder.mImgLove.setImageResource(R.drawable.ico_love_red);
        } else {
            holder.mImgLove.setImageResource(R.drawable.ico_love_white);
        }

        if(item.getCollect_count() > 0) {
            // Uses the same x prefix as the song count, so 3 collects show x3; the label is hidden
            // at zero or less.
            holder.mCountCollect.setText("x" + item.getCollect_count());
            holder.mCountCollect.setVisibility(View.VISIBLE);
        } else {
            holder.mCountCollect.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Reports the position captured when this tile was bound.
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // Payload updates rebind the whole tile through the two-argument method.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * ButterKnife.bind fills these fields through MusicMenuGridListAdapter$ViewHolder_ViewBinding
     * when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        RoundedImageView mImgMain;
        @BindView(R.id.iv_love)
        ImageView mImgLove;
        @BindView(R.id.tv_count)
        TextView mCount;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_count_collect)
        TextView mCountCollect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
