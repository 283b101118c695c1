/*
 * Binds users related to a model into rows from listitem_related_user, filling avatar, nickname
 * and signature from each UserItem. Three click paths report to one listener: the row calls
 * onItemClick, the avatar calls onIconCLick with ACTION_AVATAR, and the talk button calls
 * onIconCLick with ACTION_TALK. setmItemClickListener must be called before the rows can be
 * tapped, because the handlers call the listener directly.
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

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.RelatedUserInfo;

import java.util.List;

/**
 * Users related to a model: avatar (opens the profile), name, signature and a talk button.
 */
public class RelatedUserListAdapter extends RecyclerView.Adapter<RelatedUserListAdapter.ViewHolder> {
    /**
     * Kept as given, not copied; the caller notifies the adapter after changing it.
     */
    private List<RelatedUserInfo.UserItem> dataSource;
    private Context context;

    public interface ItemClickListener {
        void onItemClick(RelatedUserInfo.UserItem item, int index);

        void onIconCLick(RelatedUserInfo.UserItem item, int index, AppConstant.CellActionType actionType);
    }

    private ItemClickListener mItemClickListener;

    public void setmItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public RelatedUserListAdapter(List<RelatedUserInfo.UserItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_related_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final RelatedUserInfo.UserItem item = dataSource.get(position);
        ImageViewHelper.display(holder.mAvatar, item.getImage_url());
        holder.mName.setText(item.getNick_name());
        holder.mSignature.setText(item.getSignature_info());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps that miss the avatar and the talk button land here, since those two
                // views have their own listeners.
                mItemClickListener.onItemClick(item, position);
            }
        });
        // The avatar has its own listener, so a tap on it reports ACTION_AVATAR and not a row
        // click.
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onIconCLick(item, position, AppConstant.CellActionType.ACTION_AVATAR);
            }
        });
        // ACTION_TALK lets the caller tell the talk button apart from the avatar, since both use
        // the same callback.
        holder.mTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onIconCLick(item, position, AppConstant.CellActionType.ACTION_TALK);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Finds the avatar, name, signature and talk views once for each created row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mAvatar;
        TextView mName;
        TextView mSignature;
        TextView mTalk;

        ViewHolder(View view) {
            super(view);
            mAvatar = view.findViewById(R.id.iv_avatar);
            mName = view.findViewById(R.id.tv_name);
            mSignature = view.findViewById(R.id.tv_signature);
            mTalk = view.findViewById(R.id.btn_talk);
        }
    }
}
