/*
 * Binds messages into rows from listitem_shao_message: sender avatar and nickname, content, a
 * relative time from RelativeDateFormat and an unread marker. The listener set by
 * setOnItemClickListener gets only positions: onItemClick for the row and onIconCLick with
 * ACTION_DELETE for the delete icon, so the caller looks the message up in dataSource itself. The
 * adapter removes nothing; the caller changes dataSource and notifies it.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.webapi.model.ShaoMessageInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 消息列表：发送者头像和昵称、消息内容、相对时间、未读标记和删除图标
 */
public class ShaoMessageListAdapter extends RecyclerView.Adapter<ShaoMessageListAdapter.ViewHolder> {

    /**
     * The caller's own list; the caller changes it and then notifies the adapter.
     */
    public List<ShaoMessageInfo.MessageItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    public ShaoMessageListAdapter(List<ShaoMessageInfo.MessageItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_shao_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Not final, unlike the position, because the click handlers pass only the position and
        // never use the item.
        ShaoMessageInfo.MessageItem item = dataSource.get(position);

        ImageViewHelper.display(holder.mAvatar, item.getAvatar());
        holder.mName.setText(item.getNickname());
        holder.mContent.setText(item.getContent());
        // The time text is worked out at bind time, so it is only as fresh as the last bind.
        holder.mTime.setText(RelativeDateFormat.format(item.getCreatedAt()));
        // Rows are recycled, so the marker is set both ways.
        if (item.isIs_readed()) {
            holder.mNotice.setVisibility(View.GONE);
        } else {
            holder.mNotice.setVisibility(View.VISIBLE);
        }

        // The position is the one captured at bind time; the listener is read at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });

        // The delete icon has its own listener, so tapping it reports ACTION_DELETE and never the
        // row click.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconCLick(position, AppConstant.CellActionType.ACTION_DELETE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Finds the six row views once for each created row; the casts follow the view types in
     * listitem_shao_message.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView mAvatar;
        ImageView mNotice;
        TextView mName;
        TextView mTime;
        TextView mContent;
        ImageView mDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            mAvatar = (RoundedImageView) itemView.findViewById(R.id.iv_avatar);
            mNotice = (ImageView) itemView.findViewById(R.id.iv_notice);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
            mContent = (TextView) itemView.findViewById(R.id.tv_content);
            mDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Both callbacks take a position into dataSource as it stood at bind time.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

        void onIconCLick(int position, AppConstant.CellActionType type);
    }
}
