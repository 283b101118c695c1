/*
 * Placeholder screen inflated from fragment_empty; its only behavior is a login link, where
 * tapping tv_login routes to LoginActivity.
 */
package com.elbevik.baoji.fragments;

import android.view.View;

import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

public class EmptyFragment extends BaseFragment {

    /**
     * Kept public and without arguments so the framework can recreate the fragment; newInstance
     * only calls it.
     */
    public EmptyFragment() {
        // Required empty public constructor
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @OnClick(R.id.tv_login)
    public void onClick() {
        AppRouteHelper.routeTo(getContext(), LoginActivity.class);
    }
}
