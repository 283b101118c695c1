/*
 * Shows the evaluation items saved locally through SessionManager in a RecyclerView inside a
 * SmartRefreshLayout. Setup runs only when the fragment has arguments. The first autoRefresh calls
 * refresh, which clears the list and calls loadData; loadData appends the whole saved list at once
 * and then turns load-more off. Tapping an item opens EvaluateDetailActivity for its model_id. The
 * PK icon returns that model_id to the host activity and finishes it, and the follow icon removes
 * the item from both the saved store and the shown list.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.EvaluateDetailActivity;
import com.elbevik.baoji.adapter.EvalueListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.model.EvalueInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class EvalCollectFragment extends BaseFragment {

  private final String TAG = "EvalCollectFragment";

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  private EvalueListAdapter mAdapter;
  private List<EvalueInfo.EvalueItem> listData;
  /**
   * Read from the "fragment_type" argument and passed to the adapter; only newInstance(int) sets
   * it.
   */
  private int fragment_type;

  @Override
  protected void onCreateView(View view) {
    super.onCreateView(view);
    if (getArguments() != null) {
      fragment_type = getArguments().getInt("fragment_type");
      listData = new ArrayList<>();
      mAdapter = new EvalueListAdapter(listData, fragment_type, getContext());
      LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      mRecyclerView.setLayoutManager(manager);
      smartRefreshLayout.setEnableLoadMore(true);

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

      mAdapter.setOnItemClickListener(new EvalueListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(EvalueInfo.EvalueItem item, int position) {
          Intent intent = new Intent();
          intent.putExtra("model_id", item.getModel_id());
          AppRouteHelper.routeTo(getContext(), EvaluateDetailActivity.class, intent);
        }

        @Override
        public void onIconCLick(EvalueInfo.EvalueItem item, int position, AppConstant.CellActionType type) {
          switch (type) {
            case ACTION_PK:
              Intent intent = new Intent();
              Bundle bundle = new Bundle();
              bundle.putInt("model_id", item.getModel_id());
              intent.putExtras(bundle);
              if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
              }
              break;
            case ACTION_FOLLOW: {
              // The item is removed only if the store still holds it, and position indexes
              // listData directly.
              boolean flag = SessionManager.getInstance().isContainsEvalItem(item);
              if (flag) {
                SessionManager.getInstance().removeEvalItem(item);
                listData.remove(position);
                mAdapter.notifyDataSetChanged();
              }
            }
            break;
            default:
              break;
          }
        }
      });
      mRecyclerView.setAdapter(mAdapter);
      // Starts the refresh animation, which calls onRefresh and so does the first load.
      smartRefreshLayout.autoRefresh();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_eval_local;
  }

  public EvalCollectFragment() {
    // Required empty public constructor
  }

  public void refresh() {
    // Clearing first matters because loadData appends; without it, each pull-to-refresh would
    // duplicate the saved items. resetNoMoreData turns load-more back on, and loadData turns it
    // off again.
    listData.clear();
    mAdapter.notifyDataSetChanged();
    smartRefreshLayout.resetNoMoreData();
    loadData();
  }

  public static EvalCollectFragment newInstance(int fragmentType) {
    EvalCollectFragment fragment = new EvalCollectFragment();
    Bundle args = new Bundle();
    args.putInt("fragment_type", fragmentType);
    fragment.setArguments(args);

    return fragment;
  }

  public static EvalCollectFragment newInstance() {
    return new EvalCollectFragment();
  }


  private void loadData() {
    // The data is local, so both indicators are told to finish, after a 1000 ms delay, before
    // loading.
    smartRefreshLayout.finishRefresh(1000);
    smartRefreshLayout.finishLoadMore(1000);
    List<EvalueInfo.EvalueItem> list = SessionManager.getInstance().getLocalEvalList();
    // A null saved list leaves the rows, the background and the no-more-data state unchanged.
    if (list == null) {
      return;
    }
    listData.addAll(list);
    // An empty list shows the empty-list drawable as background; any rows clear it.
    if (listData.size() > 0) {
      mRecyclerView.setBackground(null);
    } else {
      mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
    }

    // The whole saved list arrives in one call, so load-more is turned off; otherwise onLoadMore
    // would call loadData again and append the same items a second time.
    smartRefreshLayout.finishLoadMoreWithNoMoreData();
    mAdapter.notifyDataSetChanged();
  }
}
