/*
 * Shows a vertical list of videos in a custom player list, filled from five items built in code.
 * When the view is created, the navigation row is hidden, the layout manager, animator and adapter
 * are attached, and then the list is filled. The adapter and the player list both receive the same
 * listData object, so filling must come after initView has created the adapter. The player held by
 * the list is released in onDestroy, before the base class is destroyed.
 */
package com.elbevik.baoji.fragments;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.adapter.MediaRecyclerAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.widget.ExoPlayerRecyclerView;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.model.VideoInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ry_nav)
    RelativeLayout ryNav;
    @BindView(R.id.exoPlayerRecyclerView)
    ExoPlayerRecyclerView mRecyclerView;

    /**
     * 视频列表数据
     */
    private ArrayList<VideoInfo.VideoItem> listData = new ArrayList<>();
    /**
     * Created in initView with listData and a Glide manager; loadTestData relies on it already
     * being set, since it calls notifyDataSetChanged on it.
     */
    private MediaRecyclerAdapter mAdapter;
    private boolean firstTime = true;
    private IEarphone mEarphoneService;
    private int earphone_model_id;
    private String earphone_name;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // The navigation row from the layout is hidden before the list is set up, so btnNavBack
        // and tvTitle are not shown from this fragment.
        ryNav.setVisibility(View.GONE);

        // Order matters: initView creates mAdapter, which loadTestData dereferences, so reversing
        // these calls would hit a null adapter.
        initView();
        loadTestData();
    }

    private void initView() {
        // Vertical and not reversed, so items run top to bottom in the order they sit in listData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Glide.with(this) ties image requests to this fragment's lifecycle, so cover loads stop
        // when the fragment is stopped or destroyed.
        mAdapter = new MediaRecyclerAdapter(listData, initGlide());
        mRecyclerView.setAdapter(mAdapter);
    }

    private RequestManager initGlide() {
        RequestOptions options = new RequestOptions();
        // Empty options mean Glide's defaults apply to every request made through this manager.
        return Glide.with(this).setDefaultRequestOptions(options);
    }

    @Override
    public void onDestroy() {
        // unbind in VideoFragment_ViewBinding sets mRecyclerView to null, so this check avoids a
        // NullPointerException when the views were torn down before onDestroy.
        if (mRecyclerView != null) {
            mRecyclerView.releasePlayer();
        }
        super.onDestroy();
    }

    /**
     * Builds five items with ids 1 to 5, each with a title, an mp4 link, a jpeg link and the same
     * closing text, then hands them to both the player list and the adapter.
     */
    private void loadTestData() {
        VideoInfo.VideoItem item = new VideoInfo.VideoItem(1, "世界上第一款永磁玩具，悬浮半空旋转，一口气就是45分钟", "http://video.klm123.com/dc07f0b0b7694f778a655e733049eef4/6a8f89967d294dfc83b1a6c5765d4ca1_30.mp4?auth_key=1564753824-48f533d63b144a0bbc1caf4edaeb3197-0-705cca668fd41bf1917bec3dba1b8078", "http://img.klm123.com/1564495536065-4aed33d181084471f31d4cca28e4bc01.jpeg", "有一条创意视频");
        VideoInfo.VideoItem item1 = new VideoInfo.VideoItem(2, "最魔性的解压玩具，像陀螺不是陀螺，看久了能出现幻觉！", "http://video.klm123.com/14f84ae1a1e24a158f00156d1b92026d/13ad027b308347dea2fd512784f00f36_30.mp4?auth_key=1564752223-2eaab5211ce54260a2e06349981f41dc-0-cd75ed23ff837619a91c1d62608fcff0", "http://img.klm123.com/1557223596066-614731e508f2d095f9f9e72ec3594949.jpeg", "有一条创意视频");
        VideoInfo.VideoItem item2 = new VideoInfo.VideoItem(3, "香味还能叫人起床？国外小伙发明神奇闹钟，网友：只怕越睡越香！", "http://video.klm123.com/8923cf4fdc104f5598bc37cfbabec74e/928bb5a2240c40ac90ed172004c2b91d_30.mp4?auth_key=1564754129-a0571a8681e04e03be8dc3623ad9d6f4-0-0aa91236865283f5b97cc192a14f818f", "http://img.klm123.com/1560963938336-f8a69d59ce6043ca2d019bfdd9fbedbc.jpeg", "有一条创意视频");
        VideoInfo.VideoItem item3 = new VideoInfo.VideoItem(4, "国外大学生发明魔性面具，能跟表情同步，网友：我们都用表情包！", "http://video.klm123.com/ebb45bc2da064b508c7f3328331ea6a6/1f5b3f8deb9c4d21b49df9cee0a85a95_30.mp4?auth_key=1564754399-2b1b4cfa62d642a9997c9099b194c7ae-0-cd405ffc614d90df6717b994f550db69", "http://img.klm123.com/1559448378715-5de2472529753728adb54153b9f29ee5.jpeg", "有一条创意视频");
        VideoInfo.VideoItem item4 = new VideoInfo.VideoItem(5, "把汽车卸掉一个轮子还能开吗？不但能开，还漂移到停不下来！", "http://video.klm123.com/f5146a70c538486cb18804525fd41048/c9801d53aac24e079a2a636504aed7b3_30.mp4?auth_key=1564755464-cd2a77d22dc34c149aafcbc3e6aee864-0-cb800720592a29fcd7b5821b6b99bb35", "http://img.klm123.com/1560963942897-a289359beaac4c061c05541070318408.jpeg", "有一条创意视频");
        listData.add(item);
        listData.add(item1);
        listData.add(item2);
        listData.add(item4);
        listData.add(item3);

        // The player list gets the same list object the adapter holds, so both see the same items
        // at the same positions; the adapter is then told to redraw everything.
        mRecyclerView.setMediaObjects(listData);
        mAdapter.notifyDataSetChanged();
    }

    private void firstPlay() {
        if (firstTime) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.playVideo(false);
                }
            });
            firstTime = false;
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound in VideoFragment_ViewBinding, or binding throws.
        return R.layout.activity_test_video_flow;
    }

    /**
     * No arguments are set, so the fragment needs nothing from a Bundle.
     */
    public static VideoFragment newInstance() {
        return new VideoFragment();
    }
}
