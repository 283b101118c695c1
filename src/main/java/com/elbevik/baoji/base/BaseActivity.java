/*
 * Base for the app's activities: it binds ButterKnife-annotated fields whenever a layout is set by
 * resource ID and releases them on destroy, and it adds helpers for routing to login and for
 * reading the version from the application object.
 */
package com.elbevik.baoji.base;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.helper.AppRouteHelper;

/**
 * 所有页面的基类：设置布局后绑定 ButterKnife 的视图
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder mUnBinder;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow inflation so the views exist; only this int overload binds.
        mUnBinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Null when no layout was set through setContentView(int), leaving nothing to release.
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    /**
     * 未登录时前往登录页
     */
    protected void goLogoActivity() {
        AppRouteHelper.routeTo(getContext(), LoginActivity.class);
    }

    public String getVersionName() {
        return ((MainApplication) getApplication()).getVersionName();
    }

    public int getVersionCode() {
        return ((MainApplication) getApplication()).getVersionCode();
    }
}
