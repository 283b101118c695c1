/*
 * Shows a titled screen with a back button. Its main container hosts a MyMusicMenuFragment built
 * with the MUSIC_MENU_MYSELF mode constant.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.adapter.MusicMenuListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.MyMusicMenuFragment;

public class MessageMLActivity extends BaseActivity {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        tvTitle.setText("觅乐消息");

        // Hosts one fragment in layout_main. It is added with an empty tag on the first onCreate.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // On recreation the fragment manager restores the saved fragment, so adding it only
            // when savedInstanceState is null avoids a duplicate.
            ft.add(R.id.layout_main, MyMusicMenuFragment.newInstance(MusicMenuListAdapter.MUSIC_MENU_MYSELF), "");
            ft.commit();
        }
    }

    @OnClick(R.id.btn_nav_back)
    public void onClick(View view) {
        // Only the back button is bound to this handler, and the id check limits finishing to it.
        if (view.getId() == R.id.btn_nav_back) {
            finish();
        }
    }
}
