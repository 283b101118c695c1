/*
 * Pages through a fixed list of ready-made views. instantiateItem adds the view at that position
 * to the pager and returns the view itself as the page key.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以一组现成的 View 作为页面的 PagerAdapter，第 i 页就是列表中的第 i 个 View
 */
public class ListExtPagerAdapter extends PagerAdapter {

    private final List<View> mViews;

    public ListExtPagerAdapter(Context context, List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Because the key returned for each page is the view itself, an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can be added only while it has no parent; destroyItem removes it again, so a page
        // can later be added back.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
