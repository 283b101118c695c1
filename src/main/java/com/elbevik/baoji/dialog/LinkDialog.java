/*
 * Shows link items in one horizontally scrolling row inside a full-width dialog pinned to the
 * bottom edge. The constructor stores the list, and initListView builds the adapter over it.
 * initListView also routes the adapter's item clicks to this dialog's own listener, which receives
 * the item and its position. Until setBtnClickListener is called, item clicks are ignored.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.adapter.LinkListAdapter;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.webapi.model.ShaoGoodDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class LinkDialog extends BaseAppDialog {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private LinkListAdapter mAdapter;
    private BtnClickListener btnClickListener;

    private List<ShaoGoodDetailInfo.LinkItem> listData = new ArrayList<>();

    public LinkDialog(Context context, List<ShaoGoodDetailInfo.LinkItem> listData) {
        this(context, R.style.SlideDialog);
        this.listData = listData;
        // Runs after listData is assigned because the adapter is built from it. It also needs the
        // recycler view already bound by initDialog.
        initListView();
    }

    public LinkDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        this.setContentView(R.layout.dialog_link);

        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        // START and END together with MATCH_PARENT width stretch the window across the screen, and
        // BOTTOM anchors it to the lower edge. WRAP_CONTENT height keeps it only as tall as its
        // content.
        wl.gravity = Gravity.START | Gravity.END | Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(wl);
        // A transparent window background leaves only the layout's own drawing visible.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
    }

    private void initListView() {
        mAdapter = new LinkListAdapter(listData, getContext());
        // Horizontal and not reversed, so items run left to right in a single scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new LinkListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShaoGoodDetailInfo.LinkItem item, int position) {
                // With no listener set, the click is dropped silently.
                if (btnClickListener != null) {
                    btnClickListener.onItemClick(item, position);
                }
            }
        });
    }

    /**
     * Receives the tapped link and its position in the adapter.
     */
    public interface BtnClickListener {
        void onItemClick(ShaoGoodDetailInfo.LinkItem item, int position);
    }

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }
}
