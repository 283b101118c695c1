/*
 * Shows the user's points total and a paged history of point changes, both fetched from the
 * customer web API with the session's user and session IDs. onCreateView sets up the swipe layout
 * and the list, then loadData fetches the profile total and the first page. Paging state lives in
 * listData, which is shared with the adapter, and in currentPageIndex, which advances only when a
 * page arrives. Swiping down reloads both the total and the history, while the list's own refresh
 * reloads only the history.
 */
package com.elbevik.baoji.fragments;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.PointsInfo;
import com.elbevik.webapi.model.base.UserProfile;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PointsFragment extends BaseFragment {
    private ICustomer mCustomer;
    static final String TAG = "HomeCardFragment";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_points)
    TextView tvPoints;

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    private PointsAdapter mAdapter;
    private List<PointsInfo.PointsItem> listData;
    /**
     * Index of the next page to request; it starts at 0 and is reset to 0 on every refresh.
     */
    private int currentPageIndex = 0;

    public static PointsFragment newInstance() {
        return new PointsFragment();
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mCustomer = WebapiProvider.getService(ICustomer.class);

        // All four spinner colours are the same, so the spinner shows one colour.
        int[] colors = new int[]{Color.parseColor("#d6b26f"), Color.parseColor("#d6b26f"), Color.parseColor("#d6b26f"), Color.parseColor("#d6b26f")};
        swipeRefreshLayout.setColorSchemeColors(colors);
        swipeRefreshLayout.setNestedScrollingEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and resetting the page before loadData makes the reload start
                // again from page 0 instead of appending.
                listData.clear();
                currentPageIndex = 0;
                mAdapter.notifyDataSetChanged();
                loadData();
            }
        });

        mCustomer = WebapiProvider.getService(ICustomer.class);

        listData = new ArrayList<>();
        // The adapter holds this same list object, so the clear and addAll calls on listData
        // change its rows directly, each followed by notifyDataSetChanged.
        mAdapter = new PointsAdapter(listData);
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                listData.clear();
                currentPageIndex = 0;
                mAdapter.notifyDataSetChanged();
                loadPoints();
            }

            @Override
            public void onLoadMore() {
                loadPoints();
            }
        });

        loadData();

    }

    /**
     * Lets a host turn the swipe-down gesture on or off; the list's own refresh and load-more are
     * unaffected.
     */
    public void setRefreshEnabled(boolean enabled){
        swipeRefreshLayout.setEnabled(enabled);
    }

    private void loadData() {
        loadProfile();
        loadPoints();
    }

    private void loadPoints() {
        // Pages are 10 items long. Example: with currentPageIndex 2 the call asks for page 2, and
        // a reply with 10 items moves the index to 3.
        ObservableExtension.<PointsInfo>create(mCustomer.getPointsList(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId(), 10, currentPageIndex)).subscribe(new ApiObserver<PointsInfo>() {
            @Override
            protected void accept(PointsInfo pointsInfo) {
                //停止刷新
                mRecyclerView.refreshComplete();
                // Both list indicators are stopped whichever one triggered the call, since this
                // one method serves both refresh and load-more.
                mRecyclerView.loadMoreComplete();

                List<PointsInfo.PointsItem> list = pointsInfo.getItemList();
                // A null item list ends the call without advancing the page or marking the end, so
                // the next load-more repeats the same page.
                if (list == null) {
                    return;
                }

                currentPageIndex++;
                listData.addAll(list);
                mAdapter.notifyDataSetChanged();

                // A short page is taken as the last one: with 4 items the footer switches to its
                // end text and load-more stops, while exactly 10 items leave load-more on.
                if (list.size() < 10) {
                    //停止加载更多
                    mRecyclerView.setNoMore(true);
                }
            }

            @Override
            protected void onError(String s) {
                //停止刷新
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // The server message is shown as given, and the page index stays unchanged.
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the total at the top from the profile. On error the swipe spinner stops and the message is shown.
     */
    private void loadProfile() {
        ObservableExtension.<UserProfile>create(mCustomer.profile(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId())).subscribe(new ApiObserver<UserProfile>() {
            @Override
            protected void accept(UserProfile userProfile) {
                // The swipe spinner is stopped only here and in onError, so a swipe refresh ends
                // when the profile reply arrives, not when the points page does.
                swipeRefreshLayout.setRefreshing(false);
                // If the reply is not ok, the previously shown total stays.
                if (userProfile.isOk()) {
                    String points = String.valueOf(userProfile.getPointTotalvalue());
                    tvPoints.setText(points);
                }
            }

            @Override
            protected void onError(String s) {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_points;
    }

    private class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.ViewHolder> {

        /**
         * This initial list is replaced by the one passed to the constructor, which is the
         * fragment's listData.
         */
        public List<PointsInfo.PointsItem> datas = new ArrayList<>();

        public PointsAdapter(List<PointsInfo.PointsItem> datas) {
            this.datas = datas;
        }

        public void setDatas(List<PointsInfo.PointsItem> datas) {
            this.datas = datas;
        }

        @Override
        public PointsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_point, parent, false);
            return new PointsAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PointsAdapter.ViewHolder holder, int position) {
            final PointsInfo.PointsItem info = datas.get(position);

            holder.mTitle.setText(info.getReason());
            holder.mTime.setText(info.getCreated_time());
            // Only positive values get a plus sign: 5 shows as +5, while 0 shows as 0 and -3 as
            // -3.
            if (info.getPoint_value() > 0) {
                holder.mPoint.setText("+" + info.getPoint_value());
            } else {
                holder.mPoint.setText("" + info.getPoint_value());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTitle;
            public TextView mPoint;
            public TextView mTime;

            public ViewHolder(View view) {
                super(view);
                mTitle = (TextView) view.findViewById(R.id.tv_title);
                mTime = (TextView) view.findViewById(R.id.tv_time);
                mPoint = (TextView) view.findViewById(R.id.tv_point);

            }
        }
    }


}
