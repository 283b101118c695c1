/*
 * Shows a user's profile page. It reads a uid and an own-profile flag from the launching intent,
 * embeds a BrandHomeFragment for that uid, and fetches the profile to fill the header. loadData
 * requests the profile through the node API; for other users it also runs checkFocus, whose reply
 * sets isFocused and the text of both follow buttons. A click on either follow button goes through
 * onBtnFocusClick, which calls addFocus or cancelFocus depending on isFocused, and each success
 * calls loadData again so counts and button text are refreshed. Each render also starts
 * BlurImageTask, which downloads the avatar off the main thread and sets a blurred copy as the
 * header background.
 */
package com.elbevik.baoji.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.BrandHomeFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.StatusBarUtil;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ComInfoBase;
import com.elbevik.webapi.model.ShaoUserInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.qiujuer.genius.blur.StackBlur;

public class UserHomeActivity extends BaseActivity {
    @BindView(R.id.iv_avatar) RoundedImageView mAvatar;
    @BindView(R.id.tv_nickname) TextView mNickname;
    @BindView(R.id.tv_signature) TextView mSignature;
    @BindView(R.id.tv_tag) ElbevikThemeButton tvTag;
    @BindView(R.id.fy_header) FrameLayout fyHeader;
    @BindView(R.id.ry_header) RelativeLayout ryHeader;
    @BindView(R.id.tv_auth_info) TextView mAuthInfo;
    @BindView(R.id.tv_count) TextView tvCount;
    @BindView(R.id.btn_focus) ElbevikThemeButton btnFocus;
    @BindView(R.id.ly_header_focus) LinearLayout lyFocus;
    @BindView(R.id.scroll_view) NestedScrollView mScrollView;
    @BindView(R.id.fy_main) FrameLayout fyMain;
    @BindView(R.id.layout_main) LinearLayout lyMain;
    @BindView(R.id.btn_focus_big) ElbevikThemeButton btnFocusBig;
    @BindView(R.id.tv_count_focus) TextView tvCountFocus;
    @BindView(R.id.tv_count_fans) TextView tvCountFans;
    @BindView(R.id.iv_avatar_sm) RoundedImageView mAvatarSm;
    @BindView(R.id.tv_name_sm) TextView tvNameSm;
    /**
     * Node API service, created in onCreate before any request is made.
     */
    private INodeApi mNodeApi;
    /**
     * Profile id from the "uid" intent extra. It is passed to the fragment and to every API call
     * here, and it is compared with the session user id before following.
     */
    private String uid;
    /**
     * Read from the "isMySelf" extra, with a capital S. When true, the follow buttons are hidden,
     * checkFocus is skipped, and a focus click opens a web page instead.
     */
    private boolean isMyself;
    /**
     * Last follow state reported by checkFocus. It stays false until that reply arrives, so a
     * click before then takes the add path.
     */
    private boolean isFocused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);

        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarPadding(ryHeader,getContext());

        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        // uid must be read before the fragment is created and before loadData runs, since both use
        // it.
        uid = getIntent().getStringExtra("uid");

        isMyself = getIntent().getBooleanExtra("isMySelf",false);

        FragmentManager fmr = getSupportFragmentManager();
        FragmentTransaction transaction = fmr.beginTransaction();
        // The null arguments and 3 are passed as they stand; the fragment goes into layout_main
        // below the header.
        Fragment fragment = BrandHomeFragment.newInstance(null, uid,null,3);
        transaction.add(R.id.layout_main, fragment, "");
        transaction.commit();

        initView();
        loadData();
    }

    /**
     * Asks the server whether the session user follows uid. With no logged-in user it returns
     * without a request, so both buttons keep their layout text.
     */
    private void checkFocus(){
        if (SessionManager.getInstance().getUser() == null){
            return;
        }
        ObservableExtension.create(mNodeApi.checkFocus(SessionManager.getInstance().getUserId(), "user",uid))
                .subscribe(new ApiObserver<ComInfoBase>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), errorMessage);
                    }

                    @Override
                    protected void accept(ComInfoBase value) {
                        // The header button and the big button show the same state, so both are
                        // updated together.
                        ComInfoBase.InfoItem item = value.getData();
                        isFocused = item.getIs_focused();
                        btnFocus.setText(isFocused ? "已关注" : "+关注");
                        btnFocusBig.setText(isFocused ? "已关注" : "+关注");
                    }
                });
    }

    private void initView(){
        if (isMyself){
            btnFocusBig.setVisibility(View.GONE);
            btnFocus.setVisibility(View.GONE);
        }

        // Switches the header between two looks as the page scrolls.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // getLocalVisibleRect overwrites this rect and returns true while any part of the
                // avatar is on screen. In that case the header stays transparent and the compact
                // lyFocus row is hidden; otherwise the header turns pageBlack and the row appears.
                Rect scrollBounds = new Rect();
                mScrollView.getHitRect(scrollBounds);
                if (mAvatar.getLocalVisibleRect(scrollBounds)){
                  ryHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
                  lyFocus.setVisibility(View.GONE);
                } else {
                    ryHeader.setBackgroundColor(getResources().getColor(R.color.pageBlack));
                    lyFocus.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadData(){
        // Profile and follow status are separate requests. Their replies may arrive in either
        // order, and each one updates different views.
        ObservableExtension.create(mNodeApi.getUserInfo(uid)).subscribe(
                new ApiObserver<ShaoUserInfo>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), errorMessage);
                    }

                    @Override
                    protected void accept(ShaoUserInfo value) {
                        ShaoUserInfo.UserInfo userInfo = value.getData();
                        renderUI(userInfo);
                    }
                });

        // An own profile has no follow state to show.
        if (!isMyself){
            checkFocus();
        }
    }

    /**
     * Follows uid as the session user. On success it shows the server message and reloads, which
     * reruns checkFocus, so isFocused and the labels change only after the server confirms.
     */
    private void  addFocus(){
        ObservableExtension.create(mNodeApi.addFocus(SessionManager.getInstance().getUserId(),"user",uid))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), errorMessage);
                    }

                    @Override
                    protected void accept(NodeResponseBase value) {
                        AppDialogHelper.success(getContext(), value.getMsg());
                        loadData();
                    }
                });
    }

    /**
     * Unfollows uid, mirroring addFocus; the same reload keeps isFocused in step with the server.
     */
    private void cancelFocus(){
        ObservableExtension.create(mNodeApi.removeFocus(SessionManager.getInstance().getUserId(),"user",uid))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), errorMessage);
                    }

                    @Override
                    protected void accept(NodeResponseBase value) {
                        AppDialogHelper.success(getContext(), value.getMsg());
                        loadData();
                    }
                });
    }

    /**
     * Fills every header view from one profile reply. The avatar URL feeds the large image view,
     * the small image view and the blur task.
     */
    private void renderUI(ShaoUserInfo.UserInfo userInfo){

        ImageViewHelper.display(mAvatar, userInfo.getAvatar());
        ImageViewHelper.display(mAvatarSm, userInfo.getAvatar());
        mNickname.setText(userInfo.getNickname());
        tvNameSm.setText(userInfo.getNickname());

        String tag = userInfo.getAuth_tag();
        // A null or empty tag hides the view, so a tag from an earlier render does not remain on
        // screen.
        if(tag == null || TextUtils.isEmpty(tag)){
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setText(tag);
            tvTag.setVisibility(View.VISIBLE);
        }

        mSignature.setText(userInfo.getSignature());
        mAuthInfo.setText(userInfo.getAuth_info());
        // A new task starts on every render, including the reloads after following or unfollowing.
        new UserHomeActivity.BlurImageTask().execute(userInfo.getAvatar());

        // Example: a focus count of 12 and a fans count of 30 put 12 and 30 between the fixed
        // words of the combined line. The two separate counters show "12" and "30".
        tvCount.setText("关注 "+ userInfo.getFocus_count() +"人 ｜ 粉丝 "+userInfo.getFans_count());
        tvCountFocus.setText(String.valueOf(userInfo.getFocus_count()));
        tvCountFans.setText(String.valueOf(userInfo.getFans_count()));
    }

    // Downloads the avatar and blurs it as the header background.
    private class BlurImageTask extends AsyncTask {

        /**
         * Returns null without a network call when the URL argument is null or malformed. It also
         * returns null when the stream cannot be decoded as an image.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            if (objects[0] == null) {
                return null;
            }
            final  String url = objects[0].toString();

            URL imageUrl = null;
            Bitmap blurBitmap = null;
            try {
                imageUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
            try {
                HttpURLConnection con = (HttpURLConnection) imageUrl.openConnection();
                con.setDoInput(true);
                con.connect();
                InputStream is = con.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                if (bitmap == null) {
                    return null;
                }
                // Passes 50 as the blur radius.
                blurBitmap = StackBlur.blur(bitmap, 50, false);

            } catch (IOException e) {
                // After a connection or read failure the result stays null.
                e.printStackTrace();
            }
            return blurBitmap;
        }

        @Override
        protected void onPostExecute(Object res) {
            if (fyHeader != null){
                fyHeader.setBackground(new BitmapDrawable(getResources(), (Bitmap) res));
            }
        }
    }

    /**
     * Cuts a square from the bitmap using its width only. For a 200-pixel-wide image the side is
     * 140 and the top-left corner is at (30, 30).
     */
    private Bitmap cropBitmap(Bitmap bitmap){
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int nh = (int) (w * 0.7);
        int ny = (int) (w * 0.15);
        return Bitmap.createBitmap(bitmap, ny, ny, nh, nh, null, false);
    }

    /**
     * Registered through the generated binding, which attaches one listener per id.
     */
    @OnClick({R.id.btn_nav_back, R.id.btn_focus,  R.id.btn_focus_big,})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_nav_back:{
                UserHomeActivity.this.finish();
                break;
            }

            case R.id.btn_focus:
            case R.id.btn_focus_big:{
                onBtnFocusClick();
                break;
            }
        }
    }

    /**
     * Checks run in this order. With no session user it opens the login screen; for an own profile
     * it opens a web page with an empty address argument. If the id matches the session user it
     * shows a failure message; otherwise it toggles the follow state.
     */
    private void onBtnFocusClick() {
        if (SessionManager.getInstance().getUser() == null){
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        if (isMyself){
            AppRouteHelper.routeToWeb(getContext(),"","导购收益");
            return;
        }

        if (SessionManager.getInstance().getUserId().equals(uid)){
            AppDialogHelper.failed(getContext(), "无须关注自己");
        } else {
            // isFocused comes from the latest checkFocus reply.
            if (isFocused){
                cancelFocus();
            }
            else
            {
                addFocus();
            }
        }
    }
}
