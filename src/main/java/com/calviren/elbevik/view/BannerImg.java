/*
 * Builds a banner from a ViewPager and a title TextView laid over its bottom edge, both created in
 * code. setImageUris stores three parallel lists, resizes the view to a 2:1 height and installs a
 * new pager adapter. The page listener reads the current titles list by position, so titles needs
 * at least as many entries as images. Tapping a page opens its link in an external viewer.
 */
package com.calviren.elbevik.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：每页一张图和它的标题，点击打开它的链接
 */
public class BannerImg extends FrameLayout {

    private final ViewPager mPager;
    private final TextView mTitle;
    private List<String> mImageUris = new ArrayList<>();
    private List<String> mLinks = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public BannerImg(Context context) {
        this(context, null);
    }

    public BannerImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        // ViewPager relies on a view id for its saved state, and this one is not inflated from
        // XML, so it gets a generated id.
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.BOTTOM;
        // Added after the pager so the FrameLayout draws the title on top of the images.
        addView(mTitle, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTitle.setText(mTitles.get(position));
            }
        });
    }

    /**
     * 设置轮播内容；宽度为屏幕宽度，高度按 2:1
     */
    public void setImageUris(List<String> imageUris, List<String> links, List<String> titles, int screenWidth) {
        // The lists are kept by reference, not copied, so later changes by the caller show up in
        // the banner.
        mImageUris = imageUris;
        mLinks = links;
        mTitles = titles;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && screenWidth > 0) {
            // The height is half the given width, so 1080 gives 540. It is skipped when the view
            // has no layout params yet or screenWidth is 0 or less.
            params.height = screenWidth / 2;
            setLayoutParams(params);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows the image list only.
                return mImageUris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(mImageUris.get(position), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A shorter links list is tolerated: pages beyond its end have no link and
                        // ignore taps.
                        String link = position < mLinks.size() ? mLinks.get(position) : null;
                        // Only links beginning with http, which includes https, are opened.
                        if (link != null && link.startsWith("http")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            // Needed because getContext may not be an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The first title is set here because the listener fires only on page changes; an empty
        // titles list gives "".
        mTitle.setText(titles.isEmpty() ? "" : titles.get(0));
    }
}
