/*
 * Base for fragments that keep one inflated layout for their whole life. Subclasses supply
 * getLayoutId and may override onCreateView(View) for one-time setup. The lifecycle onCreateView
 * inflates on the first call, binds ButterKnife again if onDetach released the bindings, and
 * removes the cached view from any old parent before returning it. The attached Activity is kept
 * for slide transitions after starting activities.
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

public abstract class BaseFragment extends Fragment {
    /**
     * Set by the base onCreateView(View) hook. It stays false if a subclass override does not call
     * super.
     */
    public Boolean IsCreated = false;
    private Unbinder mUnBinder;
    protected View mlayoutView;
    private Activity mActivity;

    protected abstract int getLayoutId();

    /**
     * Runs once, right after the first inflation and binding, so bound fields are already usable.
     */
    protected void onCreateView(View view) {
        IsCreated = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and the onCreateView(View) hook run only on the first call; ButterKnife
        // binding runs again whenever the bindings were released at detach.
        if (mlayoutView == null) {
            this.mlayoutView = inflater.inflate(getLayoutId(), container, false);
            this.mUnBinder = ButterKnife.bind(this, this.mlayoutView);
            onCreateView(mlayoutView);
        } else if (mUnBinder == null) {
            this.mUnBinder = ButterKnife.bind(this, this.mlayoutView);
        }
        // A view can have only one parent. Returning the cached view while it is still inside its
        // previous container would make adding it again fail.
        ViewGroup parent = (ViewGroup) mlayoutView.getParent();
        if (parent != null) {
            parent.removeView(mlayoutView);
        }
        return mlayoutView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a non-Activity
        // context.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
            // Setting this to null signals onCreateView to bind the cached view again.
            mUnBinder = null;
        }
        super.onDetach();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // mActivity is null before onAttach, and in that case no transition is applied.
        if (mActivity != null)
            mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_stay);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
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
