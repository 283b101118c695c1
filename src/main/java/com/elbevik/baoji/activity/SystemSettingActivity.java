/*
 * Shows the settings screen: the version name, a push switch tied to JPush, and rows that open the
 * theme page, the privacy page through AppRouteHelper.routeToWeb, and a version check. The version
 * row calls IGlobalInfo.checkVersionUpdate with the current version name. When need_update is 1 it
 * offers a confirm dialog whose sure button opens the download URL; otherwise it reports that the
 * app is current, and a failed request shows the error message instead.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.VersionBase;


/**
 * 系统设置：当前版本与检查更新、推送开关、主题色、隐私政策
 */
public class SystemSettingActivity extends BaseActivity {
    private static final String PRIVACY_URL = "https://privacy.example/h5/ins/privacy?detail=0";
    /**
     * Client type sent along with the version name in the update check.
     */
    private static final int CLIENT_TYPE_ANDROID = 100;

    TextView tvVersion;
    SwitchCompat mSwitchJpush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);

        tvVersion.setText(getVersionName());
        // The switch starts checked when JPush is not stopped, and it is set before the listener
        // is attached, so this first setChecked does not call stopPush or resumePush.
        mSwitchJpush.setChecked(!JPushInterface.isPushStopped(getContext()));
        mSwitchJpush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on resumes push and turning it off stops it; only JPush holds
                // this state, and each onCreate reads the switch back from it.
                if (isChecked) {
                    JPushInterface.resumePush(getContext());
                } else {
                    JPushInterface.stopPush(getContext());
                }
            }
        });
    }

    public void onClickBack() {
        finish();
    }

    public void onClickThemeRow() {
        AppRouteHelper.routeTo(getContext(), ThemeActivity.class);
    }

    public void onClickPrivacyRow() {
        AppRouteHelper.routeToWeb(getContext(), PRIVACY_URL, "隐私政策");
    }

    /**
     * 检查新版本，有新版本时可前往下载
     */
    public void onClickVersionRow() {
        // Success arrives in accept and failure in onError with a message, and each outcome shows
        // a dialog, so a tap always gets a visible answer.
        ObservableExtension.create(WebapiProvider.getService(IGlobalInfo.class)
                .checkVersionUpdate(getVersionName(), CLIENT_TYPE_ANDROID))
                .subscribe(new ApiObserver<VersionBase>() {
                    @Override
                    protected void accept(final VersionBase version) {
                        // Any value other than 1 counts as already up to date.
                        if (version.getNeed_update() != 1) {
                            AppDialogHelper.success(getContext(), "已是最新版本");
                            return;
                        }
                        ComfirmDialog dialog = new ComfirmDialog(getContext(), "发现新版本 " + version.getVersion_no(),
                                version.getDescription(), "立即更新", "以后再说");
                        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                            @Override
                            public void success(Dialog dialog) {
                                // ACTION_VIEW hands the download URL to whichever app handles it;
                                // version is final, so this later tap still reads it.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownload_url())));
                            }

                            // The 以后再说 button runs no code of its own here.
                            @Override
                            public void cancel(Dialog dialog) {
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    protected void onError(String message) {
                        // The message from the failed request is shown as it arrives.
                        AppDialogHelper.failed(getContext(), message);
                    }
                });
    }
}
