/*
 * Shows the collected evaluations in an EvalCollectFragment and adds a delete icon that, once the
 * user confirms, clears the locally stored collection and refreshes the fragment. The fragment
 * reference is kept in a field because the dialog callback needs it, so every path through
 * onCreate sets that field.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.fragments.EvalCollectFragment;

public class EvalCollectActivity extends BaseActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Set in onCreate, either to a new fragment or, after recreation, to the one the fragment
     * manager restored into layout_main.
     */
    EvalCollectFragment evalCollectFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        tvTitle.setText("收藏测评");
        ivDelete.setVisibility(View.VISIBLE);
        if (savedInstanceState != null) {
            // Without this lookup the field would stay null after recreation, and the confirm
            // callback would have no fragment to refresh.
            evalCollectFragment = (EvalCollectFragment) getSupportFragmentManager().findFragmentById(R.id.layout_main);
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        evalCollectFragment = EvalCollectFragment.newInstance(4);
        fragmentTransaction.add(R.id.layout_main, evalCollectFragment, "");
        fragmentTransaction.commit();
    }

    @OnClick({R.id.btn_nav_back, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.iv_delete:
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        ComfirmDialog comfirmDialog = new ComfirmDialog(getContext(), "操作提示", "确认清空收藏列表", "确认", "取消");
        comfirmDialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                // The stored list is cleared before the fragment is asked to refresh, so the
                // refresh comes after the data change.
                SessionManager.getInstance().clearLocalEvalList();
                evalCollectFragment.refresh();
            }

            @Override
            public void cancel(Dialog dialog) {

            }
        });
        comfirmDialog.show();
    }
}
