/*
 * Presents music items in a vertical list inside a full-width dialog anchored to the bottom of the
 * screen. The constructor stores the list, and initListView wraps it in an adapter and installs a
 * vertical layout manager. initListView also relays the adapter's item clicks to the listener set
 * through setItemClickListener. initDialog sets the content layout before binding, so the recycler
 * view lookup succeeds.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.adapter.ShaoMusicListAdapter;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.webapi.model.ShaoMusicInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicDialog extends BaseAppDialog {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView mTitle;

    private ShaoMusicListAdapter mAdapter;
    private ItemClickListener itemClickListener;

    private List<ShaoMusicInfo.MusicItem> listData = new ArrayList<>();

    public MusicDialog(Context context,  List<ShaoMusicInfo.MusicItem> listData) {
        this(context, R.style.SlideDialog);
        this.listData = listData;
        // Must come after listData is set and after the views are bound, since the adapter and
        // recycler view are both used.
        initListView();
    }

    public MusicDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        this.setContentView(R.layout.dialog_music);

        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.gravity = Gravity.START | Gravity.END | Gravity.BOTTOM;
        // Full width plus the START, END and BOTTOM gravity stretches the window along the bottom
        // edge. Its height follows the content.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(wl);
        // The transparent window background lets only the layout's own shapes show.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
    }

    private void initListView() {
        mAdapter = new ShaoMusicListAdapter(listData, getContext());
        // Vertical and not reversed, so items stack from top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ShaoMusicListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShaoMusicInfo.MusicItem item, int position) {
                // Clicks that arrive before a listener is set are dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    /**
     * Callback for the chosen music item and its position in the list.
     */
    public interface ItemClickListener {
        void onItemClick(ShaoMusicInfo.MusicItem item, int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
