/*
 * Shows a paged, vertically scrolling list of collection items fetched five at a time from the
 * IGlobalInfo service, and opens an item's web detail page only for a logged-in user with VIP days
 * left. onCreateView builds the list and an adapter over the shared listData, then wires the
 * swipe-to-refresh gesture and the list's load-more footer to loadData. A refresh clears listData,
 * resets currentPageIndex to 0 and reloads; each successful reply appends its items, advances the
 * page index and marks the end of data once a page holds fewer than five items.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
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
import com.elbevik.baoji.AppConfigSettings;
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
import com.elbevik.webapi.model.CollectionInfo;
import com.elbevik.webapi.model.base.UserProfile;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectionTabFragment extends BaseFragment {

  private static final String TAG = "InsongTabFragment";

  @BindView(R.id.recyclerview)
  XRecyclerView mRecyclerView;

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  private IGlobalInfo mGlobalInfo;
  /**
   * The same list instance is handed to the adapter, so changes here appear after
   * notifyDataSetChanged without calling setDatas.
   */
  private List<CollectionInfo.CollectionItem> listData;
  private CollectionAdapter mAdapter;
  /**
   * Zero-based number of the next page to request; it advances only after a reply that carries a
   * non-null item list.
   */
  private int currentPageIndex = 0;
  /**
   * Bumped by every loadData call; each request captures its own value so a late reply can tell it
   * has been superseded.
   */
  private int loadGeneration = 0;
  private String pos_id ="YOUR_POS_ID";

  public static CollectionTabFragment newInstance() {
    return new CollectionTabFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_insong_suggest;
  }

  public CollectionTabFragment setPosId() {


    return this;
  }

  @Override
  protected void onCreateView(View rootView) {
    super.onCreateView(rootView);
    mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
    listData = new ArrayList<>();
    mAdapter = new CollectionAdapter(listData);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(OrientationHelper.VERTICAL);
    // The list's own pull-to-refresh is turned off, so refreshing comes from the surrounding
    // SwipeRefreshLayout instead.
    mRecyclerView.setPullRefreshEnabled(false);
    mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // The order matters: the page index and list are reset and the no-more flag lifted before
        // loadData, so the request asks for page 0 and the footer can load again.
        currentPageIndex = 0;
        listData.clear();
        mRecyclerView.setNoMore(false);
        mAdapter.notifyDataSetChanged();
        loadData();
      }

      @Override
      public void onLoadMore() {
        // Load-more requests whatever page currentPageIndex points at and does not reset anything.
        loadData();
      }
    });

    // Same reset as the list's onRefresh; with pull refresh off on the list, this is the refresh
    // path the user reaches.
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

    loadData();
  }

  /**
   * Reloads from page zero; unlike the refresh listeners, it leaves the list's no-more flag as it
   * was.
   */
  public void initData() {
    listData.clear();
    mAdapter.notifyDataSetChanged();
    currentPageIndex = 0;
    loadData();
  }

  private void loadData() {
    // Only the reply to the most recent request is used; replies to older requests are ignored.
    final int generation = ++loadGeneration;
    // Asks for pages of 5 items; this 5 and the size check below must stay equal, or the end of
    // the data is detected wrongly.
    ObservableExtension.create(mGlobalInfo.getCollectionList(5, currentPageIndex)).subscribe(new ApiObserver<CollectionInfo>() {
      @Override
      protected void accept(CollectionInfo object) {
        // A stale reply returns before stopping the indicators too, because the newer request
        // still owns them.
        if (generation != loadGeneration) {
          return;
        }
        // The indicators are stopped before the null check, so a reply without an item list still
        // ends the spinners.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        swipeRefreshLayout.setRefreshing(false);

        List<CollectionInfo.CollectionItem> list = object.getItemList();

        if (list==null){
          return;
        }
        // Example: after pages 0 and 1 arrive with 5 items each, currentPageIndex is 2 and 10 rows
        // show; a third page of 3 items gives 13 rows and sets no-more.
        currentPageIndex++;
        listData.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (list.size()<5){
          mRecyclerView.setNoMore(true);
        }
      }
      @Override
      protected void onError(String message) {
        // Errors leave currentPageIndex and listData untouched, so the next load-more retries the
        // same page.
        if (generation != loadGeneration) {
          return;
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        swipeRefreshLayout.setRefreshing(false);
        AppDialogHelper.failed(getContext(), message);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Binds each CollectionItem to a listitem_insong_bg row; every position reports TYPE_DATA_BIG
   * and all three types fall into the same binding branch.
   */
  private class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder>  {
    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;
    static final int TYPE_DATA_BIG = 2;
    /**
     * The constructor and setDatas replace this list with the caller's, so the adapter reads the
     * fragment's listData directly.
     */
    public List<Object> datas = new ArrayList<Object>();
    public CollectionAdapter(List mDatas) {
      datas = mDatas;
    }
    public void setDatas(List mDatas) {
      datas = mDatas;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
      public TextView mTitle;
      public TextView mName;
      public TextView mCount;
      public RoundedImageView mImage;
      public RoundedImageView mAvatar;
      public LinearLayout mlyTag;
      public TextView mTag;

      public ViewHolder(View view) {
        super(view);
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        // These lookups need no cast because findViewById infers its return type; it returns null
        // when the id is absent from the row, which is why mAvatar is checked before use.
        mName = view.findViewById(R.id.tv_name);
        mCount = view.findViewById(R.id.tv_count);
        mImage = (RoundedImageView) view.findViewById(R.id.img_main);
        mAvatar = view.findViewById(R.id.img_avatar);
        mlyTag = view.findViewById(R.id.ly_tag);
        mTag = view.findViewById(R.id.tv_tag);
      }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_insong_bg, parent, false);
      return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      int viewType = this.getItemViewType(position);
      switch (viewType) {
        case TYPE_DATA_BIG:
        case TYPE_DATA:
        default:
          {
           // The cast relies on datas holding only CollectionItem objects, as listData does.
           CollectionInfo.CollectionItem item = (CollectionInfo.CollectionItem)datas.get(position);
           holder.mTitle.setText(item.getTitle());
           // Name and count are blanked and the avatar hidden on every bind, so a collection row
           // shows only its title and image.
           holder.mName.setText("");
           holder.mCount.setText("");
           ImageViewHelper.display(holder.mImage, item.getImage_url());
            if (holder.mAvatar != null) {
             holder.mAvatar.setVisibility(View.GONE);
            }


           // The click is gated: with no user profile it shows an error and opens the login
           // screen; with zero VIP days it offers a dialog whose confirm opens VipCenterActivity
           // and whose cancel does nothing; otherwise it opens the detail route.
           holder.itemView.setOnClickListener(new View.OnClickListener(){
             @Override
             public void onClick(View v) {
               UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();
               if (userProfile==null){
                 AppDialogHelper.failed(getContext(),"请先登录");
                 AppRouteHelper.routeTo(getContext(),LoginActivity.class);
                 return;
               }
               long vip_days = userProfile.getVipRemaindays();

               // Only a value of exactly 0 takes the upgrade path.
               if (vip_days==0){
                 //去开通页面
                 BaojiComfirmDialog baojiComfirmDialog = new BaojiComfirmDialog(getContext(),"该功能属于VIP专享","尚未开通煲机vip，前往开通","立即开通","");
                 baojiComfirmDialog.setOnClickSureListener(new BaojiComfirmDialog.OnClickSureListener() {
                   @Override
                   public void success(Dialog dialog) {
                     AppRouteHelper.routeTo(getContext(),VipCenterActivity.class);
                   }

                   @Override
                   public void cancel(Dialog dialog) {

                   }

                 });
                 baojiComfirmDialog.show();
               }else{

                 // Example: an item with id 42 gives "#/read/collection/detail?id=42", passed to
                 // routeToWeb with an empty second argument.
                 String url = "#/read/collection/detail"+"?id="+item.getId();

                 AppRouteHelper.routeToWeb(getContext(),url,"");

               }

             }
           });


          }

        break;


      }
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
      // The superclass version calls the two-argument onBindViewHolder, so a partial update
      // rebinds the whole row.
      super.onBindViewHolder(holder, position, payloads);

    }
    @Override
    public int getItemCount() {
      return datas.size();
    }
    @Override
    public int getItemViewType(int position) {
      // Because every row reports TYPE_DATA_BIG, onCreateViewHolder can ignore viewType, and
      // TYPE_AD is never returned.
      return TYPE_DATA_BIG;
    }
    }
}
