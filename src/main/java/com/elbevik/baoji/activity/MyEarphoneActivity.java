/*
 * Screen for managing a user's earphones: it hosts a MyEarphoneFragment and decides whether adding
 * a new earphone or box is allowed. On an add tap, it checks login, then asks the server whether
 * the user may add a device, passing the VIP remaining days. If the answer is yes, it opens
 * EarphoneSearchActivity. When this screen was itself opened with the isFromBaojiActivity flag, it
 * relays the chosen earphone back to its caller and closes, either from the search result or from
 * onEarphoneSelected.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ElbevikAlertDialog;
import com.elbevik.baoji.fragments.MyEarphoneFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.CanAddEarphoneInfo;
import com.elbevik.webapi.model.base.UserProfile;

public class MyEarphoneActivity extends BaseActivity {

  /**
   * API service obtained once in onCreate and used for the add-permission request.
   */
  private INodeApi mNodeApi;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  /**
   * Profile read once at creation. Its VIP remaining days go with every add-permission request, so
   * later profile changes are not seen until the activity is recreated.
   */
  private UserProfile userProfile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_earphone);
    Intent intent = getIntent();
    // The uid extra is null when the caller supplied none. It is handed to the fragment as is.
    String uid = intent.getStringExtra("uid");
    userProfile = AppConfigSettings.getInstance().getUserProfile();
    mNodeApi = NodeapiProvider.getService(INodeApi.class);
    // Only add the fragment on first creation. After recreation the fragment manager restores the
    // existing one, and adding again would stack a duplicate in layout_main.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.add(R.id.layout_main, MyEarphoneFragment.newInstance(0, uid), "");
      fragmentTransaction.commit();
    }
  }

  /**
   * Takes a String, so this is an overload of the framework's setTitle, not an override. It writes
   * into the layout's title view instead of the window title, and needs binding to have set
   * tvTitle.
   */
  public void setTitle(String title) {
    this.tvTitle.setText(title);
  }

  /**
   * The code argument is the device kind passed on as earphoneType: onClick sends 0 for an
   * earphone and 1 for a box. A logged-out user is sent to login and no request is made.
   */
  private void canAddEarphone(final int code) {

    if (SessionManager.getInstance().getUser() == null) {
      AppRouteHelper.routeTo(getContext(), LoginActivity.class);
      return;
    }
    String uid = SessionManager.getInstance().getUserId();
    ObservableExtension.create(mNodeApi.canAddEarphone(uid, userProfile.getVipRemaindays()))
        .subscribe(new ApiObserver<CanAddEarphoneInfo>() {
          @Override
          protected void onError(String message) {
            AppDialogHelper.failed(MyEarphoneActivity.this.getContext(), message);
          }

          @Override
          protected void accept(CanAddEarphoneInfo model) {
            CanAddEarphoneInfo.Info data = model.getData();
            if(data.getCan_add()){
              // When launched in the selection flow, search starts for a result with request code
              // 6 and the flag forwarded, so the choice comes back through onActivityResult.
              // Otherwise it is a plain navigation with no result.
              if (getIsFromBaojiActivity()) {

                Intent intent = new Intent(MyEarphoneActivity.this.getContext(), EarphoneSearchActivity.class);
                intent.putExtra("earphoneType", code);
                intent.putExtra("isFromBaojiActivity", true);
                startActivityForResult(intent, 6);
              } else {
                Intent intent = new Intent();
                intent.putExtra("earphoneType", code);
                AppRouteHelper.routeTo(MyEarphoneActivity.this.getContext(), EarphoneSearchActivity.class, intent);
              }
            }else{
              // When adding is refused, the server's reason is shown. Confirming the dialog goes
              // to the VIP center.
              ElbevikAlertDialog dialog = new ElbevikAlertDialog(MyEarphoneActivity.this.getContext(), "操作提示", data.getReason(),  "我知道了");
              dialog.setOnClickSureListener(new ElbevikAlertDialog.OnClickSureListener() {
                @Override
                public void success(Dialog stateDialog) {
                  AppRouteHelper.routeTo(MyEarphoneActivity.this.getContext(), VipCenterActivity.class);
                }
              });
              dialog.show();
            }
          }
        });
  }

  @OnClick(R.id.tv_instruction)
  public void onClickInstruction() {
    // The session's colour query is appended to the instructions page address before it opens in
    // the in-app web view.
    String url = "https://www.shop.example/h5/ins/operate" + SessionManager.getInstance().getColorQuery();
    AppRouteHelper.routeToWeb(getContext(), url, "管理说明");
  }

  @OnClick({R.id.btn_nav_back, R.id.btn_add_earphone, R.id.btn_add_box})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_nav_back:
        finish();
        break;
      case R.id.btn_add_earphone:
        canAddEarphone(0);
        break;
      case R.id.btn_add_box:
        canAddEarphone(1);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Requests with code 6 are relayed whether search returned RESULT_OK or the custom code 6. For
    // example, a result of 6 makes this screen set result 6 with the same SELECTED_EARPHONE value
    // and finish, so the caller sees the code unchanged.
    if (requestCode == 6 && resultCode == RESULT_OK) {

      String earphoneName = data.getStringExtra("SELECTED_EARPHONE");
      Intent intent = new Intent();
      intent.putExtra("SELECTED_EARPHONE", earphoneName);
      setResult(RESULT_OK, intent);
      finish();
    }
    if (requestCode == 6 && resultCode == 6) {
      String earphoneName = data.getStringExtra("SELECTED_EARPHONE");
      Intent intent = new Intent();
      intent.putExtra("SELECTED_EARPHONE", earphoneName);
      setResult(6, intent);
      finish();
    }
  }

  private boolean getIsFromBaojiActivity() {
    // Defaults to false when the caller did not set the flag.
    return getIntent().getBooleanExtra("isFromBaojiActivity", false);
  }


  /**
   * Acts only in the selection flow. Otherwise a selection leaves this screen open and returns
   * nothing.
   */
  public void onEarphoneSelected(String earphoneUid) {
    if(getIsFromBaojiActivity()){
      Intent intent = new Intent();
      intent.putExtra("SELECTED_EARPHONE", earphoneUid);
      setResult(RESULT_OK, intent);
      finish();
    }
  }
}
