/*
 * Hosts a FavoriteMenuFragment in layout_main on top of the media base activity and closes when
 * the back button is tapped.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.FavoriteMenuFragment;

public class MusicHomeActivity extends BaseMediaActivity   {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_home);
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // already in the container, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FavoriteMenuFragment fr = new FavoriteMenuFragment();
            ft.add(R.id.layout_main, fr, "");
            ft.commit();
        }
    }


    @OnClick(R.id.btn_nav_back)
    public void onClick(View view) {
        if (view.getId()==R.id.btn_nav_back){
            finish();
        }
    }
}
