/*
 * Shows the music search screen. onCreate sets the title text and puts a HifiMusicSearchFragment
 * into layout_container; the back button finishes the activity, and the music view opens
 * PlayMusicActivity.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.HifiMusicSearchFragment;

public class HifiSearchActivity extends BaseMediaActivity {

    @BindView(R.id.tv_title)
    TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifi_search);
        txtTitle.setText("音乐搜索");
        HifiMusicSearchFragment musicFrag = new HifiMusicSearchFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses replace without checking savedInstanceState, so after recreation any restored
        // fragment in layout_container is swapped for a new one.
        transaction.replace(R.id.layout_container, musicFrag, null);
        transaction.commit();
    }

    @OnClick(R.id.btn_nav_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.viewHifiMusic)
    public void onHifiMusicClick(){
        // Starts a new PlayMusicActivity on each click, with no extras.
        Intent intent = new Intent(HifiSearchActivity.this, PlayMusicActivity.class);
        startActivity(intent);
    }
}
