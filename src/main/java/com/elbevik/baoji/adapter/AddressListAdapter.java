/*
 * Lists address items in a RecyclerView whose rows can be swiped open to reveal a delete button.
 * Each bind fills in the name, address and phone, an optional tag and a default badge. It routes
 * clicks on the row body, edit icon and delete button to a single ItemClickListener, which may be
 * unset. A ViewBinderHelper shared across rows tracks the swipe-open state for each address id.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.model.AddressBase;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder>{
    /**
     * The caller's list is kept by reference, not copied.
     */
    private List<AddressBase.AddressItem> dataSource;
    /**
     * Keyed by address id, it ties a row's swipe state to the address rather than to the recycled
     * view showing it.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private ItemClickListener mItemClickListener;
    private Context context;

    public AddressListAdapter() {
    }

    public AddressListAdapter(List<AddressBase.AddressItem> datas, Context context) {
        dataSource = datas;
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_address, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final AddressBase.AddressItem item = dataSource.get(position);
        // Binding with the item's address id lets the helper restore the open or closed state for
        // that address when a holder is reused for it.
        viewBinderHelper.bind(holder.mSwipeRevealLayout, item.getAddressId());

        holder.mName.setText(item.getName());
        holder.mAddress.setText(item.getAddress());
        holder.mMobile.setText(item.getMobile_no());

        // A null or empty tag hides the tag button; otherwise its text is set and it is made
        // visible again, which matters because recycled holders may still be hidden from a
        // previous item.
        if (item.getTag() == null || item.getTag().isEmpty()) {
            holder.mBtnTag.setVisibility(View.GONE);
        } else {
            holder.mBtnTag.setText(item.getTag());
            holder.mBtnTag.setVisibility(View.VISIBLE);
        }

        // Like the tag, the default badge is set on every bind so that a recycled holder never
        // keeps another item's state.
        holder.mBtnDefault.setVisibility(item.getIs_default() ? View.VISIBLE : View.GONE);

        holder.mLyMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still works; while
                // it is null, clicks are ignored.
                if (null != mItemClickListener) {
                    // The position passed is the one captured when the row was bound.
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });

        holder.mBtnEdit.setOnClickListener(v -> {
            if (null != mItemClickListener) {
                // 执行编辑动作
                mItemClickListener.onIconClick(item, position, AppConstant.CellActionType.ACTION_EDIT);
            }
        });

        holder.mBtnDelete.setOnClickListener(v -> {
            if (null != mItemClickListener) {
                // 执行删除动作
                mItemClickListener.onIconClick(item, position, AppConstant.CellActionType.ACTION_DELETE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an address's id changes when items above it are removed.
        return position;
    }

    /**
     * onItemClick receives taps on the row body, and onIconClick receives the edit and delete
     * controls, which are told apart by the action type.
     */
    public interface ItemClickListener {
        void onItemClick(AddressBase.AddressItem item, int position);

        void onIconClick(AddressBase.AddressItem item, int position, AppConstant.CellActionType actionType);
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ly_main)
        LinearLayout mLyMain;

        @BindView(R.id.tv_name)
        TextView mName;

        @BindView(R.id.tv_address)
        TextView mAddress;

        @BindView(R.id.tv_mobile)
        TextView mMobile;

        @BindView(R.id.btn_tag)
        ElbevikThemeButton mBtnTag;

        @BindView(R.id.btn_default)
        ElbevikThemeButton mBtnDefault;

        @BindView(R.id.swipe_reveal)
        SwipeRevealLayout mSwipeRevealLayout;

        @BindView(R.id.btn_delete)
        Button mBtnDelete;

        @BindView(R.id.btn_edit)
        ImageView mBtnEdit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewHolder binding class, using this
            // item view as the root.
            ButterKnife.bind(this, itemView);
        }
    }
}
