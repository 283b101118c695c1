/*
 * Last step of the ear-print flow: tapping save shows a success dialog and finishes the host
 * activity, which is cast to EarPrintsActivity.
 */
package com.elbevik.baoji.fragments;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.EarPrintsActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.ruffian.library.widget.RTextView;

public class EarPrintResultFragment extends BaseFragment {
    @BindView(R.id.tv_save)
    RTextView tvSave;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
    }

    public static EarPrintResultFragment newInstance() {
        return new EarPrintResultFragment();
    }

    @OnClick(R.id.tv_save)
    public void onClick() {
        AppDialogHelper.success(getContext(), "TODO 保存成功");
        // Finishing is skipped when getMyActivity returns null; the cast throws ClassCastException
        // if the host is any other activity.
        if (getMyActivity() != null) {
            ((EarPrintsActivity) getMyActivity()).finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ear_print_result;
    }
}
