/*
 * Builds the high-end music home screen with a top banner, four server-filled sections of
 * suggested and most-bought songs and albums, and a three-page tabbed ranking of songs.
 * onCreateView connects each list to its adapter, then calls initViewPage to build the ranking
 * pages, then calls loadata. loadata fires five independent web requests (home info, banners and
 * three song ranks), and their callbacks push results into the adapters. Pull-to-refresh empties
 * every section and calls loadata again, and it is only enabled while the scroll view sits at the
 * top. Tapping an item opens the player with a one-song JSON list or opens an album detail screen,
 * and fixed entry tiles route to other activities.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.HifiAlbumDetailActivity;
import com.elbevik.baoji.activity.HifiArtistGroupActivity;
import com.elbevik.baoji.activity.HifiCategoryActivity;
import com.elbevik.baoji.activity.HifiSearchActivity;
import com.elbevik.baoji.activity.HifiThemeActivity;
import com.elbevik.baoji.activity.MusicZoneActivity;
import com.elbevik.baoji.activity.PlayMusicActivity;
import com.elbevik.baoji.activity.TestDiscActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.widget.ListExtPagerAdapter;
import com.elbevik.baoji.widget.ListExtRecyclerViewAdapter;
import com.elbevik.baoji.widget.VerticalSwipeRefreshLayout;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.BannerInfo;
import com.elbevik.webapi.model.FavoriteMusicInfo;
import com.elbevik.webapi.model.HifiMusicHome;
import com.elbevik.webapi.model.MusicDetail;
import com.elbevik.webapi.model.base.ResponoseListBase;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 高端乐迷主页
 */
public class HifiMainFragment extends BaseFragment {

    /**
     * Web API clients obtained in onCreateView; every request in loadata goes through one of them.
     */
    private IHifiMusic hifiMusicService;
    private IGlobalInfo globalInfoService;
    /**
     * Adapters for the four server-filled sections; loadata and a refresh replace their data lists
     * wholesale rather than editing them in place.
     */
    private MusicItemDataAdapter mSuggustSongAdapter;
    private MusicItemDataAdapter mSuggustAlbumAdapter;
    private MusicItemDataAdapter mMostBuySongAdapter;
    private MusicItemDataAdapter mMostBuyAlbumAdapter;

    /**
     * Adapters for the three ranking pages, created in initViewPage; each is built over one of the
     * list_most_* lists below.
     */
    private ListExtRecyclerViewAdapter<MusicDetail> most_play_adapter;
    private ListExtRecyclerViewAdapter<MusicDetail> most_collect_adapter;
    private ListExtRecyclerViewAdapter<MusicDetail> most_share_adapter;

    /**
     * Pages handed to the ranking pager, in pager order: play, collect, share.
     */
    private List<View> list_resultView = new ArrayList<>();

    /**
     * Backing lists for the ranking adapters. Rank callbacks append to them and then notify the
     * matching adapter, so onRefresh clears them in place before reloading.
     */
    private List<MusicDetail> list_most_play_song = new ArrayList<>();
    private List<MusicDetail> list_most_collect_song = new ArrayList<>();
    private List<MusicDetail> list_most_share_song = new ArrayList<>();

    /**
     * Built in code by initViewPage rather than bound from the layout, then given to the pager as
     * its pages.
     */
    private RecyclerView recyclerView_most_play;
    private RecyclerView recyclerView_most_collect;
    private RecyclerView recyclerView_most_share;

    /**
     * Section headings; their text comes from the titles in the home response and is blanked on
     * refresh.
     */
    @BindView(R.id.tv_title_suggest_song)
    TextView tvTitleSuggestSong;
    @BindView(R.id.tv_title_suggest_album)
    TextView tvTitleSuggestAlbum;
    @BindView(R.id.tv_title_most_song)
    TextView tvTitleMostSong;
    @BindView(R.id.tv_title_most_ablum)
    TextView tvTitleMostAblum;

    /**
     * Top carousel, filled by the banner request and given null data on refresh.
     */
    @BindView(R.id.banner_content)
    BGABanner banner_content;
    @BindView(R.id.recycler_sugguest_song)
    RecyclerView recycler_sugguest_song;
    @BindView(R.id.recycler_sugguest_album)
    RecyclerView recycler_sugguest_album;
    @BindView(R.id.recycler_most_buy_song)
    RecyclerView recycler_most_buy_song;
    @BindView(R.id.recycler_most_buy_album)
    RecyclerView recycler_most_buy_album;

    /**
     * Pager and tabs for the ranking pages, linked in both directions in initViewPage.
     */
    @BindView(R.id.pager_most_musit)
    ViewPager pager_most_musit;
    @BindView(R.id.tablayout_most_music)
    TabLayout tablayout_most_music;
    /**
     * Pull-to-refresh wrapper; only the home request's success or error callback stops its
     * spinner.
     */
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Watched so the refresh gesture can only start when the content is scrolled to the top.
     */
    @BindView(R.id.sv_main)
    ScrollView mScrollView;


    private HifiArtistGroupFragment hifiArtistGroupFragment;
    private HifiCategoryFragment hifiCategoryFragment;
    private HifiThemeFragment hifiThemeFragment;
    private List<Fragment> fragments = new ArrayList<>();

    private boolean isScrollCard = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hifi_main;
    }

    /**
     * Sets up the screen, and the order of steps matters: services first, then section adapters
     * and layout managers, then initViewPage. initViewPage must run before loadata because the
     * rank callbacks call notifyDataSetChanged on adapters that initViewPage creates.
     */
    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
        hifiMusicService = WebapiProvider.getService(IHifiMusic.class);
        globalInfoService = WebapiProvider.getService(IGlobalInfo.class);

        mSuggustSongAdapter = new MusicItemDataAdapter(R.layout.listitem_hifi_music);
        mSuggustAlbumAdapter = new MusicItemDataAdapter(R.layout.listitem_hifi_album);
        mMostBuySongAdapter = new MusicItemDataAdapter(R.layout.listitem_hifi_music);
        mMostBuyAlbumAdapter = new MusicItemDataAdapter(R.layout.listitem_hifi_album);
        // Orientation 0 is horizontal, so the two spans become two rows of song items that scroll
        // sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, 0, false);
        recycler_sugguest_song.setLayoutManager(layoutManager);

        recycler_sugguest_song.setAdapter(mSuggustSongAdapter);
        // Album sections use a single horizontal row.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_sugguest_album.setLayoutManager(layoutManager1);
        recycler_sugguest_album.setAdapter(mSuggustAlbumAdapter);

        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 2, 0, false);
        recycler_most_buy_song.setLayoutManager(layoutManager2);
        recycler_most_buy_song.setAdapter(mMostBuySongAdapter);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_most_buy_album.setLayoutManager(layoutManager3);
        recycler_most_buy_album.setAdapter(mMostBuyAlbumAdapter);
        // A tapped banner opens a web route. It uses the local URL when that is set and non-empty,
        // and otherwise the remote action URL; the third argument is always passed empty.
        banner_content.setAdapter(new BGABanner.Adapter<ImageView, BannerInfo>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerInfo model, int position) {
                ImageViewHelper.display(itemView,model.getImg_url());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.getAction_local_url() == null || model.getAction_local_url().isEmpty()) {
                            AppRouteHelper.routeToWeb(getContext(),model.getAction_url(),"");
                        } else {
                            AppRouteHelper.routeToWeb(getContext(), model.getAction_local_url(),"");
                        }
                    }
                });
            }
        });
        initViewPage();
        loadata();
        // All four refresh spinner colours are the same value.
        int color1 = Color.parseColor("#d6b26f");
        int color2 = Color.parseColor("#d6b26f");
        int color3 = Color.parseColor("#d6b26f");
        int color4 = Color.parseColor("#d6b26f");
        swipeRefreshLayout.setColorSchemeColors(color1, color2 ,color3, color4);
        // Empties every section before reloading so stale items are not shown beside fresh ones.
        // Section adapters get new empty lists and blank titles. Ranking lists are cleared in
        // place because the rank callbacks append to these same list objects. The banner gets null
        // data, and loadata then issues every request again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSuggustSongAdapter.data = new ArrayList<MusicDetail>();
                tvTitleSuggestSong.setText("");
                mSuggustSongAdapter.notifyDataSetChanged();
                mSuggustAlbumAdapter.data = new ArrayList<MusicDetail>();
                tvTitleSuggestAlbum.setText("");
                mSuggustAlbumAdapter.notifyDataSetChanged();
                mMostBuySongAdapter.data = new ArrayList<MusicDetail>();
                tvTitleMostSong.setText("");
                mMostBuySongAdapter.notifyDataSetChanged();
                mMostBuyAlbumAdapter.data = new ArrayList<MusicDetail>();
                tvTitleMostAblum.setText("");
                mMostBuyAlbumAdapter.notifyDataSetChanged();
                list_resultView = new ArrayList<>();
                list_most_play_song.clear();
                list_most_collect_song.clear();
                list_most_share_song.clear();
                most_play_adapter.notifyDataSetChanged();
                most_collect_adapter.notifyDataSetChanged();
                most_share_adapter.notifyDataSetChanged();
                banner_content.setData(null);
                loadata();
            }
        });

        // Refresh is enabled only at scrollY 0. At, say, scrollY 120, a downward drag scrolls the
        // content back up instead of starting a refresh.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {

                swipeRefreshLayout.setEnabled(mScrollView.getScrollY() == 0);

            }
        });

    }

    /**
     * Starts five requests at once, with no ordering between them. A logged-out user, where
     * getUser() is null, sends empty strings for both the customer and session ids. Each callback
     * touches only its own views, so results can arrive in any order.
     */
    private void loadata() {
        String customer_id = "";
        String session_id = "";
        if(SessionManager.getInstance().getUser() != null){
            customer_id = SessionManager.getInstance().getUser().getCustomer_id();
            session_id = SessionManager.getInstance().getUser().getSession_id();
        }
        // On success, fills all four sections from this single home response; each of the four
        // section objects must be non-null, since their getters are called without checks.
        ObservableExtension.create(hifiMusicService.getHomeInfo(customer_id, session_id)).subscribe(new ApiObserver<HifiMusicHome>() {
            @Override
            protected void accept(HifiMusicHome hifiMusicHome) {
                // The spinner stops before the sections are filled.
                swipeRefreshLayout.setRefreshing(false);
                mSuggustSongAdapter.data = hifiMusicHome.getSugguest_songs().getData();
                tvTitleSuggestSong.setText(hifiMusicHome.getSugguest_songs().getTitle());
                mSuggustSongAdapter.notifyDataSetChanged();
                mSuggustAlbumAdapter.data = hifiMusicHome.getSugguest_albums().getData();
                tvTitleSuggestAlbum.setText(hifiMusicHome.getSugguest_albums().getTitle());
                mSuggustAlbumAdapter.notifyDataSetChanged();
                mMostBuySongAdapter.data = hifiMusicHome.getMost_buyed_songs().getData();
                tvTitleMostSong.setText(hifiMusicHome.getMost_buyed_songs().getTitle());
                mMostBuySongAdapter.notifyDataSetChanged();
                mMostBuyAlbumAdapter.data = hifiMusicHome.getMost_byued_albums().getData();
                tvTitleMostAblum.setText(hifiMusicHome.getMost_byued_albums().getTitle());
                mMostBuyAlbumAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(String message) {
                // On error only the spinner is stopped, so after a refresh the sections stay
                // empty.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Copies the banners into a model list and a parallel list of their titles, index for
        // index. For example, three banners give three titles, so caption i belongs to banner i.
        ObservableExtension.create(globalInfoService.getBanners(400)).subscribe(new ApiObserver<ResponoseListBase<BannerInfo>>() {
            @Override
            protected void accept(ResponoseListBase<BannerInfo> response) {
                List<BannerInfo> bannerInfos = new ArrayList<>();
                List<String> tips = new ArrayList<>();
                for(BannerInfo bannerInfo : response.getData()){
                    bannerInfos.add(bannerInfo);
                    tips.add(bannerInfo.getTitle());
                }
                banner_content.setData(bannerInfos, tips);
            }
        });

        // Requests rank types 0, 1 and 2. rank_type is copied into a final local so each callback
        // knows its list: 0 fills most played, 1 most collected and 2 most shared. Results are
        // appended, so each list must be empty before a load for it to show only the latest
        // ranking.
        for(int i = 0;i<3;i++){
            final int rank_type = i;
            ObservableExtension.create(hifiMusicService.getSongRank(customer_id, session_id, i)).subscribe(new ApiObserver<ResponoseListBase<MusicDetail>>() {
                @Override
                protected void accept(ResponoseListBase<MusicDetail> response) {
                    if(rank_type == 0) {
                        list_most_play_song.addAll(response.getData());
                        most_play_adapter.notifyDataSetChanged();
                    }
                    if(rank_type == 1) {
                        list_most_collect_song.addAll(response.getData());
                        most_collect_adapter.notifyDataSetChanged();
                    }
                    if(rank_type == 2) {
                        list_most_share_song.addAll(response.getData());
                        most_share_adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Creates the three ranking pages and their adapters; it must run before loadata. Each call
     * appends three more pages to list_resultView and adds another pair of pager and tab
     * listeners.
     */
    private void initViewPage() {
        recyclerView_most_play = new RecyclerView(getContext());
        recyclerView_most_collect = new RecyclerView(getContext());
        recyclerView_most_share = new RecyclerView(getContext());

        list_resultView.add(recyclerView_most_play);
        list_resultView.add(recyclerView_most_collect);
        list_resultView.add(recyclerView_most_share);
        //资源数据
        ListExtPagerAdapter adapter = new ListExtPagerAdapter(getContext(),list_resultView);
        //添加viewpage页面切换监听， 将viewpage和tablayout联系到一起
        pager_most_musit.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout_most_music));
        // The pager shows list_resultView as its pages, so page i is the i-th RecyclerView added
        // above.
        pager_most_musit.setAdapter(adapter);
        //添加tablayou点击监听， 将viewpage和tablayout联系到一起
        tablayout_most_music.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager_most_musit));

        // The three ranking adapters share one item layout and identical binding; only their
        // backing list differs.
        most_play_adapter = new ListExtRecyclerViewAdapter<MusicDetail>(list_most_play_song) {

            @Override
            protected int getLayoutId() {
                return R.layout.listitem_hifi_most;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                final MusicDetail item = datas.get(position);
                RoundedImageView ivMusic =  (RoundedImageView) holder.itemView.findViewById(R.id.iv_music);
                TextView tvCount = (TextView) holder.itemView.findViewById(R.id.tv_count);
                TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title);
                TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
                // Shows the play count followed by a fixed text suffix.
                tvCount.setText(item.getPlaycounts() + "人听过");
                tvTitle.setText(item.getName());
                tvName.setText(item.getArtistname());
                ImageViewHelper.display(ivMusic,item.getImage_url());
                // A tap plays just this song. Its id, name, image and artist are copied into a
                // one-element FavoriteMusicInfo array, serialized to JSON and passed to
                // PlayMusicActivity as the music_list extra.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FavoriteMusicInfo[] list2 = new FavoriteMusicInfo[1];
                        FavoriteMusicInfo favoriteMusicInfo = new FavoriteMusicInfo();
                        favoriteMusicInfo.setMusic_id(item.getMusic_id());
                        favoriteMusicInfo.setName(item.getName());
                        favoriteMusicInfo.setImage_url(item.getImage_url());
                        favoriteMusicInfo.setArtist(item.getArtistname());
                        list2[0]= favoriteMusicInfo;
                        Intent intent = new Intent();
                        intent.putExtra("music_list", getSongListJsonString(list2));
                        AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class, intent);
                    }
                });
            }
        };
        // Same binding and tap behaviour as most_play_adapter, over the collected-songs list.
        most_collect_adapter = new ListExtRecyclerViewAdapter<MusicDetail>(list_most_collect_song) {

            @Override
            protected int getLayoutId() {
                return R.layout.listitem_hifi_most;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                final MusicDetail item = datas.get(position);
                RoundedImageView ivMusic =  (RoundedImageView) holder.itemView.findViewById(R.id.iv_music);
                TextView tvCount = (TextView) holder.itemView.findViewById(R.id.tv_count);
                TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title);
                TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
                tvCount.setText(item.getPlaycounts() + "人听过");
                tvTitle.setText(item.getName());
                tvName.setText(item.getArtistname());
                ImageViewHelper.display(ivMusic,item.getImage_url());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FavoriteMusicInfo[] list2 = new FavoriteMusicInfo[1];
                        FavoriteMusicInfo favoriteMusicInfo = new FavoriteMusicInfo();
                        favoriteMusicInfo.setMusic_id(item.getMusic_id());
                        favoriteMusicInfo.setName(item.getName());
                        favoriteMusicInfo.setImage_url(item.getImage_url());
                        favoriteMusicInfo.setArtist(item.getArtistname());
                        list2[0]= favoriteMusicInfo;
                        Intent intent = new Intent();
                        intent.putExtra("music_list", getSongListJsonString(list2));
                        AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class, intent);
                    }
                });
            }
        };
        // Same binding and tap behaviour as most_play_adapter, over the shared-songs list.
        most_share_adapter = new ListExtRecyclerViewAdapter<MusicDetail>(list_most_share_song) {

            @Override
            protected int getLayoutId() {
                return R.layout.listitem_hifi_most;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                final MusicDetail item = datas.get(position);
                RoundedImageView ivMusic =  (RoundedImageView) holder.itemView.findViewById(R.id.iv_music);
                TextView tvCount = (TextView) holder.itemView.findViewById(R.id.tv_count);
                TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title);
                TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
                tvCount.setText(item.getPlaycounts() + "人听过");
                tvTitle.setText(item.getName());
                tvName.setText(item.getArtistname());
                ImageViewHelper.display(ivMusic,item.getImage_url());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FavoriteMusicInfo[] list2 = new FavoriteMusicInfo[1];
                        FavoriteMusicInfo favoriteMusicInfo = new FavoriteMusicInfo();
                        favoriteMusicInfo.setMusic_id(item.getMusic_id());
                        favoriteMusicInfo.setName(item.getName());
                        favoriteMusicInfo.setImage_url(item.getImage_url());
                        favoriteMusicInfo.setArtist(item.getArtistname());
                        list2[0]= favoriteMusicInfo;
                        Intent intent = new Intent();
                        intent.putExtra("music_list", getSongListJsonString(list2));
                        AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class, intent);

                    }
                });
            }
        };

        //设置适配器
        initRecycler(recyclerView_most_play, most_play_adapter);
        initRecycler(recyclerView_most_collect, most_collect_adapter);
        initRecycler(recyclerView_most_share, most_share_adapter);
    }

    /**
     * Serializes the array with Gson into a JSON array; a one-song click therefore yields a
     * one-element array string.
     */
    private String getSongListJsonString(FavoriteMusicInfo[] list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    //初始化recycler
    private void initRecycler(RecyclerView recyclerView, ListExtRecyclerViewAdapter<MusicDetail> adapter){
        // Three spans with orientation 0 make three rows that scroll horizontally.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, 0, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Adapter for the four home sections. The layout id passed in decides whether items look like
     * songs or albums. The fragment assigns data directly and must call notifyDataSetChanged
     * afterwards.
     */
    public class MusicItemDataAdapter extends RecyclerView.Adapter<MusicItemDataAdapter.ViewHolder> {


        /**
         * The default is overwritten by the constructor, so the layout passed in is the one
         * inflated.
         */
        private int layout_id = R.layout.listitem_hifi_music;
        /**
         * Stays null until the first home response; getItemCount treats null as empty.
         */
        public  List<MusicDetail> data = null;
        public MusicItemDataAdapter(int layout_id){
            this.layout_id = layout_id;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(layout_id, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Both item layouts must contain iv_music, img_icon and tv_message, since these are
            // used without null checks. iv_music_sm is optional and is drawn only when the layout
            // has it.
            final MusicDetail item = data.get(position);
            RoundedImageView ivMusic =  (RoundedImageView) holder.itemView.findViewById(R.id.iv_music);
            RoundedImageView ivMusicSm =  (RoundedImageView) holder.itemView.findViewById(R.id.iv_music_sm);
            ImageViewHelper.display(ivMusic,item.getImage_url());
            if(ivMusicSm != null) {
                ImageViewHelper.display(ivMusicSm,item.getImage_url());
            }
            ImageView imgIcon = (ImageView) holder.itemView.findViewById(R.id.img_icon);
            // The icon shows only when getIs_24bit() is exactly 1; any other value hides it, and
            // GONE also frees its space.
            if(item.getIs_24bit() == 1) {
                imgIcon.setVisibility(View.VISIBLE);
            } else {
                imgIcon.setVisibility(View.GONE);
            }
            TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_message);
            tvTitle.setText(item.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Music type 0 plays the single track the same way as the ranking items. Any
                    // other type opens the album detail, passing the album id as music_id and the
                    // fixed type "album".
                    if(item.getMusic_type() == 0) {
                        FavoriteMusicInfo[] list2 = new FavoriteMusicInfo[1];
                        FavoriteMusicInfo favoriteMusicInfo = new FavoriteMusicInfo();
                        favoriteMusicInfo.setMusic_id(item.getMusic_id());
                        favoriteMusicInfo.setName(item.getName());
                        favoriteMusicInfo.setImage_url(item.getImage_url());
                        favoriteMusicInfo.setArtist(item.getArtistname());
                        list2[0]= favoriteMusicInfo;
                        intent.putExtra("music_list", getSongListJsonString(list2));
                        AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class,intent);
                    } else {
                        intent.putExtra("music_id",item.getAlbumid());
                        intent.putExtra("music_type","album");
                        AppRouteHelper.routeTo(getContext(),HifiAlbumDetailActivity.class,intent);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reports zero items while data is null, so a section renders empty before loading.
            return data == null ? 0 : data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Routes each entry tile to its screen by view id; only the five ids bound in the annotation
     * reach this method.
     */
    @OnClick(value = {R.id.ly_theme, R.id.ly_zone, R.id.ly_class, R.id.ly_testDisc, R.id.ly_artist})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ly_theme:
                AppRouteHelper.routeTo(getContext(), HifiThemeActivity.class);
                break;
            case R.id.ly_zone:
                AppRouteHelper.routeTo(getContext(), MusicZoneActivity.class);
                break;
            case R.id.ly_class:
                AppRouteHelper.routeTo(getContext(), HifiCategoryActivity.class);
                break;
            case R.id.ly_testDisc:
                AppRouteHelper.routeTo(getContext(), TestDiscActivity.class);
                break;
            case R.id.ly_artist:
                AppRouteHelper.routeTo(getContext(), HifiArtistGroupActivity.class);
                break;
        }
    }

    /**
     * Opens the search screen when the search title is tapped.
     */
    @OnClick(value = {R.id.tv_title_searchMusic})
    public void onClickSearchMusic() {
        AppRouteHelper.routeTo(getContext(), HifiSearchActivity.class);
    }


}
