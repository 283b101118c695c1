/*
 * Middle step of the ear-print flow: its next button asks the host, cast to EarPrintsActivity, to
 * move to page 2 with the given title string.
 */
package com.elbevik.baoji.fragments;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.EarPrintsActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.ruffian.library.widget.RTextView;

public class EarPrintTestFragment extends BaseFragment {

    @BindView(R.id.tv_next)
    RTextView tvNext;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
    }

    public static EarPrintTestFragment newInstance() {
        return new EarPrintTestFragment();
    }

    @OnClick(R.id.tv_next)
    public void onClick() {
        // Skipped when getMyActivity returns null; the cast throws ClassCastException if the host
        // is another activity.
        if (getMyActivity() != null) {
            ((EarPrintsActivity) getMyActivity()).setCurrentItem(2, "耳纹测试结果");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ear_print_test;
    }
}
