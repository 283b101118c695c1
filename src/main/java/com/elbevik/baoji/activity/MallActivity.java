/*
 * Shows a screen with a back button and a FoundFragment in its main container.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.FoundFragment;

public class MallActivity extends BaseMediaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        // Hosts a FoundFragment in layout_main. It is added with an empty tag on the first onCreate.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // On recreation the fragment manager restores the saved fragment, so skipping the add
            // avoids a second copy.
            ft.add(R.id.layout_main, new FoundFragment(), "");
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
