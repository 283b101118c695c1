/*
 * Form for posting a new question or editing an existing one, picked by the type extra. onCreate
 * reads the type and sets up the title, button text and any prefilled content. A save tap passes
 * through onClickBtn's length check and then one of two request methods. Both requests keep the
 * save button disabled while running and show a loading dialog. Success returns RESULT_OK with
 * isRefresh set; any other outcome re-enables the button.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ShaoQuestionInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public class SQPulishActivity extends BaseMediaActivity {

  @BindView(R.id.ed_content)
  REditText edContent;

  @BindView(R.id.btn_save)
  RTextView btnSave;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  private IGlobalInfo iGlobalInfo;

  private int type;//1 发布新问题 2 编辑问题

  /**
   * Set only when type is 2, and doEditQuestion reads its id.
   */
  private ShaoQuestionInfo.QuestionItem questionItem;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sq_publish);
    iGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
    type = getType();
    initEditUI();
  }

  /**
   * Falls back to 1, the new-question mode, when the extra is absent.
   */
  private int getType() {
    return getIntent().getIntExtra("type", 1);
  }

  private void initEditUI() {
    switch (type) {
      case 1:
        tvTitle.setText("发布问题");
        btnSave.setText("发布");
        break;
      case 2:
        // Edit mode requires a "question" extra, since its content is read right away.
        questionItem = (ShaoQuestionInfo.QuestionItem) getIntent()
                .getSerializableExtra("question");
        tvTitle.setText("编辑问题");
        btnSave.setText("保存");
        edContent.setText(questionItem.getQuestion_content());
        // Puts the cursor after the last character of the prefilled text.
        edContent.setSelection(questionItem.getQuestion_content().length());
        break;
    }
  }

  @OnClick({R.id.btn_nav_back, R.id.btn_save})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_nav_back:
        finish();
        break;
      case R.id.btn_save:
        onClickBtn();
        break;
    }
  }

  public void onClickBtn() {
    // Disabling first blocks repeat submits. It is re-enabled when the length check fails or the
    // request does not succeed.
    btnSave.setEnabled(false);
    String content = edContent.getText().toString();
    // The length is checked on trimmed text but the untrimmed text is sent. For example, "  abc  "
    // trims to 3 characters and is rejected.
    if (content.trim().length() < 6) {
      Toast.makeText(getContext(), "问题字数不能少于6个字", Toast.LENGTH_SHORT).show();
      btnSave.setEnabled(true);
      return;
    }
    // For a type other than 1 or 2, no request is sent and the button stays disabled.
    switch (type) {
      case 1:
        doPublishQuestion(content);
        break;
      case 2:
        doEditQuestion(content);
        break;
    }
  }

  private void doPublishQuestion(String content) {
    // Sends the user id from SessionManager along with the content.
    String user_id = SessionManager.getInstance().getUserId();
    // The dialog is hidden in onComplete.
    ElbevikLoadingDialog dialog = new ElbevikLoadingDialog(getContext());
    dialog.show();
    ObservableExtension
            .create(iGlobalInfo.addShaoQuestion(user_id, content))
            .subscribe(new ApiObserver<ResponseBase>() {
              @Override
              public void onComplete() {
                dialog.hide();
                super.onComplete();
              }

              @Override
              protected void onError(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                btnSave.setEnabled(true);
                super.onError(errorMsg);
              }

              @Override
              protected void accept(ResponseBase receiver) {
                Toast.makeText(getContext(), receiver.getMessage(), Toast.LENGTH_SHORT).show();
                // Whatever the server's message says, only isOk decides between closing the screen
                // and allowing another try.
                if (receiver.isOk()) {
                  finishAndRefresh();
                } else {
                  btnSave.setEnabled(true);
                }
              }
            });
  }

  private void doEditQuestion(String content) {
    String user_id = SessionManager.getInstance().getUserId();
    ElbevikLoadingDialog dialog = new ElbevikLoadingDialog(getContext());
    dialog.show();
    // Sends the id of the question being edited, which comes from questionItem.
    ObservableExtension
            .create(iGlobalInfo.updateQuestion(user_id, questionItem.getId(), content))
            .subscribe(new ApiObserver<ResponseBase>() {
              @Override
              public void onComplete() {
                dialog.hide();
                super.onComplete();
              }

              @Override
              protected void onError(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                btnSave.setEnabled(true);
                super.onError(errorMsg);
              }

              @Override
              protected void accept(ResponseBase receiver) {
                Toast.makeText(getContext(), receiver.getMessage(), Toast.LENGTH_SHORT).show();
                if (receiver.isOk()) {
                  finishAndRefresh();
                } else {
                  btnSave.setEnabled(true);
                }
              }
            });
  }

  /**
   * Reuses the launching intent and adds isRefresh=true to it.
   */
  private void finishAndRefresh() {
    // putExtras merges, so the extras it was launched with, such as type and question, go back to
    // the caller next to isRefresh.
    Intent intent = getIntent();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isRefresh", true);
    intent.putExtras(bundle);
    setResult(RESULT_OK, intent);
    finish();
  }
}
