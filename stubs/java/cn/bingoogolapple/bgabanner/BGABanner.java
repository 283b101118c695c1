/*
 * Stand-in for the BGABanner library (not served here): a banner that pages through its items in
 * a ViewPager, one ImageView each, filled by the caller's Adapter.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    private final ViewPager mViewPager;
    private Adapter mAdapter;
    private List<?> mModels = new ArrayList<>();

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setData(List<?> models) {
        setData(models, null);
    }

    /**
     * The tips list is ignored in this stub, while the BGABanner library shows each tip as a
     * caption on its page.
     */
    public void setData(List<?> models, List<String> tips) {
        mModels = models == null ? new ArrayList<>() : models;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mModels.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView itemView = new ImageView(getContext());
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mAdapter != null) {
                    mAdapter.fillBannerItem(BGABanner.this, itemView, mModels.get(position), position);
                }
                container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public int getItemCount() {
        return mModels.size();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }
}
