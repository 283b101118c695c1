/*
 * Pairs a horizontal strip of three cards with a view pager of three pages and keeps the two in
 * step by index. Selecting a pager page smooth-scrolls the strip to the card at the same position.
 * When the strip stops scrolling, its last fully visible card picks the pager page. onCreateView
 * builds the card strip before the pages.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LibraryFragment extends BaseFragment {
    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;
    @BindView(R.id.recycler_card)
    RecyclerView recyclerCard;

    /**
     * Replaced in initFragments. The pager adapter reads this field on every call, so it sees the
     * replacement list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<CardInfo> cardInfoList;
    private CardListAdapter mCardAdapter;

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
        initCardInfoList();
        initFragments();
    }

    public static LibraryFragment newInstance() {
        return new LibraryFragment();
    }

    private void initFragments() {
        // The order here fixes the page index that each card position selects: 0 is the life card,
        // 1 is the web page and 2 is the exchange page.
        fragments = new ArrayList<Fragment>();
        fragments.add(LifeCardFragment.newInstance());
        fragments.add(WebViewFragment.newInstance("https://h5.youzan.com/v2/showcase/homepage?alias=wd74JhOfcs"));
        Fragment f3 = ExchangeFragment.newInstance();
        fragments.add(f3);
        FragmentPagerAdapter fragmentPagerAdapter;
        fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a position it has not yet attached,
                // and this returns the instance built above.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A pager position is used directly as a card index. This holds because both lists
                // have three entries in matching order.
                recyclerCard.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPagerMain.setAdapter(fragmentPagerAdapter);
        // Selecting page 0 matches the strip, which starts at card 0.
        mViewPagerMain.setCurrentItem(0);
    }


    private void initCardInfoList(){
        cardInfoList = new ArrayList<>();
        // The adapter shows only the image, and all three cards use the same drawable, so the
        // cards differ only by position.
        cardInfoList.add(new CardInfo(R.drawable.bg_item_long, "会员卡"));
        cardInfoList.add(new CardInfo(R.drawable.bg_item_long, "生活馆主页"));
        cardInfoList.add(new CardInfo(R.drawable.bg_item_long, "积分兑换"));
        mCardAdapter = new CardListAdapter(cardInfoList);


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerCard.setLayoutManager(manager);
        recyclerCard.setAdapter(mCardAdapter);

        // Snapping makes the strip settle on one card per gesture, so the last fully visible item
        // matches the card the user stopped on.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerCard);

        recyclerCard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                //newState表示当前的状态，SCROLL_STATE_IDLE表示当前未在滑动状态
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // If no card is fully visible this gives -1. ViewPager clamps out-of-range
                    // indexes, so -1 selects page 0.
                    int position =layoutManager.findLastCompletelyVisibleItemPosition();
                    // Selecting the page fires onPageSelected, which scrolls the strip to that
                    // same card. Because the strip is already resting there, the two do not keep
                    // driving each other.
                    mViewPagerMain.setCurrentItem(position);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }

    /**
     * Binds each CardInfo's image into a row inflated from listitem_card_life.
     */
    public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.ViewHolder> {

        public List<CardInfo> data;

        public CardListAdapter(List<CardInfo> data) {
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_card_life, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CardInfo itemInfo = data.get(position);
            holder.mImage.setImageResource(itemInfo.getImageId());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as having no cards.
            return data == null ? 0 : data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImage;

            public ViewHolder(View itemView) {
                super(itemView);
                // The image view is looked up once per inflated row and reused on each rebind.
                mImage = itemView.findViewById(R.id.img_main);
            }
        }
    }

    /**
     * Inner class that holds a card's drawable resource id and its label.
     */
    class CardInfo{
        int imageId;
        String name;

        public CardInfo(int imageId, String name){
            this.imageId = imageId;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getImageId() {
            return imageId;
        }
    }
}
