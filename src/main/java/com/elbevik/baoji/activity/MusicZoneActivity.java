/*
 * Music zone screen: it fetches zones from the web API and builds one tab and one ZoneTabFragment
 * per zone, with a TabLayout linked to a ViewPager. It also offers a sleep timer. Tabs and
 * fragments are built only after a successful request with a non-empty list, in the same order, so
 * a tab's position indexes the fragment list. The timer length is one of four presets; a
 * java.util.Timer posts a message every second to a Handler, which counts durationTime down on the
 * main thread and shows a dialog when it runs out. onDestroy cancels the timer.
 */
package com.elbevik.baoji.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.ZoneTabFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.MusicZoneInfo;
import com.ruffian.library.widget.RTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class MusicZoneActivity extends BaseMediaActivity {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.btn_play)
    ImageButton mButtonPlay;
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.viewHifiMusic)
    GifImageView viewHifiMusic;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.img_timer)
    ImageView imgTimer;
    @BindView(R.id.tv_time_1)
    RTextView tvTime1;
    @BindView(R.id.tv_time_2)
    RTextView tvTime2;
    @BindView(R.id.tv_time_3)
    RTextView tvTime3;
    @BindView(R.id.tv_time_4)
    RTextView tvTime4;
    @BindView(R.id.ly_pop_time)
    LinearLayout lyPopTime;

    private IGlobalInfo mGlobalInfo;
    /**
     * Filled once from the API response; its order sets both the tab order and the fragment order.
     */
    private List<MusicZoneInfo.ZoneItem> tabList;
    private List<Fragment>  fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_zone);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        tabList = new ArrayList<>();
        fragments = new ArrayList<>();
        initUi();
        loadData();
    }

    @Override
    protected void onMediaPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
        super.onMediaPlaybackStateChanged(state);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer thread from posting more ticks after the screen is gone.
        stopTimer();
    }

    private void initFragments(){
        // With an empty list, the pager gets no adapter.
        if(tabList.size()==0){
            return;
        }
        for(MusicZoneInfo.ZoneItem item : tabList){
            fragments.add(ZoneTabFragment.newInstance(item.getZone_id()));
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        // These two listeners keep the pager and the tabs in step both ways: swiping selects the
        // tab, and selecting a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.setAdapter(adapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Restyles the selected tab as yellow, size 20 and bold, and asks its fragment to refresh.
        // The cast relies on initFragments filling fragments only with ZoneTabFragment.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv = (TextView) view.findViewById(R.id.title);
                    tv.setTextColor(getResources().getColor(R.color.yellow));
                    tv.setTextSize(20);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // A tab's position equals its index in fragments, because both lists were
                    // built from tabList in the same order.
                    int position =tab.getPosition();
                    ZoneTabFragment fragment= (ZoneTabFragment) fragments.get(position);
                    fragment.refreshUI();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv = (TextView) view.findViewById(R.id.title);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setTextSize(15);
                    // Unselected tabs go back to white, size 15 and normal weight.
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    private void loadData(){
        ObservableExtension.create(mGlobalInfo.getMusicZone())
                .subscribe(new ApiObserver<MusicZoneInfo>() {
                    @Override
                    protected void onError(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(MusicZoneInfo musicZoneInfo) {
                        // A null or empty list builds nothing, so the screen has no tabs.
                        if(musicZoneInfo.getItemList()==null || musicZoneInfo.getItemList().size()==0){
                            return;
                        }
                        tabList.addAll(musicZoneInfo.getItemList());
                        // Tabs are added before initFragments registers the selection listeners,
                        // so selecting the first tab in addCustomTab restyles and refreshes
                        // nothing; addCustomTab styles that tab by hand instead.
                        initTabs();
                        initFragments();
                    }
                });
    }

    private void initTabs(){
        for(int i=0;i<tabList.size();i++){
            addCustomTab(tabList.get(i).getName(),i);
        }
    }

    private void addCustomTab(String title, int position){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab,null);
        TextView tv = (TextView) view.findViewById(R.id.title);
        tv.setText(title);
        // Position 0 is added already selected and given the selected style by hand, because no
        // selection listener exists yet.
        if(position==0){
            tv.setTextColor(getResources().getColor(R.color.yellow));
            tv.setTextSize(20);
            tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(view),true);
        }
        else{
            // Other tabs keep the layout's default text size; only their colour is set.
            tv.setTextColor(getResources().getColor(R.color.white));
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));
        }

    }

    private void initUi(){
        btnNavBack.setImageResource(R.drawable.icon_back_white);
        viewHifiMusic.setImageResource(R.drawable.icon_white_music);
        viewHifiMusic.setTag(R.drawable.icon_white_music);
    }

    public void setMusicName(String name){
        tvMusicName.setText(name);
    }

    /**
     * Seconds left on the sleep timer; onClickTime sets it and each tick lowers it by one.
     */
    private int durationTime;
    private Timer timer = new Timer();
    /**
     * The Handler is built along with the activity on the main thread, so ticks posted from the
     * Timer thread are handled there.
     */
    private TimerHandler timerHandler = new TimerHandler(MusicZoneActivity.this);
    private void startTimer(){
        // A cancelled Timer cannot schedule again, and stopTimer drops the old one, so each start
        // needs a new Timer.
        timer = new Timer();
        // With a delay of 0 and a period of 1000 ms, the first tick comes at once: 1800 seconds
        // shows 29:59 straight away.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // arg1 of 0 marks a countdown tick for TimerHandler.
                message.arg1 = 0;
                timerHandler.sendMessage(message);

            }
        },0,1000);
    }

    private void stopTimer(){
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    private void doUpdateTime(){
        if(durationTime<0){
            durationTime=0;
        }
        // The zero check comes before the decrement. For 1800 seconds, tick 1800 shows 00:00, and
        // tick 1801 cancels the timer and shows the end dialog.
        if(durationTime==0){
            tvLeftTime.setText("00:00");
            stopTimer();
            AppDialogHelper.success(getContext(),"音乐定时结束，早点休息");
            return;
        }
        durationTime--;
        String time = secToTime(durationTime);
        tvLeftTime.setText(time);
    }

    /**
     * Formats seconds as mm:ss under one hour and as hh:mm:ss from one hour up. For example, 125
     * gives 02:05, and 5400 gives minute 90, then hour 1, minute 30, second 0, so 01:30:00. Zero
     * or less gives 00:00, and 100 hours or more is capped at 99:59:59.
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 becomes 07; negative numbers and numbers of 10 or more
     * are returned as plain digits.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * The weak reference keeps queued ticks from holding a finished activity alive; a tick that
     * arrives after the activity is collected is dropped.
     */
    private static final class TimerHandler extends Handler {

        WeakReference<MusicZoneActivity> mMainActivityWeakReference;
        public TimerHandler(MusicZoneActivity musicZoneActivity) {
            mMainActivityWeakReference = new WeakReference<MusicZoneActivity>(musicZoneActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MusicZoneActivity musicZoneActivity = mMainActivityWeakReference.get();
            if (musicZoneActivity == null) {
                return;
            }
            if (msg.arg1 == 0) {
                musicZoneActivity.doUpdateTime();

            }
        }
    }

    @OnClick(R.id.btn_play)
    public void onPlayViewClick(){
        // Without a stored user profile, shows a failure prompt and routes to LoginActivity.
        if(AppConfigSettings.getInstance().getUserProfile()==null){
            AppDialogHelper.failed(getContext(),"请先登录！");
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
    }

    @OnClick({R.id.tv_time_1,R.id.tv_time_2,R.id.tv_time_3,R.id.tv_time_4})
    public void onClickTime(View view){
        // Each option sets the countdown in seconds for 30, 60, 90 or 120 minutes. For example,
        // tv_time_3 gives 90*60 = 5400, which shows 01:29:59 after the first tick.
        switch (view.getId()){
            case R.id.tv_time_1:
                durationTime = 30*60;
                break;
            case R.id.tv_time_2:
                durationTime = 60*60;
                break;
            case R.id.tv_time_3:
                durationTime = 90*60;
                break;
            case R.id.tv_time_4:
                durationTime = 120*60;
                break;
            default:
                break;
        }
        lyPopTime.setVisibility(View.GONE);
        // Stopping first cancels any running countdown, so choosing a new length restarts the
        // timer rather than running a second one.
        stopTimer();
        startTimer();
    }

    @OnClick({R.id.btn_nav_back,R.id.img_timer ,R.id.viewHifiMusic})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.viewHifiMusic:
                AppRouteHelper.routeTo(getContext(),PlayMusicActivity.class);
                break;
            case R.id.img_timer:
                // img_timer shows or hides the duration popup; choosing a length in onClickTime
                // hides it again.
                if(lyPopTime.getVisibility() == View.VISIBLE){
                    lyPopTime.setVisibility(View.GONE);
                }
                else{
                    lyPopTime.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
