/*
 * Keeps one inflated layout for the fragment's whole life. It binds ButterKnife again when needed
 * and removes the view from any old parent before returning it. It also redraws theme-dependent UI
 * when a ThemeChangeEvent is posted on the default EventBus. Registration happens in onCreateView
 * and lasts until onDestroy, so events can arrive while no view is attached. Subclasses supply the
 * layout id and initThemeUI, and starting an activity adds a slide transition.
 */
package com.elbevik.baoji.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.event.ThemeChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ThemeBaseFragment extends Fragment {
    public Boolean IsCreated = false;
    private Unbinder mUnBinder;
    protected View mlayoutView;
    private Activity mActivity;

    protected abstract int getLayoutId();

    protected void onCreateView(View view) {
        IsCreated = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mlayoutView == null) {
            this.mlayoutView = inflater.inflate(getLayoutId(), container, false);
            this.mUnBinder = ButterKnife.bind(this, this.mlayoutView);
            onCreateView(mlayoutView);
        } else if (mUnBinder == null) {
            this.mUnBinder = ButterKnife.bind(this, this.mlayoutView);
        }
        ViewGroup parent = (ViewGroup) mlayoutView.getParent();
        if (parent != null) {
            parent.removeView(mlayoutView);
        }
        // EventBus throws if the same subscriber registers twice, and onCreateView can run several
        // times for one fragment.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return mlayoutView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;

    }

    protected abstract void initThemeUI();

    /**
     * MAIN delivery runs initThemeUI on the UI thread, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChange(ThemeChangeEvent event) {

        initThemeUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard skips unregistering when onCreateView never ran and the fragment therefore
        // never registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
            // Clearing the unbinder lets a later onCreateView bind the cached view again.
            mUnBinder = null;
        }
        super.onDetach();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (mActivity != null)
            mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_stay);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // The transition is applied only after the activity has started, and only while an
        // Activity is attached.
        if (mActivity != null)
            mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_stay);
    }

    /**
     * 未登录时前往登录页
     */
    protected void goLogoActivity() {
        AppRouteHelper.routeTo(getContext(), LoginActivity.class);
    }

    public Activity getMyActivity() {
        return mActivity;
    }
}
