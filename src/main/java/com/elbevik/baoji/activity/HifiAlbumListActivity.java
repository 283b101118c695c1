/*
 * Shows a list of albums for one menu entry. onCreate titles the screen from the intent's menu
 * name and places a HifiAlbumListFragment configured with the menu id and search type 2. The back
 * and music controls finish the screen or open PlayMusicActivity.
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
import com.elbevik.baoji.fragments.HifiAlbumListFragment;

public class HifiAlbumListActivity extends BaseMediaActivity {

    public HifiAlbumListActivity() {
    }

    @BindView(R.id.tv_title)
    TextView txtTitle;

    /**
     * Both getters read the launching intent, so a value missing there comes back null.
     */
    public String getMenuId() {
        return getIntent().getStringExtra("menu_id");
    }
    public String getMenuName() {
        return getIntent().getStringExtra("menu_name");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifi_album_list);

        // txtTitle is used right after setContentView, so it has to be bound by then.
        txtTitle.setText(getMenuName());

        HifiAlbumListFragment fragment = new HifiAlbumListFragment();
        fragment.setItemId(getMenuId());
        fragment.setAlbum_search_type(2);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace runs on every onCreate, including recreation, so a restored fragment in the
        // container is swapped for a new one.
        transaction.replace(R.id.layout_container, fragment, null);
        transaction.commit();

    }

    @OnClick(R.id.btn_nav_back)
    public void onBackSpaceClick() {
        this.finish();
    }

    @OnClick(R.id.viewHifiMusic)
    public void onHifiMusicClick() {
        Intent intent = new Intent(HifiAlbumListActivity.this, PlayMusicActivity.class);
        startActivity(intent);
    }
}
