/*
 * Shows one ad-reward task tab. It loads a batch of native express ads, shows one at a time in a
 * container, and tracks how many ad views the server has counted for this tab's task type (points,
 * cache quota or baoji quota). onCreateView reads ad_type and pos_id, builds the task text and UI,
 * and requests ads. onADLoaded shuffles the ads and fetches the server counts, whose reply picks
 * the ad to show and the progress image. A click on an ad locks further clicks and starts a timer;
 * when it finishes, the view is either reported to the server or, on the last step, the claim
 * button is enabled so refreshAd can report it.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.PermissionRequestHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.AdAwardInfo;
import com.elbevik.webapi.model.AdExposureResponse;
import com.elbevik.webapi.model.base.ResponseBase;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdTabFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener {
    private static final String TAG = "AdTabFragment";
    /**
     * Number of ads requested in one loadAD call, and the upper bound used when clamping the ad
     * index in showAdAt.
     */
    public static final int AD_COUNT = 10;

    /**
     * These values double as indexes into listData, which onCreateView fills in the order point,
     * cache, baoji. They also select which counter, progress image array and server count fields
     * the fragment uses.
     */
    private static final int AD_TYPE_POINT = 0;
    private static final int AD_TYPE_CACHE = 1;
    private static final int AD_TYPE_BAOJI = 2;

    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_icon)
    ImageView imgIcon;

    @BindView(R.id.container)
    ViewGroup container;

    @BindView(R.id.btn_get)
    RTextView btnGet;

    /**
     * The ad view currently placed in container; showAdAt replaces it and destroys the previous
     * one.
     */
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD mADManager;
    /**
     * Ad views in shuffled order. The server's current count for the task is used as the index, so
     * each counted view moves the tab to the next ad. Every entry is destroyed in onDestroy.
     */
    private List<NativeExpressADView> mAdViewList = new ArrayList<>();
    private IGlobalInfo mGlobalInfo;

    private String pos_id;
    private List<AwardItem> listData;
    /**
     * These mirror the server's current count for each type, but only the one matching ad_type is
     * ever updated. onADClicked and the timer read it to decide whether the task is already full
     * or at its last step.
     */
    private int count_baoji;
    private int count_cache;
    private int count_point;
    /**
     * Set from an accepted ad click until a successful status reply, so clicks during the timer or
     * the network round trip are ignored.
     */
    private boolean isLocked = false;
    private int ad_type;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;

    /**
     * Progress images indexed by the current count: 11 entries for baoji (0 to 10), 6 each for
     * cache and point (0 to 5). A count outside that range throws ArrayIndexOutOfBoundsException
     * in the setters below.
     */
    private int[] baojiImageList = new int[]{R.drawable.baoji_0,R.drawable.baoji_1,R.drawable.baoji_2,R.drawable.baoji_3,R.drawable.baoji_4,R.drawable.baoji_5,R.drawable.baoji_6,R.drawable.baoji_7,R.drawable.baoji_8,R.drawable.baoji_9,R.drawable.baoji_10};
    private int[] cacheImageList = new int[]{R.drawable.ad_cache_0,R.drawable.ad_cache_1,R.drawable.ad_cache_2,R.drawable.ad_cache_3,R.drawable.ad_cache_4,R.drawable.ad_cache_5};
    private int[] pointImageList = new int[]{R.drawable.ad_point_0,R.drawable.ad_point_1,R.drawable.ad_point_2,R.drawable.ad_point_3,R.drawable.ad_point_4,R.drawable.ad_point_5};
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_tab;
    }

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
        // All setup happens only when arguments exist. Without them, mGlobalInfo, listData and the
        // ad manager stay null.
        if (getArguments() != null) {
            mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
            pos_id = getArguments().getString("pos_id");
            ad_type = getArguments().getInt("ad_type");
            listData = new ArrayList<>();
            // Insertion order must match AD_TYPE_POINT, AD_TYPE_CACHE and AD_TYPE_BAOJI, because
            // initUi picks its entry with listData.get(ad_type).
            listData.add(new AwardItem("25个积分","点击一次上图观看，满5次可领取(0/5)",R.drawable.ico_task_money));
            listData.add(new AwardItem("1首缓存额度","点击一次上图观看，满5次可领取(0/5)",R.drawable.ico_task_music));
            listData.add(new AwardItem("1天煲机额度","点击上图观看，满10次可领取(0/10)",R.drawable.ico_task_baoji));
            // pos_id must already be set, since initNativeExpressAD reads it through getPosId.
            // initUi needs listData and ad_type from the lines above.
            initNativeExpressAD();
            initUi();
            // Runtime permissions exist only from API 23. The user's answer arrives in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionRequestHelper.checkAndRequestPermission(getActivity());
            }
        }
    }

    /**
     * step must be between 0 and 10.
     */
    public void setBaojiProgressImage(int step){
        ivProgress.setImageResource(baojiImageList[step]);
    }

    /**
     * step must be between 0 and 5; the same holds for setPointProgressImage.
     */
    public void setCacheProgressImage(int step){
        ivProgress.setImageResource(cacheImageList[step]);
    }

    public void setPointProgressImage(int step){
        ivProgress.setImageResource(pointImageList[step]);
    }

    public String getPosId() {
        return pos_id;
    }

    /**
     * Stores ad_type and pos_id in the argument bundle, which the framework restores when it
     * recreates the fragment, so onCreateView can read them back.
     */
    public static AdTabFragment newInstance(int ad_type,String pos_id) {
        AdTabFragment fragment = new AdTabFragment();
        Bundle args = new Bundle();
        args.putInt("ad_type", ad_type);
        args.putString("pos_id",pos_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks for AD_COUNT full-width ads with height chosen by the SDK. Results come back to this
     * fragment's onADLoaded or onNoAD.
     */
    private void initNativeExpressAD() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        mADManager = new NativeExpressAD(getContext(), adSize, "YOUR_GDT_APP_ID", getPosId(), this);
        mADManager.loadAD(AD_COUNT);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer keeps its onFinish from touching views and resources after the
        // fragment is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mAdViewList != null) {
            for (NativeExpressADView view : mAdViewList) {
                view.destroy();
            }
        }
    }

    /**
     * Shuffles by repeatedly removing a random element of adList into a new list. With 3 ads, it
     * picks from 3, then 2, then 1, which leaves the passed list empty. The status request that
     * follows decides which ad appears first.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        mAdViewList = new ArrayList<>();
        Random r = new Random();
        int count = adList.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                int last = adList.size();
                int index = r.nextInt(last);
                mAdViewList.add(adList.remove(index));
            }
        }
        getAdExpouseStatus(false);
    }

    /**
     * Returns early when no ads loaded. Otherwise current is clamped to the range 0 to
     * min(AD_COUNT, loaded count) minus 1. For example, a count of 7 with 5 ads loaded shows index
     * 4, and a count of 10 with 10 loaded shows index 9.
     */
    private void showAdAt(int current) {
        if (mAdViewList.isEmpty()) {
            return;
        }

        if (current >= AD_COUNT) {
            current = AD_COUNT - 1;
        }

        if (current >= mAdViewList.size()) {
            current = mAdViewList.size() - 1;
        }

        if (current < 0) {
            current = 0;
        }

        // The old view is destroyed only when a different one will take its place, so showing the
        // same index again keeps it alive.
        if (nativeExpressADView != null && nativeExpressADView != mAdViewList.get(current)) {
            nativeExpressADView.destroy();
        }

        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }

        // The container holds one ad at a time, so earlier children are removed before the new
        // view is added.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView = mAdViewList.get(current);
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) { // 视频广告
            // Only video ads get the logging media listener below.
            nativeExpressADView.setMediaListener(mediaListener);
        }
        container.addView(nativeExpressADView);
        nativeExpressADView.render();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        if (isLocked){
            return;
        }

        // If the counter already equals the task's full count, the completed toast is shown and
        // the method returns without locking or starting a timer.
        switch (ad_type){
            case AdTabFragment.AD_TYPE_BAOJI:
                if (count_baoji == 10) {
                    Toast.makeText(getContext(), "今日任务已完成，明日再来", Toast.LENGTH_LONG).show();
                    setAdLocked(false);
                    return;
                }
                break;
            case AdTabFragment.AD_TYPE_CACHE:
                if (count_cache == 5) {
                    Toast.makeText(getContext(), "今日任务已完成，明日再来", Toast.LENGTH_LONG).show();
                    setAdLocked(false);
                    return;
                }
                break;
            case AdTabFragment.AD_TYPE_POINT:
                if (count_point == 5) {
                    Toast.makeText(getContext(), "今日任务已完成，明日再来", Toast.LENGTH_LONG).show();
                    setAdLocked(false);
                    return;
                }
                break;
            default:
                break;
        }
        // Locking before the timer drops further clicks for the whole countdown. The lock is
        // cleared only by a successful reply in getAdExpouseStatus.
        setAdLocked(true);

        Toast.makeText(getContext(), "请浏览7秒", Toast.LENGTH_LONG).show();
        // Runs 10 seconds with 1-second ticks. The ticks do nothing; only onFinish acts.
        countDownTimer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                switch (ad_type){
                    case AdTabFragment.AD_TYPE_BAOJI:
                        // At count 9, one short of 10, the task is finished locally: the claim
                        // button is enabled and the full progress image is shown, but no view is
                        // reported here. The report happens when refreshAd runs on the button
                        // press, and its status reply also clears the lock.
                        if (count_baoji == 9) {
                            btnGet.setEnabled(true);
                            Toast.makeText(getContext(), "完成了任务，返回领取福利", Toast.LENGTH_LONG).show();
                            tvContent.setText("点击上图广告查看，满" + 5 + "次即可领取(" + 10 + "/" + 10 + ")");
                            btnGet.setBackground(getResources().getDrawable(R.drawable.btn_welfare));
                            setBaojiProgressImage(10);
                        }

                        // Below 9, the view is reported at once, and the status reply updates the
                        // counter, progress image and ad.
                        if (count_baoji < 9){
                            handleAdExposure(false);
                            Toast.makeText(getContext(), "浏览完毕，返回", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case AdTabFragment.AD_TYPE_CACHE:
                        // Same pattern with a full count of 5: at 4, the claim button is enabled;
                        // below 4, the view is reported at once.
                        if (count_cache == 4) {
                            btnGet.setEnabled(true);
                            Toast.makeText(getContext(), "完成了任务，返回领取福利", Toast.LENGTH_LONG).show();
                            tvContent.setText("点击上图广告查看，满" + 5 + "次即可领取(" + 5 + "/" + 5 + ")");
                            btnGet.setBackground(getResources().getDrawable(R.drawable.btn_welfare));
                            setCacheProgressImage(5);
                        }

                        if (count_cache < 4){
                            handleAdExposure(false);
                            Toast.makeText(getContext(), "浏览完毕，返回", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case AdTabFragment.AD_TYPE_POINT:
                        // Same pattern as the cache case, using the point counter and point
                        // images.
                        if (count_point == 4) {
                            btnGet.setEnabled(true);
                            Toast.makeText(getContext(), "完成了任务，返回领取福利", Toast.LENGTH_LONG).show();
                            tvContent.setText("点击上图广告查看，满" + 5 + "次即可领取(" + 5 + "/" + 5 + ")");
                            btnGet.setBackground(getResources().getDrawable(R.drawable.btn_welfare));
                            setPointProgressImage(5);
                        }

                        if (count_point < 4){
                            Toast.makeText(getContext(), "浏览完毕，返回", Toast.LENGTH_LONG).show();
                            handleAdExposure(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }.start();
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Reports one ad view of this tab's type to the server. On success, it shows the server's
     * message and re-reads the counts, passing isBtnClicked so that a completion triggered by the
     * claim button posts a marquee. On error, only a toast is shown, so no path from here clears
     * isLocked.
     */
    private void handleAdExposure(final boolean isBtnClicked) {
        ObservableExtension
                .create(mGlobalInfo.exportAd(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId(), ad_type, 100))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    protected void accept(ResponseBase response) {
                        Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                        getAdExpouseStatus(isBtnClicked);
                    }
                });
    }

    /**
     * Builds a marquee entry from the logged-in user's nickname, avatar and the task type, and
     * hands it to the parent fragment. The cast throws ClassCastException if the parent is another
     * type; a null parent means nothing is sent.
     */
    private void sendNewMarquee(int ad_type){
        AdAwardInfo.AwardItem item = new AdAwardInfo.AwardItem(SessionManager.getInstance().getUser().getNick_name(),SessionManager.getInstance().getUser().getImage_url(),ad_type);
        AdFragment parent = (AdFragment)getParentFragment();
        if (parent != null){
            parent.addMarquee(item);
        }
    }

    /**
     * Fetches the counts for all three task types, but only the fields for ad_type are applied.
     */
    private void getAdExpouseStatus(final boolean isBtnClicked){
        ObservableExtension
                .create(mGlobalInfo.getAdExpouseStatus(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId()))
                .subscribe(new ApiObserver<AdExposureResponse>() {
                    @Override
                    protected void onError(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(AdExposureResponse response) {
                        // When the reply is not ok, no counter, view or lock is changed.
                        if (response.isOk()){
                            switch (ad_type) {
                                case AD_TYPE_BAOJI:
                                    count_baoji = response.getBaoji_current_count();
                                    tvContent.setText("点击上图广告查看，满10次即可领取(" + response.getBaoji_current_count() + "/" + response.getBaoji_total_count() + ")");
                                    // When current equals total, the button is disabled and
                                    // labelled as claimed. The marquee is posted only when this
                                    // refresh came from the claim button.
                                    if (response.getBaoji_current_count() == response.getBaoji_total_count()) {
                                        btnGet.setEnabled(false);
                                        btnGet.setBackground(getResources().getDrawable(R.drawable.btn_welfare_disabled));
                                        btnGet.setText("已领");
                                        if (isBtnClicked){
                                            sendNewMarquee(AD_TYPE_BAOJI);
                                        }
                                    }
                                    // The current count doubles as the ad index, so each counted
                                    // view shows the next shuffled ad.
                                    showAdAt(count_baoji);
                                    setBaojiProgressImage(response.getBaoji_current_count());
                                    break;
                                case AD_TYPE_CACHE:
                                    count_cache =response.getDownload_current_count();
                                    tvContent.setText("点击上图广告查看，满5次即可领取(" + response.getDownload_current_count() + "/" + response.getDownload_total_count() + ")");
                                    if (response.getDownload_current_count() == response.getDownload_total_count()) {
                                        btnGet.setEnabled(false);
                                        btnGet.setBackground(getResources().getDrawable(R.drawable.btn_welfare_disabled));
                                        btnGet.setText("已领");
                                        if (isBtnClicked){
                                            sendNewMarquee(AD_TYPE_CACHE);
                                        }
                                    }
                                    setCacheProgressImage(response.getDownload_current_count());
                                    showAdAt(count_cache);
                                    break;
                                case AD_TYPE_POINT:
                                    count_point = response.getPoint_current_count();
                                    tvContent.setText("点击上图广告查看，满5次即可领取(" + response.getPoint_current_count() + "/" + response.getPoint_total_count() + ")");
                                    if (response.getPoint_current_count() == response.getPoint_total_count()) {
                                        btnGet.setEnabled(false);
                                        btnGet.setBackground(getResources().getDrawable(R.drawable.btn_welfare_disabled));
                                        btnGet.setText("已领");
                                        if (isBtnClicked){
                                            sendNewMarquee(AD_TYPE_POINT);
                                        }
                                    }
                                    showAdAt(count_point);
                                    setPointProgressImage(response.getPoint_current_count());
                                    break;
                            }
                            // Unlocks clicks only after an ok reply, whichever task type was
                            // handled.
                            setAdLocked(false);
                        }
                    }
                });
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Clears and hides the container; showAdAt makes it visible again the next time it runs.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code other than 1024, or any denied permission, shows the failure dialog and
        // opens this app's system settings page.
        if (requestCode != 1024 || !PermissionRequestHelper.hasAllPermissionsGranted(grantResults)) {
            AppDialogHelper.failed(getContext(), "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            startActivity(intent);
        }
    }
    private void setAdLocked(boolean locked){
        isLocked = locked;
    }
    /**
     * Claim button handler. The button is disabled first so it cannot be pressed twice while the
     * report is in flight. The video option, auto-play on Wi-Fi and muted, applies only to ads the
     * manager loads afterward. The report uses isBtnClicked true so a completed task posts a
     * marquee, and the user profile is refreshed.
     */
    @OnClick(R.id.btn_get)
    public void refreshAd() {
        try {
            btnGet.setEnabled(false);
            btnGet.setBackground(getResources().getDrawable(R.drawable.btn_welfare_disabled));
            mADManager.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                    .setAutoPlayMuted(true)
                    .build());
            handleAdExposure(true);
            ICustomer mCustomerService = WebapiProvider.getService(ICustomer.class);
            AppConfigSettings.getInstance().updateUserProfile(mCustomerService);
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
        }
    }

    /**
     * 视频广告生命周期回调，仅打印日志
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            // Logs only the callback name; the error detail is not printed.
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    /**
     * Builds a one-line summary of the ad's title, description and pattern type, adding player
     * info for pattern type 2. Returns null when no data is bound.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",").append("desc:").append(adData.getDesc())
                    .append(",").append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ").append(
                        getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Returns null for a null player, and string concatenation then logs it as the text "null".
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration() + ",position:"
                    + videoPlayer.getCurrentPosition();
        }
        return null;
    }

    /**
     * Resets the tab to zero progress with the claim button disabled until server counts arrive.
     * An ad_type outside 0 to 2 makes listData.get throw.
     */
    public void initUi() {
        AwardItem item = listData.get(ad_type);
        tvName.setText(item.getTitle());
        tvContent.setText(item.getContent());
        imgIcon.setImageResource(item.getImageId());
        btnGet.setEnabled(false);
        btnGet.setBackground(getResources().getDrawable(R.drawable.btn_welfare_disabled));

        switch (ad_type) {
            case AD_TYPE_BAOJI:
                setBaojiProgressImage(0);
                break;
            case AD_TYPE_CACHE:
                setCacheProgressImage(0);
                break;
            case AD_TYPE_POINT:
                setPointProgressImage(0);
                break;
            default:
                break;
        }
    }

    /**
     * Title, description text and icon resource for one task. As a non-static inner class, each
     * instance holds a reference to its fragment.
     */
    public class AwardItem{
        String title;
        String content;
        int imageId;
        public AwardItem(String title, String content,int imageId) {
            this.title = title;
            this.content = content;
            this.imageId = imageId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getImageId() {
            return imageId;
        }
    }
}
