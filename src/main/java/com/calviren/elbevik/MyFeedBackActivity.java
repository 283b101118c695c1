/*
 * Hosts FeedBackListFragment in fl_fragment, adding it only on first creation so a restored state
 * keeps the existing fragment.
 */
package com.calviren.elbevik;

import android.os.Bundle;

import com.calviren.elbevik.frament.feedback.FeedBackListFragment;

public class MyFeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feed_back);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_fragment, new FeedBackListFragment());
        }
    }
}
