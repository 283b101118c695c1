/*
 * Home tab fragment that only supplies its layout id and adds no behaviour beyond the base class.
 */
package com.elbevik.baoji.fragments;

import android.view.View;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;

public class TabHomeFragment extends BaseFragment {

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home;
    }

}
