/*
 * Shows a vertical list of video items in an ExoPlayerRecyclerView. onCreate reads the earphone
 * model id and name from the intent, obtains the IEarphone web service, builds the layout manager
 * and adapter over the shared listData, then fills the list with five fixed items. loadData can
 * append the server's evaluation videos for that model, and firstPlay starts playback the first
 * time that happens. onDestroy releases the recycler's player before the activity is torn down.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.MediaRecyclerAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.widget.ExoPlayerRecyclerView;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.VideoInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 测评视频列表
 */

public class TestVideoFlowListActivity extends BaseActivity {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ry_nav)
    RelativeLayout ryNav;
    @BindView(R.id.exoPlayerRecyclerView)
    ExoPlayerRecyclerView mRecyclerView;

    /**
     * Shared list handed to both the adapter and the recycler view's media objects; each change
     * here is followed by setMediaObjects and notifyDataSetChanged so both see it.
     */
    private ArrayList<VideoInfo.VideoItem> listData = new ArrayList<>();
    private MediaRecyclerAdapter mAdapter;

    private IEarphone mEarphoneService;
    /**
     * Defaults to 0 when the intent carries no extra, and loadData treats 0 as having no model to
     * query.
     */
    private int earphone_model_id;
    private String earphone_name;
    /**
     * Ensures auto-play is scheduled only once, on the first successful non-empty load.
     */
    private boolean firstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_video_flow);
        mEarphoneService = WebapiProvider.getService(IEarphone.class);
        earphone_model_id = getIntent().getIntExtra("earphone_model_id", 0);
        earphone_name = getIntent().getStringExtra("earphone_name");

        tvTitle.setText("视频");
        // Must run before loadTestData, which needs mAdapter to exist when it calls
        // notifyDataSetChanged.
        initView();
        loadTestData();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives a Glide RequestManager tied to this activity, so its image requests
        // follow the activity's lifecycle.
        mAdapter = new MediaRecyclerAdapter(listData, initGlide());
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Builds a RequestManager with empty default RequestOptions, so requests use Glide's own
     * defaults unless the adapter overrides them.
     */
    private RequestManager initGlide() {
        RequestOptions options =
                new RequestOptions();

        return Glide.with(this)
                .setDefaultRequestOptions(options);
    }

    @Override
    protected void onDestroy() {
        // Releases the player only if the view was bound, and does so before super.onDestroy()
        // runs the base teardown.
        if (mRecyclerView != null)
            mRecyclerView.releasePlayer();

        super.onDestroy();
    }

    private void loadTestData() {
        VideoInfo.VideoItem item = new VideoInfo.VideoItem(1, "世界上第一款永磁玩具，悬浮半空旋转，一口气就是45分钟", "http://video.klm123.com/dc07f0b0b7694f778a655e733049eef4/6a8f89967d294dfc83b1a6c5765d4ca1_30.mp4?auth_key=1564753824-48f533d63b144a0bbc1caf4edaeb3197-0-705cca668fd41bf1917bec3dba1b8078", "http://img.klm123.com/1564495536065-4aed33d181084471f31d4cca28e4bc01.jpeg", "有一条创意视频");
        VideoInfo.VideoItem item1 = new VideoInfo.VideoItem(2, "最魔性的解压玩具，像陀螺不是陀螺，看久了能出现幻觉！", "http://video.klm123.com/14f84ae1a1e24a158f00156d1b92026d/13ad027b308347dea2fd512784f00f36_30.mp4?auth_key=1564752223-2eaab5211ce54260a2e06349981f41dc-0-cd75ed23ff837619a91c1d62608fcff0", "http://img.klm123.com/1557223596066-614731e508f2d095f9f9e72ec3594949.jpeg", "有一条创意视频");
        VideoInfo.VideoItem item2 = new VideoInfo.VideoItem(3, "香味还能叫人起床？国外小伙发明神奇闹钟，网友：只怕越睡越香！", "http://video.klm123.com/8923cf4fdc104f5598bc37cfbabec74e/928bb5a2240c40ac90ed172004c2b91d_30.mp4?auth_key=1564754129-a0571a8681e04e03be8dc3623ad9d6f4-0-0aa91236865283f5b97cc192a14f818f", "http://img.klm123.com/1560963938336-f8a69d59ce6043ca2d019bfdd9fbedbc.jpeg", "有一条创意视频");
        VideoInfo.VideoItem item3 = new VideoInfo.VideoItem(4, "国外大学生发明魔性面具，能跟表情同步，网友：我们都用表情包！", "http://video.klm123.com/ebb45bc2da064b508c7f3328331ea6a6/1f5b3f8deb9c4d21b49df9cee0a85a95_30.mp4?auth_key=1564754399-2b1b4cfa62d642a9997c9099b194c7ae-0-cd405ffc614d90df6717b994f550db69", "http://img.klm123.com/1559448378715-5de2472529753728adb54153b9f29ee5.jpeg", "有一条创意视频");
        VideoInfo.VideoItem item4 = new VideoInfo.VideoItem(5, "把汽车卸掉一个轮子还能开吗？不但能开，还漂移到停不下来！", "http://video.klm123.com/ebb45bc2da064b508c7f3328331ea6a6/1f5b3f8deb9c4d21b49df9cee0a85a95_30.mp4?auth_key=1564754399-2b1b4cfa62d642a9997c9099b194c7ae-0-cd405ffc614d90df6717b994f550db69", "http://img.klm123.com/1560963942897-a289359beaac4c061c05541070318408.jpeg", "有一条创意视频");

        // Items are appended in the order 1, 2, 3, 5, 4 by id, so item4 is shown before item3.
        listData.add(item);
        listData.add(item1);
        listData.add(item2);
        listData.add(item4);
        listData.add(item3);
        // The recycler view is given the same list the adapter displays, keeping player positions
        // in step with the visible rows.
        mRecyclerView.setMediaObjects(listData);
        mAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        // A missing model id (0) skips the request entirely, leaving the list unchanged.
        if (earphone_model_id == 0)
            return;

        // The request is keyed by the current session's user id together with the model id.
        ObservableExtension.create(mEarphoneService.getEvalVideoList(SessionManager.getInstance().getUserId(), earphone_model_id)).
                subscribe(new ApiObserver<VideoInfo>() {
                    @Override
                    protected void onError(String msg) {
                        // Network or server errors reach the user through a failure dialog and
                        // leave listData untouched.
                        AppDialogHelper.failed(getContext(), msg);
                    }

                    @Override
                    protected void accept(VideoInfo o) {
                        // Responses that are not OK are ignored silently, with no dialog and no
                        // list change.
                        if (o.isOk()) {
                            List<VideoInfo.VideoItem> itemList = o.getItemList();
                            // A null or empty item list returns before firstPlay, so playback does
                            // not start and firstTime stays true for a later load.
                            if (itemList == null || itemList.size() == 0)
                                return;

                            // New items are appended to whatever the list already holds, so the
                            // five fixed items remain first.
                            listData.addAll(itemList);
                            mRecyclerView.setMediaObjects(listData);
                            mAdapter.notifyDataSetChanged();

                            firstPlay();
                        }
                    }
                });
    }

    private void firstPlay() {
        if (firstTime) {
            // Posting defers playVideo to a later main-thread message instead of running it inside
            // the response callback.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.playVideo(false);
                }
            });
            // Cleared immediately after posting, so later loads add items without restarting
            // playback.
            firstTime = false;
        }
    }

    @OnClick(R.id.btn_nav_back)
    public void onClick(View view) {
        // Only the back button is bound to this handler, and it finishes the activity.
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
        }
    }
}
