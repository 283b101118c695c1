/*
 * Binds questions into rows from listitem_shao_question: asker avatar and name, question text, a
 * count line and follow, edit and delete controls. The is_mylist flag, fixed at construction,
 * decides which controls show: 1 shows edit and delete and hides follow, and any other value does
 * the reverse. Every clickable view gets a listener from click, which sends a null tag to
 * onItemClick and any other tag to onIconClick, so the caller tells controls apart by the tag
 * string.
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
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.ShaoQuestionInfo;

import java.util.List;

/**
 * Questions: asker, question, answer and follow counts. In my own list (is_mylist 1) a question
 * can be edited or deleted; in the others it can be followed.
 */
public class ShaoQuestionListAdapter extends RecyclerView.Adapter<ShaoQuestionListAdapter.ViewHolder> {
    private List<ShaoQuestionInfo.QuestionItem> dataSource;
    /**
     * Only the value 1 counts as my own list; 0 or any other value shows the follow control.
     */
    private int is_mylist;
    private Context context;

    public interface ItemClickListener {
        void onItemClick(int position);

        void onIconClick(int position, String clickTag);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public ShaoQuestionListAdapter(List<ShaoQuestionInfo.QuestionItem> dataSource, int is_mylist, Context context) {
        this.dataSource = dataSource;
        this.is_mylist = is_mylist;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shao_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ShaoQuestionInfo.QuestionItem item = dataSource.get(position);
        ImageViewHelper.display(holder.mAvatar, item.getImage_url_l());
        holder.mName.setText(item.getNick_name());
        holder.mContent.setText(item.getQuestion_content());
        // Example: 3 answers and 12 followers give "3个回答 · 12人关注".
        holder.mCount.setText(item.getAnswers_count() + "个回答 · " + item.getFollow_count() + "人关注");
        // Only is_followed 1 reads as followed; any other value shows the plain follow label.
        holder.mFollow.setText(item.getIs_followed() == 1 ? "已关注" : "关注");
        // Visibility is set both ways on every bind, so a row's controls always match is_mylist.
        holder.mFollow.setVisibility(is_mylist == 1 ? View.GONE : View.VISIBLE);
        holder.mEdit.setVisibility(is_mylist == 1 ? View.VISIBLE : View.GONE);
        holder.mDelete.setVisibility(is_mylist == 1 ? View.VISIBLE : View.GONE);
        // Hidden controls still get listeners, but they cannot be tapped while GONE.
        holder.itemView.setOnClickListener(click(position, null));
        holder.mAvatar.setOnClickListener(click(position, "ICON_AVATAR"));
        holder.mFollow.setOnClickListener(click(position, "ICON_FOLLOW"));
        holder.mEdit.setOnClickListener(click(position, "ICON_EDIT"));
        holder.mDelete.setOnClickListener(click(position, "ICON_DELETE"));
    }

    /**
     * Builds one listener for each view on each bind. The listener field is read at click time, so
     * a listener set after binding still gets clicks, and with none set, taps are dropped.
     */
    private View.OnClickListener click(final int position, final String clickTag) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener == null) {
                    return;
                }
                if (clickTag == null) {
                    mItemClickListener.onItemClick(position);
                } else {
                    // The tags are ICON_AVATAR, ICON_FOLLOW, ICON_EDIT and ICON_DELETE, as passed
                    // in onBindViewHolder.
                    mItemClickListener.onIconClick(position, clickTag);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mAvatar;
        TextView mName;
        TextView mContent;
        TextView mCount;
        TextView mFollow;
        TextView mEdit;
        TextView mDelete;

        ViewHolder(View view) {
            super(view);
            mAvatar = view.findViewById(R.id.iv_avatar);
            mName = view.findViewById(R.id.tv_name);
            mContent = view.findViewById(R.id.tv_content);
            mCount = view.findViewById(R.id.tv_count);
            mFollow = view.findViewById(R.id.tv_follow);
            mEdit = view.findViewById(R.id.tv_edit);
            mDelete = view.findViewById(R.id.tv_del);
        }
    }
}
