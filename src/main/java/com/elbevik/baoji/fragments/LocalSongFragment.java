/*
 * Shows the songs stored in the local music folder. All file names in that folder are sent as one
 * JSON array to the node API, and the returned items fill a list with a cover, name, artist,
 * format and size, plus a hi-res badge for flac. Each row swipes open to show a delete button that
 * removes the file and the row. Pull-to-refresh and reload clear the list before loading, because
 * loading only appends. EventBus registration is kept together with an empty download handler.
 */
package com.elbevik.baoji.fragments;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.event.MusicDownloadEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ShaoMusicInfo;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalSongFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    private LocalSongFragment.LocalMusicListAdapter mAdapter;
    /**
     * Shared by reference with the adapter; loadDownloadList appends to it and the delete button
     * removes from it.
     */
    private List<ShaoMusicInfo.MusicItem> listData = new ArrayList<>();

    private final String TAG = "LocalMusicFragment";
    private INodeApi mNodeApi;

    /**
     * Factory with no arguments; the fragment needs no bundle state.
     */
    public static LocalSongFragment newInstance() {
        return new LocalSongFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_music;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        mNodeApi = NodeapiProvider.getService(INodeApi.class);

        listData = new ArrayList<>();
        mAdapter = new LocalSongFragment.LocalMusicListAdapter(listData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears first, because loadData only appends. Without the clear each refresh
                // would repeat every row.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listData.clear();
                        loadData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // EventBus throws if a subscriber registers twice, so registration is guarded; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadData();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Does not clear listData; callers must clear it first. If listing or serializing fails, for
     * example a null file array throwing inside Arrays.asList, the error is swallowed and no
     * request is sent. The refresh spinner stops before the reply arrives.
     */
    private void loadData() {
        try {
            // Local file names are sent as a JSON array to fetch their details
            JSONArray localNames = JSONArray.parseArray(
                    JSON.toJSONString(
                            Arrays.asList(
                                    FileStorageHelper.getFileList(
                                            FileStorageHelper.getLocalRestMusicLocation(getContext())))));

            // Example: files "a.flac" and "b.mp3" are sent as the string ["a.flac","b.mp3"].
            loadDownloadList(localNames.toString());
        } catch (Exception e) {

        }

        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends a single request for all names. A failure shows the returned message in a dialog, and
     * a success appends every returned item in reply order and redraws.
     */
    private void loadDownloadList(String music_names) {
        Log.d(TAG, "loadDownloadList() called with: music_names = " + music_names);
        ObservableExtension.create(mNodeApi.getDownloadMusicList(music_names)).subscribe(new ApiObserver<ShaoMusicInfo>() {
            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(LocalSongFragment.this.getContext(), message);
            }

            @Override
            protected void accept(ShaoMusicInfo result) {
                Log.d(TAG, "accept() called with: result = [" + result + "]");
                Log.d(TAG, "accept() called with: size = [" + result.getItemList().size() + "]");

                listData.addAll(result.getItemList());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the list before loading, the same as pull-to-refresh.
     */
    public void reload() {
        listData.clear();
        loadData();
    }

    private class LocalMusicListAdapter extends RecyclerView.Adapter<LocalSongFragment.LocalMusicListAdapter.ViewHolder> {
        public List<ShaoMusicInfo.MusicItem> datas;
        /**
         * Remembers whether each row's swipe layout is open, keyed by the item's _id. This keeps
         * the open state with the right item when rows are recycled.
         */
        private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();


        public LocalMusicListAdapter(List<ShaoMusicInfo.MusicItem> datas) {
            this.datas = datas;
        }

        @Override
        public LocalSongFragment.LocalMusicListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_local_music, parent, false);
            return new LocalSongFragment.LocalMusicListAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final ShaoMusicInfo.MusicItem item = datas.get(position);

            viewBinderHelper.bind(holder.mSwipeRevealLayout, item.get_id());

            ImageViewHelper.display(holder.imgMain, item.getImg_url());
            holder.mName.setText(item.getName());
            holder.mArtist.setText(item.getArtist());
            holder.mMeta.setText(item.getFile_ext());
            holder.mMeta.setText("格式:" + item.getFile_ext() + " 大小:" + item.getFile_size());


            // Checks for null first. Only the exact lowercase "flac" shows the badge, so "FLAC"
            // hides it.
            if (item.getFile_ext() != null && item.getFile_ext().equals("flac")) {
                holder.imgHires.setVisibility(View.VISIBLE);
            } else {
                holder.imgHires.setVisibility(View.GONE);
            }

            // Deletes the file by its music name. It then removes this row's item from the list
            // and redraws the whole list.
            holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A stale tap on an item already removed returns here, so the file is not
                    // deleted twice.
                    if (!listData.contains(item)) {
                        return;
                    }
                    // The file is found by the item's music name inside the local music folder.
                    FileStorageHelper.deleteRestMusicFile(getContext(), item.getMusic_name());

                    AppDialogHelper.success(getContext(), "删除成功");
                    // Removes by object equality, then redraws the whole list, because the
                    // captured position may no longer be right.
                    listData.remove(item);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Finds the row's views once, from listitem_local_music, when the row is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mName;
            public SwipeRevealLayout mSwipeRevealLayout;
            public Button mBtnDelete;
            public ImageView imgMain;
            public TextView mMeta;
            public TextView mArtist;
            public ImageView imgHires;

            public ViewHolder(View itemView) {
                super(itemView);

                mSwipeRevealLayout = (SwipeRevealLayout) itemView.findViewById(R.id.swipe_reveal);
                imgMain = (ImageView) itemView.findViewById(R.id.iv_main);
                imgHires = (ImageView) itemView.findViewById(R.id.iv_hires);
                mName = (TextView) itemView.findViewById(R.id.tv_name);
                mArtist = (TextView) itemView.findViewById(R.id.tv_artist);
                mMeta = (TextView) itemView.findViewById(R.id.tv_meta);
                mBtnDelete = (Button) itemView.findViewById(R.id.btn_delete);
            }
        }
    }

    @Subscribe
    public void onMusicDownload(MusicDownloadEvent musicDownload) {

    }
}
