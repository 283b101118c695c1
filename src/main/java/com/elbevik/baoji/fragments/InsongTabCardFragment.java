/*
 * Shows a list of music information items of one information type, fetched from the web API ten at
 * a time and appended as the user scrolls. newInstance puts the type and a cell layout id into the
 * arguments, and onCreateView reads them back. onCreateView then builds an adapter over the shared
 * listData, attaches a scroll listener and requests the first page. loadData sends a request for
 * currentPageIndex and, on success, appends the items, advances the page and marks the end once a
 * page is short. Tapping a row opens an in-app web route chosen from the item's own information
 * type.
 */
package com.elbevik.baoji.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.MusicInformation;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class InsongTabCardFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    private static final String TAG = "InsongTabFragment";
    public static int FIRST_AD_POSITION = 4;
    public static final int MAX_ITEMS = 50;
    public static int ITEMS_PER_AD = 5;
    public static final int AD_COUNT = 1;
    /**
     * Information type read from the arguments and sent as the last argument of every list
     * request.
     */
    private String mInformation_type;
    /**
     * Layout resource used for every list cell; 0, which getInt returns when the key is absent,
     * falls back to listitem_insong_bg in onCreateViewHolder.
     */
    private int layout_cell_id;
    /**
     * Page requested next. It advances by one only after a non-null page arrives, so an error
     * leaves it unchanged and the next load asks for the same page again.
     */
    private int currentPageIndex = 0;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private IGlobalInfo mGlobalInfo;
    private InsongTabAdapter mAdapter;
    /**
     * Backing list that the adapter holds by reference as its datas, so items appended here appear
     * after notifyDataSetChanged.
     */
    private List<MusicInformation.MusicInfoItem> listData;
    /**
     * Static, so one flag is shared by every instance of this class. A request sets it to true;
     * a page response or an error sets it to false.
     */
    public static boolean isLoadingMore = false;
    /**
     * Set once a page returns fewer than 10 items and never cleared, so this instance then stops
     * requesting pages.
     */
    private boolean hasNoMore = false;
    private String pos_id = "YOUR_AD_POS_ID";

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        // Without arguments no field is initialised and no listener is attached, so the fragment
        // should be created through newInstance.
        if (getArguments() != null) {
            mInformation_type = getArguments().getString("information_type");
            layout_cell_id = getArguments().getInt("layout_cell_id");
            mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
            listData = new ArrayList<>();

            mAdapter = new InsongTabAdapter(listData);
            LinearLayoutManager layoutmanager = new LinearLayoutManager(this.getContext());
            // Any scroll state change starts the next page load, whether a drag begins, the list
            // settles or it comes to rest, as long as no request is running and the end has not
            // been reached; the scroll position is not checked.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (!isLoadingMore && !hasNoMore) {
                        loadData();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            mRecyclerView.setLayoutManager(layoutmanager);
            mRecyclerView.setAdapter(mAdapter);
            // Requests page 0 straight away rather than waiting for the first scroll.
            loadData();
        }
    }

    public String getPosId() {
        return pos_id;
    }

    public InsongTabCardFragment setPosId(String posId) {
        pos_id = posId;
        return this;
    }

    /**
     * Both values travel in the argument bundle, which onCreateView reads back under the same
     * keys.
     */
    public static InsongTabCardFragment newInstance(String information_type, int layout_cell_id) {
        InsongTabCardFragment fragment = new InsongTabCardFragment();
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
        // Set before subscribing so that scroll events arriving while the request runs do not
        // start a second request.
        isLoadingMore = true;
        // The 10 is the page size that accept compares against to detect the last page;
        // currentPageIndex selects which page is returned.
        ObservableExtension.create(mGlobalInfo.getMusicInfomationList(null, null, null, null, 10, currentPageIndex, 0,
                mInformation_type))
                .subscribe(new ApiObserver<MusicInformation>() {
                    @Override
                    protected void onError(String s) {
                        isLoadingMore = false;
                    }

                    @Override
                    protected void accept(MusicInformation result) {
                        isLoadingMore = false;
                        List<MusicInformation.MusicInfoItem> list = result.getItemList();
                        // A null item list changes neither currentPageIndex nor hasNoMore, so the
                        // next scroll event requests the same page again.
                        if (list == null) {
                            return;
                        }
                        if (currentPageIndex == 0) {
                            // first page is added in reverse order, without its first item
                            for (int i = list.size() - 1; i > 0; i--) {
                                listData.add(list.get(i));
                            }
                        } else {
                            listData.addAll(list);
                        }
                        currentPageIndex++;
                        mAdapter.notifyDataSetChanged();

                        // Compares the page size as received, not the number of rows added, so a
                        // full first page of 10 keeps loading while a later page of 7 sets
                        // hasNoMore.
                        if (list.size() < 10) {
                            hasNoMore = true;
                        }
                    }
                });
    }

    /**
     * Gives ScrollableHelper the RecyclerView so it can follow this list's scrolling.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Shows every entry of the shared list with the same cell layout; onBindViewHolder casts each
     * entry to MusicInfoItem.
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
            // Puts the author name between dashes, with two spaces on each side.
            holder.mName.setText("——  " + item.getCreate_user_name() + "  ——");
            holder.mCount.setText("" + item.getRead_count());
            ImageViewHelper.display(holder.mImage, item.getMusic_image_url());
            // A cell layout without img_avatar leaves mAvatar null, so the avatar image is only
            // loaded where the layout has one.
            if (holder.mAvatar != null) {
                ImageViewHelper.display(holder.mAvatar, item.getCreate_user_image());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route defaults to the article page. Information type 0 switches to the
                    // music page, and type 3 switches to the music list page. For example, type 3
                    // with id 5 gives #/insong/music_list?id=5 followed by the item's music_id and
                    // music_type.
                    String url = "#/insong/article?id=" + item.getId();
                    if (item.getInformation_type() == 0) {
                        url = "#/insong/music?id=" + item.getId();
                    }
                    if (item.getInformation_type() == 3) {
                        url = "#/insong/music_list?id=" + item.getId() + "&music_id=" + item.getMusic_id() + "&music_type=" + item.getMusic_type();
                    }
                    AppRouteHelper.routeToWeb(getContext(), url, "");
                }
            });
        }

        final static int TYPE_DATA = 0;
        final static int TYPE_AD = 1;

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTitle;
            public TextView mName;
            public TextView mCount;
            public RoundedImageView mImage;
            public RoundedImageView mAvatar;

            /**
             * Resolves each child view once per holder, so binding does not search the view tree
             * again.
             */
            public ViewHolder(View itemView) {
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
        return R.layout.fragment_insong_tab_card;
    }
}
