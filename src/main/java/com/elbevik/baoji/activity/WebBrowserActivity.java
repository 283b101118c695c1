/*
 * Shows a web page in a WebViewFragment loaded from the launching intent's data URI. It also shows
 * an optional title and a share button driven by string extras that are read from the intent again
 * on each click. onActivityResult handles two results: a picked image list under request code 1,
 * whose first path is compressed and uploaded, and a RESULT_BACK_CODE reply that can ask the same
 * fragment to reload. Permission replies either start an SDK init, post a sticky
 * BaojiPermissionEvent, or open the app's system settings page.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.event.BaojiPermissionEvent;
import com.elbevik.baoji.fragments.WebViewFragment;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.PermissionRequestHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.baoji.model.MobShareInfo;
import com.elbevik.webapi.IFileUpload;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.UploadFileInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class WebBrowserActivity extends BaseMediaActivity {
    /**
     * Used both as the request code and as the expected result code; the isBackReload extra is
     * read only when both equal 17.
     */
    public static final int RESULT_BACK_CODE = 17;
    /**
     * Kept so that a later activity result can call reload on the same fragment that onCreate
     * attached.
     */
    private WebViewFragment mwebViewFragment;
    /**
     * Created on the first upload and reused for later ones.
     */
    private IFileUpload mFileUpload;

    public static final String TAG = "WebBrowserActivity";

    @BindView(R.id.tv_title)
    TextView txtTitle;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.container)
    FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);

        // getUrl returns null when the intent has no data URI, and the fragment receives that
        // value unchanged.
        mwebViewFragment = WebViewFragment.newInstance(getUrl());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mwebViewFragment).commit();

        String title = this.getIntent().getStringExtra(Intent.EXTRA_TITLE);
        if (title != null) {
            txtTitle.setText(title);
        }

        String shareUrl = getShareUrl();
        // getShareUrl turns a missing extra into "", so the share icon is shown only when a
        // non-empty share_url extra was supplied.
        ivShare.setVisibility(shareUrl.isEmpty() ? View.GONE : View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected String getUrl() {
        // Returns null rather than "" when there is no data URI, unlike the share getters below.
        return this.getIntent().getData() == null ? null : this.getIntent().getData().toString();
    }

    /**
     * Each share getter maps a missing extra to an empty string, so callers can use isEmpty and
     * concatenation without null checks.
     */
    private String getShareUrl() {
        String share_url = this.getIntent().getStringExtra("share_url");
        return share_url == null ? "" : share_url;
    }

    private String getShareImage() {
        String share_image = this.getIntent().getStringExtra("share_image");
        return share_image == null ? "" : share_image;
    }

    private String getShareTitle() {
        String share_title = this.getIntent().getStringExtra("share_title");
        return share_title == null ? "" : share_title;
    }

    private String getShareContent() {
        String share_content = this.getIntent().getStringExtra("share_content");
        return share_content == null ? "" : share_content;
    }

    @OnClick(R.id.btn_nav_back)
    public void onBackSpaceClick() {
        finish();
    }

    @OnClick(R.id.iv_share)
    public void onShareClick() {
        String url = getShareUrl();
        url = url + "&source=share";
        String image = getShareImage();
        MobShareInfo shareInfo = new MobShareInfo();
        // The same link goes into the title, url and site url fields, and the content goes into
        // both the text and the comment fields.
        shareInfo.setType(4);
        String title = getShareTitle();
        String content = getShareContent();
        shareInfo.setTitle(title);
        shareInfo.setText(content);
        shareInfo.setWebtitle(title);
        shareInfo.setTitle_url(url);
        shareInfo.setUrl(url);
        shareInfo.setImage_dir(image);
        shareInfo.setComment(content);
        shareInfo.setSite_url(url);

        // The share popup is anchored to the fragment container.
        ShareHelper.showSharePopUp(getContext(), mContainer, shareInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked paths come from the "result" extra, and the loop breaks after its first
        // element, so at most one file is uploaded and an empty list uploads nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> imagePath = data.getStringArrayListExtra("result");
            // only the first picked image is uploaded
            for (String img : imagePath) {
                uploadFile(new File(img));
                break;
            }
        }

        if (requestCode == RESULT_BACK_CODE && resultCode == RESULT_BACK_CODE && data != null) {
            // A missing extra counts as false, so the page reloads only when the returning screen
            // explicitly asked for it.
            Boolean isBackReload = data.getBooleanExtra("isBackReload", false);
            Log.i(TAG, "isBackReload:" + isBackReload);

            if (isBackReload) {
                mwebViewFragment.reload();
            }
        }
    }

    /**
     * Compresses the file with Luban, then sends the first compressed file as a multipart "file"
     * part through the lazily created upload service; on success only the image cache is cleared.
     */
    private void uploadFile(File file) {
        if (mFileUpload == null) {
            mFileUpload = WebapiProvider.getService(IFileUpload.class);
        }

        Observable.just(file)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .flatMap(new Function<File, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(File imgFile) throws Exception {
                        // Luban's get() compresses and returns the output files; only the first
                        // one, matching the single input, is passed on.
                        List<File> compressedFiles = Luban.with(getContext()).load(imgFile).get();
                        imgFile.getPath().contains(getPackageName());
                        return ObservableExtension.create(Observable.just(compressedFiles.get(0)));
                    }
                })
                .flatMap(new Function<File, ObservableSource<UploadFileInfo>>() {
                    @Override
                    public ObservableSource<UploadFileInfo> apply(@NonNull File imgFile) throws Exception {
                        // A fresh random UUID is used as the part's file name, so two uploads of
                        // the same image send different names.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", UUID.randomUUID().toString(),
                                RequestBody.create(MediaType.parse("image/png,image/gif, image/jpeg, image/pjpeg, image/pjpeg"), imgFile));
                        return ObservableExtension.create(mFileUpload.uploadImage(part));
                    }
                })
                .subscribe(new ApiObserver<UploadFileInfo>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    public void accept(UploadFileInfo uploadFileInfo) {
                        // The returned UploadFileInfo is not read here.
                        ImageViewHelper.clearCache(WebBrowserActivity.this.getContext());
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d(TAG, "onRequestPermissionsResult webview: 请求权限requestCode： " + requestCode);
        // The branches are tried in order, and any reply that matches neither granted case,
        // including a denied phone or Baoji request, opens the system settings page.
        if (requestCode == PermissionRequestHelper.REQUEST_PHONE_PERMISSION_CODE && PermissionRequestHelper.hasAllPermissionsGranted(grantResults)) {
            Log.d(TAG, "onRequestPermissionsResult: 准备初始化： " + requestCode);
            if (getApplication() != null) {
                ((MainApplication) getApplication()).initReYunSDK();
            }
        } else if (requestCode == PermissionRequestHelper.REQUEST_BAOJI_PERMISSION_CODE && PermissionRequestHelper.hasAllPermissionsGranted(grantResults)) {
            Log.d(TAG, "onRequestPermissionsResult webview: 煲机所需要的蓝牙和存储权限： " + requestCode);
            // Posted sticky so that a subscriber registering after this point still receives the
            // grant.
            EventBus.getDefault().postSticky(new BaojiPermissionEvent(true));

        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI makes the settings screen open on this app's own details entry.
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            startActivity(intent);
        }
    }
}
