/*
 * Shows another user's profile page. onCreate reads the target user id and starting tab from the
 * launching Intent, starts two independent web requests (profile details and the user's post
 * count), and builds a two-tab pager for that user. The profile response fills the header text and
 * sets the follow state. It also starts a background task that downloads the avatar, blurs and
 * crops it, and sets the result as the header background. The is_add flag is shared by that
 * response and toggleFocus, so the follow button always sends the action the last successful
 * response left in it.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.TabEarphoneFragment;
import com.elbevik.baoji.fragments.TabShaoFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.TabBarLineUtil;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ArticleStatsBase;
import com.elbevik.webapi.model.FriendInfo;
import com.elbevik.webapi.model.OtherUserInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.ruffian.library.widget.RTextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.blur.StackBlur;

public class ProfileActivity extends BaseMediaActivity {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.img_avatar)
    PolygonImageView imgAvatar;
    @BindView(R.id.tv_bid)
    TextView tvBid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_count_focus)
    TextView tvCountFocus;
    @BindView(R.id.tv_count_fans)
    TextView tvCountFans;
    @BindView(R.id.ly_header)
    LinearLayout lyHeader;
    @BindView(R.id.app_barlayout)
    AppBarLayout appBarlayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_send_msg)
    RTextView tvSendMsg;
    @BindView(R.id.tv_focus)
    RTextView tvFocus;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_count_shao)
    TextView tvCountShao;

    /**
     * Web API service. It is assigned once in onCreate, before any request method uses it.
     */
    private ICustomer mCustomer;
    /**
     * Id of the profile owner from the "other_customer_id" extra. Requests take it as a string;
     * toggleFocus and FriendItem parse it to an int.
     */
    private String other_customer_id;
    /**
     * Built by a successful profile response and handed to the private-message screen; until then
     * it stays null.
     */
    private FriendInfo.FriendItem friendItem;
    /**
     * Pager position to open first, from the "tab_index" extra, defaulting to 0.
     */
    private int tab_index;
    /**
     * Pager pages in tab order: the TabEarphoneFragment page at position 0 and the TabShaoFragment
     * page at position 1. The adapter reads this list directly.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //是否添加关注：1 表示点击后添加关注，0 表示点击后取消关注
    private int is_add = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Must be set before loadData and loadStatisData, which both call it.
        mCustomer = WebapiProvider.getService(ICustomer.class);
        // Extras are read before loading because every request and both tabs take this id.
        other_customer_id = getIntent().getStringExtra("other_customer_id");
        tab_index = getIntent().getIntExtra("tab_index", 0);

        // The two requests run independently and may complete in either order; each updates only
        // its own views.
        loadData();
        loadStatisData();
        initFragments();

        appBarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // i is the app bar's vertical offset: 0 when fully expanded and negative while
            // collapsing. Its absolute value over the total scroll range gives 0 to 1. For
            // example, -190 over 200 is 0.95, which is not above the threshold, so the toolbar
            // stays gone; -196 gives 0.98 and shows it.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                //计算应用栏的缩放率
                float absNum = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();
                //大于0.95显示
                if (absNum > .95) {
                    mToolbar.setVisibility(View.VISIBLE);
                } else {
                    mToolbar.setVisibility(View.GONE);
                }
            }
        });
    }

    //初始UI隐藏部分按钮，控制显示
    private void initUI(){
        /**
         * 如果是自己的话，不显示发消息，关注元素
         * */
        if (other_customer_id.equals(SessionManager.getInstance().getUserId())){
            // Called only at the end of the profile response, after the follow state has set
            // tvSendMsg, so on the user's own page this hiding overrides that choice.
            tvFocus.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Crops a square whose side is 70% of the smaller of width and height, offset 15% of the width
     * from the left and 15% of that smaller side from the top. For example, width 200 with height
     * at least 200 gives a 140 x 140 crop starting at (30, 30).
     */
    private Bitmap cropBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int retX = 0;
        int retY = 0;
        int nw = (int) (Math.min(w, h) * 0.70d);
        int nh = (int) (Math.min(w, h) * 0.70d);
        // The x offset uses the full width, not the smaller side. For example, a 300 x 200 bitmap
        // gives a 140 x 140 crop from (45, 30), and 45 + 140 still fits within 300.
        retX = (int) (w*(0.15d));   // 横坐标位移
        retY = (int) (Math.min(w, h)*(0.15d));   // 纵坐标位移
        return Bitmap.createBitmap(bitmap, retX, retY, nw, nh, null, false);
    }

    /**
     * Requests the profile using the current session's user id and session id. Only an ok response
     * changes the views; a not-ok response or an error leaves them as laid out.
     */
    private void loadData() {
        ObservableExtension.create(mCustomer.getOtherUserProfile(
                SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(),
                other_customer_id
        )).subscribe(new ApiObserver<OtherUserInfo>() {
            @Override
            protected void accept(OtherUserInfo data) {
                // The avatar URL feeds both the avatar view and the blur task. The task downloads
                // on a worker thread and sets the header background when it finishes.
                if (data.isOk()) {
                    // 用户头像
                    ImageViewHelper.display(imgAvatar, data.getImage_url());
                    // 显示背景图片（背景图片模糊 - 异步）
                    new BlurImageTask().execute(data.getImage_url());

                    //用户id
                    tvBid.setText(other_customer_id);
                    //用户名
                    tvName.setText(data.getNick_name());
                    //个性签名
                    tvSignature.setText(data.getSignature_info());
                    tvTitle.setText(data.getNick_name() + "的主页");
                    //关注
                    tvCountFocus.setText(String.valueOf(data.getFollow_count()));
                    //粉丝
                    tvCountFans.setText(String.valueOf(data.getFans_count()));
                    //组装发私信用的FriendItem对象
                    friendItem = new FriendInfo.FriendItem(Integer.valueOf(other_customer_id),
                            data.getNick_name(), data.getImage_url());

                    // An is_followed of 1 means the viewer already follows this user, so the
                    // button offers unfollow, messaging is shown, and is_add becomes 0 so the next
                    // click unfollows. Any other value is treated as not followed.
                    if (data.getIs_followed() == 1) {
                        //已关注
                        tvSendMsg.setVisibility(View.VISIBLE);
                        tvFocus.setText("取关");
                        is_add = 0;
                    } else {
                        tvSendMsg.setVisibility(View.GONE);
                        tvFocus.setText("关注");
                        is_add = 1;
                    }

                    //根据情况，隐藏关注、发消息按钮
                    initUI();

                }
            }

            @Override
            protected void onError(final String msg) {

            }
        });

    }

    /**
     * 统计部分
     */
    private void loadStatisData(){
        // The post count needs only the profile owner's id, with no session values. Both an error
        // and a not-ok response show a failure dialog, whereas loadData stays silent on failure.
        ObservableExtension.create(mCustomer.getArticleStatistics(other_customer_id)).
                subscribe(new ApiObserver<ArticleStatsBase>() {
                    @Override
                    protected void onError(String error) {
                        AppDialogHelper.failed(getContext(), error);
                    }

                    @Override
                    protected void accept(ArticleStatsBase data) {
                        if (data.isOk()) {
                            // 更新UI元素
                            tvCountShao.setText(String.valueOf(data.getTotal_record_count()));
                        } else {
                            AppDialogHelper.failed(getContext(), data.getMessage());
                        }
                    }
                });
    }

    // 初始化标签页
    private void initFragments() {
        // Insertion order fixes tab positions: tab_index 0 opens the earphone page and 1 opens the
        // shao page.
        fragments.add(TabEarphoneFragment.newInstance(other_customer_id));
        fragments.add(TabShaoFragment.newInstance(other_customer_id, 1));

        // The adapter serves fragments straight from the list, so the list must be filled before
        // setAdapter is called.
        FragmentPagerAdapter  mPagerAdapterMain = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        // Together with the tab listener below, this keeps both sides in step: swiping selects the
        // matching tab, and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.setAdapter(mPagerAdapterMain);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Done after setAdapter so the requested page exists; ViewPager clamps an index outside 0
        // to 1 to the nearest page.
        mViewPager.setCurrentItem(tab_index);
        //下划线的宽度为30dp
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the call runs after the TabLayout's current layout pass rather than
                // during onCreate.
                TabBarLineUtil.setIndicator(mTabLayout, 30);
            }
        });
    }

    /**
     * 模糊背景 - 异步操作
     */
    private class BlurImageTask extends AsyncTask {

        /**
         * Runs on a worker thread. It takes the image URL as the first argument, downloads and
         * decodes it, then blurs it with radius 25 and crops it. It returns null if the argument
         * is null, the URL is malformed, the connection fails, or the data cannot be decoded.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            if (params[0] == null) {
                return null;
            }
            String urlString = params[0].toString();
            Bitmap bitmap = null;
            URL fileURL = null;
            try {
                fileURL = new URL(urlString);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) fileURL.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                if (bitmap == null) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // The whole image is blurred first; cropBitmap then takes its 70% square from the
            // blurred result.
            Bitmap blurImage = StackBlur.blur(bitmap, 25, false);
            return cropBitmap(blurImage);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Runs on the main thread. lyHeader is checked because unbinding sets it to null if
            // the screen has gone before the download finishes.
            if (lyHeader != null) {
                lyHeader.setBackground(new BitmapDrawable(getResources(), (Bitmap)result));
            }
        }
    }

    /**
     * Both back controls close the screen. tv_send_msg and tv_focus receive clicks only while
     * visible, and loadData, toggleFocus and initUI decide that.
     */
    @OnClick({R.id.btn_nav_back, R.id.iv_back, R.id.tv_send_msg,R.id.tv_focus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_focus:
                //打开关注，或关闭关注
                toggleFocus();
                break;
            // Messaging needs a logged-in user; without one, the login screen opens instead.
            // friendItem goes in as a serializable extra under "friendItem". Only a successful
            // profile response sets it, and that same response is what can make this button
            // visible.
            case R.id.tv_send_msg:
                //发消息
                //未登录跳转登录页
                if(SessionManager.getInstance().getUser() == null){
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                }else{
                    //发私信
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("friendItem", friendItem);
                    intent.putExtras(bundle);
                    AppRouteHelper.routeTo(getContext(), PrivateMsgActivity.class, intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关注，取关
     * */
    private void toggleFocus(){
        // Sends is_add as the action for the profile owner: 1 follows and 0 unfollows. Button
        // text, messaging visibility and is_add change only on an ok response, so a failed call
        // leaves the current state for another try.
        ObservableExtension.create(mCustomer.updateFollow(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(),
                Integer.valueOf(other_customer_id),
                is_add
        )).subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void accept(ResponseBase data) {
                if (data.isOk()) {
                    // For example, is_add 1 means a follow was just sent, so the button switches
                    // to unfollow and is_add becomes 0 for the next click.
                    if(is_add == 1){
                        tvFocus.setText("取关");
                        is_add = 0;
                        tvSendMsg.setVisibility(View.VISIBLE);
                    }else{
                        tvFocus.setText("关注");
                        is_add = 1;
                        tvSendMsg.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onError(final String msg) {

            }
        });
    }

}
