/*
 * Shows an H5 music ranking page in a WebViewFragment, with the session's colour query and user id
 * added to the URL, plus a back button that closes the screen.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.WebViewFragment;

public class ChooseMusicActivity extends BaseActivity {

    public static final String TAG = "ChooseMusicActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_music);
        // 加载H5页面
        String webUrl = "https://www.musicapp.example/h5/rank_music";
        String params = "";
        // The colour query is added right after the path with no separator, so it must begin with
        // its own "?".
        params = params + SessionManager.getInstance().getColorQuery();
        params = params + "&uid=" + SessionManager.getInstance().getUserId();
        webUrl = webUrl + params;
        // The URL is built on every creation but used only the first time. On recreation the
        // restored fragment keeps the URL it was given.
        if (savedInstanceState != null) return;
        // 设置 fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.layout_main, WebViewFragment.newInstance(webUrl), "");
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 退出页面
    @OnClick(R.id.btn_nav_back)
    public void onBackSpaceClick() {
        finish();
    }
}
