/*
 * Lets the user either write a new answer to a question (type 1) or edit an existing answer (type
 * 2), chosen by the "type" intent extra. onCreate reads the type, then initUI pulls the matching
 * serializable extra ("question" or "reply") and fills the title and editor. Save checks the text
 * length, then sends it through IGlobalInfo, adding a reply or updating one. On an ok response
 * finishAndRefresh returns RESULT_OK with an "isRefresh" flag so the calling screen can reload its
 * list.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ShaoQuestionInfo;
import com.elbevik.webapi.model.ShaoReplyInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

///答案页面
public class SQReplyActivity extends BaseMediaActivity {

    @BindView(R.id.ed_content)
    REditText edContent;
    @BindView(R.id.btn_save)
    RTextView btnSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Only one of questionItem and replyItem is filled, depending on type; the other stays null
     * for the life of the screen.
     */
    private ShaoQuestionInfo.QuestionItem questionItem;
    private ShaoReplyInfo.ReplyItem replyItem;
    private IGlobalInfo iGlobalInfo;
    private int type; //1 回答，2 编辑回答

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sq_reply);

        iGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);

        // Must be read before initUI, whose switch decides which extra to load and how to label
        // the screen.
        type = getType();

        initUI();
    }

    private void getReplyItem() {
        replyItem = (ShaoReplyInfo.ReplyItem) getIntent().getSerializableExtra("reply");
    }

    private int getType() {
        // Falls back to 1 when the caller passes no "type" extra, so a plain launch is treated as
        // answering a question.
        return getIntent().getIntExtra("type", 1);
    }

    private void initUI() {
        switch (type) {
            case 1:
                getQuestionItem();
                // Requires the caller to have put a "question" extra; without it questionItem is
                // null and this call throws.
                tvTitle.setText(questionItem.getQuestion_content());
                break;
            case 2:
                getReplyItem();
                tvTitle.setText("编辑回答");
                btnSave.setText("保存");

                edContent.setText(replyItem.getReply_content());
                // Puts the cursor after the existing text, so for a 20-character reply the
                // selection is set to 20 and typing continues at the end.
                edContent.setSelection(replyItem.getReply_content().length());
                break;
        }
    }

    private void getQuestionItem() {
        questionItem = (ShaoQuestionInfo.QuestionItem) getIntent().getSerializableExtra("question");
    }

    @OnClick({R.id.btn_nav_back})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_nav_back) {
            finish();
        }
    }

    @OnClick(R.id.btn_save)
    public void onClickBtn() {
        // Disabled first so a second tap cannot send twice. It is turned back on when the length
        // check or the request fails.
        btnSave.setEnabled(false);

        String content = edContent.getText().toString();
        // The check uses the trimmed length, so "   hello   " counts as 5 and is rejected, but
        // text that passes is sent untrimmed as typed.
        if (content.trim().length() < 14) {
            Toast.makeText(getContext(), "内容不能少于14个字", Toast.LENGTH_SHORT).show();
            btnSave.setEnabled(true);
            return;
        }
        switch (type) {
            case 1:
                doAnswerQuestion(content);
                break;
            case 2:
                doUpdateReply(content);
                break;
        }
    }

    private void doUpdateReply(String content) {
        String userId = SessionManager.getInstance().getUserId();

        // Only the reply id and new content are sent; the two trailing nulls are the vote fields
        // that SQReplyListActivity fills when it calls this same method with null content.
        ObservableExtension.create(iGlobalInfo.updateQuestionReply(userId, replyItem.getId(), content, null, null))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String msg) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        btnSave.setEnabled(true);
                    }

                    @Override
                    protected void accept(ResponseBase responseBase) {
                        // A not-ok response re-enables the button without showing a message,
                        // unlike doAnswerQuestion, which shows the server message either way.
                        if (responseBase.isOk()) {
                            Toast.makeText(getContext(), responseBase.getMessage(), Toast.LENGTH_SHORT).show();
                            finishAndRefresh();
                        } else {
                            btnSave.setEnabled(true);
                        }
                    }
                });
    }

    private void doAnswerQuestion(String content) {
        String userId = SessionManager.getInstance().getUserId();

        ObservableExtension.create(iGlobalInfo.addQuestionReply(userId, content, questionItem.getId()))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String msg) {
                        // Lets ApiObserver's default error handling run, then re-enables the
                        // button so the user can retry.
                        super.onError(msg);
                        btnSave.setEnabled(true);
                    }

                    @Override
                    protected void accept(ResponseBase responseBase) {
                        Toast.makeText(getContext(), responseBase.getMessage(), Toast.LENGTH_SHORT).show();
                        if (responseBase.isOk()) {
                            finishAndRefresh();
                        } else {
                            btnSave.setEnabled(true);
                        }
                    }
                });
    }

    private void finishAndRefresh() {
        // The launching intent is reused as the result, so its original extras go back along with
        // "isRefresh", which SQReplyListActivity reads in onActivityResult.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefresh", true);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        this.finish();
    }
}
