/*
 * Shows one answer notification. It reads the serialized reply item from the replyItem extra and
 * fills in the question, avatar, name, answer text, time and agree count, and the back button
 * finishes the activity.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.ShaoReplyInfo;

/**
 * 回答通知的详情：问题和这条回答。打开时带 replyItem。
 */
public class MessageQuestionDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_question_detail);
        // Every field set below reads from this item, so the replyItem extra must be present when
        // the activity opens.
        ShaoReplyInfo.ReplyItem replyItem = (ShaoReplyInfo.ReplyItem) getIntent().getSerializableExtra("replyItem");
        ((TextView) findViewById(R.id.tv_question)).setText(replyItem.getQuestion_content());
        // The agree count set below gets a suffix, so 3 is shown as "3人赞同".
        ImageViewHelper.display((ImageView) findViewById(R.id.iv_avatar), replyItem.getImage_url_l());
        ((TextView) findViewById(R.id.tv_name)).setText(replyItem.getNick_name());
        ((TextView) findViewById(R.id.tv_content)).setText(replyItem.getReply_content());
        ((TextView) findViewById(R.id.tv_time)).setText(replyItem.getCreated_time());
        ((TextView) findViewById(R.id.tv_count)).setText(replyItem.getAgree_count() + "人赞同");
        // The back button is wired by hand here; this activity has no @OnClick binding.
        findViewById(R.id.btn_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
