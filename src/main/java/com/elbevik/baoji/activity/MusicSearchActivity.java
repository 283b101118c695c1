/*
 * Searches question-style music menus by keyword and shows them in a paged list, with the typed
 * keywords kept as tappable history tags. A search starts in refresh, which bumps a generation
 * counter, clears the list and calls loadData. loadData saves a new keyword, requests one page of
 * ten items and appends the results; load-more calls loadData again for the next page. Replies
 * from an older search are dropped by comparing the generation each request captured with the
 * current one. Rows can open a radio screen or a profile, toggle a collected state, or pass a
 * fetched song list to the bound music service for random playback.
 */
package com.elbevik.baoji.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.MusicMenuCardListAdapter;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.baoji.service.MusicServiceTest;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ExternalMusicInfo;
import com.elbevik.webapi.model.QuestionInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ruffian.library.widget.REditText;

import java.util.ArrayList;
import java.util.List;

public class MusicSearchActivity extends BaseMediaActivity {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ed_search)
    REditText edSearch;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fl_search)
    FlowLayout flSearch;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    private final static String TAG = "MusicQuestionSearchActivity";
    private MusicMenuCardListAdapter mAdapter;
    private IHifiMusic mHifiMusic;
    /**
     * Rows are cleared, appended and replaced in place here before each adapter notification, and
     * click positions from the adapter index into this same list.
     */
    private List<QuestionInfo.QuestionItem> listData;
    /**
     * Keyword history from SessionManager; initKeyWordView reloads it and builds a new tag adapter
     * after every change, and containWord checks against it.
     */
    private List<String> keywordList;
    /**
     * Zero-based page to request next. refresh resets it to 0, and it advances only after a
     * non-empty page arrives, so an empty, null or failed reply makes the next load-more ask for
     * the same page again.
     */
    private int currentPageIndex = 0;
    private boolean hasNoMore = false;
    /**
     * Incremented by each refresh; loadData captures the value so callbacks from an earlier search
     * do nothing. Example: a request sent at generation 3 whose reply arrives after the user
     * searched again (now 4) returns without touching the list or the spinners.
     */
    private int searchGeneration = 0;
    //持有playService的实例
    private MusicServiceTest.MusicServiceBinder serviceBinder;
    private ElbevikLoadingDialog loadingDialog;
    private FlowLayoutAdapter<String> flowLayoutAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_question_search);
        listData = new ArrayList<QuestionInfo.QuestionItem>();
        // bindService connects asynchronously, so serviceBinder stays null until
        // onServiceConnected runs.
        initMusicService();
        initKeyWordView();
        // The dialog is created after the binding starts, which is why the service listener checks
        // it for null.
        loadingDialog = new ElbevikLoadingDialog(getContext());

        mHifiMusic = WebapiProvider.getService(IHifiMusic.class);
        mAdapter = new MusicMenuCardListAdapter(listData, MusicMenuCardListAdapter.MUSIC_MENU_PUBLIC, getContext());
        // Both callbacks look up the row by the reported position in listData.
        mAdapter.setOnItemClickListener(new MusicMenuCardListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                QuestionInfo.QuestionItem item = listData.get(position);
                Intent intent = new Intent(getContext(), HifiRadioActivity.class);
                Bundle bundle = new Bundle();
                // The radio screen receives only the question id, under the key music_question_id.
                bundle.putInt("music_question_id", item.getId());
                intent.putExtras(bundle);
                startActivity(intent);

            }

            @Override
            public void onIconClick(int position, AppConstant.CellActionType type) {
                final QuestionInfo.QuestionItem item = listData.get(position);
                switch (type) {
                    case ACTION_AVATAR: {
                        Intent intent = new Intent(getContext(), ProfileActivity.class);
                        // The creator id is passed as a string extra, and tab_index is set to 1.
                        intent.putExtra("other_customer_id", String.valueOf(item.getCreate_user_id()));
                        intent.putExtra("tab_index", 1);
                        startActivity(intent);
                        break;
                    }
                    case ACTION_FOLLOW:
                        toggleFollow(position, item);
                        break;
                    case ACTION_PLAY:
                        // Play fetches this menu's songs and starts random playback through the
                        // service; see loadMusicData.
                        loadMusicData(item);
                        break;
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Pull-to-refresh on the list is turned off, so refreshing goes through the surrounding
        // SwipeRefreshLayout, while the list footer still triggers load-more.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // Load-more reads the search box again, so if the user edited the text after the
                // first page, the next page is requested for the new text.
                loadData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initMusicService() {
        // BIND_AUTO_CREATE creates the service if it is not running; onDestroy releases this
        // binding with unbindService.
        Intent intent = new Intent(getContext(), MusicServiceTest.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);

    }

    /**
     * Requests the menu's songs with the user id, 0, the menu's suggested song count and the
     * question id. It then records the playlist in ElbevikCache and hands it to the bound service
     * in random mode.
     */
    private void loadMusicData(final QuestionInfo.QuestionItem item) {
        final String customerId = SessionManager.getInstance().getUserId();
        ObservableExtension.create(mHifiMusic.getQuestionMusicList(
                customerId,
                0,
                item.getSuggest_music_count(),
                item.getId()
        ))
                .subscribe(new ApiObserver<ExternalMusicInfo>() {
                    @Override
                    protected void accept(ExternalMusicInfo info) {

                        List<ExternalMusicInfo.MusicItem> items = info.getItemList();
                        // A null list ends here, so the cache and playback stay unchanged.
                        if (items == null) return;
                        // start playback at a random position in the list
                        int index = (int) (0 + Math.random() * items.size());
                        // The index comes from Math.random(), which returns a value from 0 up to
                        // but not including 1. For 5 songs, it is multiplied by 5 and truncated to
                        // 0 through 4. The cache stores the list, its source type, that position,
                        // page 0 and the question id in static fields before the service gets the
                        // same list.
                        ElbevikCache.listData = items;
                        ElbevikCache.musicFromType = ElbevikCache.MUSIC_LIST_MENU;
                        ElbevikCache.currentPosition = index;
                        ElbevikCache.currentPageIndex = 0;
                        ElbevikCache.music_question_id = item.getId();
                        // This relies on onServiceConnected having set serviceBinder before the
                        // play tap.
                        serviceBinder.addPlayList(items, index);
                        serviceBinder.setPlayMode(MusicServiceTest.TYPE_RANDOM);

                    }

                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }
                });

    }

    /**
     * Handles the binding made in initMusicService: on connect it keeps the binder and registers
     * the listener that drives the loading dialog while songs are fetched.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //在连接到服务Service时触发
            serviceBinder = (MusicServiceTest.MusicServiceBinder) service;
            serviceBinder.registerOnlineMusicListener(onLineMusicChangeListener);

            serviceBinder.getCurrentMusic();
            serviceBinder.isPlaying();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //在连接中断Service时触发
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
        }
    };
    /**
     * Service callbacks during online song fetching. The dialog is shown while fetching and hidden
     * on completion or error; onSuccess does nothing.
     */
    private MusicServiceTest.OnLineMusicChangeListener onLineMusicChangeListener = new MusicServiceTest.OnLineMusicChangeListener() {
        @Override
        public void onFetching() {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        @Override
        public void onComplete() {
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(String msg) {
            if (loadingDialog != null) {
                loadingDialog.hide();
                // The failure message is shown only when the dialog exists.
                AppDialogHelper.failed(getContext(), msg);
            }
        }
    };

    /**
     * Reloads the history from SessionManager, shows or hides the history block by its size and
     * sets a new tag adapter. It runs at creation, after a new keyword is saved and after
     * clearing.
     */
    private void initKeyWordView() {
        keywordList = SessionManager.getInstance().getKeyWord();
        if (keywordList.size() > 0) {
            lyHistory.setVisibility(View.VISIBLE);
        } else {
            lyHistory.setVisibility(View.GONE);
        }
        flowLayoutAdapter = new FlowLayoutAdapter<String>(keywordList) {
            @Override
            public int getItemLayoutID(int position, String tag) {
                return R.layout.item_tv;
            }

            @Override
            public void bindDataToView(ViewHolder holder, final int position, String data) {
                holder.setText(R.id.tv, data);
            }

            @Override
            public void onItemClick(int position, String data) {
                // A tapped tag fills the search box with the cursor at its end and starts a fresh
                // search for it.
                edSearch.setText(data);
                edSearch.setSelection(data.length());
                refresh();
            }
        };
        flSearch.setAdapter(flowLayoutAdapter);
    }


    /**
     * Bumping searchGeneration first makes replies still in flight stale. Then the page index, the
     * list and the no-more footer are reset before the first page is requested.
     */
    private void refresh() {
        searchGeneration++;
        currentPageIndex = 0;
        listData.clear();
        mAdapter.notifyDataSetChanged();
        // Clears a no-more state left by the previous search so load-more works again.
        mRecyclerView.setNoMore(false);
        loadData();
    }
    /**
     * The match is exact and case-sensitive, so "Rock" and "rock " count as different keywords and
     * are both saved.
     */
    private boolean containWord(String word) {
        for (String item : keywordList) {
            if (item.equals(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches one page of ten results for currentPageIndex and the current search text, appending
     * to listData.
     */
    private void loadData() {
        String inputValue = edSearch.getText().toString();
        // Blank or whitespace-only text shows a toast and stops the swipe spinner without sending
        // a request. After a refresh, the list stays cleared.
        if (inputValue.trim().isEmpty()) {
            Toast.makeText(getContext(), "搜索内容不能为空", Toast.LENGTH_LONG).show();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // A new keyword is stored as typed, without trimming, and the tag view is rebuilt to show
        // it.
        if (!containWord(inputValue)) {
            SessionManager.getInstance().addKeyWord(inputValue);
            initKeyWordView();
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        lyEmpty.setVisibility(View.GONE);

        // Captured so the callbacks below can tell whether a newer refresh has started since this
        // request was sent.
        final int generation = searchGeneration;
        // The arguments are the user id, the search text, 0, two nulls, the page index and a page
        // size of 10.
        ObservableExtension.create(mHifiMusic.getQuestionList(
                SessionManager.getInstance().getUserId(),
                inputValue,
                0, null, null,
                currentPageIndex, 10))
                .subscribe(new ApiObserver<QuestionInfo>() {
                    @Override
                    protected void onError(String msg) {
                        // A stale reply changes nothing, not even the spinners; the newer request
                        // settles those.
                        if (generation != searchGeneration) return;
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.refreshComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        AppDialogHelper.failed(getContext(), msg);
                    }

                    @Override
                    protected void accept(QuestionInfo info) {
                        if (generation != searchGeneration) return;
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.refreshComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        List<QuestionInfo.QuestionItem> arrays = info.getItemList();
                        // A null list stops here after the loading indicators are cleared, without
                        // changing the page index.
                        if (arrays == null) return;

                        // An empty page marks the end. On page 0 it also swaps the list for the
                        // empty-state view. Example: a search with no matches gets an empty list
                        // at page 0 and shows the empty view, while an empty third page after two
                        // full ones only sets no-more.
                        if (arrays.size() == 0) {
                            mRecyclerView.setNoMore(true);
                            if (currentPageIndex == 0) {
                                mRecyclerView.setVisibility(View.GONE);
                                lyEmpty.setVisibility(View.VISIBLE);
                            }
                            return;
                        }

                        listData.addAll(arrays);
                        // The index moves on only after rows were appended, so the next load-more
                        // asks for the following page.
                        currentPageIndex++;
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Flips the collected state of a menu on the server for the logged-in user and, on an ok
     * reply, updates the row's flag and count locally.
     */
    private void toggleFollow(final int listPosition, final QuestionInfo.QuestionItem item) {
        // Without a logged-in user, the login screen opens instead of sending a request.
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        // Menus whose creator id equals the current user id are refused with a message.
        if (SessionManager.getInstance().getUserId().equals(item.getCreate_user_id())) {
            AppDialogHelper.failed(getContext(), "无需收藏自己的歌单");
            return;
        }
        // The target state inverts the current one: 1 becomes 0, and any other value becomes 1.
        final int is_collected = item.getIs_collected() == 1 ? 0 : 1;
        ObservableExtension.create(mHifiMusic.toggleFollowMusicMenu(
                SessionManager.getInstance().getUserId(),
                item.getId(),
                is_collected
        ))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void accept(ResponseBase response) {
                        if (response.isOk()) {
                            item.setIs_collected(is_collected);
                            if (is_collected == 1) {
                                // The count follows the new state: collecting a menu with 7
                                // collections makes it 8, and uncollecting makes it 6.
                                item.setCollect_count(item.getCollect_count() + 1);
                            } else {
                                item.setCollect_count(item.getCollect_count() - 1);
                            }
                            // The item object is changed in place either way. The position is
                            // checked against the list because a refresh during the request may
                            // have cleared or replaced the rows.
                            if (listPosition < listData.size() && listData.get(listPosition) == item) {
                                listData.set(listPosition, item);
                            }
                            mRecyclerView.notifyItemChanged(listPosition, item);
                        }
                    }

                    @Override
                    protected void onError(String message) {

                    }
                });
    }

    /**
     * Handles the back, search and add buttons; add opens MusicPublishActivity with type 3 and
     * request code 3.
     */
    @OnClick({R.id.btn_nav_back, R.id.iv_search, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.iv_search:
                doSearch();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(getContext(), MusicPublishActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 3);
                break;
            default:

        }
    }

    private void doSearch() {
        refresh();
    }

    @OnClick(R.id.tv_clear)
    public void onClick() {
        SessionManager.getInstance().clearKeyWords();
        initKeyWordView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceBinder != null) {
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
        }
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        unbindService(conn);
    }
}
