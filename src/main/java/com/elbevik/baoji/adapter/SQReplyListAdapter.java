/*
 * Shows replies in a RecyclerView: author name, signature, relative post time, avatar, reply text
 * and agree count, with up and down arrows that reflect the reader's vote. onCreateViewHolder
 * inflates a row and binds its views, and onBindViewHolder fills the row from datas at a position.
 * A single ItemClickListener gets row taps through onItemClick and other taps through onIconCLick,
 * with a type string of ICON_AGREE, ICON_DISAGREE or ICON_AVATAR. The listener must be set before
 * any tap.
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
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.model.ShaoReplyInfo;

import java.util.List;

public class SQReplyListAdapter extends RecyclerView.Adapter<SQReplyListAdapter.ViewHolder> {


    private Context context;
    private ItemClickListener mItemClickListener;

    /**
     * Caller's list, read by position on each bind; it must be non-null because getItemCount calls
     * size on it.
     */
    public List<ShaoReplyInfo.ReplyItem> datas;

    public SQReplyListAdapter(List<ShaoReplyInfo.ReplyItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    //setting OnItemClickListener;
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    //updating the dataSource
    public void setDatas(List<ShaoReplyInfo.ReplyItem> datas) {
        // Only replaces the reference; the caller must notify RecyclerView so the rows are
        // rebound.
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_qs_reply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ShaoReplyInfo.ReplyItem item = datas.get(position);
        holder.mName.setText(item.getNick_name());
        holder.mSignature.setText(item.getSignature_info());
        // Prefixes the relative time text with the label for "published at".
        String timeStr = "发布于" + RelativeDateFormat.format(item.getCreated_time());
        holder.mTime.setText(timeStr);
        ImageViewHelper.display(holder.mAvatar, item.getImage_url_l());
        holder.mContent.setText(item.getReply_content());
        // The agree label, then a space, then the count; for example, a count of 12 shows the
        // label followed by 12.
        String agreeStr = "赞同 " + item.getAgree_count();
        holder.mTvAgree.setText(agreeStr);

        // Both arrows are reset to black first so a recycled row loses any earlier highlight; then
        // is_agree 1 turns the up arrow blue, -1 turns the down arrow blue, and any other value
        // leaves both black.
        holder.mImgAgree.setImageResource(R.drawable.ico_triangle_up_black);
        holder.mImgDisagree.setImageResource(R.drawable.ico_triangle_down_black);
        if (item.getIs_agree() == 1) {
            holder.mImgAgree.setImageResource(R.drawable.ico_triangle_up_blue);
            holder.mImgDisagree.setImageResource(R.drawable.ico_triangle_down_black);
        }
        if (item.getIs_agree() == -1) {
            holder.mImgAgree.setImageResource(R.drawable.ico_triangle_up_black);
            holder.mImgDisagree.setImageResource(R.drawable.ico_triangle_down_blue);
        }

        // Each handler captures this bind's position and calls mItemClickListener without a null
        // check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });

        // Agree taps are caught on the whole agree container, so taps on the count text count too;
        // disagree is wired to its arrow image only.
        holder.mLyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onIconCLick(position, "ICON_AGREE");
            }
        });

        holder.mImgDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onIconCLick(position, "ICON_DISAGREE");
            }
        });

        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onIconCLick(position, "ICON_AVATAR");
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // Row count is the current list's size; an empty list shows no rows.
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_signature)
        TextView mSignature;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.iv_avatar)
        PolygonImageView mAvatar;

        @BindView(R.id.tv_content)
        TextView mContent;

        @BindView(R.id.ly_agree)
        LinearLayout mLyAgree;
        @BindView(R.id.tv_count_agree)
        TextView mTvAgree;
        @BindView(R.id.iv_agree)
        ImageView mImgAgree;
        @BindView(R.id.iv_disagree)
        ImageView mImgDisagree;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onIconCLick's type is one of the three string constants passed above.
     */
    public interface ItemClickListener {
        void onItemClick(int pos);
        void onIconCLick(int pos, String type);
    }
}
