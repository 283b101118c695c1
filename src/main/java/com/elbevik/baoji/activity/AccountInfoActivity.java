/*
 * Shows and edits the logged-in user's account: avatar, nickname, signature, phone and password
 * entry points, and logout. On create it reads a ShaoUserInfo.UserInfo from the intent extra
 * "userInfo" to fill nickname and signature. loadData then fetches the profile from ICustomer to
 * fill the avatar and phone rows and caches it in AppConfigSettings. Nickname, signature and
 * avatar edits all end in updateShaoUser, which sends the changed field to INodeApi and passes
 * null for the others. Avatar edits go picker, onActivityResult, uploadFile, updateShaoUser; phone
 * and password flows open RegisterUserActivity and reload the profile when it returns, and logout
 * stops playback services before clearing the session.
 */
package com.elbevik.baoji.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.dialog.EditConfirmDialog;
import com.elbevik.baoji.event.BaojiEvent;
import com.elbevik.baoji.event.LoginEvent;
import com.elbevik.baoji.event.MusicEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.MusicFileHelper;
import com.elbevik.baoji.service.BaojiService;
import com.elbevik.baoji.service.RestMusicService;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.IAccount;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IFileUpload;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ShaoUserInfo;
import com.elbevik.webapi.model.UploadFileInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class AccountInfoActivity extends BaseMediaActivity {

    private static final String TAG = "AccountInfoActivity";
    @BindView(R.id.img_avatar)
    RoundedImageView mAvatarView;

    @BindView(R.id.tv_nick_name)
    TextView mNickNameView;

    @BindView(R.id.tv_phone)
    TextView mPhoneView;

    @BindView(R.id.ly_pwd)
    LinearLayout mLyPwd;

    @BindView(R.id.ll_phone)
    LinearLayout mLyPhone;

    @BindView(R.id.btn_logout)
    ElbevikThemeButton btnLogout;

    @BindView(R.id.tv_signature)
    TextView mSignature;

    private IFileUpload mFileUpload;
    private ICustomer mCustomerService;
    private IAccount mAccountService;
    private INodeApi mNodeApi;
    /**
     * Set by each loadData response and null until the first one arrives; onPwdViewClick reads it
     * without a null check.
     */
    private UserProfile mUserProfile;
    /**
     * Request code for the image picker; the RegisterUserActivity launches use the literal codes
     * 2, 8 and 9, and onActivityResult tells them apart by these values.
     */
    private final static int REQUEST_CODE = 1;
    private String fileSize;
    /**
     * Source of the initial nickname and signature and of the edit dialogs' prefilled text; saves
     * through updateShaoUser only change the text views, not this object.
     */
    private ShaoUserInfo.UserInfo nodeUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        // initView dereferences this value without a check, so the activity must be started with a
        // "userInfo" extra.
        nodeUserInfo = (ShaoUserInfo.UserInfo) this.getIntent().getSerializableExtra("userInfo");
        // The services are fetched before initView and loadData because loadData issues its
        // profile request immediately through mCustomerService.
        this.mCustomerService = WebapiProvider.getService(ICustomer.class);
        this.mAccountService = WebapiProvider.getService(IAccount.class);
        this.mNodeApi = NodeapiProvider.getService(INodeApi.class);
        this.mFileUpload = WebapiProvider.getService(IFileUpload.class);


        initView();
        loadData();
        fileSize = MusicFileHelper.getCacheFileSize(getContext());
    }

    private void initView() {
        // A null nickname is shown as empty text rather than passed to setText.
        if (nodeUserInfo.getNickname() == null){
            mNickNameView.setText("");
        } else {
            mNickNameView.setText(nodeUserInfo.getNickname());
        }
        if (nodeUserInfo.getSignature() == null){
            mSignature.setText("");
        }
        mSignature.setText(nodeUserInfo.getSignature());
    }

    private void testLeak() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(10*1000);
            }
        });
    }

    /**
     * Sends a partial user update to the node API; callers pass null for each field they are not
     * changing, so one method serves avatar, nickname and signature edits.
     */
    private void updateShaoUser(String imageUrl,String nickname, String signature){
        // Without a user id no request is made and no dialog is shown.
        if (SessionManager.getInstance().getUserId() == null) return;
        Observable<NodeResponseBase> updateUserObservable = this.mNodeApi.updateUserInfo(SessionManager.getInstance().getUserId(),imageUrl,nickname,signature);
        ObservableExtension.create(updateUserObservable)
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String errorMessage) {
                        super.onError(errorMessage);
                        AppDialogHelper.failed(AccountInfoActivity.this.getContext(), errorMessage);
                    }
                    @Override
                    protected void accept(NodeResponseBase result) {
                        // Only non-null arguments touch the UI: a nickname edit calls (null,
                        // "Ann", null), so only the nickname view becomes "Ann" and the signature
                        // view keeps its text.
                        if (!(nickname == null)){
                            AccountInfoActivity.this.mNickNameView.setText(nickname);
                        }
                        if (!(signature == null)) {
                            AccountInfoActivity.this.mSignature.setText(signature);
                        }
                        // The success dialog shows the server's message from the response.
                        AppDialogHelper.success(AccountInfoActivity.this.getContext(),result.getMsg());
                    }
                });
    }

    /**
     * Fetches the profile with the session's customer id and session id; SessionManager must hold
     * a user here, since getUser() is dereferenced directly.
     */
    private void loadData() {
        UserInfoBase user = SessionManager.getInstance().getUser();
        Observable<UserProfile> userObservable = this.mCustomerService.profile(user.getCustomer_id(), user.getSession_id());
        ObservableExtension.create(userObservable)
                .subscribe(new ApiObserver<UserProfile>() {
                    @Override
                    protected void accept(UserProfile result) {
                        mUserProfile = result;
                        // A null result leaves the views and the cached profile in
                        // AppConfigSettings unchanged.
                        if(mUserProfile == null){
                            return;
                        }

                        if(!TextUtils.isEmpty(mUserProfile.getImageUrl())){
                            ImageViewHelper.display(mAvatarView, mUserProfile.getImageUrl());
                        }
                        // With no mobile number the phone and password rows are hidden together;
                        // with one, both are shown and the number is filled in.
                        if(TextUtils.isEmpty(mUserProfile.getMobileNo())){
                            mLyPhone.setVisibility(View.GONE);
                            mLyPwd.setVisibility(View.GONE);

                        }else{
                            mLyPhone.setVisibility(View.VISIBLE);
                            mLyPwd.setVisibility(View.VISIBLE);
                            mPhoneView.setText(mUserProfile.getMobileNo());
                        }

                        // The same profile object is cached app-wide; doLogout clears it again.
                        AppConfigSettings.getInstance().setUserProfile(result);
                    }
                });
    }

    /**
     * Opens the picker for one image with a camera option, cropped 1:1 to 200 by 200; the chosen
     * path comes back to onActivityResult under REQUEST_CODE.
     */
    @OnClick(R.id.img_avatar)
    public void onAvatarViewClick() {
        try {
            ISListConfig config = new ISListConfig.Builder()
                    // 是否多选
                    .multiSelect(false)
                    // 是否记住上次选中记录
                    .rememberSelected(false)
                    .btnBgColor(getResources().getColor(R.color.mainColor))
                    .btnTextColor(getResources().getColor(R.color.colorPrimary))
                    .statusBarColor(getResources().getColor(R.color.pageBgColor))
                    .backResId(R.drawable.icon_back_black)
                    .title("选择图片")
                    .titleColor(getResources().getColor(R.color.colorPrimary))
                    .titleBgColor(getResources().getColor(R.color.pageBgColor))
                    .cropSize(1, 1, 200, 200)
                    .needCrop(true)
                    // 第一个是否显示相机
                    .needCamera(true)
                    // 最大选择数量
                    .maxNum(1).build();
            ISNav.getInstance().toListActivity(this, config, REQUEST_CODE);
        } catch (Exception e) {
            // Any exception while building the config or starting the picker is only printed, so
            // the click then does nothing visible.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ly_nick_name)
    public void onNickNameViewClick() {
        if(SessionManager.getInstance().getUser() == null){
            goLogoActivity();
            return;
        }

        // Without node user data the click does nothing, since the dialog has no current nickname
        // to prefill.
        if (nodeUserInfo ==null) return;

        EditConfirmDialog mDialog = new EditConfirmDialog(getContext(), "修改昵称", nodeUserInfo.getNickname(), "设置昵称");
        mDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String content = mDialog.getContent();
                // Only the nickname is sent; avatar and signature stay null so updateShaoUser
                // leaves them out of the UI update.
                updateShaoUser(null,content,null);
            }
        });
        mDialog.show();
    }

    @OnClick(R.id.ly_signature)
    public void onClickSignature() {
        // Same login check as the nickname editor; with no session user it routes away before
        // reading nodeUserInfo.
        if(SessionManager.getInstance().getUser() == null){
            goLogoActivity();
            return;
        }
        if (nodeUserInfo ==null) return;

        EditConfirmDialog mDialog = new EditConfirmDialog(getContext(), "修改签名", nodeUserInfo.getSignature(), "签名让自己更有态度");
        mDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String content = mDialog.getContent();
                // Only the signature is sent, with avatar and nickname passed as null.
                updateShaoUser(null,null,content);
            }
        });
        mDialog.show();

    }

    @OnClick(R.id.ll_phone)
    public void onPhoneViewClick() {
        // An expired session shows a toast and routes to login instead of opening the phone
        // screen.
        if(SessionManager.getInstance().getUser() == null){
            Toast.makeText(getContext(), "登录过期", Toast.LENGTH_SHORT).show();
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        Intent intent = new Intent(getContext(), RegisterUserActivity.class);
        intent.putExtra("type", 2);
        // Type 2 with request code 2; onActivityResult reloads the profile on any result for this
        // code.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.btn_nav_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_pwd)
    public void onPwdViewClick() {
        // Needs mUserProfile from a completed loadData; with no bound number the user is offered
        // binding first.
        if(TextUtils.isEmpty(mUserProfile.getMobileNo())) {
            ComfirmDialog dialog = new ComfirmDialog(getContext(), "还没绑定手机号码", "请先绑定手机号码", "去绑定", "取消");
            dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                @Override
                public void success(Dialog dialog) {
                    Intent intent = new Intent(getContext(), RegisterUserActivity.class);
                    intent.putExtra("type", 2);//绑定
                    // Binding from here uses request code 8 so the profile is reloaded when it
                    // returns.
                    startActivityForResult(intent, 8);
                }

                @Override
                public void cancel(Dialog dialog) {

                }
            });
            dialog.show();
        }else {
            Intent intent = new Intent(getContext(), RegisterUserActivity.class);
            intent.putExtra("type", 1);//修改
            intent.putExtra("phone", mUserProfile.getMobileNo());
            // Changing the password passes the current number along as "phone", with request code
            // 9.
            startActivityForResult(intent, 9);
        }
    }

    public boolean getIsBaoji(){
        // Reads the static playing flag kept by BaojiEvent.
        return BaojiEvent.isIsPlaying();
    }

    /**
     * Goes straight to doLogout; the id argument does not affect what happens.
     */
    private void updateOnline(String id){
        //下线
        doLogout();
    }

    @OnClick(R.id.btn_logout)
    public void onLogoutClick() {
        ComfirmDialog dialog = new ComfirmDialog(getContext(),"确认退出","请确保煲机数据已经上传","退出","取消");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                // Each playback service is stopped only if its event flag says it is playing,
                // before the session is cleared.
                if (getIsBaoji()) {
                    Intent serviceIntent = new Intent(AccountInfoActivity.this.getContext(), BaojiService.class);
                    stopService(serviceIntent);
                }
                if (MusicEvent.isIsPlaying()) {
                    Intent serviceIntent = new Intent(AccountInfoActivity.this.getContext(), RestMusicService.class);
                    stopService(serviceIntent);
                }
                updateOnline(SessionManager.getInstance().getUserId());
            }

            @Override
            public void cancel(Dialog dialog) {

            }
        });
        dialog.show();

    }


    /**
     * Order matters: session user and cached profile are cleared first, so the login screen opens
     * with no stale user, then the login flag and event follow and this screen finishes.
     */
    private void doLogout() {
        SessionManager.getInstance().setUser(null);
        AppConfigSettings.getInstance().setUserProfile(null);
        AppRouteHelper.routeTo(AccountInfoActivity.this, LoginActivity.class);
        LoginEvent.setIsLogined(false);
        // Posted sticky so subscribers that register after this call, such as screens created
        // later, still receive the logged-out event.
        EventBus.getDefault().postSticky(new LoginEvent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results are handled only for RESULT_OK with data; a cancelled pick falls through
        // to the else branch, which ignores code 1.
        if ((requestCode == REQUEST_CODE) && (resultCode == Activity.RESULT_OK) && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            // The break means only the first returned path is uploaded; an empty list uploads
            // nothing.
            Iterator<String> iterator = pathList.iterator();
            while (iterator.hasNext()) {
                String path = iterator.next();
                this.uploadFile(new File(path));
                break;
            }
        } else if (requestCode == 2 || requestCode == 8 || requestCode == 9) {
            loadData();
        }
    }

    /**
     * Compresses the picked image, uploads it as the avatar, then records the returned URL through
     * updateShaoUser.
     */
    public void uploadFile(File file) {
        Observable
                .just(file)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .flatMap(new Function<File, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(File file) throws Exception {
                        // Luban's get() compresses synchronously and returns the output files;
                        // only the first is used, and an exception here or an empty list ends the
                        // stream in onError.
                        List<File> files = Luban.with(getContext())
                                .load(file)
                                .get();
                        boolean result = file.getPath().contains(getPackageName());
                        return ObservableExtension.create(Observable.just(files.get(0)));
                    }
                })
                .flatMap(new Function<File, ObservableSource<UploadFileInfo>>() {
                    @Override
                    public ObservableSource<UploadFileInfo> apply(File file) throws Exception {
                        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", UUID.randomUUID().toString(), body);
                        return ObservableExtension.create(mFileUpload.updateAvatar(SessionManager.getInstance().getUserId(), part));
                    }
                })
                .subscribe(new ApiObserver<UploadFileInfo>() {
                    @Override
                    public void accept(UploadFileInfo result) {
                        // The image cache is cleared before displaying the returned URL so the
                        // view loads the new avatar; the URL is then saved with nickname and
                        // signature left null.
                        ImageViewHelper.clearCache(AccountInfoActivity.this.getContext());
                        ImageViewHelper.display(mAvatarView, result.getUrl());
                        updateShaoUser(result.getUrl(),null,null);
                    }
                    @Override
                    protected void onError(String errorMessage) {
                        super.onError(errorMessage);
                        AppDialogHelper.failed(AccountInfoActivity.this.getContext(), errorMessage);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
