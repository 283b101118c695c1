/*
 * Shows the earphones of one target user, whose id comes from the fragment arguments, as a
 * vertical list with pull-to-refresh. onCreateView wires a SmartRefreshLayout to loadData and
 * starts an automatic refresh. loadData asks ICustomer for the whole list, using the session's
 * user id and session id, and appends the result to listData, which the adapter reads as the same
 * list object. A successful response closes load-more with no more data, so the list arrives in
 * one request and load-more stays off until the next refresh. Tapping a row opens a web page for
 * that earphone through AppRouteHelper.
 */
package com.elbevik.baoji.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.EarphoneInfo;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * As a ScrollableContainer, it hands its RecyclerView to the enclosing scrollable layout.
 */
public class TabEarphoneFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer{

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private EarphoneAdapter mAdapter;
    private String target_user_id;
    /**
     * This is the very list the adapter holds, so clearing or appending here changes what it shows
     * once notified.
     */
    private List<EarphoneInfo.EarphoneItem> listData;
    private ICustomer mCustomer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_earphone;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // Setup runs only when arguments exist. newInstance always supplies them; without them no
        // service, adapter or listener is created.
        if (getArguments() != null)
        {
            target_user_id = getArguments().getString("target_user_id");
            mCustomer = WebapiProvider.getService(ICustomer.class);
            listData = new ArrayList<>();
            mAdapter = new EarphoneAdapter(listData);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    loadData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Clearing before loading keeps a refresh from appending a second copy of the
                    // rows. resetNoMoreData re-enables the load-more that the last response
                    // closed.
                    listData.clear();
                    smartRefreshLayout.resetNoMoreData();
                    mAdapter.notifyDataSetChanged();
                    loadData();
                }
            });
            // autoRefresh fires onRefresh above, which clears the list and makes the first
            // request.
            smartRefreshLayout.autoRefresh();
        }


    }

    public static TabEarphoneFragment newInstance(String target_user_id)
    {
        TabEarphoneFragment fragment = new TabEarphoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_user_id", target_user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void loadData() {
        // With no logged-in user no request is sent, and both refresh and load-more are finished
        // so neither indicator stays up.
        if (SessionManager.getInstance().getUser() == null)
        {
            Toast.makeText(getContext(), "登录后才能看到他的爱机", Toast.LENGTH_SHORT).show();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }

        ObservableExtension.create(mCustomer.getTargetEarphoneList(SessionManager.getInstance().getUserId()
                , SessionManager.getInstance().getSessionId(), target_user_id)).subscribe(new ApiObserver<EarphoneInfo>() {
            @Override
            protected void accept(EarphoneInfo info) {
                smartRefreshLayout.finishRefresh();
                List<EarphoneInfo.EarphoneItem> itemList = info.getItemList();
                // A null item list leaves the current rows untouched and ends load-more without
                // marking the end.
                if (itemList == null)
                {
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                listData.addAll(itemList);
                mAdapter.notifyDataSetChanged();
                // Any non-null response counts as the full list, so load-more stays closed until
                // onRefresh calls resetNoMoreData.
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            protected void onError(String msg) {
                // On failure both indicators are finished before the message is shown, so a later
                // pull can start again.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    private class EarphoneAdapter extends RecyclerView.Adapter<EarphoneAdapter.ViewHolder>{

        public List<EarphoneInfo.EarphoneItem> datas = new ArrayList<>();

        public EarphoneAdapter(List<EarphoneInfo.EarphoneItem> datas)
        {
            // Keeps the caller's list itself, not a copy; this replaces the empty list from the
            // field initializer.
            this.datas = datas;
        }

        public void setDatas(List<EarphoneInfo.EarphoneItem> datas){this.datas = datas;}

        @Override
        public EarphoneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_earphone_other, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EarphoneAdapter.ViewHolder holder, int position) {
            // Model fills the title, band the subtitle and the image URL the cover, all read from
            // the item at this position.
            EarphoneInfo.EarphoneItem item = datas.get(position);
            holder.mTitle.setText(item.getModel());
            holder.mName.setText(item.getBand());
            // The process value gets a percent sign appended, so 60 is shown as "60%".
            holder.mProgress.setText(item.getProcess() + "%");
            ImageViewHelper.display(holder.mImage, item.getImage_url());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page address carries the session's color query and the earphone uid. The
                    // shared tab variant also adds the current user id, and the plain address is
                    // passed separately, with titles built from the nick name and model.
                    final String url = "https://www.app.example/h5/uearphone" + SessionManager.getInstance().getColorQuery() + "&earphone_id=" + item.getUid();
                    String shareUrlTab = url + "&uid=" + SessionManager.getInstance().getUserId();
                    AppRouteHelper.routeToWeb(getContext(), shareUrlTab, item.getNick_name() + "详情", url, item.getModel() + "煲机详情", "煲耳机、选耳机、上宝耳APP", item.getImage_url());
                }
            });
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // The base implementation calls the two-argument onBindViewHolder, so payload updates
            // rebind the whole row.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount()
        {
            return datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            public TextView mTitle;
            public TextView mName;
            public TextView mProgress;
            public ImageView mImage;
            public ViewHolder(View view)
            {
                super(view);
                mTitle = (TextView)view.findViewById(R.id.tv_title);
                mName = (TextView)view.findViewById(R.id.tv_subtitle);
                mProgress = (TextView)view.findViewById(R.id.tv_progress);
                mImage = (ImageView)view.findViewById(R.id.img_cover);
            }
        }
    }
}
