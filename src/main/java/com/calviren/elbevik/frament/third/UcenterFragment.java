/*
 * Shows the signed-in user's profile page: on every resume it requests the customer record for the
 * stored uid, copies the fields into a Bundle and posts it to a Handler that fills the text views,
 * the progress arc and the avatar. The same Handler swaps the moon and settings icons between day
 * and night artwork. That choice comes from the "isDayMode" preference when the views are built,
 * and the night-mode button flips it. Clicks on the rows open other activities. The parsed JSON
 * and three message flags are kept in fields so that later clicks can forward them.
 */
package com.calviren.elbevik.frament.third;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.elbevik.FavoriteActivity;
import com.calviren.elbevik.MyFansActivity;
import com.calviren.elbevik.MyFeedBackActivity;
import com.calviren.elbevik.MyMessageActivity;
import com.calviren.elbevik.MySecondHandActivity;
import com.calviren.elbevik.R;
import com.calviren.elbevik.UcenterContainActivity;
import com.calviren.elbevik.UserInfoActivity;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.listener.AnimateFirstDisplayListener;
import com.calviren.elbevik.util.ColorUiUtil;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.calviren.elbevik.util.Util;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class UcenterFragment extends BaseFragment implements
        View.OnClickListener {

    /**
     * Request code passed to the host activity's startActivityForResult, so the result is
     * delivered to that activity's onActivityResult rather than to this fragment.
     */
    public static final int REQ_UCENTER = 110;
    /**
     * The three message codes must stay distinct, since handleMessage switches on msg.what to tell
     * a data refresh from the two icon modes.
     */
    private static final int UPDATE_VIEW = 0;
    private RelativeLayout rl_myEarPhone;
    private RelativeLayout rl_favorite_forum;
    /**
     * One listener instance is shared by every avatar display call.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private ArcProgress arc_progress;
    /**
     * A single HttpUtil per fragment, reused by each getData call.
     */
    private HttpUtil httpUtil = new HttpUtil();

    private static final String TAG = "UcenterFragment";

    private static final int DAY_MODE = 1;
    private static final int NIGHT_MODE = 2;

    private TextView tv_username;
    private TextView tv_score;
    private TextView tv_degree;
    private TextView tv_degree_progress;
    private TextView tv_reward;
    private TextView tv_focusNum;
    private TextView tv_msgNum;
    private TextView tv_feedbackNum;
    private TextView tv_focus_user;
    private CircleImageView profile_image;
    private RelativeLayout rl_degree;
    private TextView invite_code;
    private RelativeLayout rl_invited;
    private LinearLayout ll_userInfo;
    private ImageView iv_night_mode;
    private ImageView iv_setting;
    private RelativeLayout rl_fans;
    private RelativeLayout rl_focus;
    private RelativeLayout rl_feedback;
    private RelativeLayout rl_msg;
    /**
     * Latest customer record, null until the first request completes; the user-info click is
     * ignored while it is null.
     */
    private JSONObject jsonObject;
    /**
     * These three flags stay 0 until a response is parsed, and are forwarded unchanged to the
     * settings screen.
     */
    private int storyMsgOn;
    private int forumMsgOn;
    private int tucaoMsgOn;
    /**
     * Built once in onCreate, which runs before onCreateView, so it is ready by the time the
     * Handler displays an avatar.
     */
    private DisplayImageOptions options;

    /**
     * Attaches an empty arguments bundle; nothing in this class reads arguments back.
     */
    public static UcenterFragment newInstance() {
        UcenterFragment fragment = new UcenterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Memory and disk caching are both off, so each avatar display fetches the image again;
        // the stub, empty and error drawables cover loading, blank URL and failure.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ucenter, container, false);
        initView(view);
        return view;
    }

    /**
     * Binds every widget, registers this fragment as the single click listener and queues the icon
     * message for the current theme; because the message is queued, the icons change after this
     * callback returns.
     */
    private void initView(View view) {
        rl_myEarPhone = (RelativeLayout) view.findViewById(R.id.rl_myEarPhone);
        invite_code = (TextView) view.findViewById(R.id.invite_code);
        iv_night_mode = (ImageView) view.findViewById(R.id.iv_night_mode);
        iv_setting = (ImageView) view.findViewById(R.id.iv_setting);
        tv_username = (TextView) view.findViewById(R.id.tv_username);
        tv_score = (TextView) view.findViewById(R.id.tv_score);
        tv_degree = (TextView) view.findViewById(R.id.tv_degree);
        tv_reward = (TextView) view.findViewById(R.id.tv_reward);
        tv_focusNum = (TextView) view.findViewById(R.id.tv_focusNum);
        tv_msgNum = (TextView) view.findViewById(R.id.tv_msgNum);
        tv_feedbackNum = (TextView) view.findViewById(R.id.tv_feedbackNum);
        tv_focus_user = (TextView) view.findViewById(R.id.tv_focus_user);
        rl_degree = (RelativeLayout) view.findViewById(R.id.rl_degree);
        rl_invited = (RelativeLayout) view.findViewById(R.id.rl_invited);
        ll_userInfo = (LinearLayout) view.findViewById(R.id.ll_userInfo);
        rl_feedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
        rl_fans = (RelativeLayout) view.findViewById(R.id.rl_fans);
        rl_msg = (RelativeLayout) view.findViewById(R.id.rl_msg);
        rl_focus = (RelativeLayout) view.findViewById(R.id.rl_focus);
        profile_image = (CircleImageView) view.findViewById(R.id.profile_image);
        tv_degree_progress = (TextView) view.findViewById(R.id.tv_degree_progress);
        arc_progress = (ArcProgress) view.findViewById(R.id.arc_progress);

        ll_userInfo.setOnClickListener(this);
        rl_invited.setOnClickListener(this);
        rl_degree.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        iv_night_mode.setOnClickListener(this);
        rl_myEarPhone.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_fans.setOnClickListener(this);
        rl_focus.setOnClickListener(this);
        rl_msg.setOnClickListener(this);


        // The field name differs from its layout id, and onClick matches on R.id.rl_focus_forum to
        // open FavoriteActivity.
        rl_favorite_forum = (RelativeLayout) view.findViewById(R.id.rl_focus_forum);
        rl_favorite_forum.setOnClickListener(this);
        // 根据当前主题初始化按钮的背景图片
        if (SharedPreferencesMgr.getBoolean("isDayMode", true)) {
            handler.sendEmptyMessage(DAY_MODE);
        } else {
            handler.sendEmptyMessage(NIGHT_MODE);
        }
    }

    /**
     * Falls back to the uid "empty" when none is stored, giving the path "customers/empty". Each
     * key is read with getString or getInt, which throw JSONException when a key is absent. One
     * missing key therefore skips the whole view update and only prints the trace. jsonObject is
     * assigned before parsing, so it can hold a record whose fields never reached the views. Flags
     * read before the failing key keep their new values.
     */
    private void getData() {
        String uid = SharedPreferencesMgr.getString("uid", "empty");
        httpUtil.GET("customers/" + uid, null, getActivity(),
                new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        // Logs the raw response before it is cast to JSONObject.
                        Logger.i(TAG, result.toString());
                        jsonObject = (JSONObject) result;
                        try {
                            String nickName = jsonObject.getString("nickName");
                            String credit = jsonObject.getString("credit");
                            String inviteNo = jsonObject.getString("inviteNo");
                            String degree = jsonObject.getString("degree");
                            String giftNo = jsonObject.getString("giftNo");
                            String focusNum = jsonObject.getString("focusNum");
                            String msgNum = jsonObject.getString("msgNum");
                            String feedbackNum = jsonObject.getString("feedbackNum");
                            String imgUrl = jsonObject.getString("imageUrl_L");
                            String myFocusedCustomers = jsonObject.getString("myFocusedCustomers");
                            String customersFocusdMe = jsonObject.getString("customersFocusdMe");
                            int upLevelProgress = jsonObject.getInt("upLevelProgress");
                            storyMsgOn = jsonObject.getInt("storyMsgOn");
                            forumMsgOn = jsonObject.getInt("forumMsgOn");
                            tucaoMsgOn = jsonObject.getInt("tucaoMsgOn");
                            //解析Json数据
                            Message msg = new Message();
                            msg.what = UPDATE_VIEW;
                            Bundle bundle = new Bundle();
                            bundle.putString("nickName", nickName);
                            bundle.putString("credit", credit);
                            bundle.putString("degree", degree);
                            bundle.putString("inviteNo", inviteNo);
                            bundle.putString("giftNo", giftNo);
                            bundle.putString("focusNum", focusNum);
                            bundle.putString("msgNum", msgNum);
                            bundle.putString("feedbackNum", feedbackNum);
                            bundle.putString("imgUrl", imgUrl);
                            bundle.putString("myFocusedCustomers", myFocusedCustomers);
                            bundle.putString("customersFocusdMe", customersFocusdMe);
                            bundle.putInt("upLevelProgress", upLevelProgress);
                            msg.setData(bundle);
                            // The Bundle keys here must match the keys read in the UPDATE_VIEW
                            // case, e.g. "imgUrl" here is read back as "imgUrl" there.
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume refreshes the page after returning from the user-info or
        // settings screens.
        getData();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * every view change in this class runs here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VIEW:
                    Bundle bundle = msg.getData();
                    invite_code.setText(bundle.getString("inviteNo"));
                    tv_username.setText(bundle.getString("nickName"));
                    // The credit is shown with a fixed text suffix appended.
                    tv_score.setText(bundle.getString("credit") + "分贝");
                    tv_degree.setText(Util.degreeDisplay(bundle.getString("degree")));
                    tv_reward.setText(bundle.getString("giftNo"));
                    tv_focusNum.setText(bundle.getString("focusNum"));
                    tv_msgNum.setText(bundle.getString("msgNum"));
                    tv_feedbackNum.setText(bundle.getString("feedbackNum"));
                    tv_focus_user.setText(bundle.getString("myFocusedCustomers"));
                    // The integer progress feeds both views, e.g. 45 gives text ending in "45%"
                    // and an arc progress of 45.
                    tv_degree_progress.setText("当前升级进度为：" + bundle.getInt("upLevelProgress") + "%");
                    arc_progress.setProgress(bundle.getInt("upLevelProgress"));
                    // A fixed placeholder URL means no custom avatar, so the launcher icon is read
                    // from resources instead of loading the URL.
                    boolean flag = bundle.getString("imgUrl").equals("http://defaultPicL.jpg");
                    if (flag) {
                        profile_image.setImageBitmap(Util.readBitMap(getActivity(), R.mipmap.ic_launcher));
                    } else {
                        ImageLoader.getInstance().displayImage(bundle.getString("imgUrl"), profile_image, options, animateFirstListener);
                    }
                    break;
                // Day mode uses the plain moon and settings icons; night mode uses the "_night"
                // variants.
                case DAY_MODE:
                    iv_night_mode.setImageBitmap(Util
                            .readBitMap(getActivity(), R.mipmap.icon_moon));
                    iv_setting.setImageBitmap(Util
                            .readBitMap(getActivity(), R.mipmap.icon_setting));
                    break;
                case NIGHT_MODE:
                    iv_night_mode.setImageBitmap(Util.readBitMap(getActivity(),
                            R.mipmap.icon_moon_night));
                    iv_setting.setImageBitmap(Util.readBitMap(getActivity(),
                            R.mipmap.icon_setting_night));
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        // One Intent is reused and each case sets its target class; ids with no case leave it
        // unused and do nothing.
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.ll_userInfo:
                // The profile screen needs the full record, so clicks before the first response
                // are ignored.
                if (jsonObject == null) break;
                i.setClass(getActivity(), UserInfoActivity.class);
                // The whole record is passed as a JSON string rather than field by field.
                i.putExtra("info", jsonObject.toString());
                getActivity().startActivityForResult(i, REQ_UCENTER);
                break;
            case R.id.rl_degree:
                i.setClass(getActivity(), UcenterContainActivity.class);
                // The "type" extra chooses which page UcenterContainActivity shows: DEGREE,
                // INVITED or SETTING.
                i.putExtra("type", UcenterContainActivity.DEGREE);
                getActivity().startActivity(i);
                break;
            case R.id.rl_invited:
                i.setClass(getActivity(), UcenterContainActivity.class);
                i.putExtra("type", UcenterContainActivity.INVITED);
                getActivity().startActivity(i);
                break;
            case R.id.iv_night_mode:
                // Toggling flips the stored preference, sets the matching theme on the activity
                // and queues the icon update, then recolours the whole window. setTheme must run
                // before getTheme is read below, or changeTheme would apply the old theme; the
                // message order does not matter because the Handler runs it later.
                if (SharedPreferencesMgr.getBoolean("isDayMode", true)) {
                    SharedPreferencesMgr.setBoolean("isDayMode", false);
                    getActivity().setTheme(R.style.NightTheme);
                    handler.sendEmptyMessage(NIGHT_MODE);
                } else {
                    SharedPreferencesMgr.setBoolean("isDayMode", true);
                    handler.sendEmptyMessage(DAY_MODE);
                    getActivity().setTheme(R.style.DayTheme);
                }
                // Using the decor view rather than this fragment's view lets changeTheme reach the
                // activity's whole hierarchy.
                View rootView = getActivity().getWindow().getDecorView();//找到当前页面的根布局
                ColorUiUtil.changeTheme(rootView, getActivity().getTheme());
                break;
            case R.id.iv_setting:
                i.setClass(getActivity(), UcenterContainActivity.class);
                i.putExtra("type", UcenterContainActivity.SETTING);
                // Forwards the flags from the last parsed response, which are 0 if none has
                // arrived yet.
                i.putExtra("storyMsgOn", storyMsgOn);
                i.putExtra("forumMsgOn", forumMsgOn);
                i.putExtra("tucaoMsgOn", tucaoMsgOn);
                getActivity().startActivityForResult(i, REQ_UCENTER);
                break;
            case R.id.rl_fans:
                i.setClass(getActivity(), MyFansActivity.class);
                // Fans and followed rows open the same activity and differ only in this string:
                // "0" here, "1" for rl_focus.
                i.putExtra("type", "0");
                getActivity().startActivity(i);
                break;
            case R.id.rl_myEarPhone:
                i.setClass(getActivity(), MySecondHandActivity.class);
                getActivity().startActivity(i);
                break;
            case R.id.rl_focus_forum:
                i.setClass(getActivity(), FavoriteActivity.class);
                getActivity().startActivity(i);
                break;
            case R.id.rl_focus:
                i.setClass(getActivity(), MyFansActivity.class);
                i.putExtra("type", "1");
                getActivity().startActivity(i);
                break;
            case R.id.rl_msg:
                i.setClass(getActivity(), MyMessageActivity.class);
                getActivity().startActivity(i);
                break;
            case R.id.rl_feedback:
                i.setClass(getActivity(), MyFeedBackActivity.class);
                getActivity().startActivity(i);
                break;
        }
    }
}
