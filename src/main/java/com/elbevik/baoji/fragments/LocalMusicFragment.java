/*
 * Lists the music files in the app's music storage folder and looks up each one's song details
 * through the web API. It shows each looked-up song as a row in a pull-to-refresh list, and
 * tapping a row queues the whole list in the media service and opens the player at that row. Each
 * load bumps a counter, so that late replies from an older load are dropped. Download events from
 * EventBus are handed to a Handler. The Handler then either records progress for the matching row
 * or strips ".tmp" from its name once progress reaches 100.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.calviren.media.client.model.IMusicInfo;
import com.calviren.media.service.MediaService;
import com.elbevik.baoji.activity.PlayMusicActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.event.MusicDownloadEvent;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.elbevik.baoji.hifimusic.HifiMusicModel;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.HifiMusicSong;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalMusicFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    private LocalMusicFragment.LocalMusicListAdapter mAdapter;
    /**
     * The same list instance is read by the adapter and changed by loaddata and the download
     * handler, so it must never be swapped without also giving the new list to the adapter.
     */
    private List<IMusicInfo> listData = new ArrayList<>();

    private final String Tag = "LocalMusicFragment";
    private IHifiMusic hifiMusicService;
    /**
     * Counts calls to loaddata; each song-detail reply compares its own captured value against
     * this to know whether it is still current.
     */
    private int loadGeneration;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_music;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        hifiMusicService = WebapiProvider.getService(IHifiMusic.class);

        // The fresh list is handed straight to the new adapter, so the fragment and the adapter
        // keep sharing one instance.
        listData = new ArrayList<>();
        mAdapter = new LocalMusicFragment.LocalMusicListAdapter(listData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Only pull-to-refresh is used; the empty onLoadMore below is never triggered while
        // loading more is off.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay the list is reloaded; loaddata itself clears the list
                // and ends the refresh spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loaddata();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loaddata();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Clears the list and then starts one asynchronous song-detail request per file name that has
     * a dot. Rows only appear later, as replies arrive, in reply order rather than file order. The
     * synchronous part finishes right after the requests are issued.
     */
    private void loaddata() {
        listData.clear();
        // Example: load 1 sends its requests and a refresh then starts load 2, so loadGeneration
        // becomes 2. A late reply from load 1 still holds 1, fails the check in accept and is not
        // added to the cleared list.
        final int generation = ++loadGeneration;
        List<String> parsedList = new ArrayList<>();
        try {
            String loaction = FileStorageHelper.getMusicStorageLocation();
            String[] flist = FileStorageHelper.getFileList(loaction);
            for (String filename : flist) {
                // Full path of the file, captured by the reply callback and stored as the playable
                // source.
                String filelocation = loaction + "/" + filename;
                if (parsedList.contains(filename))
                    continue;

                // The part of the file name before the first dot is the song id
                String[] splite = filename.split("\\.");
                // Names without a dot are skipped. For "12345.flac" the id is "12345", and
                // "12345.flac.tmp" gives the same id "12345".
                if (splite.length > 1) {
                    String songId = splite[0];
                    ObservableExtension.create(hifiMusicService.getSongDetail(songId)).subscribe(new ApiObserver<HifiMusicSong>() {
                        @Override
                        protected void onError(String message) {
                            Log.e("LocalMusicFragment", "获取歌曲信息失败！");
                        }

                        @Override
                        protected void accept(HifiMusicSong result) {
                            if (generation != loadGeneration)
                                return;
                            HifiMusicModel model = new HifiMusicModel();
                            model.loadData(result);
                            model.setSource(filelocation);
                            // Media id and file name are the whole name with its extensions. The
                            // download handler later matches this name exactly against the event's
                            // storage file.
                            model.setMediaId(filename);
                            model.setFileName(filename);
                            listData.add(model);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

        } catch (Exception e) {
            // Any failure while listing ends the loop, for example a null file array making the
            // for-each throw. Requests already sent still complete and add their rows.
            Log.e(Tag, "Failed to list local music files", e);
        }

        // The refresh spinner stops here, before any detail reply has arrived.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the id in the adapter and redraws every row.
     */
    public void setCurrentMediaId(String mediaId) {
        mAdapter.setCurrentMediaId(mediaId);
        mAdapter.notifyDataSetChanged();
    }

    public void reload() {
        loaddata();
    }

    /**
     * Binds the fragment's shared list by reference. It also holds the current media id and the
     * latest download progress for each media id.
     */
    private class LocalMusicListAdapter extends RecyclerView.Adapter<LocalMusicFragment.LocalMusicListAdapter.ViewHolder> {
        public List<IMusicInfo> datas = null;
        private String mCurrentMediaId;
        /**
         * Progress per media id; a later value for the same id replaces the earlier one.
         */
        private ConcurrentHashMap<String, Integer> downloadProgressList = null;

        public LocalMusicListAdapter(List<IMusicInfo> datas) {
            this.datas = datas;
            this.downloadProgressList = new ConcurrentHashMap<>();
        }

        @Override
        public LocalMusicFragment.LocalMusicListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_music, parent, false);
            return new LocalMusicFragment.LocalMusicListAdapter.ViewHolder(view);
        }

        /**
         * A tap hands the local songs to the media service and opens the player on this one.
         */
        @Override
        public void onBindViewHolder(LocalMusicFragment.LocalMusicListAdapter.ViewHolder holder, final int position) {
            IMusicInfo musicItem = datas.get(position);
            holder.mTitle.setText(musicItem.getTitle());
            holder.mArtists.setText(musicItem.getArtist());
            holder.mBit.setText(musicItem.getSourceType());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole live list becomes the queue, so the row position sent below is
                    // also the song's index in that queue.
                    MediaService.setQueue(datas);
                    Intent intent = new Intent();
                    intent.putExtra("play_index", position);
                    AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class, intent);
                }
            });
        }


        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Looks up the row's views once, when the row is created, so binding only sets their
         * content.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mArtists;
            public TextView mTitle;
            public TextView mNumber;
            public View mPlayingView;
            public int mPlayIndex;
            public TextView mBit;
            public CircleProgress mProgressDownload;


            public ViewHolder(View itemView) {
                super(itemView);

                mNumber = (TextView) itemView.findViewById(R.id.tv_number);
                mTitle = (TextView) itemView.findViewById(R.id.tv_title);
                mArtists = (TextView) itemView.findViewById(R.id.tv_artists);
                mPlayingView = itemView.findViewById(R.id.img_playing);

                mBit = (TextView) itemView.findViewById(R.id.tv_bit);
                mProgressDownload = (CircleProgress)  itemView.findViewById(R.id.progress_download);
            }
        }

        public void setCurrentMediaId(String mediaId) {
            this.mCurrentMediaId = mediaId;
        }

        /**
         * Only records the value; the caller must call notifyDataSetChanged to redraw.
         */
        public void setMusicDownLoadProgress(String mediaId, int progress) {
            this.downloadProgressList.put(mediaId, progress);
        }
    }

    /**
     * Runs on the looper of the thread that creates the fragment. This lets download events posted
     * from elsewhere change listData and the adapter on that thread.
     */
    private final Handler mLocalMusicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                try {
                    MusicDownloadEvent download = (MusicDownloadEvent) (msg.obj);

                    if (listData != null) {
                        for (IMusicInfo musicInfo : listData) {
                            // Only the first row whose file name equals the event's storage file
                            // is updated, because of the break below.
                            if (musicInfo.getFileName().equals(download.getStorageFile())) {
                                // Below 100 only the progress is stored. At 100 or above,
                                // "12345.flac.tmp" becomes "12345.flac" in name and media id, and
                                // the path ending "/12345.flac.tmp" becomes "/12345.flac". replace
                                // removes every ".tmp" in the string, not only a trailing one.
                                if (download.getProgress() < 100) {
                                    mAdapter.setMusicDownLoadProgress(musicInfo.getMediaId(), download.getProgress());
                                } else {
                                    // Download finished: drop the temporary suffix
                                    String filname = musicInfo.getFileName().replace(".tmp", "");
                                    String source = musicInfo.getSource().replace(".tmp", "");
                                    musicInfo.setSource(source);
                                    musicInfo.setMediaId(filname);
                                    musicInfo.setFileName(filname);
                                }

                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    Log.i("localMusic", download.getDownloadMussicName() + ":" + download.getProgress());
                } catch (Exception e) {
                    // A failed cast or a null file name on a row lands here, and the event is
                    // dropped.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * EventBus may call this on the posting thread, so the event is passed as message 0 to the
     * Handler instead of touching the list here.
     */
    @Subscribe
    public void onMusicDownload(MusicDownloadEvent musicDownload) {

        Message msg = new Message();
        msg.what = 0;
        msg.obj = musicDownload;
        mLocalMusicHandler.sendMessage(msg);
    }
}
