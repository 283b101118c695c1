/*
 * Builds a home screen with an auto-advancing background image pager, dot indicators under it, and
 * a grid of cards, all from one web API response. onCreateView gets the service and calls
 * loaddata. On success it fills the pager, starts the timer that advances it, registers the page
 * listener that repaints the dots, creates the dots and then builds the grid. Timer and listener
 * share the pager: each tick selects a page, which fires onPageSelected and updates the dots.
 * Clicks on pager images and grid cards both open a web route, and use the local action URL when
 * it is non-empty.
 */
package com.elbevik.baoji.fragments;

import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.HomeCardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCardFragment extends BaseFragment {

    static final String TAG = "HomeCardFragment";
    /**
     * Adapter for the card grid; the background pager uses a separate local adapter.
     */
    private SimpleAdapter adapter;


    @BindView(R.id.background_viewpager)
    ViewPager back_viewPager;
    private IGlobalInfo mGlobalInfo;

    @BindView(R.id.grid_cards)
    GridView gridCards;

    @BindView(R.id.ly_indicator)
    LinearLayout ly_indicator;

    /**
     * Counts the ticks that changed the page; the page shown is this value modulo the number of
     * backgrounds.
     */
    private  int background_change_count = 0;
    
    //构建CountDownTimer对象
    private CountDownTimer mCountDownTimer = new CountDownTimer(10*60*1000, 5*1000) {
        @Override
        public void onTick(long l) {
            // Ticks do nothing until the pager adapter has been set and has at least one item.
            if(back_viewPager.getAdapter() != null && back_viewPager.getAdapter().getCount() > 0) {
                // Keeps the counter bounded; after a reset the cycle starts again from page 0.
                if(background_change_count>5000){
                    background_change_count = 0;
                }
                // Example: with 3 backgrounds and a count of 7, 7 % 3 = 1 selects the second page,
                // with a smooth scroll.
                int index = background_change_count%back_viewPager.getAdapter().getCount();
                back_viewPager.setCurrentItem(index, true);
                background_change_count++;
            }
        }

        @Override
        public void onFinish() {
        }
    };
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_card;
    }

    @Override
    public void onDestroy() {
        // Stops the ticks so they no longer move the pager once the fragment is destroyed.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // Must be assigned before loaddata, which calls getHomeCards on it.
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);

        loaddata();
    }

    private void loaddata() {

        ObservableExtension.create(mGlobalInfo.getHomeCards()).subscribe(new ApiObserver<HomeCardInfo>() {
            @Override
            protected void accept(HomeCardInfo value) {
                // The pager, timer, listener and dots are set up only when there is at least one
                // background; with none, the timer is never started.
                if(value.getBackgrounds().size()>0){

                    List<HomeCardInfo.CardItem> datas = new ArrayList<HomeCardInfo.CardItem>();

                    // Copied into a new list, so the pager adapter holds its own list rather than
                    // the response's.
                    datas.addAll(value.getBackgrounds());

                    final BackGroundAdapter adapter = new BackGroundAdapter(datas);

                    // The adapter is set before the timer starts, so the first tick already finds
                    // a non-empty adapter.
                    back_viewPager.setAdapter(adapter);

                    //启动CountDownTimer
                    mCountDownTimer.start();

                    // Fires both for swipes and for the timer's setCurrentItem calls, so the dots
                    // follow either.
                    back_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {

                            updateViewPagerTab(position);
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {

                        }

                    });

                    // The dots are created with index 0 filled, matching the pager's initial page.
                    setIndicator(value.getBackgrounds().size(),0);
                }


                if(value.getCards().size()>0){

                    List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

                    // Only "img" is bound to a view; "title" and "action_url" stay in the map for
                    // the click handler.
                    String[] from = {"img"};
                    int[] to = {R.id.img};
                    for(HomeCardInfo.CardItem item : value.getCards()) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("img", item.getImg_url());
                        map.put("title", item.getTitle());
                        // The local action URL is preferred, and the remote one is used only when
                        // it is null or empty.
                        if(item.getAction_local_url() ==null ||  item.getAction_local_url().isEmpty()){
                            map.put("action_url", item.getAction_url());
                        }else{
                            map.put("action_url",  item.getAction_local_url());
                        }
                        dataList.add(map);
                    }


                    adapter = new SimpleAdapter(getContext(), dataList,
                            R.layout.fragment_home_card_griditem, from, to);
                    // For ImageView targets the value is loaded as a URL through ImageViewHelper,
                    // and returning true stops SimpleAdapter's own image binding; returning false
                    // leaves any other view to the default binding.
                    adapter.setViewBinder(new SimpleAdapter.ViewBinder()
                    {
                        @Override
                        public boolean setViewValue(View view, Object data, String textRepresentation)
                        {
                            if( (view instanceof ImageView) )
                            {
                                ImageView iv = (ImageView) view;

                                ImageViewHelper.display(iv,data.toString());
                                return true;
                            }
                            return false;
                        }
                    });

                    gridCards.setAdapter(adapter);

                    gridCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {

                            // The same dataList backs the adapter, so a grid position indexes the
                            // matching card's map.
                            Map<String, Object> map = dataList.get(position);

                            AppRouteHelper.routeToWeb(getContext(), (String) map.get("action_url"),(String) map.get("title"));

                        }
                    });
                }
            }
        });
    }

    /**
     * Pages are plain full-size ImageViews, one per background card, each opening that card's web
     * route when tapped.
     */
    public class BackGroundAdapter extends PagerAdapter{
        private List<HomeCardInfo.CardItem> mDataList;

        BackGroundAdapter(List<HomeCardInfo.CardItem> data){
            this.mDataList = data;
        }
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The identity check works because instantiateItem returns the page view itself as the
            // page key.
            return view == o;
        }

        /**
         * Both destroyItem overloads remove the page view; the ViewGroup one is the current
         * PagerAdapter signature and the View one is the older form.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewGroup) container).removeView((View) object);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Creates a center-cropped, match-parent image for the card, adds it to the container and
         * returns it as the key that isViewFromObject compares.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //新建一个对象
            ImageView imageview = new ImageView(container.getContext());//这个可以使用任何的view，特别是卡片的时候，布局里面有很多
            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);

            final  HomeCardInfo.CardItem cardItem = mDataList.get(position);

            ImageViewHelper.display(imageview, cardItem.getImg_url());

            imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            container.addView(imageview);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same URL choice as the grid, local first; the title passed is an empty
                    // string.
                    if(cardItem.getAction_local_url() ==null ||  cardItem.getAction_local_url().isEmpty()){
                        AppRouteHelper.routeToWeb(getContext(), cardItem.getAction_url(), "");
                    }else{
                        AppRouteHelper.routeToWeb(getContext(), cardItem.getAction_local_url(),"");
                    }
                }
            });
            //返回这个对象
            return imageview;
        }
    }

    /**
     * Adds count dots of 20×20 pixels with a 10-pixel right margin, with the one at select filled.
     * Example: count 3 and select 0 give filled, empty, empty.
     */
    private void setIndicator(int count, int select) {
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            ImageView img = new ImageView(this.getContext());
            params.setMargins(0, 0, 10, 0);
            img.setLayoutParams(params);
            if(i ==select){
                img.setImageResource( R.drawable.indicator_white);
            }else {
                img.setImageResource( R.drawable.indicator_white_empty);
            }

            ly_indicator.addView(img);
        }
    }

    /**
     * Repaints every child of ly_indicator, all created by setIndicator as ImageViews, filling
     * only curItem. Example: with 3 dots, curItem 2 gives empty, empty, filled.
     */
    private void updateViewPagerTab(int curItem){
        int count = ly_indicator.getChildCount();
        for (int j=0;j<count;j++){
            ImageView img = (ImageView) ly_indicator.getChildAt(j);
            if (j == curItem){
                img.setImageResource(R.drawable.indicator_white);
            }
            else
            {
                img.setImageResource(R.drawable.indicator_white_empty);
            }
        }


    }
}
