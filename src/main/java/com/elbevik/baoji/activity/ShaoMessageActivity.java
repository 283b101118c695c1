/*
 * Shows the user's messages in a ShaoMessageFragment and offers deleting all of them. On create it
 * asks the server for the message count and shows the delete text only when that count is above
 * zero. Tapping delete opens a confirmation dialog; confirming calls deleteMessages, and an OK
 * response refreshes the fragment and hides the delete text. Both requests report errors through a
 * failure dialog.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.fragments.ShaoMessageFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.CountBase;
import com.elbevik.webapi.model.base.NodeResponseBase;

public class ShaoMessageActivity extends BaseActivity {
  /**
   * Set in onCreate either to a new fragment or to the one the fragment manager restored;
   * doDeleteMessages calls refresh on it.
   */
  ShaoMessageFragment fragment;
  @BindView(R.id.tv_delete)
  TextView mDelete;
  private INodeApi mNodeApi;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message);
    mNodeApi = NodeapiProvider.getService(INodeApi.class);

    // A first launch adds a new fragment; on recreation the restored one is looked up so the field
    // points to it instead of adding a duplicate.
    if (savedInstanceState == null) {
      fragment = ShaoMessageFragment.newInstance();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.layout_main, fragment, "");
      transaction.commit();
    } else {
      fragment = (ShaoMessageFragment) getSupportFragmentManager().findFragmentById(R.id.layout_main);
    }

    // Runs on every create, recreation included, so the delete text's visibility is worked out
    // again from the server.
    loadData();
  }

  private void loadData() {
    ObservableExtension.create(mNodeApi.countMessage(SessionManager.getInstance().getUserId(), null))
        .subscribe(new ApiObserver<CountBase>() {
          @Override
          protected void onError(String error) {
            AppDialogHelper.failed(getContext(), error);
          }

          @Override
          protected void accept(CountBase countBase) {
            // A count of 0 hides the delete text, 3 shows it; the fragment's list is not touched
            // here.
            if (countBase.getData().getCount() > 0) {
              mDelete.setVisibility(View.VISIBLE);
            } else {
              mDelete.setVisibility(View.GONE);
            }
          }
        });
  }

  @OnClick({R.id.btn_nav_back, R.id.tv_delete})
  public void onClickView(View v) {
    switch (v.getId()) {
      case R.id.btn_nav_back:
        finish();
        break;

      case R.id.tv_delete:
        showDeleteDialog();
        break;
    }
  }

  private void showDeleteDialog() {
    // Empty title, a message asking to confirm deleting all messages, and confirm and cancel
    // buttons.
    ComfirmDialog comfirmDialog = new ComfirmDialog(getContext(), "", "确认删除所有信息", "确认", "取消");
    comfirmDialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
      @Override
      public void success(Dialog dialog) {
        doDeleteMessages();
      }

      @Override
      public void cancel(Dialog dialog) {

      }
    });
    comfirmDialog.show();
  }

  private void doDeleteMessages() {
    ObservableExtension.create(mNodeApi.deleteMessages(SessionManager.getInstance().getUserId()))
        .subscribe(new ApiObserver<NodeResponseBase>() {
          @Override
          protected void onError(String error) {
            AppDialogHelper.failed(getContext(), error);
          }

          @Override
          protected void accept(NodeResponseBase result) {
            // A response that is not OK leaves the list and the delete text unchanged and shows no
            // error.
            if (result.isOk()) {
              fragment.refresh();
              mDelete.setVisibility(View.GONE);
            }
          }
        });
  }
}
