/*
 * Shows the user's personal center tab: profile header, remaining membership days, unread message
 * badge, a membership banner and a four-column menu grid. onCreateView creates the two web API
 * services, colors the header from the theme and starts the banner and menu requests. onStart then
 * runs loadData, which fetches the profile and chains the cloud user info and home info requests,
 * and countMessage. The session user in SessionManager decides between filling the views and
 * showing the masked logged-out look; a login event or a result with request code 11 reruns that
 * path. Click handlers route to other screens behind a login check.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.AccountInfoActivity;
import com.elbevik.baoji.activity.FollowActivity;
import com.elbevik.baoji.activity.ShaoMessageActivity;
import com.elbevik.baoji.activity.SystemSettingActivity;
import com.elbevik.baoji.activity.UserHomeActivity;
import com.elbevik.baoji.activity.VipCenterActivity;
import com.elbevik.baoji.adapter.MenuListAdapter;
import com.elbevik.baoji.base.ThemeBaseFragment;
import com.elbevik.baoji.dialog.ElbevikAlertDialog;
import com.elbevik.baoji.dialog.PointDialog;
import com.elbevik.baoji.event.LoginEvent;
import com.elbevik.baoji.event.MessageEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.StatusBarUtil;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.widget.ArcHeaderView;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.baoji.widget.ElbevikThemeNumberView;
import com.elbevik.baoji.widget.ElbevikThemeTextView;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ComInfoBase;
import com.elbevik.webapi.model.CountBase;
import com.elbevik.webapi.model.ShaoBannerInfo;
import com.elbevik.webapi.model.ShaoUserInfo;
import com.elbevik.webapi.model.SignResultInfo;
import com.elbevik.webapi.model.addPointResponse;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabUsercenterFragment extends ThemeBaseFragment {


    /**
     * Latest profile from the customer service, set only in loadData's success callback and read
     * by loadHomeInfo, which runs after that assignment.
     */
    UserProfile userProfile;

    @BindView(R.id.ly_main)
    LinearLayout lyMain;

    @BindView(R.id.tvMineUser)
    TextView tvMineUser;

    @BindView(R.id.arc_header)
    ArcHeaderView mArcHeaderView;

    @BindView(R.id.imgMineAvatar)
    RoundedImageView imgMineAvatar;


    @BindView(R.id.imgVipBaoji)
    ImageView imgVipBaoji;


    /**
     * Shows "ID:" plus the customer id once loadData sees a session user; tapping it copies the
     * id.
     */
    @BindView(R.id.tvMineMember)
    ElbevikThemeButton tvMineMember;

    @BindView(R.id.ly_profile)
    LinearLayout lyProfile;
    @BindView(R.id.ly_banner)
    RLinearLayout lyBanner;

    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;

    @BindView(R.id.banner_container)
    BGABanner mBanner;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in onCreateView and used for the profile and points requests.
     */
    private ICustomer mCustomerService;
    @BindView(R.id.tv_count)
    TextView mCount;

    @BindView(R.id.ly_vip)
    LinearLayout lyVip;

    @BindView(R.id.tv_signature)
    TextView tvSignature;

    /**
     * Shows the remaining VIP days, or a fixed text when the days reach 99999 or more.
     */
    @BindView(R.id.tv_count_baoji)
    ElbevikThemeNumberView tvCountBaoji;
    @BindView(R.id.tv_label_baoji)
    ElbevikThemeTextView tvLabelBaoji;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Taken from the cloud user info; it stays false until that request succeeds, so onClickWrite
     * sends the user to the creator page until then.
     */
    private boolean isAuthor;

    private static String TAG="TabUsercenterFragment";

    /**
     * Null until loadShaoUserInfo succeeds; onClickAvatar shows an error dialog instead of opening
     * account info while it is null.
     */
    private ShaoUserInfo.UserInfo userInfo;
    /**
     * The same list instance is handed to mAdapter, so appending to it and notifying the adapter
     * updates the menu grid.
     */
    private List<ShaoBannerInfo.BannerItem> listData;
    private MenuListAdapter mAdapter;
    //节点API
    private INodeApi mNodeApi;


    public TabUsercenterFragment() {
    }

    public static Fragment newInstance() {
        Fragment fragment = new TabUsercenterFragment();

        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_usercenter;
    }

    @Override
    protected void initThemeUI() {
        // Reapplies the theme colors to the header and VIP card.
        initView();
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        if(getContext()!=null){
            // Pads the profile header by the status bar height; skipped when the fragment has no
            // context.
            StatusBarUtil.setStatusBarPadding(lyProfile,getContext());
        }
        // The services must exist before the requests started below and before onStart's loadData
        // and countMessage use them.
        mCustomerService = WebapiProvider.getService(ICustomer.class);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        initView();
        initBanner();
        // Must run before loadMenuList, whose callback appends to listData and notifies mAdapter.
        initRecyclerView();
        loadBanner();
        loadMenuList();

    }
    private void initBanner(){
        //加载图片
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, ShaoBannerInfo.BannerItem>(){

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, final ShaoBannerInfo.BannerItem item, int position) {
                // Each page loads its image from the item's URL and routes by the item's link on
                // tap; unlike the menu grid there is no login check here.
                ImageViewHelper.display(itemView,item.getImg_url());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppRouteHelper.routeByLink(getContext(),item);

                    }
                });
            }
        });
    }

    private void loadHomeInfo(){
        // Sends the user id and userProfile's remaining VIP days, so userProfile must already be
        // set; loadData calls this only from its profile callback. Errors are ignored and tvInfo
        // keeps its old text.
        ObservableExtension.create(mNodeApi.getHomeInfo(SessionManager.getInstance().getUserId(),userProfile.getVipRemaindays()))
                .subscribe(new ApiObserver<ComInfoBase>() {
                    @Override
                    protected void accept(ComInfoBase comInfoBase) {
                        ComInfoBase.InfoItem item=comInfoBase.getData();
                        tvInfo.setText(item.getTitle());
                    }

                    @Override
                    protected void onError(String s) {

                    }
                });

    }

    private void loadMenuList() {
        ObservableExtension.create(mNodeApi.getMenuBanner("menu_link",1))
                .subscribe(new ApiObserver<ShaoBannerInfo>() {


                    @Override
                    protected void accept(ShaoBannerInfo data) {
                        List<ShaoBannerInfo.BannerItem> list=data.getListData();
                        // A missing or empty list hides the whole menu section; otherwise the
                        // items are appended, e.g. 6 items fill one row of 4 and a second row of
                        // 2.
                        if(list==null||list.size()==0){
                            lyMenu.setVisibility(View.GONE);
                        }else {
                            lyMenu.setVisibility(View.VISIBLE);
                            listData.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void onError(String s) {
                    }

                });
    }


    /**
     * 加载会员Banner
     */
    private void loadBanner() {
        ObservableExtension.create(mNodeApi.getCenterBanner("vip_banner",1))
                .subscribe(new ApiObserver<ShaoBannerInfo>() {


                    @Override
                    protected void accept(ShaoBannerInfo data) {
                        List<ShaoBannerInfo.BannerItem> list=data.getListData();
                        // A missing or empty list hides the banner section; otherwise the banner
                        // shows the items as pages.
                        if(list==null||list.size()==0){
                            lyBanner.setVisibility(View.GONE);
                        }else {
                            lyBanner.setVisibility(View.VISIBLE);
                            mBanner.setData(list,null);
                        }

                    }

                    @Override
                    protected void onError(String s) {
                    }

                });
    }




    private void initRecyclerView() {
        listData=new ArrayList<>();
        mAdapter=new MenuListAdapter(listData,getContext());
        mAdapter.setItemClickListener(new MenuListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShaoBannerInfo.BannerItem item, int recId) {
                // Menu items need a session user; without one the login screen opens instead of
                // the item's link.
                if(SessionManager.getInstance().getUser()==null){
                    goLogoActivity();
                    return;
                }
                AppRouteHelper.routeByLink(getContext(),item);

            }
        });
        // Four columns laid out top to bottom, so item 5 starts the second row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView(){
        // The arc header and the VIP card both run from the bar color to the theme color.
        int color2 = SessionManager.getInstance().getThemeColor();
        int color1 = SessionManager.getInstance().getThemeBarColor();
        mArcHeaderView.setColor(color1, color2);
        // The arc header is colored even without a context; only the VIP card needs one, to read
        // the screen density.
        if(getContext()==null){
            return;
        }
        float density= WindowHelper.getWinDensity(getContext());

        GradientDrawable gradientDrawable = new GradientDrawable();
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so the top stays square and the bottom rounds to 10 dp, e.g. 30 px
        // at density 3.
        gradientDrawable.setCornerRadii(new float[]{
                0, 0, 0, 0, 10 * density, 10 * density, 10 * density, 10 * density});
        int colors[] = {color1, color2};
        gradientDrawable.setColors(colors);
        lyVip.setBackground(gradientDrawable);
    }

    private void initLogoutUI(){
        // Masks the name, ID and days with placeholders, clears the info and signature, and
        // restores the disabled VIP icon and default avatar; used on logout events and when
        // loadData finds no session user.
        tvMineMember.setText("点击头像登录");
        tvMineUser.setText("*****");
        tvCountBaoji.setText("**");
        tvInfo.setText("");
        tvSignature.setText("");
        imgVipBaoji.setImageResource(R.drawable.ico_vip_disabled);
        imgMineAvatar.setImageDrawable(this.getResources().getDrawable(R.drawable.default_avatar));
    }

    //云端自己的用户信息
    private void loadShaoUserInfo(){
        // Without a user id no request is sent, so userInfo and isAuthor keep their previous
        // values.
        if(SessionManager.getInstance().getUserId()==null){
            return;
        }
        ObservableExtension.create(mNodeApi.getUserInfo(SessionManager.getInstance().getUserId()))
                .subscribe(new ApiObserver<ShaoUserInfo>() {


                    @Override
                    protected void accept(ShaoUserInfo data) {
                        userInfo=data.getData();
                        isAuthor=userInfo.isAuthor();
                        tvMineUser.setText(userInfo.getNickname());
                        // A null or empty signature shows a prompt in light gray; a real one shows
                        // in white.
                        if(userInfo.getSignature()==null||userInfo.getSignature().isEmpty()) {
                            tvSignature.setText("小小签名，让更多发烧友认识你吧!");
                            tvSignature.setTextColor(getResources().getColor(R.color.lightGray));
                        }else {
                            tvSignature.setText(userInfo.getSignature());
                            tvSignature.setTextColor(getResources().getColor(R.color.white));
                        }
                    }

                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(), s);

                    }

                });
    }

    private void countMessage(){
        // Returns early when the services are not yet created or there is no user id, leaving the
        // badge as it was.
        if(mNodeApi==null){
            return;
        }
        if(SessionManager.getInstance().getUserId()==null){
            return;
        }

        ObservableExtension.create(mNodeApi.countMessage(SessionManager.getInstance().getUserId(),0))
                .subscribe(new ApiObserver<CountBase>() {

                    @Override
                    protected void accept(CountBase data) {
                        CountBase.CountItem item=data.getData();
                        // A positive count shows the badge with the number, e.g. 3 shows "3"; zero
                        // or less hides it.
                        if(item.getCount()>0){
                            mCount.setText(String.valueOf(item.getCount()));
                            mCount.setVisibility(View.VISIBLE);
                        }else {
                            mCount.setVisibility(View.GONE);
                        }
                        //主界面消息提示
                        MessageEvent.setCount_message(item.getCount());
                        // The count is stored statically on MessageEvent before posting, so
                        // subscribers read it from there and not from the event object.
                        EventBus.getDefault().post(new MessageEvent());
                    }

                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(), s);

                    }

                });
    }

    @OnClick({R.id.ly_duration,R.id.tv_signature,R.id.ib_setting
            ,R.id.imgMineAvatar,R.id.iv_message
            ,R.id.tvMineMember,R.id.tvCopy
            ,R.id.ly_vip})
    public void onClickView(View view){
        // Every listed view needs a session user first; without one the login screen opens and no
        // case below runs.
        if(SessionManager.getInstance().getUser() == null){
            goLogoActivity();
            return;
        }
        // Avatar and signature both open account info, the ID text and copy button both copy the
        // id, and the duration row and VIP card both open the VIP center.
        switch (view.getId()){
            case R.id.ib_setting:
                onClickSetting();
                return;
            case R.id.imgMineAvatar:
                onClickAvatar();
                return;
            case R.id.tv_signature:
                onClickAvatar();
                return;
            case R.id.iv_message:
                AppRouteHelper.routeTo(getContext(),ShaoMessageActivity.class);;
                return;
            case R.id.tvCopy:
                copyId();
                return;
            case R.id.tvMineMember:
                copyId();
                return;
            case R.id.ly_duration:
                onClickVip();
                break;
            case R.id.ly_vip:
                onClickVip();
                break;
            default:
                break;
        }

    }

    private void copyId(){
        ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies "ID:" followed by the session user id as plain text, then shows a success
        // message.
        ClipData data = ClipData.newPlainText("text", "ID:"+SessionManager.getInstance().getUserId());
        clip.setPrimaryClip(data);
        AppDialogHelper.success(getContext(),"已复制");
    }

    private void onClickSetting(){
        AppRouteHelper.routeTo(getContext(), SystemSettingActivity.class);
    }

    private void onClickWrite(){
        // Non-authors get a web page with the session's color query appended; authors open their
        // own home page with uid and isMySelf set to true.
        if(!isAuthor){
            String uri= "https://www.app.example/h5/ins/creator"+ SessionManager.getInstance().getColorQuery();
            AppRouteHelper.routeToWeb(getContext(),uri,"如何成为创作者");

        }else {
            Intent intent=new Intent();
            intent.putExtra("uid",SessionManager.getInstance().getUserId());
            intent.putExtra("isMySelf",true);
            AppRouteHelper.routeTo(getContext(), UserHomeActivity.class,intent);;
        }
    }

    private void onClickVip(){
        AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
    }

    private void onClickFocus(int index){
        Intent intent=new Intent();
        // The index reaches the follow screen as the "tab_index" extra.
        intent.putExtra("tab_index",index);
        AppRouteHelper.routeTo(getContext(), FollowActivity.class,intent);
    }

    private void onClickAvatar(){

        if(userInfo==null){
            new ElbevikAlertDialog(getContext(), "错误提示", "用户信息有误，请反馈给官方客服", "好的").show();
            return;
        }

        Intent intent=new Intent();
        Bundle bundle = new Bundle();
        // Passes the cloud user info as a serializable extra under "userInfo" to the account info
        // screen.
        bundle.putSerializable("userInfo", userInfo);
        intent.putExtras(bundle);
        AppRouteHelper.routeTo(getContext(), AccountInfoActivity.class,intent);
    }

    private void doSign(String signType){
        ObservableExtension.create(mNodeApi.doSign(SessionManager.getInstance().getUserId(),signType))
                .subscribe(new ApiObserver<SignResultInfo>() {
                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(), s);

                    }

                    @Override
                    protected void accept(SignResultInfo status) {
                        SignResultInfo.SignResult result=status.getData();
                        String title=result.getTitle();
                        int score=result.getScores();
                        // A "single" sign keeps the normal score and adds one suffix; a "double"
                        // sign adds another suffix and switches to the doubled score, e.g. scores
                        // 5 and scores_double 10 award 10 for a double sign. Any other type keeps
                        // the plain title and normal score.
                        if(result.getSign_type().equals("single")){
                            title=title+"（普通）";
                        }
                        if(result.getSign_type().equals("double")){
                            title=title+"（VIP）";
                            score=result.getScores_double();
                        }
                        addSignScores(title,score);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEventBus(LoginEvent event) {
        // Runs on the main thread because it changes views; a logged-in event reloads the profile,
        // any other event shows the logged-out placeholders.
        if (LoginEvent.getIsLogined()) {
            //登陆成功后刷新UI
            loadData();
        } else {
            //退出登陆
            initLogoutUI();
        }
    }

    private void addSignScores(final String title, final int point_value){
        // Posts the points for the session user with the sign title as the reason, then shows the
        // reward only if the service reports success.
        ObservableExtension.create(mCustomerService.addPoints(SessionManager.getInstance().getUserId(),SessionManager.getInstance().getSessionId(),3,title,point_value))
                .subscribe(new ApiObserver<addPointResponse>() {
                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(), s);

                    }

                    @Override
                    protected void accept(addPointResponse status) {
                        if(status.isOk()){
                            // The dialog states the title and points, e.g. 10 points; confirming
                            // it reloads the profile so new values show. A response that is not ok
                            // shows nothing.
                            PointDialog dialog=new PointDialog(getContext(), title+"奖励"+point_value+"积分","领取");
                            dialog.setOnClickSureListener(new PointDialog.OnClickSureListener() {
                                @Override
                                public void success(Dialog dialog) {
                                    loadData();
                                }
                            });
                            dialog.show();
                        }

                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        // Reloads the profile and unread count each time the fragment starts, so returning from
        // other screens refreshes them.
        loadData();
        countMessage();

    }



    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 reloads the profile; other results are ignored.
        if (requestCode == 11) { //重载个人信息
            loadData();
        }
    }
    private void loadData(){
        Log.d(TAG, "loadData: ");
        UserInfoBase userInfo=SessionManager.getInstance().getUser();
        //判断用户是否登陆
        if(userInfo==null){
            // With no session user the masked look is shown and no request is sent.
            initLogoutUI();
            return;
        }

        // Resets the days counter and shows the session customer id at once, before the profile
        // request answers.
        tvCountBaoji.setContent("0");
        tvMineMember.setText("ID:"+userInfo.getCustomer_id());

        ObservableExtension.create(mCustomerService.profile(userInfo.getCustomer_id(),userInfo.getSession_id()))
                .subscribe(new ApiObserver<UserProfile>() {


                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(), s);

                    }

                    @Override
                    protected void accept(UserProfile data) {
                        userProfile=data;

                        // The profile is also stored in AppConfigSettings, so later readers there
                        // see this latest copy.
                        AppConfigSettings.getInstance().setUserProfile(userProfile);
                        // VIP status follows the remaining days, e.g. 0 means not VIP and 30 means
                        // VIP.
                        SessionManager.getInstance().setIsVip(userProfile.getVipRemaindays()>0);
                        if(!TextUtils.isEmpty(userProfile.getImageUrl())){
                            ImageViewHelper.display(imgMineAvatar,userProfile.getImageUrl());
                        }

                        // The VIP icon is only switched on here; initLogoutUI switches it back.
                        if(userProfile.getVipRemaindays()>0){
                            imgVipBaoji.setImageResource(R.drawable.ico_vip);
                        }
                        long timeStamp=userProfile.getVipRemaindays();
                        // 99999 or more remaining days shows a fixed text in a smaller size and
                        // hides the days label; e.g. 365 shows the number with the label.
                        if(timeStamp>=99999){
                            tvCountBaoji.setText("永久");
                            tvCountBaoji.setTextSize(12);
                            tvLabelBaoji.setVisibility(View.GONE);
                        }else {
                            tvCountBaoji.setContent(String.valueOf(timeStamp));
                            tvLabelBaoji.setVisibility(View.VISIBLE);
                        }
                        //云端用户信息
                        loadShaoUserInfo();
                        // Both follow-up requests start only after the profile arrives, and
                        // loadHomeInfo reads the userProfile just assigned above.
                        loadHomeInfo();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
