/*
 * Lists music information entries for a customer in a paged XRecyclerView, either for another
 * customer or filtered by follows. Each row opens a web route, and rows whose layout has edit
 * controls can also be edited or deleted. Each newInstance packs the ids and the row layout into
 * arguments. onCreateView reads those arguments, builds the inner adapter over the shared listData
 * and requests the first page. Refresh resets the page counter and the list, load-more reuses the
 * counter, and each response appends a page of up to 10 entries. Deleting needs a logged-in
 * session and confirmation, and removes the entry locally only after the server call succeeds.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.MusicInformation;
import com.elbevik.webapi.model.base.ResponseBase;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyInsongFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    private IGlobalInfo mGlobalInfo;
    private ICustomer mCustomer;
    private List<MusicInformation.MusicInfoItem> listData;
    private InsongTabAdapter mAdapter;
    private String mInformation_type;
    private String customer_id;
    private String session_id;
    private String other_customer_id;
    /**
     * Bundle.getInt returns 0 when the key is absent. So a null argument in the first newInstance,
     * or any use of the second newInstance, sends 0 here rather than null.
     */
    private Integer is_all_follows;
    /**
     * Row layout resource id. A value of 0, which is also what an absent key reads as, selects the
     * built-in listitem_insong_my layout in onCreateViewHolder.
     */
    private int layout_cell_id;

    /**
     * Zero-based page index, increased after each page whose list is not null.
     */
    private int currentPageIndex=0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insong_tab;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // Without arguments the method returns before services, list, adapter and listener are set
        // up, so nothing is loaded.
        if (getArguments() == null)
            return;
        // Keys missing from the bundle read as null for strings and as 0 for ints.
        mInformation_type = getArguments().getString("information_type");
        layout_cell_id = getArguments().getInt("layout_cell_id");
        customer_id=getArguments().getString("customer_id");
        session_id=getArguments().getString("session_id");
        other_customer_id=getArguments().getString("other_customer_id");
        is_all_follows =  getArguments().getInt("is_all_follows");
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        mCustomer = WebapiProvider.getService(ICustomer.class);
        listData = new ArrayList<>();
        mAdapter = new InsongTabAdapter(listData);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        manager.setOrientation(RecyclerView.VERTICAL);
        // Footer texts are shown while a page loads and once setNoMore(true) has been called.
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 0, empties the shared list and clears the no-more flag that a
                // short page set, all before fetching.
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
        // The first page is requested directly rather than through the refresh callback, so the
        // list starts empty at page 0.
        loadData();
    }

    /**
     * Variant used for follow filtering. A null is_all_follows leaves that key out, and
     * other_customer_id is not stored, so it reads back as null.
     */
    public static MyInsongFragment newInstance(String customer_id, String session_id, Integer is_all_follows,int layout_cell_id) {
        MyInsongFragment fragment = new MyInsongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("customer_id",customer_id);
        bundle.putString("session_id",session_id);
        if(is_all_follows !=null){
            bundle.putInt("is_all_follows",is_all_follows);
        }
        bundle.putInt("layout_cell_id",layout_cell_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Variant for viewing another customer. is_all_follows is not stored here, so it reads back as
     * 0.
     */
    public static MyInsongFragment newInstance(String customer_id, String session_id, String other_customer_id,int layout_cell_id) {
        MyInsongFragment fragment = new MyInsongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("customer_id",customer_id);
        bundle.putString("session_id",session_id);
        bundle.putString("other_customer_id",other_customer_id);
        bundle.putInt("layout_cell_id",layout_cell_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        // The list is requested with the customer, session and other-customer ids, the follows
        // flag, a page size of 10, the page index, a constant 0 and the information type.
        ObservableExtension.create(mGlobalInfo.getMusicInfomationList(customer_id,session_id,other_customer_id,
                is_all_follows,10,currentPageIndex,0,mInformation_type)).subscribe(new ApiObserver<MusicInformation>() {
            @Override
            protected void accept(MusicInformation data) {
                // One XRecyclerView handles both refresh and load-more, so both are completed no
                // matter which of them started this request.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                List<MusicInformation.MusicInfoItem> list = data.getItemList();
                // A null list leaves the counter and the no-more flag unchanged, so the next
                // load-more asks for the same page again.
                if(list == null) return;
                currentPageIndex++;
                listData.addAll(list);
                mAdapter.notifyDataSetChanged();
                // A page shorter than 10 is treated as the last one; for example, 7 items end
                // paging. A full page keeps load-more on; if that page was the last, the next
                // request returns fewer than 10 and ends paging then.
                if (list.size() < 10) {
                    // 数据加载完毕
                    mRecyclerView.setNoMore(true);
                }
            }

            @Override
            protected void onError(String error) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Reads the list it was given. The fragment passes listData, so the fragment's appends and
     * removals appear after a notify call.
     */
    private class InsongTabAdapter extends RecyclerView.Adapter<InsongTabAdapter.ViewHolder> {

        public List<MusicInformation.MusicInfoItem> datas = new ArrayList<>();

        public InsongTabAdapter(List<MusicInformation.MusicInfoItem> datas) {
            this.datas = datas;
        }

        public void setDatas(List<MusicInformation.MusicInfoItem> datas) {
            this.datas = datas;
        }

        @Override
        public InsongTabAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A layout id passed through the arguments overrides the default row layout.
            int layoutId = layout_cell_id ==0?R.layout.listitem_insong_my:layout_cell_id;
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InsongTabAdapter.ViewHolder holder, int position) {
            final MusicInformation.MusicInfoItem item = datas.get(position);
            holder.mTitle.setText(item.getTitle());
            holder.mName.setText(item.getCreate_user_name());
            holder.mCount.setText(item.getRead_count()+"");
            ImageViewHelper.display(holder.mImage, item.getMusic_image_url());
            // The avatar and edit views are bound only when the inflated layout contains those
            // ids, because the lookups in ViewHolder return null otherwise.
            if(holder.mAvatar !=null) {
                ImageViewHelper.display(holder.mAvatar, item.getCreate_user_image());
            }
            if (holder.mEditLayout != null) {
                // Edit opens the publish route for this entry with isEdit=1. Delete goes through
                // showConfirmDialog with the position this row was bound at.
                holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // information_type：音乐为0

                        String url = "#/customer/publish?id=" + item.getId()+"&information_type="+item.getInformation_type()+"&isEdit=1" ;
                        AppRouteHelper.routeToWeb(getContext(), url, "");
                    }
                });
                holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog(position);
                    }
                });
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route depends on the entry type. Type 3 opens music_list with the music
                    // id and music type. Type 0 opens the music page. Any other type, such as 1,
                    // opens the article page.
                    String articleUrl = "#/insong/article?id=" + item.getId();
                    String musicUrl = item.getInformation_type() == 0 ? "#/insong/music?id=" + item.getId() :articleUrl;
                    String url = item.getInformation_type() == 3 ? "#/insong/music_list?id=" + item.getId()+"&music_id="+item.getMusic_id()+"&music_type="+item.getMusic_type() : musicUrl;
                    AppRouteHelper.routeToWeb(getContext(), url, "");
                }
            });

        }

        @Override
        public void onBindViewHolder(InsongTabAdapter.ViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Looks up a row's views once when the row is inflated. Any of them may be null when the
         * layout lacks that id.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mTitle;
            public TextView mName;
            public TextView mCount;
            public RoundedImageView mImage;
            public RoundedImageView mAvatar;
            public LinearLayout mEditLayout;
            public ImageView mBtnEdit,mBtnDelete;

            public ViewHolder(View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.tv_title);
                mName = (TextView) itemView.findViewById(R.id.tv_name);
                mCount = (TextView) itemView.findViewById(R.id.tv_count);
                mImage = (RoundedImageView) itemView.findViewById(R.id.img_main);
                mAvatar = (RoundedImageView) itemView.findViewById(R.id.img_avatar);
                mEditLayout = (LinearLayout) itemView.findViewById(R.id.ly_edit);
                mBtnEdit = (ImageView) itemView.findViewById(R.id.btn_edit);
                mBtnDelete = (ImageView) itemView.findViewById(R.id.btn_delete);
            }
        }
    }

    private void showConfirmDialog(int position) {
        // Without a logged-in user, the app goes to the login screen instead of showing the
        // dialog.
        if(SessionManager.getInstance().getUser() == null){
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        // The entry itself is captured, so the later removal uses remove(Object) on that element
        // rather than the index it had when the dialog opened.
        final MusicInformation.MusicInfoItem item = listData.get(position);
        final ComfirmDialog dialog = new ComfirmDialog(getContext(), "提示", "确认删除该文章", "确认", "取消");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog d) {
                ObservableExtension.create(mCustomer.deleteMusicInfo(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId(), item.getId()))
                        .subscribe(new ApiObserver<ResponseBase>() {
                            @Override
                            protected void accept(ResponseBase data) {
                                // The entry is removed locally only after the server call
                                // succeeds, and the server's message is shown as a toast. On error
                                // the list stays unchanged.
                                listData.remove(item);
                                mAdapter.notifyDataSetChanged();
                                Toast.makeText(getContext(), data.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            protected void onError(String erroMessage) {
                            }
                        });
            }

            @Override
            public void cancel(Dialog dialog) {

            }
        });
        dialog.show();
    }
}
