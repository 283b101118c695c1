/*
 * Shows a header with three tabs over a swipeable pager, opening on the middle page, along with a
 * message-count label and message and search icons. onCreateView creates the API client, registers
 * with EventBus and builds the pages. Each time the fragment becomes visible, it recolors the tabs
 * and runs countMessage. countMessage puts the server count on screen, stores it in MessageEvent's
 * static field and posts an event. setMessageCount then turns that value into the launcher badge
 * and the on-screen label. EventBus registration lasts from onCreateView until onDestroyView.
 */
package com.elbevik.baoji.fragments;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ShaoArticleSearchActivity;
import com.elbevik.baoji.activity.ShaoMessageActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.event.MessageEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.StatusBarUtil;
import com.elbevik.baoji.helper.TabBarLineUtil;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.CountBase;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;
    @BindView(R.id.tv_count)
    TextView mCount;
    @BindView(R.id.ly_main)
    LinearLayout lyMain;
    /**
     * Child pages in tab order; the pager adapter indexes this list by position, so it must stay
     * in step with the three tabs added in initFragments.
     */
    private List<Fragment> fragments;
    /**
     * Assigned in onCreateView, so countMessage can only run once the view has been built.
     */
    private INodeApi mNodeApi;

    public static Fragment newInstance() {
        return new BrandFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A pager can report visibility before onCreateView has bound the views; the null check
        // skips theming and the count request until mTabLayout exists, and both then run again on
        // every later time the page becomes visible.
        if (isVisibleToUser) {
            if (mTabLayout != null) {
                // Unselected tabs get white text, while the selected tab text and the indicator
                // take the session's theme color.
                mTabLayout.setTabTextColors(Color.WHITE, SessionManager.getInstance().getThemeColor());
                mTabLayout.setSelectedTabIndicatorColor(SessionManager.getInstance().getThemeColor());
                countMessage();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        // The check stops a second registration when the view is recreated, since EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getContext() != null) {
            StatusBarUtil.setViewPaddingByStatusBar(lyMain, getContext());
        }

        initFragments();
    }

    /**
     * Returns at once without a user id. Otherwise it asks the server for the count and shows it
     * in mCount when it is above zero (a count of 3 shows "3"), or hides the label at zero. It
     * then stores the count in MessageEvent's static field and posts an event, so every registered
     * subscriber, including setMessageCount below, reads the same value.
     */
    private void countMessage() {
        if (SessionManager.getInstance().getUserId() == null) {
            return;
        }

        ObservableExtension.create(mNodeApi.countMessage(SessionManager.getInstance().getUserId(), 0))
                .subscribe(new ApiObserver<CountBase>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(CountBase responseBody) {
                        CountBase.CountItem countItem = responseBody.getData();
                        if (countItem.getCount() > 0) {
                            mCount.setText(String.valueOf(countItem.getCount()));
                            mCount.setVisibility(View.VISIBLE);

                        } else {
                            mCount.setVisibility(View.GONE);
                        }

                        MessageEvent.setCount_message(countItem.getCount());
                        EventBus.getDefault().post(new MessageEvent());
                    }
                });
    }

    /**
     * Runs on the main thread for each posted MessageEvent and reads the count from the static
     * field, not from the event object. A positive count sets the launcher icon badge, and zero or
     * less removes it; the label is only updated while mCount is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMessageCount(MessageEvent event) {
        int count = MessageEvent.getCount_message();
        if (count > 0) {
            ShortcutBadger.applyCount(getContext(), count);
        } else {
            ShortcutBadger.removeCount(getContext());
        }
        if (mCount != null) {
            if (count > 0) {
                mCount.setText(String.valueOf(count));
                mCount.setVisibility(View.VISIBLE);

            } else {
                mCount.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Adds three tabs and three matching pages, then links them both ways: swiping a page moves
     * the tab selection, and tapping a tab moves the pager.
     */
    private void initFragments() {

        fragments = new ArrayList<>();
        mTabLayout.addTab(mTabLayout.newTab().setText("关注"));
        mTabLayout.addTab(mTabLayout.newTab().setText("推荐"));
        mTabLayout.addTab(mTabLayout.newTab().setText("分类"));

        fragments.add(BrandFocusFragment.newInstance());
        // The middle page gets no brand, user or link filter and fromType 1, which makes it load
        // the main banner.
        fragments.add(BrandHomeFragment.newInstance(null, null, null, 1));
        fragments.add(BrandLibraryFragment.newInstance());

        // Uses the child fragment manager, so the pages belong to this fragment; getItem hands
        // back the prebuilt instances from the list rather than creating new ones.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));


        // post defers the indicator change until after the tab bar has gone through a layout pass
        // with the tabs added above.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout, 30);
            }
        });
        // The adapter has to be set before setCurrentItem below; without it the pager has no page
        // 1 to move to.
        mViewPagerMain.setAdapter(fragmentPagerAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
        // Opens on position 1 without animation, so the second tab is selected first.
        mViewPagerMain.setCurrentItem(1,false);
    }

    @OnClick({R.id.iv_message, R.id.iv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message:
                onClickMessage();
                break;
            case R.id.iv_search:
                onClickSearch();
                break;
            default:
                break;
        }
    }

    private void onClickSearch(){
        AppRouteHelper.routeTo(getContext(), ShaoArticleSearchActivity.class);
    }

    /**
     * Without a signed-in user, the tap goes to the inherited goLogoActivity route instead of the
     * message screen.
     */
    private void onClickMessage() {
        if (SessionManager.getInstance().getUser() == null) {
            goLogoActivity();
        } else {
            AppRouteHelper.routeTo(getContext(), ShaoMessageActivity.class);
        }
    }

    /**
     * Unregisters before the base teardown so no MessageEvent reaches this fragment once its views
     * are being released.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
