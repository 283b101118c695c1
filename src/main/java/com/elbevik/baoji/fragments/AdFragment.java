/*
 * Builds the ad task screen: a horizontal snapping card strip, a pager of two AdTabFragment pages
 * selected by the settled card, an award-news marquee in random order, and two running counters
 * for remaining downloads and points. onCreateView fetches the two web services, reads the
 * starting tab, then sets up cards and pages and starts the marquee and profile loads.
 * Pull-to-refresh repeats the page, marquee and profile steps. sortedData is the shared marquee
 * list: loadAdAwardList appends to it, and addMarquee reshuffles it with a new item at the front.
 */
package com.elbevik.baoji.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.widget.AdAwardMarqueeFactory;
import com.elbevik.baoji.widget.MyViewPager;
import com.elbevik.baoji.widget.VerticalSwipeRefreshLayout;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.AdAwardInfo;
import com.elbevik.webapi.model.CouponInfo;
import com.elbevik.webapi.model.base.UserProfile;
import com.chaychan.viewlib.NumberRunningTextView;
import com.gongwen.marqueen.MarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdFragment extends BaseFragment {


    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_ad)
    RecyclerView recyclerAd;
    @BindView(R.id.view_pager)
    MyViewPager mViewPager;
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeView;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.tv_count_cache)
    NumberRunningTextView tvCountCache;
    @BindView(R.id.tv_count_points)
    NumberRunningTextView tvCountPoints;

    /**
     * Rebuilt on each initFragments call, and read by position in the pager adapter, so its order
     * matches the cards: 0 for points, 1 for cache.
     */
    private List<Fragment> fragments;
    private CardListAdapter mCardAdapter;
    private List<CardInfo> cardInfoList;
    private List<CouponInfo.CouponItem> listData;
    /**
     * Marquee items in display order. It is cleared before a refresh reload so that appending does
     * not duplicate items, and addMarquee keeps it growing.
     */
    List<AdAwardInfo.AwardItem> sortedData = new ArrayList<>();
    private IGlobalInfo mGlobalInfo;
    private ICustomer mCustomer;
    /**
     * Starting position for both the card strip and the pager, and stays 0 when no arguments were
     * set.
     */
    private int tab_index;

    /**
     * The start tab is passed through the arguments bundle so it survives fragment recreation.
     */
    public static AdFragment newInstance(int index) {
        AdFragment mAd = new AdFragment();
        Bundle args = new Bundle();
        args.putInt("tab_index", index);
        mAd.setArguments(args);
        return mAd;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad;
    }

    @Override
    protected void onCreateView(View container) {
        super.onCreateView(container);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        mCustomer = WebapiProvider.getService(ICustomer.class);

        if (getArguments() != null) {
            tab_index = getArguments().getInt("tab_index");
        }
        // The services fetched above must exist first, because both loads call through them.
        initCardInfoList();
        initFragments();
        loadAdAwardList();
        loadProfile();
        // All four entries are the same colour, so the refresh spinner does not cycle colours.
        int[] colorRes = {Color.parseColor("#d6b26f"), Color.parseColor("#d6b26f"), Color.parseColor("#d6b26f"), Color.parseColor("#d6b26f")};
        swipeRefreshLayout.setColorSchemeColors(colorRes);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // sortedData is emptied before loadAdAwardList because that load appends. The
                // counters show 0 until loadProfile delivers new values.
                initFragments();
                sortedData.clear();
                loadAdAwardList();
                tvCountCache.setContent("0");
                tvCountPoints.setContent("0");
                loadProfile();
            }
        });
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Refresh is allowed only while the scroll view is at the top; otherwise a
                // downward drag inside the content would start a refresh instead of scrolling back
                // up.
                swipeRefreshLayout.setEnabled(mScrollView.getScrollY() == 0);
            }
        });

    }

    /**
     * Every call builds new fragment instances and a new adapter, replacing the old ones, and
     * moves the pager back to tab_index.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(AdTabFragment.newInstance(0, "YOUR_AD_POS_ID_POINTS"));
        fragments.add(AdTabFragment.newInstance(1, "YOUR_AD_POS_ID_CACHE"));
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {

                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPager.setSlide(false);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(tab_index);
        // Stops the refresh spinner as soon as the pages are rebuilt, before either network load
        // returns.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Card positions line up with the pager pages: card 0 is the points card and card 1 the cache
     * allowance card.
     */
    private void initCardInfoList() {
        cardInfoList = new ArrayList<>();
        cardInfoList.add(new CardInfo(0, R.drawable.bg_ad_point, "大量积分任性领"));
        cardInfoList.add(new CardInfo(1, R.drawable.bg_ad_cache, "1首音乐缓存额度"));
        mCardAdapter = new CardListAdapter(cardInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerAd.setLayoutManager(layoutManager);
        recyclerAd.setAdapter(mCardAdapter);
        // Snapping makes each fling settle on a single card, so the idle position below maps to
        // one page.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerAd);
        recyclerAd.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //newState:RecyclerView滚动状态现有3种(0,1,2)
                // SCROLL_STATE_IDLE(0) 不滚动
                // SCROLL_STATE_DRAGGING(1) 正在被外部拖拽,一般是拖动
                // SCROLL_STATE_SETTLING(2) 惯性滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The last fully visible card picks the page; for example, settling on card 1
                    // shows the cache page.
                    int pos = manager.findLastCompletelyVisibleItemPosition();
                    mViewPager.setCurrentItem(pos);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // When this scroll settles, the idle check above also moves the pager to the same
        // position.
        recyclerAd.smoothScrollToPosition(tab_index);
    }

    /**
     * Fetches the profile for the current session and shows the remaining download count and point
     * total. Both success and error stop the refresh spinner.
     */
    private void loadProfile(){
        ObservableExtension.create(mCustomer.profile(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId()))
                .subscribe(new ApiObserver<UserProfile>() {
                    @Override
                    protected void accept(UserProfile profile) {
                        swipeRefreshLayout.setRefreshing(false);
                        profile.getVipRemaindays();
                        long countCache=profile.getLeftDownloadCount();
                        tvCountCache.setContent(String.valueOf(countCache));
                        tvCountPoints.setContent(String.valueOf(profile.getPointTotalvalue()));

                    }

                    @Override
                    protected void onError(String message) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * On success, shuffles by repeatedly removing a random element from the response list and
     * appending it to sortedData. For example, with 3 items it picks from 3, then 2, then 1,
     * leaving the response list empty. A new factory over sortedData is then given to the marquee,
     * which restarts. Errors are shown as a toast.
     */
    public void loadAdAwardList() {
        ObservableExtension
                .create(mGlobalInfo.getAdExposureNews())
                .subscribe(new ApiObserver<AdAwardInfo>() {
                    @Override
                    protected void onError(String msg) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(AdAwardInfo adAwardInfo) {
                        AdAwardMarqueeFactory marqueeFactory = new AdAwardMarqueeFactory(getContext());
                        List<AdAwardInfo.AwardItem> obj = adAwardInfo.getItemList();
                        Random random = new Random();
                        int len = obj.size();
                        if (len > 0) {
                            for (int i = 0; i < len; i++) {
                                sortedData.add(obj.remove(random.nextInt(obj.size())));
                            }
                        }
                        marqueeFactory.setData(sortedData);
                        mMarqueeView.setSelected(true);
                        mMarqueeView.setMarqueeFactory(marqueeFactory);
                        mMarqueeView.startFlipping();
                    }
                });
    }

    /**
     * Refreshes the profile counters, then reshuffles the existing marquee items and puts the new
     * award at the front.
     */
    public void addMarquee(AdAwardInfo.AwardItem awardItem) {
        loadProfile();
        AdAwardMarqueeFactory marqueeFactory = new AdAwardMarqueeFactory(getContext());
        List<AdAwardInfo.AwardItem> obj = new ArrayList<AdAwardInfo.AwardItem>();
        Random random = new Random();
        // Drains sortedData into obj in random order. The combined list is copied back into
        // sortedData afterwards, so later calls keep every award.
        int len = sortedData.size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                obj.add(sortedData.remove(random.nextInt(sortedData.size())));
            }
        }
        // Index 0 makes the new award lead the list; for example, existing [a, b] becomes [x, a,
        // b] or [x, b, a].
        obj.add(0, awardItem);
        sortedData.addAll(obj);
        marqueeFactory.setData(obj);
        mMarqueeView.setSelected(true);
        mMarqueeView.setMarqueeFactory(marqueeFactory);
        mMarqueeView.startFlipping();
    }


    /**
     * Renders each CardInfo as a card with an image and a title, in list order.
     */
    public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.ViewHolder> {
        public List<CardInfo> data;

        public CardListAdapter(List<CardInfo> data) {
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_card_ad, parent, false);
            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CardInfo cardInfo = data.get(position);
            holder.mImage.setImageResource(cardInfo.getImageId());
            holder.mName.setText(cardInfo.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return data == null ? 0 : data.size();
        }

        /**
         * Finds the image and title views once per inflated card, so binding only sets their
         * content.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImage;
            TextView mName;

            public ViewHolder(View itemView) {
                super(itemView);
                mImage = (ImageView) itemView.findViewById(R.id.img_main);
                mName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * ad_type matches the card's position in the strip, imageId is a drawable resource, and name
     * is the caption.
     */
    class CardInfo {
        int ad_type, imageId;//0:积分 1：缓存额度
        String name;

        public CardInfo(int ad_type, int imageId, String name) {
            this.ad_type = ad_type;
            this.imageId = imageId;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getAd_type() {
            return ad_type;
        }

        public int getImageId() {
            return imageId;
        }
    }
}
