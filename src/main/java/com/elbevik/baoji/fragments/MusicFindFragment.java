/*
 * Runs the music discovery screen: a four-page pager of song list menus plus a mini player driven
 * by the bound MusicServiceTest. onCreateView binds the service and builds the pages. When the
 * binder arrives, the ServiceConnection stores it, registers the state and online-music listeners,
 * and draws the current track and play mode. After that, service callbacks move the seek bar, swap
 * the play/pause icon and post sticky MusicPlayEvent values, while button clicks call back into
 * the binder. serviceBinder is null until the connection arrives, so onStart and the click and
 * seek handlers check it before use.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearSnapHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.HifiRadioSingleActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.MusicPublishActivity;
import com.elbevik.baoji.activity.SceneActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.baoji.event.MusicPlayEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.listeners.BrSeekBarChangeListener;
import com.elbevik.baoji.service.MusicServiceTest;
import com.elbevik.webapi.model.ExternalMusicInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 音乐发现
 */
public class MusicFindFragment extends BaseFragment {
    private final String TAG = "MusicFindFragment";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.iv_prev)
    ImageView ivPrev;
    @BindView(R.id.iv_toggle)
    ImageView ivToggle;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.ly_media)
    LinearLayout lyMedia;
    @BindView(R.id.ly_music)
    LinearLayout lyMusic;
    @BindView(R.id.iv_album)
    RoundedImageView ivAlbum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_artist)
    TextView tvArtist;

    /**
     * Set when the service connects and null before that, which is why callers test it.
     */
    private MusicServiceTest.MusicServiceBinder serviceBinder;
    private List<Fragment> fragments;
    private ElbevikLoadingDialog loadingDialog;
    private LinearSnapHelper mSnapHelper;
    /**
     * Index of the pager page shown, 0 to 3, matching the cases in updateMenuTypeUI.
     * updateMenuTypeUI keeps it in step with the pager.
     */
    private int menuType = 0;

    public MusicFindFragment() {

    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        fragments = new ArrayList<>();
        loadingDialog = new ElbevikLoadingDialog(getContext());
        initMusicService();
        initFragments();
        // Only changes the user makes are sent to the service. Progress set by
        // onPlayProgressChange arrives with fromUser false, so the service's own updates are not
        // echoed back as seeks.
        sbProgress.setOnSeekBarChangeListener(new BrSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                if (serviceBinder != null && fromUser) {
                    serviceBinder.seekTo(progress);
                }
            }
        });
    }

    /**
     * Builds the four menu pages, indexed 0 to 3 to match the menuType values. The page listener
     * is added before the adapter is set, and each page change updates the title and icon through
     * updateMenuTypeUI.
     */
    private void initFragments() {
        fragments.add(MusicMenuFragment.newInstance(0));
        fragments.add(MusicMenuFragment.newInstance(1));
        fragments.add(MusicMenuFragment.newInstance(2));
        fragments.add(MusicMenuFragment.newInstance(3));

        // Hands out the prebuilt instances from the list instead of creating new ones per
        // position.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateMenuTypeUI(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewPager.setAdapter(adapter);
    }

    /**
     * Records the page index and sets the matching icon and title. An index outside 0 to 3 still
     * updates menuType but leaves the views as they were.
     */
    private void updateMenuTypeUI(int index) {
        menuType = index;
        switch (menuType) {
            case 0: // new
                ivMenu.setImageResource(R.drawable.ico_menu_new);
                tvTitle.setText("最新歌单");
                break;
            case 1: // best
                ivMenu.setImageResource(R.drawable.ico_menu_best);
                tvTitle.setText("精选歌单");
                break;
            case 2: // love
                ivMenu.setImageResource(R.drawable.ico_menu_love);
                tvTitle.setText("收藏歌单");
                break;
            case 3: // mine
                ivMenu.setImageResource(R.drawable.ico_menu_mine);
                tvTitle.setText("我的歌单");
                break;
            default:
                break;
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed, and the binder arrives later through conn.
     * requireNonNull fails at once if the fragment is not attached to an activity.
     */
    private void initMusicService() {
        Intent intent = new Intent(getContext(), MusicServiceTest.class);
        Objects.requireNonNull(getActivity()).bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (MusicServiceTest.MusicServiceBinder) service;
            // The same listener objects are removed again in onServiceDisconnected and onDestroy,
            // so these exact fields must be used in both places.
            serviceBinder.registerOnStateChangeListener(listenr);
            serviceBinder.registerOnlineMusicListener(onLineMusicChangeListener);
            serviceBinder.getCurrentMusic();
            // The track and mode views are refreshed here, since onStart usually runs before the
            // binder arrives.
            updateCurrentMusicUI();
            updateModeUI();
            // Handles playback that is already running when the connection is made.
            if (serviceBinder.isPlaying()) {
                updatePreUI();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Removes the listeners through the binder obtained at connect time; serviceBinder
            // keeps its old value.
            serviceBinder.unregisterOnStateChangeListener(listenr);
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
        }
    };
    private void updatePreUI() {
    }
    /**
     * Refreshes the mini player each time the fragment starts again, but only once a connection
     * exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (serviceBinder != null) {
            updateCurrentMusicUI();
            updateModeUI();
        }
    }

    /**
     * Requires serviceBinder to be set. Shows the player strip with the current track's name,
     * artist and cover, or hides the strip when the service reports no current track.
     */
    public void updateCurrentMusicUI() {
        ExternalMusicInfo.MusicItem item;
        if ((item = serviceBinder.getCurrentMusic()) != null) {
            lyMedia.setVisibility(View.VISIBLE);
            // 更新当前播放音乐
            tvName.setText(item.getMusic_name());
            tvArtist.setText(item.getMusic_artist());
            ImageViewHelper.display(ivAlbum, item.getMusic_img_url());

        } else {
            lyMedia.setVisibility(View.GONE);
        }
    }

    /**
     * Playback callbacks from the service, which drive the seek bar, the play/pause icon and the
     * track strip.
     */
    private MusicServiceTest.OnStateChangeListenr listenr = new MusicServiceTest.OnStateChangeListenr() {
        @Override
        public void onPlayProgressChange(long current, long max) {
            // The long values are narrowed to int for the SeekBar. Max is set first so the new
            // progress is not clamped to the previous track's length.
            sbProgress.setMax((int) max);
            sbProgress.setProgress((int) current);
        }

        @Override
        public void onPlay(ExternalMusicInfo.MusicItem item) {
            ivToggle.setImageResource(R.drawable.btn_pause_music);
            EventBus.getDefault().postSticky(new MusicPlayEvent(true));
            // Redraws the strip from the service's current music on every play event.
            updateCurrentMusicUI();
            updatePreUI();
        }

        @Override
        public void onPause() {
            ivToggle.setImageResource(R.drawable.btn_start_music);
            // Pause is posted sticky, so a subscriber registering later still receives the last
            // state. onPlay also posts a sticky event.
            EventBus.getDefault().postSticky(new MusicPlayEvent(false));
        }
    };

    /**
     * Shows the loading dialog while the service fetches online music and hides it on completion
     * or error. The failure dialog with the error message appears only when the loading dialog
     * exists.
     */
    private MusicServiceTest.OnLineMusicChangeListener onLineMusicChangeListener = new MusicServiceTest.OnLineMusicChangeListener() {
        @Override
        public void onFetching() {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        @Override
        public void onComplete() {
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
        }

        @Override
        public void onError(String msg) {
            if (loadingDialog != null) {
                loadingDialog.hide();
                AppDialogHelper.failed(getContext(), msg);
            }
        }

        @Override
        public void onSuccess() {

        }
    };

    public static MusicFindFragment newInstance() {
        return new MusicFindFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 3
                && resultCode == Activity.RESULT_OK
                && data != null) {
            data.getBooleanExtra("isRefresh", false);
        }
        if (requestCode == 2
                && resultCode == Activity.RESULT_OK
                && data != null) {
            data.getBooleanExtra("isRefresh", false);
        }
    }

    /**
     * One handler for all player and toolbar buttons; ButterKnife binds it to the listed view ids.
     */
    @OnClick({R.id.iv_search, R.id.ly_music, R.id.iv_next, R.id.iv_toggle, R.id.iv_mode, R.id.iv_add, R.id.iv_prev, R.id.ly_menu})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_search:    // 搜索
                AppRouteHelper.routeTo(getContext(), SceneActivity.class);
                break;
            case R.id.iv_add:   //创建歌单
                // Creating a song list needs a session, so without a user the login screen opens
                // instead.
                if(SessionManager.getInstance().getUser() == null){
                    AppRouteHelper.routeTo(getContext(),LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(getContext(), MusicPublishActivity.class);
                // Type 3 and request code 3 are passed, and the result comes back through
                // onActivityResult.
                intent.putExtra("type", 3);
                startActivityForResult(intent, 3);
                break;
            case R.id.iv_prev:  // 上一首
                if (serviceBinder != null) serviceBinder.playPre();
                break;
            case R.id.iv_next:  // 下一首
                if (serviceBinder != null) serviceBinder.playNext();
                break;
            case R.id.iv_toggle:    // 播放暂停
                if (serviceBinder != null) serviceBinder.playOrPause();
                break;
            case R.id.iv_mode:  // 播放模式
                if (serviceBinder == null) break;
                Log.d(TAG, "onClickView: iv_mode" + serviceBinder.getPlayMode());
                // Every check below compares this value read before any change, so only one branch
                // runs per click. Any other value is left unchanged.
                int mode = serviceBinder.getPlayMode();
                // The cycle runs ORDER to RANDOM to SINGLE and back to ORDER. Example: mode RANDOM
                // sets SINGLE, and the later SINGLE check still sees the saved RANDOM, so the mode
                // is not reset to ORDER.
                if (mode == MusicServiceTest.TYPE_ORDER)
                {
                    Log.d(TAG, "onClickView:ORDER" + serviceBinder.getPlayMode());
                    serviceBinder.setPlayMode(MusicServiceTest.TYPE_RANDOM);
                }
                if (mode == MusicServiceTest.TYPE_RANDOM)
                {
                    Log.d(TAG, "onClickView:RANDOM" + serviceBinder.getPlayMode());
                    serviceBinder.setPlayMode(MusicServiceTest.TYPE_SINGLE);
                }
                if (mode == MusicServiceTest.TYPE_SINGLE)
                {
                    Log.d(TAG, "onClickView:SINGLE" + serviceBinder.getPlayMode());
                    serviceBinder.setPlayMode(MusicServiceTest.TYPE_ORDER);
                }
                // Redraws the mode icon from what the service now reports.
                updateModeUI();
                break;
            case R.id.ly_menu:
                switchMusicMenu();
                break;
            case R.id.ly_music:
                if (serviceBinder == null) break;
                // Stores the service's current position in the static ElbevikCache field before
                // opening the full player activity.
                ElbevikCache.currentPosition = serviceBinder.getCurrentPosition();
                AppRouteHelper.routeTo(getContext(), HifiRadioSingleActivity.class);
                break;
            default:break;
        }
    }

    /**
     * Moves to the next page and wraps from 3 back to 0: menuType 2 becomes 3, and 3 becomes 0. A
     * real page change also fires onPageSelected, so updateMenuTypeUI may run twice with the same
     * index and set the same values again.
     */
    private void switchMusicMenu() {
        if (menuType == 3) {
            menuType = 0;
        }else {
            menuType++;
        }
        mViewPager.setCurrentItem(menuType, true);
        updateMenuTypeUI(menuType);
    }

    /**
     * Requires serviceBinder to be set. A mode other than the three known ones leaves the icon
     * unchanged.
     */
    private void updateModeUI() {
        int mode = serviceBinder.getPlayMode();
        if (mode == MusicServiceTest.TYPE_ORDER) {
            // 列表循环
            ivMode.setImageResource(R.drawable.ic_list_play);
        }
        if (mode == MusicServiceTest.TYPE_RANDOM) {
            // 随机播放
            ivMode.setImageResource(R.drawable.ic_rand_play);
        }
        if (mode == MusicServiceTest.TYPE_SINGLE) {
            // 单曲循环
            ivMode.setImageResource(R.drawable.ic_one_loop_play);
        }
    }

    /**
     * Hides the dialog, unregisters both listeners from the service and then unbinds. The unbind
     * is skipped when getMyActivity() returns null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (serviceBinder != null) {
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
            serviceBinder.unregisterOnStateChangeListener(listenr);
        }
        if (getMyActivity() != null) {
            getMyActivity().unbindService(conn);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_find;
    }
}
