/*
 * Presents one artist as two swipeable pages: a description and that artist's album list, both
 * keyed by the artist id from the launching intent. initFragment builds the fragments in page
 * order and serves them through a FragmentPagerAdapter. It also links the ViewPager and TabLayout
 * in both directions.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.HifiAlbumListFragment;
import com.elbevik.baoji.fragments.HifiArtistDescFragment;

import java.util.ArrayList;
import java.util.List;

public class HifiArtistDetailActivity extends BaseMediaActivity {

    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;


    private HifiArtistDescFragment hifiArtistDescFragment;
    private HifiAlbumListFragment hifiAlbumListFragment;
    /**
     * List order is page order: index 0 is the description and index 1 is the album list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private int getArtistId() {
        // Returns 0 when the intent carries no artist_id.
        return getIntent().getIntExtra("artist_id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_hifi_artist_detail);

      initFragment();

    }

    private void initFragment() {
        hifiArtistDescFragment = new HifiArtistDescFragment();
        hifiArtistDescFragment.setArtistId(getArtistId());

        hifiAlbumListFragment = new HifiAlbumListFragment();
        // The album list takes its id as text, so an artist id of 42 becomes "42" and a missing
        // one becomes "0".
        hifiAlbumListFragment.setItemId(String.valueOf(getArtistId()));
        hifiAlbumListFragment.setAlbum_search_type(3);

        fragments.add(hifiArtistDescFragment);
        fragments.add(hifiAlbumListFragment);

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getItem and getCount both read the fragments list, so the adapter's pages follow
                // whatever was added above.
                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        // This listener moves the selected tab on a swipe, and the tab listener below moves the
        // pager when a tab is tapped; with only one of them the two would drift apart.
        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPagerMain.setAdapter(fragmentPagerAdapter);
        TabLayout.ViewPagerOnTabSelectedListener viewPagerOnTabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain);
        mTabLayout.addOnTabSelectedListener(viewPagerOnTabSelectedListener);
    }

    @OnClick(R.id.viewHifiMusic)
    public void onMusicIconClick() {
        Intent intent = new Intent(HifiArtistDetailActivity.this, PlayMusicActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.btn_nav_back)
    public void onBack() {
        finish();

    }
}
