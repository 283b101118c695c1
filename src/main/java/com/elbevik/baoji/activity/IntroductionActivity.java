/*
 * Shows a fixed sequence of nine step images in a swipeable pager, with a row of dot indicators.
 * initImages fills imageIds before the adapter and the dot row are built, since both size
 * themselves from that list. setIndicator creates one dot per page once. Each page change then
 * redraws the dots through updateViewPagerTab, so only the selected page's dot is filled.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;

import java.util.ArrayList;
import java.util.List;

public class IntroductionActivity extends BaseMediaActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ly_indicator)
    LinearLayout lyIndicator;
    /**
     * Drawable resource ids in page order; getCount and setIndicator both read its size, so it
     * must be filled before either runs.
     */
    private List<Integer> imageIds;


    /**
     * Page shown when the pager first appears; used only to choose which dot starts filled.
     */
    private static final int INIT_INDICATOR_POSITION = 0;

    private ImageListAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        initImages();
        mAdapter = new ImageListAdapter();
        mViewPager.setAdapter(mAdapter);

        // Called once here; it appends views, so calling it again would double the dot row.
        setIndicator(imageIds.size(), INIT_INDICATOR_POSITION);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateViewPagerTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initImages() {

        imageIds = new ArrayList<Integer>();

        imageIds.add(R.drawable.int_step_1);
        imageIds.add(R.drawable.int_step_2);
        imageIds.add(R.drawable.int_step_3);
        imageIds.add(R.drawable.int_step_4);
        imageIds.add(R.drawable.int_step_5);
        imageIds.add(R.drawable.int_step_6);
        imageIds.add(R.drawable.int_step_7);
        imageIds.add(R.drawable.int_step_8);
        imageIds.add(R.drawable.int_step_9);
    }

    /**
     * Adds pageCount dots of 20 by 20 pixels with a 10-pixel right gap; only the dot at index
     * position uses the filled drawable. Example: 9 pages at position 0 give one filled dot
     * followed by eight empty ones.
     */
    private void setIndicator(int pageCount, int position) {
        for (int i = 0; i < pageCount; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            ImageView imageView = new ImageView(getContext());
            layoutParams.setMargins(0, 0, 10, 0);

            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(i == position ? R.drawable.indicator_gray_full : R.drawable.indicator_gray_empty);

            lyIndicator.addView(imageView);
        }
    }


    /**
     * Assumes every child of lyIndicator is an ImageView added by setIndicator, so the layout's
     * indicator container must start empty. Selecting page 3 fills the fourth dot and empties the
     * other eight.
     */
    private void updateViewPagerTab(int position) {
        int pageCount = lyIndicator.getChildCount();

        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = (ImageView) lyIndicator.getChildAt(i);
            imageView.setImageResource(i == position ? R.drawable.indicator_gray_full : R.drawable.indicator_gray_empty);
        }
    }

    @OnClick(R.id.btn_nav_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
        }
    }

    class ImageListAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageIds.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand; the view itself
            // is returned as the page key.
            View view = getLayoutInflater().inflate(R.layout.listitem_int, null);
            ImageView rImageView = view.findViewById(R.id.img_main);
            rImageView.setImageResource(imageIds.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view returned by instantiateItem, which isViewFromObject matches by
            // identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
