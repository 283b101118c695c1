/*
 * Shows a ranked list of daren items in a RecyclerView, with an optional header view in row 0.
 * getItemViewType, getItemCount and getRealItemPosition all check mHeaderView, so with a header
 * the adapter reports one more row than the list and normal rows read one data index back.
 * onBindViewHolder skips the header and passes normal rows to bindNormalViewHolder. That method
 * fills rank, name, device count, VIP badge, duration and avatar, and reports clicks with the data
 * item and its list index.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.webapi.model.DarenInfo;
import com.ruffian.library.widget.RTextView;

import java.util.List;

/**
 * 达人排行列表
 */

public class DarenListAdapter extends RecyclerView.Adapter<DarenListAdapter.ViewHolder> {

    /**
     * These view types are compared in getItemViewType, onCreateViewHolder and onBindViewHolder;
     * the header type can appear only at position 0 and only while mHeaderView is set.
     */
    private final int ITEM_TYPE_HEADER = 0;
    private final int ITEM_TYPE_NORMAL = 1;

    public List<DarenInfo.DarenItem> dataSource;
    private ViewHolder viewHolder;
    private ItemClickListener mItemClickListener;
    private Context context;
    private View mHeaderView;

    public interface ItemClickListener {
        void onItemClick(DarenInfo.DarenItem item, int position);
    }

    private int position;
    /**
     * Chooses the wording of the content line; only "MONTH" and "ALL" set its text.
     */
    private String listType;

    public DarenListAdapter(List<DarenInfo.DarenItem> dataSource, String listType, Context context) {
        this.dataSource = dataSource;
        this.listType = listType;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * notifyItemInserted(0) tells the RecyclerView that a row was added at the top, so the
     * existing rows shift down by one and keep their content.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * With a header set, normal rows read one index back, so adapter position 3 reads dataSource
     * index 2; the header, and every row when no header is set, keeps its position.
     */
    private int getRealItemPosition(int position) {
        return mHeaderView != null && getItemViewType(position) == ITEM_TYPE_NORMAL
                ? position - 1
                : position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the header gets a newly inflated normal row; the header type wraps
        // the single mHeaderView instance.
        if (viewType != ITEM_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_daren, parent, false);
            return new ViewHolder(view);
        }

        return new ViewHolder(mHeaderView);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is normal, so adapter position 0 reads data index 0.
        if (mHeaderView == null) return ITEM_TYPE_NORMAL;
        if (position == 0) return ITEM_TYPE_HEADER;
        return ITEM_TYPE_NORMAL;
    }

    private void bindNormalViewHolder(ViewHolder holder, int position) {
        final DarenInfo.DarenItem item = dataSource.get(position);
        // The rank shown is the data index plus four: index 0 shows "4" and index 6 shows "10".
        holder.mCount.setText(String.valueOf(position + 4));
        holder.mName.setText(item.getNickname());

        if (listType.equals("MONTH")) {
            holder.mContent.setText("本月共" + item.getCount() + "个设备在煲");
        }
        if (listType.equals("ALL")) {
            holder.mContent.setText("累计共" + item.getCount() + "个设备在煲");
        }

        // A positive vip_days shows "VIP", exactly 99999 shows "永久VIP", and zero or less shows
        // empty text; for example, 30 days shows "VIP".
        String showVip = item.getVip_days() > 0 ? "VIP" : "";
        if (item.getVip_days() == 99999) {
            showVip = "永久VIP";
        }
        holder.mVip.setText(showVip);
        holder.mInfo.setText(StringHelper.formatPrefixDuration("共煲", item.getDuration()));
        // The default avatar is set first so a recycled row does not keep the previous item's
        // picture when this item has no avatar URL.
        holder.mImage.setImageResource(R.drawable.default_avatar);
        if (item.getAvatar() != null && !item.getAvatar().isEmpty()) {
            ImageViewHelper.display(holder.mImage, item.getAvatar());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // position here is the data index, not the adapter position, so with a header
                    // a click on adapter row 3 reports 2.
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        int type = getItemViewType(position);
        // The header view is shown as supplied and has no fields to fill.
        if (type == ITEM_TYPE_HEADER) return;
        final int pos = getRealItemPosition(position);
        if (type == ITEM_TYPE_NORMAL) {
            bindNormalViewHolder(holder, pos);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {

        // Passing the call to super means a bind with payloads runs the full two-argument bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // the header takes a row of its own
        return mHeaderView == null ? dataSource.size() : dataSource.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_count)
        TextView mCount;
        @BindView(R.id.tv_vip)
        RTextView mVip;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.tv_info)
        TextView mInfo;
        @BindView(R.id.img_avatar)
        ImageView mImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // The header view is not bound because it lacks the row ids that the required lookups
            // expect; its holder fields stay null.
            if (itemView == mHeaderView) return;
            ButterKnife.bind(this, itemView);
        }
    }
}
