/*
 * Shows locally cached songs by placing a LocalSongFragment into layout_main, with a back button
 * that closes the screen. The fragment is added only on first creation.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.LocalSongFragment;

public class CacheMusicActivity extends BaseActivity {

    /**
     * Used as a tag, for example when logging.
     */
    public static final String TAG = "CacheMusicActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_music);

        // 设置 fragment
        if (savedInstanceState != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.layout_main, LocalSongFragment.newInstance(), "");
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
