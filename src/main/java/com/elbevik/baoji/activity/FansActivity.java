/*
 * Shows the user's follow list page by page in a pull-to-refresh list, and lets each row toggle
 * following that user. loadData requests the page at currentPageIndex and appends the result to
 * listData. The adapter reads listData directly because both hold the same list instance.
 * Pull-to-refresh clears that list and restarts at page 0, while load-more just requests the next
 * page. Tapping a row calls toggleFocus, which sends the opposite follow state to the server and,
 * on success, updates that row's item in place before redrawing.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.FollowInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class FansActivity extends BaseMediaActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.viewHifiMusic)
    GifImageView viewHifiMusic;

    private ICustomer mCustomer;
    private FansListAdapter mAdapter;
    /**
     * Same list object handed to the adapter in onCreate, so adding to or clearing it changes what
     * the list shows once notifyDataSetChanged runs.
     */
    private List<FollowInfo.FollowItem> listData;
    /**
     * Next page number to request; starts at 0 and only advances after a page with a non-null item
     * list arrives.
     */
    private int currentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);

        tvNavTitle.setText("我的粉丝");

        mCustomer = WebapiProvider.getService(ICustomer.class);
        listData = new ArrayList<>();
        mAdapter = new FansListAdapter(listData);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request removes the old rows at once; resetting the index
                // and the no-more flag lets load-more work again after the end was reached.
                listData.clear();
                mAdapter.notifyDataSetChanged();

                currentPageIndex = 0;
                mRecyclerView.setNoMore(false);
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        loadData();
    }

    /**
     * Requests page currentPageIndex with a page size of 10, using the session's user id and
     * session id, and appends what comes back.
     */
    private void loadData() {
        ObservableExtension.create(mCustomer.getFollowList(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(), 1, 10, currentPageIndex))
                .subscribe(new ApiObserver<FollowInfo>() {
                    @Override
                    protected void accept(FollowInfo followInfo) {

                        // Both completion calls run on every successful response, so whichever
                        // indicator is showing (refresh header or load-more footer) stops.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();

                        List<FollowInfo.FollowItem> items = followInfo.getItemList();
                        // A null list leaves the index unchanged and does not set no-more, so the
                        // next load-more asks for the same page again.
                        if (items == null) {
                            return;
                        }

                        currentPageIndex++;
                        listData.addAll(items);
                        mAdapter.notifyDataSetChanged();

                        // A short page marks the end. Example: 23 entries arrive as 10, 10 and 3
                        // on pages 0 to 2, and the 3 sets no-more; with exactly 20 entries, an
                        // empty list for page 2 has size 0 and ends it instead.
                        if (items.size() < 10) {
                            //没有更多
                            mRecyclerView.setNoMore(true);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the opposite of the item's current follow state: an is_followed of 1 gives is_add 0,
     * and any other value gives 1.
     */
    private void toggleFocus(final FollowInfo.FollowItem item, final int position) {
        final int is_add = item.getIs_followed() == 1 ? 0 : 1;

        ObservableExtension.create(mCustomer.updateFollow(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(), item.getUser_id(), is_add))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void accept(ResponseBase response) {
                        if (response.isOk()) {
                            item.setIs_followed(is_add);
                            int fansCount = item.getFans_count();
                            // The fan count is adjusted locally without reloading, e.g. a followed
                            // user showing 12 fans shows 11 after the unfollow succeeds.
                            if (is_add == 1) {
                                fansCount++;
                            } else {
                                fansCount--;
                            }
                            item.setFans_count(fansCount);
                            // The captured position may be stale if a refresh replaced the list
                            // while the request was pending; the bounds and identity checks keep
                            // this from touching another row or indexing past the end.
                            if (position < listData.size() && listData.get(position) == item) {
                                listData.remove(position);
                                listData.add(position, item);
                            }
                            // The item was changed in place, so a full rebind redraws its button
                            // text and count.
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    @OnClick({R.id.btn_nav_back, R.id.viewHifiMusic})
    public void onClick(View view) {
        // Back closes this screen; the music indicator opens the player screen.
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.viewHifiMusic:
                AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class);
                break;
        }
    }

    /**
     * Reads the list it was given rather than a copy, so the activity's listData decides
     * getItemCount and every bound row.
     */
    private class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.ViewHolder> {
        public List<FollowInfo.FollowItem> datas = new ArrayList<>();

        public void setDatas(List<FollowInfo.FollowItem> datas) {
            this.datas = datas;
        }

        public FansListAdapter(List<FollowInfo.FollowItem> datas) {
            this.datas = datas;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_fans, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // This bind-time position is captured by the row click; notifyDataSetChanged rebinds
            // every row, which renews these captures.
            final FollowInfo.FollowItem item = datas.get(position);

            holder.mName.setText(item.getNick_name());
            holder.mCount.setText(item.getFans_count() + "个粉丝");
            holder.mBtn.setText(item.getIs_followed() == 1 ? "已关注" : "+ 关注");

            ImageViewHelper.display(holder.mImage, item.getImage_url());

            // Avatar tap opens the profile screen with the user id passed as a string extra,
            // separate from the whole-row tap that toggles following.
            holder.mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("other_customer_id", String.valueOf(item.getUser_id()));
                    AppRouteHelper.routeTo(getContext(), ProfileActivity.class, intent);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFocus(item, position);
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

            public RoundedImageView mImage;
            public TextView mName;
            public TextView mCount;
            public RTextView mBtn;

            /**
             * The casts require listitem_fans to declare these ids with these view types; a
             * mismatch throws ClassCastException when the first row is created.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                mImage = (RoundedImageView) itemView.findViewById(R.id.img_avatar);
                mName = (TextView) itemView.findViewById(R.id.tv_name);
                mCount = (TextView) itemView.findViewById(R.id.tv_count);
                mBtn = (RTextView) itemView.findViewById(R.id.btn_focus);
            }
        }
    }

}
