/*
 * Shows the signed-in user's collected music items as a paged vertical list, fetched ten at a time
 * from the customer web service. onCreateView wires the list, the adapter and the refresh and
 * load-more listener, then starts the first load. onResume reloads from page zero on every later
 * resume, and mSkipNextResumeLoad stops a second load right after creation. loadData appends each
 * successful page to listData, which the adapter holds by reference, and advances
 * currentPageIndex. Tapping a row opens an in-app web route chosen by the item's information type.
 */
package com.elbevik.baoji.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.elbevik.webapi.model.MusicInformation;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    private ICustomer mCustomer;
    private InsongTabAdapter mAdapter;

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    /**
     * Replaced in onCreateView. The adapter then holds that same list instance, so clearing or
     * adding here changes what it shows once notified.
     */
    private List<MusicInformation.MusicInfoItem> listData = new ArrayList<>();
    /**
     * Zero-based page number sent with each request. It advances by one only after a page with a
     * non-null item list arrives.
     */
    private int currentPageIndex = 0;
    // Set when onCreateView has already started the first-page load, so the following onResume
    // does not start a second one.
    private boolean mSkipNextResumeLoad = false;

    public static MyCollectFragment newInstance() {
        return new MyCollectFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insong_tab;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mCustomer = WebapiProvider.getService(



                ICustomer.class);
        listData = new ArrayList<>();
        // The adapter shares this exact list. Reassigning listData later without calling setDatas
        // would leave the adapter showing the old list.
        mAdapter = new InsongTabAdapter(listData);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets paging and clears the shown rows before fetching page zero.
                // setNoMore(false) turns load-more back on after an earlier short page turned it
                // off.
                currentPageIndex = 0;
                listData.clear();
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setNoMore(false);
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        // Set before loading so that the onResume that follows creation returns early instead of
        // loading page zero a second time.
        mSkipNextResumeLoad = true;
        loadData();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSkipNextResumeLoad) {
            mSkipNextResumeLoad = false;
            return;
        }
        // Every later resume reloads from the first page, dropping any pages already loaded.
        currentPageIndex = 0;
        listData.clear();
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setNoMore(false);
        loadData();
    }

    /**
     * With no signed-in user the list is emptied and both indicators are stopped, so a pull or
     * load-more spinner does not hang.
     */
    private void loadData() {
        if (SessionManager.getInstance().getUser() == null) {
            listData.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
            return;
        }
        // Asks for page currentPageIndex with a page size of 10.
        ObservableExtension.create(mCustomer.getCollectMusicInfoList(
                SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(), 10, currentPageIndex)
        ).subscribe(new ApiObserver<MusicInformation>() {

            @Override
            protected void onError(String message) {
                // Errors only stop the indicators. The page index is unchanged, so the next
                // load-more asks for the same page again.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            protected void accept(MusicInformation information) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                List<MusicInformation.MusicInfoItem> itemList = information.getItemList();
                // A null item list leaves both the page index and the shown rows unchanged.
                if (itemList == null) {
                    return;
                }
                currentPageIndex += 1;
                listData.addAll(itemList);
                mAdapter.notifyDataSetChanged();
                // A page shorter than 10 marks the end. For example, 7 items after two full pages
                // gives 27 rows and disables load-more. If the last page holds exactly 10, one
                // more request runs and returns fewer.
                if (itemList.size() < 10) {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    /**
     * Renders the shared list. It keeps no copy, so the fragment must call notifyDataSetChanged
     * after each change to the list.
     */
    private class InsongTabAdapter extends RecyclerView.Adapter<InsongTabAdapter.ViewHolder> {

        // 数据源
        public List<MusicInformation.MusicInfoItem> datas = new ArrayList<>();


        public InsongTabAdapter(List<MusicInformation.MusicInfoItem> datas) {
            this.datas = datas;
        }

        public void setDatas(List<MusicInformation.MusicInfoItem> datas) {
            this.datas = datas;
        }

        // 创建ViewHolder
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_insong_sm, parent, false);
            return new ViewHolder(view);
        }

        // 绑定ViewHolder数据
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final MusicInformation.MusicInfoItem item = datas.get(position);
            holder.mTitle.setText(item.getTitle());
            holder.mName.setText(item.getCreate_user_name());
            holder.mCount.setText(String.valueOf(item.getShow_read_count()));
            ImageViewHelper.display(holder.mImage, item.getMusic_image_url());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Route choice: type 3 opens the music list with id, music_id and music_type.
                    // Type 0 opens the music page. Any other type opens the article page.
                    String url = "#/insong/music?id=" + item.getId();
                    String url1 = "#/insong/article?id=" + item.getId();
                    String musicUrl = item.getInformation_type() == 0 ? url : url1;
                    String finishUrl = item.getInformation_type() == 3 ? "#/insong/music_list?id=" + item.getId() + "&music_id=" + item.getMusic_id() + "&music_type=" + item.getMusic_type() : musicUrl;
                    AppRouteHelper.routeToWeb(getContext(), finishUrl, "");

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
            public TextView mTitle;
            public TextView mName;
            public TextView mCount;

            public ViewHolder(View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.tv_title);
                mName = (TextView) itemView.findViewById(R.id.tv_name);
                mCount = (TextView) itemView.findViewById(R.id.tv_count);
                mImage = (RoundedImageView) itemView.findViewById(R.id.img_main);
            }
        }
    }

}
