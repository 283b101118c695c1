/*
 * Shows a list of music information items of one information type inside a pull-to-refresh layout,
 * fetched ten at a time from the web API. newInstance stores the type and a cell layout id in the
 * arguments; onCreateView reads them, sets up the adapter over listData and starts an automatic
 * refresh. A refresh clears the list and reloads from page 0, and a load-more fetches the next
 * page; both go through loadData. loadData ends the refresh layout's loading state on every
 * outcome. Tapping a row gates type "8" behind login and VIP status and opens a web route for it;
 * every other type opens the detail activity.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.activity.InsongDetailActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.VipCenterActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.BaojiComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.MusicInformation;
import com.elbevik.webapi.model.base.UserProfile;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InsongTabFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    private static final String TAG = "InsongTabFragment";
    public static int FIRST_AD_POSITION = 4;
    public static final int MAX_ITEMS = 50;
    public static int ITEMS_PER_AD = 5;
    public static final int AD_COUNT = 1;
    /**
     * Information type from the arguments; it is sent with each list request and also decides in
     * the click handler whether login and VIP checks apply.
     */
    private String mInformation_type;
    /**
     * Cell layout resource; 0, which getInt returns when the key is absent, falls back to
     * listitem_insong_bg.
     */
    private int layout_cell_id;
    /**
     * Next page to request. refresh() resets it to 0, and only a non-null page advances it, so
     * after an error a new load-more repeats the same page.
     */
    private int currentPageIndex = 0;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private IGlobalInfo mGlobalInfo;
    private InsongTabAdapter mAdapter;
    /**
     * Backing list that the adapter holds by reference, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    private List<MusicInformation.MusicInfoItem> listData;
    private String pos_id = "YOUR_AD_POS_ID";

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        // Without arguments nothing is set up, including the refresh listener, so the fragment
        // should be created through newInstance.
        if (getArguments() != null) {
            mInformation_type = getArguments().getString("information_type");
            layout_cell_id = getArguments().getInt("layout_cell_id");
            mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
            listData = new ArrayList<>();

            mAdapter = new InsongTabAdapter(listData);
            LinearLayoutManager layoutmanager = new LinearLayoutManager(this.getContext());
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutmanager);
            mRecyclerView.setAdapter(mAdapter);

            // Lets load-more fire by itself as the list nears its end; the listener below routes
            // it to loadData.
            smartRefreshLayout.setEnableAutoLoadMore(true);
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    loadData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    refresh();
                }
            });
            // Starts the refresh animation, which reaches refresh() through the listener above and
            // so loads the first page without a user pull.
            smartRefreshLayout.autoRefresh();

        }
    }

    /**
     * Resets paging and list before loading page 0. resetNoMoreData is needed because an earlier
     * short page marks the layout as having no more data, and without the reset load-more would
     * stay disabled after the refresh.
     */
    private void refresh() {
        currentPageIndex = 0;
        listData.clear();
        smartRefreshLayout.resetNoMoreData();
        // Notifies the adapter about the emptied list before the request, so no row stays bound to
        // an item that is no longer in the list.
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    public String getPosId() {
        return pos_id;
    }

    public InsongTabFragment setPosId(String posId) {
        pos_id = posId;
        return this;
    }

    public static InsongTabFragment newInstance(String information_type, int layout_cell_id) {
        InsongTabFragment fragment = new InsongTabFragment();
        Bundle args = new Bundle();
        args.putString("information_type", information_type);
        args.putInt("layout_cell_id", layout_cell_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        // The 10 is the page size that accept tests against to decide whether more pages exist.
        ObservableExtension.create(mGlobalInfo.getMusicInfomationList(null, null, null, null, 10, currentPageIndex, 0,
                mInformation_type))
                .subscribe(new ApiObserver<MusicInformation>() {
                    @Override
                    protected void onError(String s) {
                        // Shows the server message. Both refresh and load-more are then finished
                        // as failed, because the callback cannot tell which of the two started the
                        // request.
                        AppDialogHelper.failed(getContext(), s);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(MusicInformation result) {
                        List<MusicInformation.MusicInfoItem> list = result.getItemList();
                        // A null item list is treated as the end of the data, and currentPageIndex
                        // is not advanced.
                        if (list == null) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // Advancing before appending means, for example, that a refresh with a
                        // full page leaves the index at 1, so the next load-more asks for page 1.
                        currentPageIndex++;
                        listData.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        // A page shorter than 10 items, such as 4, ends paging through the
                        // no-more-data state. A full page finishes normally, so another load-more
                        // can follow.
                        if (list.size() < 10) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Shows every entry of the shared list with one cell layout; onBindViewHolder casts each entry
     * to MusicInfoItem.
     */
    private class InsongTabAdapter extends RecyclerView.Adapter<InsongTabAdapter.ViewHolder> {

        public List<Object> datas = new ArrayList<>();

        public InsongTabAdapter(List datas) {
            this.datas = datas;
        }

        public void setDatas(List datas) {
            this.datas = datas;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout_id = R.layout.listitem_insong_bg;
            if (layout_cell_id != 0) {
                layout_id = layout_cell_id;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layout_id, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InsongTabAdapter.ViewHolder holder, final int position) {

            final int itemViewType = getItemViewType(position);
            final MusicInformation.MusicInfoItem item = (MusicInformation.MusicInfoItem) datas.get(position);

            holder.mTitle.setText(item.getTitle());
            holder.mName.setText(item.getCreate_user_name());
            // The count is prefixed with a label and a space before the read count.
            holder.mCount.setText("阅读 " + item.getRead_count());
            ImageViewHelper.display(holder.mImage, item.getMusic_image_url());
            // A cell layout without img_avatar leaves mAvatar null, so the avatar is only loaded
            // where the layout has one.
            if (holder.mAvatar != null) {
                ImageViewHelper.display(holder.mAvatar, item.getCreate_user_image());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This URL is used only in the type "8" branch; the other types open
                    // InsongDetailActivity instead.
                    String url = "#/insong/article?id=" + item.getId();
                    // Type "8" requires a stored user profile, otherwise the user is sent to
                    // LoginActivity. It also requires VIP days other than 0, otherwise a confirm
                    // dialog offers VipCenterActivity. Only with both does it open the web article
                    // route.
                    if ("8".equals(mInformation_type)) {
                        UserProfile profile = AppConfigSettings.getInstance().getUserProfile();
                        if (profile == null) {
                            AppDialogHelper.failed(getContext(), "请先登录");
                            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                            return;
                        }
                        if (profile.getVipRemaindays() == 0) {
                            BaojiComfirmDialog d = new BaojiComfirmDialog(getContext(), "该功能属于VIP专享", "尚未开通煲机vip，前往开通", "立即开通", "");
                            d.setOnClickSureListener(new BaojiComfirmDialog.OnClickSureListener() {
                                @Override
                                public void success(Dialog dialog) {
                                    AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
                                }

                                @Override
                                public void cancel(Dialog dialog) {
                                }
                            });
                            d.show();
                            return;
                        }

                        AppRouteHelper.routeToWeb(getContext(), url, "");
                        return;
                    }

                    // The item id is passed as the article_id extra, which InsongDetailActivity
                    // receives through the routed intent.
                    Intent intent = new Intent();
                    intent.putExtra("article_id", item.getId());
                    AppRouteHelper.routeTo(getContext(), InsongDetailActivity.class, intent);
                }
            });
        }

        final static int TYPE_DATA = 0;
        final static int TYPE_AD = 1;

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTitle;
            public TextView mName;
            public TextView mCount;
            public RoundedImageView mImage;
            public RoundedImageView mAvatar;

            public ViewHolder(View itemView) {
                // Resolves each child view once per holder, so binding does not search the view
                // tree again.
                super(itemView);
                mTitle = itemView.findViewById(R.id.tv_title);
                mName = itemView.findViewById(R.id.tv_name);
                mCount = itemView.findViewById(R.id.tv_count);
                mImage = itemView.findViewById(R.id.img_main);
                mAvatar = itemView.findViewById(R.id.img_avatar);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_DATA;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insong_tab;
    }
}
