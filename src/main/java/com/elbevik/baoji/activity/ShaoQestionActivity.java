/*
 * Shows a question list screen using a shared fragment layout: it sets the title, reveals the
 * search icon and add button, and places a TabQuestionFragment built with 0 into layout_main.
 * Clicks go back, open SQSearchActivity, or, for the add button, open SQPulishActivity for a
 * result when SessionManager has a user and LoginActivity when it does not.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.TabQuestionFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

/**
 * 耳机问题主页面
 */
public class ShaoQestionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ly_add)
    LinearLayout mLyAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);

        // Title and visibility are set on every creation, recreation included, before the early
        // return below.
        tvTitle.setText("耳机问答");
        ivSearch.setVisibility(View.VISIBLE);
        mLyAdd.setVisibility(View.VISIBLE);

        // On recreation the fragment manager restores the earlier fragment, so adding another
        // would stack a second list.
        if (savedInstanceState != null) return;
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = TabQuestionFragment.newInstance(0);
        // The fragment goes into layout_main of the shared layout with an empty tag.
        transaction.add(R.id.layout_main, fragment, "");
        transaction.commit();


    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.btn_nav_back, R.id.iv_search, R.id.ly_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.iv_search:
                AppRouteHelper.routeTo(getContext(), SQSearchActivity.class);
                break;
            // Request code 1 is passed when opening SQPulishActivity, so that screen's result
            // comes back to this activity.
            case R.id.ly_add:
                // 验证用户不为空
                if (SessionManager.getInstance().getUser() != null) {
                    // 本地用户。可直接跳转。
                    startActivityForResult(new Intent(getContext(), SQPulishActivity.class),1);

                } else {
                    // 本地没有用户。跳转到登录界面

                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);

                }
                break;
            default:
                break;
        }
    }
}
