/*
 * Shows a horizontally snapping, paged list of question items fetched with getMyQuestionList (10
 * per page), a grid of four shortcut icons, and a mini player driven by MusicServiceTest.
 * onCreateView binds the service; once it connects, the registered listeners update the seek bar
 * and toggle icon, show or hide the loading dialog, and post sticky MusicPlayEvents. onResume
 * calls refresh, which resets paging and bumps loadGeneration so that responses from an older load
 * are dropped. Scrolling to the right end loads the next page. After each page, each item's music
 * list is fetched separately and stored on that item.
 */
package com.elbevik.baoji.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.HifiRadioActivity;
import com.elbevik.baoji.activity.HifiRadioSingleActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.MusicMenuActivity;
import com.elbevik.baoji.activity.MusicPublishActivity;
import com.elbevik.baoji.activity.MyMLActivity;
import com.elbevik.baoji.activity.ProfileActivity;
import com.elbevik.baoji.adapter.FavoriteMenuListAdapter;
import com.elbevik.baoji.adapter.GridListAdpater;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.baoji.event.MusicPlayEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.model.IconItem;
import com.elbevik.baoji.service.MusicServiceTest;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ExternalMusicInfo;
import com.elbevik.webapi.model.QuestionInfo;
import com.elbevik.webapi.model.SceneInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 已收藏的歌单列表
 */
public class FavoriteMenuFragment extends BaseFragment {
    
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    
    @BindView(R.id.iv_prev)
    ImageView ivPrev;
    
    @BindView(R.id.iv_toggle)
    ImageView ivToggle;
    
    @BindView(R.id.iv_next)
    ImageView ivNext;
    
    @BindView(R.id.iv_album)
    RoundedImageView ivAlbum;
    
    @BindView(R.id.tv_name)
    TextView tvName;
    
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    
    @BindView(R.id.tv_artist)
    TextView tvArtist;
    
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    
    @BindView(R.id.ly_operate)
    LinearLayout lyOperate;
    
    @BindView(R.id.ly_music)
    LinearLayout lyMusic;
    
    @BindView(R.id.ly_media)
    LinearLayout lyMedia;
    
    /**
     * Web API service used for the page, per-item music and follow-toggle requests; obtained in
     * onCreateView before any of them run.
     */
    private IHifiMusic mHifiMusic;
    
    private IGlobalInfo mGlobalInfo;
    
    /**
     * The same list object is handed to mAdapter, so it is only ever mutated in place and followed
     * by notifyDataSetChanged; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<QuestionInfo.QuestionItem> listData;
    
    private ElbevikLoadingDialog loadingDialog;
    
    /**
     * Zero-based page number sent to getMyQuestionList; it advances only after a current, non-null
     * page arrives, and refresh resets it to 0.
     */
    private int currentPageIndex = 0;
    
    @BindView(R.id.grid_view)
    GridView mGridView;
    
    private List<IconItem> gridItems;
    
    private GridListAdpater gridAdapter;
    
    private FavoriteMenuListAdapter mAdapter;
    
    public static FavoriteMenuFragment newInstance() {
        return new FavoriteMenuFragment();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_menu;
    }
    
    private final String TAG = "FavoriteMenuFragment";
    
    /**
     * Null until onServiceConnected runs; onStart and most click cases check it before use.
     */
    private MusicServiceTest.MusicServiceBinder serviceBinder;
    
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service's binder must be a MusicServiceBinder or this cast throws.
            serviceBinder = (MusicServiceTest.MusicServiceBinder) service;
            serviceBinder.registerOnStateChangeListener(listenr);
            serviceBinder.registerOnlineMusicListener(onLineMusicChangeListener);
            // The track and mode views are refreshed here, since onStart usually runs before the
            // binder arrives.
            updateCurrentMusicUI();
            updateModeUI();
        }
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBinder.unregisterOnStateChangeListener(listenr);
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
        }
    };
    
    private MusicServiceTest.OnStateChangeListenr listenr = new MusicServiceTest.OnStateChangeListenr() {
        @Override
        public void onPlayProgressChange(long currentPosition, long duration) {
            // The max is set before the progress so the new position is not clamped to an older,
            // smaller max; for example, duration 240000 and position 60000 put the thumb a quarter
            // of the way along. Both longs are narrowed to int.
            sbProgress.setMax((int) duration);
            sbProgress.setProgress((int) currentPosition);
        }
        
        @Override
        public void onPlay(ExternalMusicInfo.MusicItem music) {
            ivToggle.setImageResource(R.drawable.btn_pause_music);
            EventBus.getDefault().postSticky(new MusicPlayEvent(true));
            updateCurrentMusicUI();
        }
        
        @Override
        public void onPause() {
            ivToggle.setImageResource(R.drawable.btn_start_music);
            // Play and pause are posted sticky, so a subscriber that registers later receives the
            // current state.
            EventBus.getDefault().postSticky(new MusicPlayEvent(false));
        }
        
    };
    
    /**
     * The loading dialog is shown on onFetching and hidden on onComplete or onError; onSuccess
     * leaves hiding to onComplete.
     */
    private MusicServiceTest.OnLineMusicChangeListener onLineMusicChangeListener = new MusicServiceTest.OnLineMusicChangeListener() {
        @Override
        public void onFetching() {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        
        @Override
        public void onSuccess() {
        }
        
        @Override
        public void onComplete() {
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
        }
        
        @Override
        public void onError(String error) {
            if (loadingDialog != null) {
                loadingDialog.hide();
                // The failure dialog appears only inside the loadingDialog check, which holds from
                // onCreateView onward.
                AppDialogHelper.failed(getContext(), error);
            }
        }
    };
    
    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        mHifiMusic = WebapiProvider.getService(IHifiMusic.class);
        loadingDialog = new ElbevikLoadingDialog(getContext());
        // Binding is asynchronous; serviceBinder stays null until conn receives the binder.
        initMusicService();
        
        // The list is created before the adapter so both share one instance.
        listData = new ArrayList<>();
        gridItems = new ArrayList<>();
        initGridView();
        
        mAdapter = new FavoriteMenuListAdapter(listData, getContext());
        
        mAdapter.setOnItemClickListener(new FavoriteMenuListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(QuestionInfo.QuestionItem element, int position) {
                // The position is an index into listData, which the adapter displays.
                goDetail(position);
            }
            
            @Override
            public void onIconClick(QuestionInfo.QuestionItem element, int position, SceneInfo.SceneItem sceneItem, AppConstant.CellActionType type) {
                switch (type) {
                    case ACTION_AVATAR:
                    {
                        Intent intent = new Intent(getContext(), ProfileActivity.class);
                        intent.putExtra("other_customer_id", String.valueOf(element.getCreate_user_id()));
                        intent.putExtra("tab_index", 3);
                        AppRouteHelper.routeTo(getContext(), ProfileActivity.class, intent);
                        break;
                    }
                    case ACTION_PLAY:
                    {
                        // These cache fields record where playback came from (this menu, first
                        // track, first page, this item's id) for other screens to read; the item's
                        // music list is then queued from index 0.
                        ElbevikCache.listData = element.getMusicList();
                        ElbevikCache.musicFromType = ElbevikCache.MUSIC_LIST_MENU;
                        ElbevikCache.currentPosition = 0;
                        ElbevikCache.currentPageIndex = 0;
                        ElbevikCache.music_question_id = element.getId();
                        serviceBinder.addPlayList(element.getMusicList(), 0);
                        break;
                    }
                    case ACTION_FOLLOW:
                    {
                        disFollow(position, element);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        
        // A horizontal layout plus LinearSnapHelper makes each fling settle on a single item.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mSnapHelper = new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // canScrollHorizontally(1) is false once the last item is fully reached;
                        // if the scroll stops there and more pages may exist, the next page is
                        // requested. isLoading inside loadData drops repeat requests.
                        if (!recyclerView.canScrollHorizontally(1)) {
                            if (!hasNoMore) {
                                loadData();
                            }
                        }
                        break;
                }
            }
            
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            
            }
        });
        
    }
    
    /**
     * Bumping the generation first makes any in-flight page response stale. Resetting isLoading
     * lets this load start even though that stale request never finished. For example, if page 2
     * is pending under generation 3, refresh moves to 4, and the late page-2 data is discarded.
     */
    private void refresh() {
        loadGeneration++;
        isLoading = false;
        listData.clear();
        currentPageIndex = 0;
        hasNoMore = false;
        loadData();
    }
    
    private void initMusicService() {
        // BIND_AUTO_CREATE starts the service if needed; requireNonNull throws if the fragment has
        // no activity at this point.
        Intent intent = new Intent(getMyActivity(), MusicServiceTest.class);
        Objects.requireNonNull(getMyActivity()).bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Only runs when the binder already exists, such as on a return to this fragment; on the
        // first start, onServiceConnected does this work instead.
        if (serviceBinder != null) {
            updateCurrentMusicUI();
            updateModeUI();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 0, so the list reflects changes made on other screens.
        refresh();
    }
    
    @Override
    public void onDestroy() {
        // Listeners are unregistered before unbinding, so the service no longer calls back into
        // this fragment's views.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (serviceBinder != null) {
            serviceBinder.unregisterOnStateChangeListener(listenr);
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
        }
        if (getMyActivity() != null) {
            getMyActivity().unbindService(conn);
        }
    }
    
    /**
     * Requires a connected serviceBinder. A mode other than the three checked leaves the current
     * icon in place.
     */
    private void updateModeUI() {
        int playMode = serviceBinder.getPlayMode();
        if (playMode == MusicServiceTest.TYPE_ORDER)
            ivMode.setImageResource(R.drawable.ic_list_play);
        
        if (playMode == MusicServiceTest.TYPE_RANDOM)
            ivMode.setImageResource(R.drawable.ic_rand_play);
        
        if (playMode == MusicServiceTest.TYPE_SINGLE)
            ivMode.setImageResource(R.drawable.ic_one_loop_play);
    }
    
    /**
     * Requires a connected serviceBinder. With no current track, the whole media bar is hidden.
     */
    public void updateCurrentMusicUI() {
        ExternalMusicInfo.MusicItem item = serviceBinder.getCurrentMusic();
        if (item != null) {
            lyMedia.setVisibility(View.VISIBLE);
            tvName.setText(item.getMusic_name());
            tvArtist.setText(item.getMusic_artist());
            ImageViewHelper.display(ivAlbum, item.getMusic_img_url());
        } else {
            lyMedia.setVisibility(View.GONE);
        }
        
    }
    
    @OnClick({R.id.iv_add, R.id.iv_mode, R.id.iv_toggle, R.id.iv_prev, R.id.iv_next, R.id.iv_album})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Adding needs a logged-in user; otherwise it routes to login. The publish screen
                // is started with type 3 and request code 3.
                if (SessionManager.getInstance().getUser() == null) {
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(getContext(), MusicPublishActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 3);
                break;
            case R.id.iv_album:
                if (serviceBinder == null) break;
                // The player's current index is copied to ElbevikCache before the single-track
                // screen opens.
                ElbevikCache.currentPosition = serviceBinder.getCurrentPosition();
                AppRouteHelper.routeTo(getContext(), HifiRadioSingleActivity.class);
                break;
            case R.id.iv_toggle:
                if (serviceBinder != null) serviceBinder.playOrPause();
                break;
            case R.id.iv_next:
                if (serviceBinder != null) serviceBinder.playNext();
                break;
            case R.id.iv_prev:
                if (serviceBinder != null) serviceBinder.playPre();
                break;
            case R.id.iv_mode:
                if (serviceBinder == null) break;
                Log.d(TAG, "onClickView: iv_mode" + serviceBinder.getPlayMode());
                // playMode is read once, so exactly one branch fires per click.
                int playMode = serviceBinder.getPlayMode();
                // Each click advances the mode in a cycle: ORDER to RANDOM, RANDOM to SINGLE,
                // SINGLE back to ORDER.
                if (playMode == MusicServiceTest.TYPE_ORDER) {
                    Log.d(TAG, "onClickView:ORDER" + serviceBinder.getPlayMode());
                    serviceBinder.setPlayMode(MusicServiceTest.TYPE_RANDOM);
                }
                if (playMode == MusicServiceTest.TYPE_RANDOM) {
                    Log.d(TAG, "onClickView:RANDOM" + serviceBinder.getPlayMode());
                    serviceBinder.setPlayMode(MusicServiceTest.TYPE_SINGLE);
                }
                if (playMode == MusicServiceTest.TYPE_SINGLE) {
                    Log.d(TAG, "onClickView:SINGLE" + serviceBinder.getPlayMode());
                    serviceBinder.setPlayMode(MusicServiceTest.TYPE_ORDER);
                }
                // The icon is set from the mode read back from the binder, not from the value just
                // chosen.
                updateModeUI();
                break;
            
            default:
                break;
        }
    }
    
    /**
     * The click switch keys on the id argument, compared with the numbers 1 to 4 given to the
     * IconItems here.
     */
    private void initGridView() {
        gridItems = new ArrayList<>();
        gridItems.add(new IconItem(1, "最新歌单", R.drawable.ico_p_24bit_s));
        gridItems.add(new IconItem(2, "精品歌单", R.drawable.ico_tab_mine));
        gridItems.add(new IconItem(3, "16bit", R.drawable.ico_p_24bit_s));
        gridItems.add(new IconItem(4, "我的", R.drawable.ico_mine));
        
        gridAdapter = new GridListAdpater(gridItems, R.layout.listitem_grid_sm, getContext());
        
        mGridView.setAdapter(gridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                switch ((int) id) {
                    case 1:
                        intent = new Intent();
                        // Cases 1 and 2 open the same MusicMenuActivity, distinguished only by
                        // is_ranklist 0 or 1.
                        intent.putExtra("is_ranklist", 0);
                        AppRouteHelper.routeTo(getContext(), MusicMenuActivity.class, intent);
                        break;
                    
                    case 2:
                        intent = new Intent();
                        intent.putExtra("is_ranklist", 1);
                        AppRouteHelper.routeTo(getContext(), MusicMenuActivity.class, intent);
                        break;
                    
                    case 3:
                        AppDialogHelper.success(getContext(), "TODO 16bit");
                        break;
                    
                    case 4:
                        // The fourth icon needs a logged-in user, like iv_add.
                        if (SessionManager.getInstance().getUser() == null) {
                            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                            return;
                        }
                        AppRouteHelper.routeTo(getContext(), MyMLActivity.class);
                        break;
                    
                }
            }
        });
        
    }
    
    /**
     * Opens HifiRadioActivity for the item at this list position, passing its id under
     * "music_question_id".
     */
    private void goDetail(int position) {
        
        final QuestionInfo.QuestionItem item = listData.get(position);
        String customer_id = SessionManager.getInstance().getUserId();
        getDetailView(item.getId());
        
    }
    
    private void getDetailView(int question_id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("music_question_id", question_id);
        intent.putExtras(bundle);
        AppRouteHelper.routeTo(getContext(), HifiRadioActivity.class, intent);
    }
    
    /**
     * Requires login. is_follow sends the opposite of getIs_collected: 1 sends 0, any other value
     * sends 1. On success, the item is removed by reference, so the right entry goes even if
     * positions have shifted; failures leave the list unchanged.
     */
    private void disFollow(final int position, final QuestionInfo.QuestionItem item) {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        int is_follow = item.getIs_collected() == 1 ? 0 : 1;
        ObservableExtension.create(mHifiMusic.toggleFollowMusicMenu(SessionManager.getInstance().getUserId(), item.getId(), is_follow))
            .subscribe(new ApiObserver<ResponseBase>() {
                @Override
                protected void accept(ResponseBase info) {
                    if (info.isOk()) {
                        AppDialogHelper.success(getContext(), "已移出收藏");
                        listData.remove(item);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                
                @Override
                protected void onError(String message) {
                
                }
            });
    }
    
    /**
     * Set once a page returns fewer than 10 items; it stops end-of-list loading until refresh
     * clears it.
     */
    private boolean hasNoMore = false;
    
    /**
     * Blocks a second page request while one is outstanding.
     */
    private boolean isLoading = false;
    
    /**
     * Incremented by refresh; each request keeps its own copy and compares it on response to
     * detect staleness.
     */
    private int loadGeneration = 0;
    
    LinearSnapHelper mSnapHelper;
    
    private void loadData() {
        if (isLoading) return;
        isLoading = true;
        final int generation = loadGeneration;
        String customer_id = SessionManager.getInstance().getUserId();
        mRecyclerView.setVisibility(View.VISIBLE);
        // The page size of 10 here must match the 10 in the hasNoMore check below.
        ObservableExtension.create(mHifiMusic.getMyQuestionList(customer_id, null, 1,
            currentPageIndex, 10)).subscribe(new ApiObserver<QuestionInfo>() {
            @Override
            protected void onError(String message) {
                // isLoading is cleared only for the current generation, since refresh has already
                // reset it for stale ones; the error dialog appears either way.
                if (generation == loadGeneration) {
                    isLoading = false;
                }
                AppDialogHelper.failed(getContext(), message);
            }
            
            @Override
            protected void accept(QuestionInfo info) {
                // A stale response is dropped whole, so it neither adds items nor moves the page
                // index.
                if (generation != loadGeneration) return;
                isLoading = false;
                List<QuestionInfo.QuestionItem> itemList = info.getItemList();
                // A null list leaves the page index and hasNoMore unchanged, so the next
                // end-of-list scroll asks for the same page again.
                if (itemList == null) return;
                listData.addAll(itemList);
                currentPageIndex++;
                mAdapter.notifyDataSetChanged();
                // Music is requested for every item in listData, not only the new page; after two
                // pages of 10 items, this issues 20 requests.
                for (int i = 0; i < listData.size(); i++) {
                    loadMusicData(i);
                }
                // A short page ends paging: 7 items sets hasNoMore. Exactly 10 allows another
                // request; if that one returns 0 items, hasNoMore is set then.
                if (itemList.size() < 10) {
                    hasNoMore = true;
                }
            }
        });
    }
    
    /**
     * Requests the music list for one item's id and stores the result on that item, so the adapter
     * and ACTION_PLAY can use it.
     */
    private void loadMusicData(final int position) {
        Log.d(TAG, "loadMusicData() called with: position = [" + position + "]");
        // The callback writes back to the item captured here, so later changes to the list do not
        // redirect it.
        final QuestionInfo.QuestionItem target = listData.get(position);
        final int id = target.getId();
        String customer_id = SessionManager.getInstance().getUserId();
        ObservableExtension.create(mHifiMusic.getQuestionMusicList(customer_id, 0, 10, id))
            .subscribe(new ApiObserver<ExternalMusicInfo>() {
                @Override
                protected void accept(ExternalMusicInfo info) {
                    List<ExternalMusicInfo.MusicItem> itemList = info.getItemList();
                    // A null result keeps whatever music list the item already had.
                    if (itemList == null) return;
                    Log.d(TAG, "position " + position + " accept: data size " + itemList.size());
                    target.setMusicList(itemList);
                    // The whole list is redrawn each time any one item's music arrives.
                    mAdapter.notifyDataSetChanged();
                }
                
                @Override
                protected void onError(String message) {

                }
            });
    }
    
}
