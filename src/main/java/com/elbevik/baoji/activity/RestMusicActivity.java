/*
 * Shows a vertical list of music items for the scene id in the launching intent, with
 * pull-to-refresh and a like action. onCreate wires the views, the SmartRefreshLayout listener and
 * the adapter callbacks, then calls loadData. loadData and refresh both change listData, and each
 * change is followed by notifyDataSetChanged. After each successful load, checkAndScroll jumps to
 * the item whose id matches the music_id extra. onClickLove updates the tapped item in place once
 * the server replies.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.adapter.RestRadioListAdapter;
import com.elbevik.baoji.adapter.RestRadioListAdapter.ItemClickListener;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.dialog.BaojiComfirmDialog;
import com.elbevik.baoji.dialog.BaojiComfirmDialog.OnClickSureListener;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.StartPageSnapHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ShaoMusicInfo;
import com.elbevik.webapi.model.ShaoMusicInfo.MusicItem;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RestMusicActivity extends BaseMediaActivity {

  private final static String TAG = "HifiRadioSingleActivity";

  /**
   * The bound views are used right after setContentView in onCreate, so binding must already have
   * run by then.
   */
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;

  @BindView(R.id.btn_nav_back)
  ImageView btnNavBack;

  @BindView(R.id.tv_title)
  TextView mTitle;

  StartPageSnapHelper mSnapHelper;

  RestRadioListAdapter mAdapter;

  private RecyclerView.LayoutManager layoutManager;

  /**
   * Rows in the adapter and entries here share indices: the icon listener reads listData.get(pos)
   * with the adapter's position, so both must stay in the same order.
   */
  private List<MusicItem> listData;

  private INodeApi mNodeApi;

  /**
   * Last row index reported by the adapter's item click listener; starts at 0.
   */
  private int currentPosition = 0;

  private int currentPageIndex = 0;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hifi_radio_single);
    // The service must exist before the first loadData call at the end of onCreate.
    mNodeApi = NodeapiProvider.getService(INodeApi.class);
    listData = new ArrayList<>();

    String title = getIntent().getStringExtra("title");
    mTitle.setText(title);

    listData = new ArrayList<>();

    mSnapHelper = new StartPageSnapHelper();
    mSnapHelper.attachToRecyclerView(mRecyclerView);

    mAdapter = new RestRadioListAdapter(listData, getContext());

    layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

    // 开启自动加载功能
    smartRefreshLayout.setEnableAutoLoadMore(true);

    // Load-more appends to listData, while refresh empties it before reloading.
    smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
      }
    });

    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(mAdapter);

    mAdapter.setOnItemClickListener(new ItemClickListener() {
      @Override
      public void onItemClick(int position) {
        currentPosition = position;
      }
    });

    // Only ACTION_FOLLOW is handled; any other icon type is ignored.
    mAdapter.setOnIconClickListener((pos, type) -> {
      MusicItem item = listData.get(pos);
      switch (type) {
        case ACTION_FOLLOW:
          onClickLove(item, pos);
          break;
      }
    });

    loadData();
  }


  private void onClickLove(MusicItem item, int position) {
    // An item already marked loved gets a failure dialog and no request.
    if (item.isLoved()) {
      AppDialogHelper.failed(getContext(), "您的再喜欢我受宠若惊，下次吧～");
      return;
    }
    // Sends the item's id; on success the item is marked loved and its play count rises by one,
    // for example 41 becomes 42.
    ObservableExtension
        .create(mNodeApi.addPlayCount(item.get_id()))
        .subscribe(new ApiObserver<NodeResponseBase>() {
          @Override
          protected void onError(String errorMsg) {

          }

          @Override
          protected void accept(NodeResponseBase listResponseBase) {
            AppDialogHelper.success(getContext(), listResponseBase.getMsg());
            item.setLoved(true);
            item.setPlay_count(item.getPlay_count() + 1);
            // A refresh may have cleared or refilled the list while the request was running, so
            // the item is written back only if its old slot still holds the same object.
            if (position < listData.size() && listData.get(position) == item) {
              listData.set(position, item);
            }
            // Runs even when the slot check fails, because the item object itself was already
            // changed.
            mAdapter.notifyDataSetChanged();
          }
        });
  }

  /**
   * Clearing and notifying first keeps the adapter from showing old rows during the reload.
   * resetNoMoreData is needed because every successful load marks the layout as having no more
   * data, which would keep load-more off.
   */
  private void refresh() {
    listData.clear();
    mAdapter.notifyDataSetChanged();
    smartRefreshLayout.resetNoMoreData();
    currentPageIndex = 0;
    loadData();
  }


  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    Log.d(TAG, "onStop() called");
    super.onStop();
  }


  private String getSceneId() {
    return getIntent().getStringExtra("scene_id");
  }

  /**
   * The request carries only the scene id, so each call asks for the same list. Success appends
   * the result, and failure shows the message and stops whichever indicator is running.
   */
  private void loadData() {
 ObservableExtension
        .create(mNodeApi.getMusicList(getSceneId()))
        .subscribe(new ApiObserver<ShaoMusicInfo>() {
              @Override
              protected void onError(String errorMsg) {
                AppDialogHelper.failed(getContext(), errorMsg);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
              }

              @Override
              protected void accept(ShaoMusicInfo musicData) {
                  List<MusicItem> list = musicData.getItemList();
                  // A null list leaves listData untouched and still ends both indicators as having
                  // no more data.
                  if (list == null) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                  }

                  currentPageIndex++;

                  listData.addAll(list);
                  mAdapter.notifyDataSetChanged();

                  // Runs after notifyDataSetChanged so the target row already exists in the
                  // adapter.
                  checkAndScroll();

                  // Both indicators end as having no more data after any successful load, even an
                  // empty one, so only refresh re-enables load-more.
                  smartRefreshLayout.finishRefreshWithNoMoreData();
                  smartRefreshLayout.finishLoadMoreWithNoMoreData();
              }
            });
  }

  /**
   * Scans the whole list and keeps the last index whose id equals music_id. With ids [a, b, c] and
   * music_id "c", position is 2 and the list scrolls there. A match at index 0, no match, or a
   * missing extra leaves position 0 and causes no scroll.
   */
  private void checkAndScroll() {
    //判断selectId
    String selectId = getIntent().getStringExtra("music_id");
    int position = 0;
    if (selectId != null) {
      for (int i = 0; i < listData.size(); i++) {
        MusicItem item = listData.get(i);
        if (item.get_id().equals(selectId)) {
          position = i;
        }
      }
    }
    if (position > 0) {
      mRecyclerView.scrollToPosition(position);
    }
  }

  private boolean isVip() {
    UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();
    if (userProfile == null) {
      AppDialogHelper.failed(getContext(), "请先登录");
      AppRouteHelper.routeTo(getContext(), LoginActivity.class);
      return false;
    }
    if (userProfile.getVipRemaindays() == 0) {
      BaojiComfirmDialog comfirmDialog = new BaojiComfirmDialog(getContext(), "尚未成为VIP", "开通VIP，才能收藏哦", "查看VIP特权", "");
      comfirmDialog.setOnClickSureListener(new OnClickSureListener() {

        @Override
        public void success(Dialog dialog) {
          AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
        }

        @Override
        public void cancel(Dialog dialog) {

        }
      });

      comfirmDialog.show();
      return false;
    }
    return true;
  }


  public void togglePlay() {
    MusicItem item = listData.get(currentPosition);
  }

  @OnClick(R.id.btn_nav_back)
  public void onBack() {
    finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.d(TAG, "onDestroy() called");
  }
}
