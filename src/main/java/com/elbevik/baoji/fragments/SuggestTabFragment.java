/*
 * Shows a paged suggestion feed from the customer web API in an XRecyclerView inside a
 * SwipeRefreshLayout, five items per page. The swipe gesture, the XRecyclerView refresh callback
 * and initData each reset currentPageIndex and clear listData before calling loadData, while
 * load-more calls loadData alone. loadData appends each page to listData, which the inner adapter
 * reads directly; the adapter picks a large or small row layout from each item's information type
 * and routes taps to an in-app web page. A permission result that is not request 1024 fully
 * granted sends the user to the app's settings screen.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.PermissionRequestHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.MusicInformation;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SuggestTabFragment extends BaseFragment {
    private static final String TAG = "InsongTabFragment";

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private SuggestAdapter mAdapter;
    /**
     * Same list instance the adapter holds, so it is only cleared and appended to, never
     * reassigned.
     */
    private List<MusicInformation.MusicInfoItem> listData;
    private ICustomer mCustomer;
    /**
     * Zero-based page index, advanced once per page that arrives with a non-null list.
     */
    private int currentPageIndex=0;
    /**
     * Read by getPosId and replaced by the chained setPosId.
     */
    private String pos_id = "YOUR_AD_POS_ID";

    /////////////////////////////////////////////////////////////////////////
    // 样式布局和基类功能
    /////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insong_suggest;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        mCustomer = WebapiProvider.getService(ICustomer.class);
        listData = new ArrayList<>();
        mAdapter = new SuggestAdapter(listData);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        // Footer text for loading and for the finished state after setNoMore(true).
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // The list's own pull-to-refresh is turned off, so the SwipeRefreshLayout is the gesture
        // that reloads.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets page, rows and the no-more flag, and redraws the empty list before the
                // new page 0 request.
                currentPageIndex=0;
                listData.clear();
                mRecyclerView.setNoMore(false);
                mAdapter.notifyDataSetChanged();
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 0;
                listData.clear();
                mRecyclerView.setNoMore(false);
                mAdapter.notifyDataSetChanged();
                loadData();
            }
        });

        // Loads page 0 once the view is set up.
        loadData();
    }

    public String getPosId(){
        return pos_id;
    }

    /**
     * Returns this fragment so the call can be chained after newInstance().
     */
    public SuggestTabFragment setPosId(String pos_id) {
        this.pos_id=pos_id;
        return this;
    }

    public static SuggestTabFragment newInstance() {
        return new SuggestTabFragment();
    }

    /**
     * Restarts from page 0; needs onCreateView to have run, since listData and mAdapter are
     * created there.
     */
    public void initData(){
        listData.clear();
        mAdapter.notifyDataSetChanged();
        currentPageIndex=0;
        loadData();
    }

    private void loadData() {
        // Sends user id, session id, page size 5 and the page index, in that order.
        ObservableExtension.create(mCustomer
                .getSuggestList(SessionManager.getInstance().getUserId(),
                        SessionManager.getInstance().getSessionId(),5,currentPageIndex))
                .subscribe(new ApiObserver<MusicInformation>() {
                    @Override
                    protected void accept(MusicInformation musicInformation) {
                        // All three indicators are stopped first on success and on error, so no
                        // spinner is left running.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);

                        List<MusicInformation.MusicInfoItem> itemList = musicInformation.getItemList();
                        // A null list stops here without advancing the page or marking the end.
                        if (itemList == null){
                            return;
                        }
                        currentPageIndex++;
                        listData.addAll(itemList);
                        mAdapter.notifyDataSetChanged();
                        // A short page ends paging: 3 items is under 5, so the footer switches to
                        // its finished text; a full page of 5 keeps load-more on.
                        if(itemList.size()<5 ){
                            mRecyclerView.setNoMore(true);
                        }
                    }

                    @Override
                    protected void onError(String reason) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        // The failure reason is shown in a dialog after the indicators stop.
                        AppDialogHelper.failed(getContext(), reason);
                    }
                });
    }


    /////////////////////////////////////////////////////////////////////////
    // Adapter 适配器及相关
    /////////////////////////////////////////////////////////////////////////

    private class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.ViewHolder>{

        /**
         * Replaced by the list passed to the constructor; entries are cast to MusicInfoItem when
         * read.
         */
        public List<Object> datas = new ArrayList<Object>();

        public void setDatas(List datas) {
            this.datas = datas;
        }

        public SuggestAdapter(List datas) {
            this.datas = datas;
        }

        static final int TYPE_DATA = 0;
        static final int TYPE_AD = 1;
        static final int TYPE_DATA_BIG = 2;

        @Override
        public int getItemViewType(int position) {
            // Information types 0, 3, 8, 12, 13 and 14 get the large row; every other type gets
            // the small one.
            MusicInformation.MusicInfoItem item = (MusicInformation.MusicInfoItem)datas.get(position);
            if((item.getInformation_type()==0 || item.getInformation_type()==3 || item.getInformation_type()==8 ||
                    item.getInformation_type()==12 || item.getInformation_type()==13 || item.getInformation_type()==14) ) {
                return TYPE_DATA_BIG;
            }
            return TYPE_DATA;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The small row layout is the default; only the large view type swaps it.
            int layoutId = R.layout.listitem_insong_sm;
            if (viewType == TYPE_DATA_BIG) {
                layoutId = R.layout.listitem_insong_bg;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            getItemViewType(position);
            final MusicInformation.MusicInfoItem item = (MusicInformation.MusicInfoItem) datas.get(position);
            // The tag area is set visible on every bind because holders are reused across rows.
            holder.mlyTag.setVisibility(View.VISIBLE);
            holder.mTag.setText(item.getTag());
            holder.mTitle.setText(item.getTitle());
            holder.mName.setText(item.getCreate_user_name());
            holder.mCount.setText(item.getRead_count()+"");
            ImageViewHelper.display(holder.mImage, item.getMusic_image_url());
            // findViewById gives null when the inflated row has no view with id img_avatar, so the
            // avatar is loaded only when that view exists.
            if (holder.mAvatar!=null) {
                ImageViewHelper.display(holder.mAvatar, item.getCreate_user_image());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Article route is the default; type 0 switches to the music route, e.g. id 42
                    // gives "#/insong/music?id=42", and type 3 to the music list route with music
                    // id and type.
                    String homeURL = "#/insong/article?id=" + item.getId();
                    if(item.getInformation_type() ==0){
                        homeURL = "#/insong/music?id=" + item.getId();
                    }
                    if(item.getInformation_type() ==3){
                        homeURL = "#/insong/music_list?id=" + item.getId()+
                                "&music_id="+item.getMusic_id()+"&music_type="+item.getMusic_type();
                    }
                    AppRouteHelper.routeToWeb(getContext(), homeURL, "");
                }
            });
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // Passes through to the superclass, which binds with the two-argument onBindViewHolder
            // whatever the payloads.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mTitle,mName,mCount, mTag;
            public RoundedImageView mImage,mAvatar;
            public LinearLayout mlyTag;
            public ViewHolder(View view) {
                // Views are looked up once per holder and reused on every bind.
                super(view);
                mTitle = (TextView) view.findViewById(R.id.tv_title);
                mName = (TextView) view.findViewById(R.id.tv_name);
                mCount = (TextView) view.findViewById(R.id.tv_count);
                mImage = (RoundedImageView) view.findViewById(R.id.img_main);
                mAvatar = (RoundedImageView) view.findViewById(R.id.img_avatar);
                mlyTag = (LinearLayout) view.findViewById(R.id.ly_tag);
                mTag = (TextView) view.findViewById(R.id.tv_tag);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // 请求权限
    /////////////////////////////////////////////////////////////////////////


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for any request code other than 1024 as well as for a denied 1024, showing a
        // failure dialog and then opening this app's details page in system settings.
        if (requestCode != 1024 || !PermissionRequestHelper.hasAllPermissionsGranted(grantResults)) {
            AppDialogHelper.failed(getContext(), "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
            Intent authorityIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            authorityIntent.setData(Uri.parse("package:" + getContext().getPackageName()));
            startActivity(authorityIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




}
