/*
 * Runs a three-tab music search in which songs, albums and artists each get an XRecyclerView,
 * hosted by a ViewPager that is kept in step with a TabLayout. Edits to the search field are
 * debounced by 300 ms. searchData then empties all three lists, resets their page indices and
 * issues one request per list through loadData, with search type 5 feeding songs, 1 albums and 10
 * artists. Scrolling a list to its end calls loadData for that type with the adapter's page index,
 * and a non-empty reply appends items and advances that index. onCreateView has to call
 * initViewPage before initRecyclerView, because the latter sets adapters on lists the former
 * creates.
 */
package com.elbevik.baoji.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.HifiAlbumDetailActivity;
import com.elbevik.baoji.activity.HifiArtistDetailActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.TabBarLineUtil;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.HifiSearchResultInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HifiMusicSearchFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpage_main)
    ViewPager viewpage_main;
    @BindView(R.id.txt_search)
    EditText txt_search;

    /**
     * Built in code rather than bound from the layout; they are the pager's pages in the order
     * song, album, artist, so tab positions 0, 1 and 2 map to them in that order.
     */
    private XRecyclerView recyclerView_song;
    private XRecyclerView recyclerView_album;
    private XRecyclerView recyclerView_artist;

    /**
     * The page views in tab order; SearchResultPagerAdapter indexes this list by page position.
     */
    private List<View> list_resultView = new ArrayList<>();
    private IHifiMusic mHifiMusic;

    /**
     * Each adapter wraps the matching item list below by reference, so the fragment changes the
     * lists directly and then notifies the adapter.
     */
    private SearchResultListAdapter<HifiSearchResultInfo.HifiSearchResultItem> mSongListAdapter;
    private SearchResultListAdapter<HifiSearchResultInfo.HifiSearchResultItem> mAlbumListAdapter;
    private SearchResultListAdapter<HifiSearchResultInfo.HifiSearchResultItem> mArtistListAdapter;
    private List<HifiSearchResultInfo.HifiSearchResultItem> mSongItemList;
    private List<HifiSearchResultInfo.HifiSearchResultItem> mAlbumItemList;
    private List<HifiSearchResultInfo.HifiSearchResultItem> mArtistItemList;

    public static HifiMusicSearchFragment newInstance() {
        return new HifiMusicSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hifi_music_search;
    }

    @Override
    protected void onCreateView(View contentView) {
        super.onCreateView(contentView);

        // The service must exist before any search or load-more runs, since loadData calls it
        // without a check.
        mHifiMusic = WebapiProvider.getService(IHifiMusic.class);

        // Order matters: initViewPage creates the three XRecyclerViews that initRecyclerView then
        // configures.
        initViewPage();
        initRecyclerView();

        txt_search.setEnabled(true);
        txt_search.clearFocus();
        txt_search.addTextChangedListener(new TextWatcher() {

            // Built without a Looper argument, so it uses the looper of the thread running
            // onCreateView; the callback reads the field when the delay expires, not the text from
            // the triggering change.
            private final Handler mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    searchData(txt_search.getText().toString());
                    return false;
                }
            });

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Removing the pending message restarts the 300 ms wait on every change, so typing
                // "abc" with short gaps yields one search for "abc" 300 ms after the last key;
                // clearing the field also schedules a search.
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void initRecyclerView() {
        //song
        mSongItemList = new ArrayList<>();
        mSongListAdapter = new SearchResultListAdapter<HifiSearchResultInfo.HifiSearchResultItem>(mSongItemList) {
            @Override
            protected int getLayoutId() {
                return R.layout.listitem_hifi_search_song;
            }

            @Override
            public void onBindViewHolder(SearchResultListAdapter.ViewHolder holder, final int position) {
                // datas is the same mSongItemList the fragment fills in loadData, so the position
                // indexes directly into the loaded results.
                final HifiSearchResultInfo.HifiSearchResultItem item = this.datas.get(position);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                TextView tvArtist = holder.itemView.findViewById(R.id.tv_subtitle);
                tvTitle.setText(item.getName());
                tvArtist.setText(item.getArtistname());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // A song row opens the album detail screen for the song's album id, marked
                        // with type "album", rather than a song screen.
                        intent.putExtra("music_id", item.getAlbumid());
                        intent.putExtra("music_type", "album");
                        AppRouteHelper.routeTo(getContext(), HifiAlbumDetailActivity.class, intent);
                    }
                });
            }
        };

        recyclerView_song.setAdapter(mSongListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_song.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so the empty onRefresh below is never triggered; only load-more
        // drives paging.
        recyclerView_song.setPullRefreshEnabled(false);

        recyclerView_song.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                String keyword = txt_search.getText().toString();
                // The page index counts non-empty replies since the last reset: searchData asks
                // for page 0, its reply raises the index to 1, so the first load-more asks for
                // page 1.
                loadData(keyword, mSongListAdapter.getCurrentPageIndex(), 5);
            }
        });

        //album
        mAlbumItemList = new ArrayList<>();
        mAlbumListAdapter = new SearchResultListAdapter<HifiSearchResultInfo.HifiSearchResultItem>(mAlbumItemList) {
            @Override
            protected int getLayoutId() {
                return R.layout.listitem_hifi_search_album;
            }

            @Override
            public void onBindViewHolder(SearchResultListAdapter.ViewHolder holder, int position) {
                final HifiSearchResultInfo.HifiSearchResultItem item = this.datas.get(position);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                TextView tvArtist = holder.itemView.findViewById(R.id.tv_subtitle);
                ImageView imageCover = holder.itemView.findViewById(R.id.img_album);
                tvTitle.setText(item.getName());
                tvArtist.setText(item.getArtistname());
                ImageViewHelper.display(imageCover, item.getImgurl());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // Album rows use contentid as the album id, unlike song rows, which use
                        // albumid.
                        intent.putExtra("music_id", item.getContentid());
                        intent.putExtra("music_type", "album");
                        AppRouteHelper.routeTo(getContext(), HifiAlbumDetailActivity.class, intent);
                    }
                });
            }
        };
        recyclerView_album.setAdapter(mAlbumListAdapter);
        LinearLayoutManager linearLayoutManager_album = new LinearLayoutManager(getContext());
        linearLayoutManager_album.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_album.setLayoutManager(linearLayoutManager_album);
        recyclerView_album.setPullRefreshEnabled(false);
        recyclerView_album.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                String keyword = txt_search.getText().toString();
                loadData(keyword, mAlbumListAdapter.getCurrentPageIndex(), 1);
            }
        });

        //artist
        mArtistItemList = new ArrayList<>();
        mArtistListAdapter = new SearchResultListAdapter<HifiSearchResultInfo.HifiSearchResultItem>(mArtistItemList) {
            @Override
            protected int getLayoutId() {
                return R.layout.listitem_hifi_search_artist;
            }

            @Override
            public void onBindViewHolder(SearchResultListAdapter.ViewHolder holder, int position) {
                final HifiSearchResultInfo.HifiSearchResultItem item = this.datas.get(position);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                ImageView imageCover = holder.itemView.findViewById(R.id.img_album);
                tvTitle.setText(item.getName());
                ImageViewHelper.display(imageCover, item.getImgurl());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HifiMusicSearchFragment.this.getContext(), HifiArtistDetailActivity.class);
                        // The artist id is sent as an int parsed from contentid; a contentid that
                        // is not a decimal integer makes parseInt throw here.
                        intent.putExtra("artist_id", Integer.parseInt(item.getContentid()));
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView_artist.setAdapter(mArtistListAdapter);
        LinearLayoutManager linearLayoutManager_artist = new LinearLayoutManager(getContext());
        linearLayoutManager_artist.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_artist.setLayoutManager(linearLayoutManager_artist);
        recyclerView_artist.setPullRefreshEnabled(false);
        recyclerView_artist.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                String keyword = txt_search.getText().toString();
                loadData(keyword, mArtistListAdapter.getCurrentPageIndex(), 10);
            }
        });
    }

    private void initViewPage() {
        recyclerView_song = new XRecyclerView(getContext());
        recyclerView_album = new XRecyclerView(getContext());
        recyclerView_artist = new XRecyclerView(getContext());


        list_resultView.add(recyclerView_song);
        list_resultView.add(recyclerView_album);
        list_resultView.add(recyclerView_artist);

        // The adapter gets the same list instance, so its page count is the three views added
        // above.
        SearchResultPagerAdapter mainPagerAdapter = new SearchResultPagerAdapter(getContext(), list_resultView);
        // Two listeners keep the widgets in step: page swipes move the tab selection, and tab
        // selection moves the pager.
        viewpage_main.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        viewpage_main.setAdapter(mainPagerAdapter);

        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpage_main));
        // post defers the indicator change to a later turn of the UI thread's queue instead of
        // running it during onCreateView.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout, 30);
            }
        });
    }

    /**
     * Lists are cleared and adapters notified before any request, so old results vanish at once
     * and the page indices restart at 0 for the three first-page requests.
     */
    private void searchData(String keyword) {

        mSongListAdapter.ResetCurrentPageIndex();
        mAlbumListAdapter.ResetCurrentPageIndex();
        mArtistListAdapter.ResetCurrentPageIndex();

        mSongItemList.clear();
        mAlbumItemList.clear();
        mArtistItemList.clear();
        mSongListAdapter.notifyDataSetChanged();
        mAlbumListAdapter.notifyDataSetChanged();
        mArtistListAdapter.notifyDataSetChanged();

        // The three requests are independent; their replies are handled separately by type as they
        // arrive.
        loadData(keyword, mSongListAdapter.getCurrentPageIndex(), 5);
        loadData(keyword, mAlbumListAdapter.getCurrentPageIndex(), 1);
        loadData(keyword, mArtistListAdapter.getCurrentPageIndex(), 10);
    }

    private void loadData(final String keyword, int page, final int search_type) {
        // The conditional yields the getter's value either way, so a null key is passed on as
        // null.
        String lastSessionid = SessionManager.getInstance().getHifi_music_api_key() != null ? SessionManager.getInstance().getHifi_music_api_key() : null;
        ObservableExtension.create(mHifiMusic.searchProduct(lastSessionid, keyword, page, search_type)).subscribe(new ApiObserver<HifiSearchResultInfo>() {

            @Override
            protected void accept(HifiSearchResultInfo info) {
                // A late reply for a keyword that is no longer in the field is dropped, so it
                // neither joins the new keyword's lists nor moves their page index.
                if (!keyword.equals(txt_search.getText().toString())) {
                    return;
                }
                // search_type selects the list and recycler that the reply belongs to; the
                // load-more footer is stopped before the size check, so it ends even when the
                // reply is empty.
                if (search_type == 5) {
                    recyclerView_song.loadMoreComplete();
                    // A null or empty list leaves the page index unchanged, so the next load-more
                    // asks for the same page again.
                    if (info.getList() != null && info.getList().size() > 0) {
                        for (HifiSearchResultInfo.HifiSearchResultItem item : info.getList())
                            mSongItemList.add(item);
                        mSongListAdapter.IncreateCurrentPageIndex();
                    }
                    mSongListAdapter.notifyDataSetChanged();
                } else if (search_type == 1) {
                    recyclerView_album.loadMoreComplete();
                    if (info.getList() != null && info.getList().size() > 0) {
                        for (HifiSearchResultInfo.HifiSearchResultItem item : info.getList())
                            mAlbumItemList.add(item);
                        mAlbumListAdapter.IncreateCurrentPageIndex();
                    }
                    mAlbumListAdapter.notifyDataSetChanged();
                } else if (search_type == 10) {
                    recyclerView_artist.loadMoreComplete();
                    if (info.getList() != null && info.getList().size() > 0) {
                        for (HifiSearchResultInfo.HifiSearchResultItem item : info.getList())
                            mArtistItemList.add(item);
                        mArtistListAdapter.IncreateCurrentPageIndex();
                    }
                    mArtistListAdapter.notifyDataSetChanged();
                }
            }

            // A failure only stops the searched list's load-more footer, leaving the lists and
            // the page indices unchanged.
            @Override
            protected void onError(String errMsg) {
                if (search_type == 5) {
                    recyclerView_song.loadMoreComplete();
                } else if (search_type == 1) {
                    recyclerView_album.loadMoreComplete();
                } else if (search_type == 10) {
                    recyclerView_artist.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Pages are prebuilt views rather than fragments, and each view serves as its own key object.
     */
    public class SearchResultPagerAdapter extends PagerAdapter {
        private Context context;
        private List<View> list;

        public SearchResultPagerAdapter(Context context, List<View> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the container drops the view; the list keeps it, so a later instantiateItem
            // adds the same instance back.
            container.removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);//返回该view对象，作为key
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // Identity comparison suffices because instantiateItem returns the page view itself as
            // the key.
            return v == o;
        }
    }

    /**
     * Base adapter for the three result lists: subclasses supply the row layout through
     * getLayoutId and fill rows in the two-argument onBindViewHolder, while the base holds a page
     * counter that the fragment advances and resets.
     */
    public class SearchResultListAdapter<T> extends RecyclerView.Adapter<SearchResultListAdapter.ViewHolder> {

        /**
         * The number of non-empty replies appended since the last reset, used as the next page to
         * request.
         */
        private int currentPageIndex;//当前页
        protected List<T> datas = null;
        private String mCurrentMediaId;


        public SearchResultListAdapter(List<T> datas) {
            this.datas = datas;
        }

        @Override
        public SearchResultListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = getLayoutId();
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new SearchResultListAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SearchResultListAdapter.ViewHolder holder, int position) {

        }

        @Override
        public void onBindViewHolder(SearchResultListAdapter.ViewHolder holder, int position, List<Object> payloads) {
            // RecyclerView's payload version forwards to the two-argument onBindViewHolder, so
            // subclasses only override that one.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            // datas must be non-null; each subclass in this file is given a new ArrayList.
            return datas.size();
        }

        public int getCurrentPageIndex() {
            return currentPageIndex;
        }

        public void IncreateCurrentPageIndex() {
            currentPageIndex++;
        }

        public void ResetCurrentPageIndex() {
            currentPageIndex = 0;
        }

        /**
         * The base returns 0, which names no layout, so each subclass overrides this before any
         * row is inflated.
         */
        protected int getLayoutId() {
            return 0;
        }


        /**
         * The holder keeps no child references; each bind looks up its views again with
         * findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
