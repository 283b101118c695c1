/*
 * Hosts a single BrandListFragment in R.id.fragment. It is added only on first creation, since
 * recreation restores it.
 */
package com.calviren.elbevik;

import android.content.Intent;
import android.os.Bundle;

import com.calviren.elbevik.frament.brand.BrandListFragment;

public class ForumDetailActivity extends BaseActivity {

    /**
     * Values for the "action" extra that is passed to BrandListFragment.
     */
    public static final String CREATEEARPHONE = "0";
    public static final String VIEWFORUM = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_detail);
        Intent intent = getIntent();
        if (savedInstanceState == null) {
            BrandListFragment brandListFragment = new BrandListFragment();
            loadRootFragment(R.id.fragment, brandListFragment.newInstance(intent.getStringExtra("action")));
        }
    }
}
