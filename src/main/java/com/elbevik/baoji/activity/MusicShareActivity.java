/*
 * Lets the user submit a music link with optional text, either as a share or as a recommendation
 * for a question, chosen by the type extra. onCreate reads type and sets the title and question
 * fields; paste copies clipboard text into the link box. The share button checks the link, shows a
 * loading dialog and calls one of two web API methods. An ok reply sets RESULT_OK with isRefresh
 * true and finishes; otherwise the button is enabled again.
 */
package com.elbevik.baoji.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.base.ResponseBase;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public class MusicShareActivity extends BaseActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.ly_tips)
    LinearLayout lyTips;
    @BindView(R.id.iv_toggle)
    ImageView ivToggle;
    @BindView(R.id.tv_question)
    RTextView tvQuestion;
    @BindView(R.id.ed_content)
    REditText edContent;
    @BindView(R.id.ed_link)
    REditText edLink;
    @BindView(R.id.btn_share)
    RTextView btnShare;
    private IHifiMusic hifiMusicService;

    /**
     * 2 submits through addQuestionMusic with the question id, and any other value uses
     * addMusicExternal; it defaults to 1 when the extra is missing.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_share);
        hifiMusicService = WebapiProvider.getService(IHifiMusic.class);
        type = getType();
        initUI(type);
    }

    /**
     * Other values keep the layout's default title. Only type 2 shows the question and replaces
     * the content hint, both read from intent extras.
     */
    private void initUI(int type) {
        switch (type) {
            case 1:
                tvTitle.setText("分享歌曲");
                break;
            case 2:
                tvTitle.setText("推荐歌曲");
                tvQuestion.setText(getQuestion());
                tvQuestion.setVisibility(View.VISIBLE);
                edContent.setHint(getHint());
                break;

        }
    }

    private int getType() {
        return getIntent().getIntExtra("type", 1);
    }

    private String getHint() {
        return getIntent().getStringExtra("hint");
    }

    private String getQuestion() {
        return getIntent().getStringExtra("question");
    }

    /**
     * The id is 0 when no music_question_id extra was passed.
     */
    private int getQuestionId() {
        return getIntent().getIntExtra("music_question_id", 0);
    }

    @OnClick({R.id.btn_nav_back, R.id.ly_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.ly_tips:
                // Tapping the tips row shows or hides the step image and flips the arrow icon to
                // match.
                if (ivStep.getVisibility() == View.VISIBLE) {
                    ivStep.setVisibility(View.GONE);
                    ivToggle.setImageResource(R.drawable.icon_arrow_down_black);
                } else {
                    ivStep.setVisibility(View.VISIBLE);
                    ivToggle.setImageResource(R.drawable.icon_arrow_up_black);
                }
                break;
        }
    }

    @OnClick(R.id.tv_paste)
    public void onClickPaste() {
        ClipboardManager cm = null;
            // Each step handles null, so a missing clipboard service, no clip, or a first item
            // without text leaves the link box unchanged.
            cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm != null ? cm.getPrimaryClip() : null;
        ClipData.Item item = clipData != null ? clipData.getItemAt(0) : null;
        CharSequence clipText = item != null ? item.getText() : null;
        if (clipText != null) {
            String text = clipText.toString();
            edLink.setText(text);
        }
    }

    @OnClick(R.id.btn_share)
    public void onClickBtn() {
        // The button is disabled before checking, so a second tap cannot send another request
        // while one is pending. Every path that does not finish the screen enables it again.
        btnShare.setEnabled(false);
        String content = edContent.getText().toString();
        String link = edLink.getText().toString();
        // Only the link is required, and content may be empty; a whitespace-only link counts as
        // missing.
        if (link.trim().isEmpty()) {
            Toast.makeText(getContext(), "分享链接还未粘贴", Toast.LENGTH_SHORT).show();
            btnShare.setEnabled(true);
            return;
        }
        doShareMusic(content, link);
    }

    private void doShareMusic(String content, String link) {
        String customerId = SessionManager.getInstance().getUserId();
        // A new dialog is created and shown for each submission.
        final ElbevikLoadingDialog dialog = new ElbevikLoadingDialog(getContext());
        dialog.show();
        // The type is read from the intent again rather than from the field; both hold the same
        // value.
        if (getType() == 2) {
            ObservableExtension.create(hifiMusicService.addQuestionMusic(customerId, link, content, getQuestionId()))
                    .subscribe(new ApiObserver<ResponseBase>() {
                        @Override
                        protected void onError(String msg) {
                            btnShare.setEnabled(true);
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        protected void accept(ResponseBase response) {
                            // The server's message is shown whether or not the reply is ok.
                            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.isOk()) {
                                finishAndRefresh();
                            } else {
                                btnShare.setEnabled(true);
                            }

                        }

                        @Override
                        public void onComplete() {
                            // On the question path, the dialog is hidden in onComplete after the
                            // reply has been handled.
                            dialog.hide();
                            super.onComplete();
                        }
                    });
        } else {
            ObservableExtension.create(hifiMusicService.addMusicExternal(customerId, link, content))
                    .subscribe(new ApiObserver<ResponseBase>() {
                        @Override
                        protected void onError(String msg) {
                            // On this path, the dialog is hidden directly in both onError and
                            // accept.
                            dialog.hide();
                            btnShare.setEnabled(true);
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        protected void accept(ResponseBase response) {
                            dialog.hide();
                            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.isOk()) {
                                finishAndRefresh();
                            } else {
                                btnShare.setEnabled(true);
                            }
                        }
                    });
        }

    }

    private void finishAndRefresh() {
        // The launching intent is returned with isRefresh set to true, so the caller can tell that
        // a submission succeeded. setResult comes before finish so that the result is delivered.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefresh", true);
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }
}
