/*
 * Lets the user write a comment or a reply, posts it to the server, then closes with a result code
 * for the caller. The integer type extra decides both which extras onCreate reads and which
 * request method the reply button runs. Comment types read a single target id; reply types read
 * the criticism id plus the author, avatar URL and message of the entry being answered. Each
 * request method sends the trimmed text as curMsg. On completion it logs the response, sets
 * RESULT_OK and finishes.
 */
package com.calviren.elbevik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.calviren.elbevik.util.Util;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentActivity extends BaseActivity implements View.OnClickListener {
    public static final int Forum_Comment = 0;
    public static final int Forum_reply = 1;
    public static final int Earphone_Comment = 2;
    public static final int Earphone_reply = 3;
    public static final int Story_Comment = 4;
    public static final int Story_reply = 5;
    public static final int TUCAO_Comment = 6;
    public static final int TUCAO_reply = 7;
    private static final String TAG = "CommentActivity";
    private RelativeLayout rl_cancel;
    private Button btn_reply;
    private EditText et_comment;
    private CircleImageView ci_logo;
    private TextView tv_author, tv_msg;
    private String forumId, criticismId, storyId, author, imageUrl, msg, tucaoId;
    private int type;
    private HttpUtil httpUtil = new HttpUtil();
    private LinearLayout ll_reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_comment);
        Intent intent = getIntent();
        // Defaults to Forum_Comment when the intent carries no type extra.
        type = intent.getIntExtra("type", Forum_Comment);
        if (type == Forum_Comment) {
            forumId = intent.getStringExtra("forumId");
        } else if (type == Story_Comment) {
            storyId = intent.getStringExtra("storyId");
        } else if (type == TUCAO_Comment) {
            tucaoId = intent.getStringExtra("tucaoId");
        } else if (type == Forum_reply || type == Story_reply || type == TUCAO_reply) {
            // The three reply types share this one set of extras. Earphone_Comment and
            // Earphone_reply match none of these branches, so no extras are read for them.
            criticismId = intent.getStringExtra("criticismId");
            author = intent.getStringExtra("author");
            imageUrl = intent.getStringExtra("imageUrl");
            msg = intent.getStringExtra("msg");
        }
        initView();
    }

    private void initView() {
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(this);
        et_comment = (EditText) findViewById(R.id.et_comment);
        btn_reply = (Button) findViewById(R.id.btn_reply);
        btn_reply.setOnClickListener(this);
        ci_logo = (CircleImageView) findViewById(R.id.ci_logo);
        tv_author = (TextView) findViewById(R.id.tv_author);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        ll_reply = (LinearLayout) findViewById(R.id.ll_reply);
        // Comment types hide the quoted entry. Every other type shows it, which relies on
        // imageUrl, author and msg from the reply extras.
        if (type == Forum_Comment || type == TUCAO_Comment || type == Story_Comment) {
            ll_reply.setVisibility(View.GONE);
        } else {
            // The placeholder URL is replaced by the bundled launcher icon instead of being
            // fetched; any other URL is loaded asynchronously by the image loader. Either way the
            // message is shown after a colon, for example msg "hi" becomes ":hi".
            if (imageUrl.equals("http://defaultPicL.jpg")) {
                ci_logo.setImageBitmap(Util.readBitMap(this, R.mipmap.ic_launcher));
                tv_author.setText(author);
                tv_msg.setText(":" + msg);
            } else {
                ImageLoader.getInstance().displayImage(imageUrl, ci_logo);
                tv_author.setText(author);
                tv_msg.setText(":" + msg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cancel:
                // Cancelling reports RESULT_CANCELED, so the caller can tell it apart from a
                // posted comment, which reports RESULT_OK.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_reply:
                // Dispatch follows the type fixed in onCreate. Earphone_Comment and Earphone_reply
                // have no branch, so the button sends nothing for them.
                if (type == Forum_Comment) {
                    comment();
                } else if (type == Forum_reply) {
                    replyComment();
                } else if (type == TUCAO_Comment) {
                    tucaoComment();
                } else if (type == TUCAO_reply) {
                    tucaoReply();
                } else if (type == Story_Comment) {
                    storyComment();
                } else if (type == Story_reply){
                    storyReply();
                }
                break;
        }
    }

    /**
     * Comments on a story put the story id before the user id in the path. For example, storyId
     * "12" and uid "u7" give storycriticisms/creatByStoryId/12/u7. If no uid is stored, the
     * literal "empty" takes its place, as in every request method below.
     */
    private void storyComment(){
        RequestParams params = new RequestParams();
        params.put("curMsg", et_comment.getText().toString().trim());
        // With the JSON streamer on, the params go out as a JSON object body rather than as form
        // fields.
        params.setUseJsonStreamer(true);
        String url = "storycriticisms/creatByStoryId/" + storyId + "/" + SharedPreferencesMgr.getString("uid", "empty");
        httpUtil.POST(url, params, CommentActivity.this, null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                // The activity finishes from inside the callback, so RESULT_OK is set only once
                // HttpUtil reports completion.
                Logger.i(TAG, result.toString());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void storyReply(){
        RequestParams params = new RequestParams();
        params.put("curMsg", et_comment.getText().toString().trim());
        params.setUseJsonStreamer(true);
        // Story replies put the user id first and the id of the criticism being answered second.
        String url = "storycriticisms/reply/" + SharedPreferencesMgr.getString("uid", "empty") + "/" + criticismId;
        httpUtil.POST(url, params, CommentActivity.this, null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void tucaoComment() {
        RequestParams params = new RequestParams();
        params.put("curMsg", et_comment.getText().toString().trim());
        params.setUseJsonStreamer(true);
        // Here the user id comes before the tucao id. tucaoReply uses the criticism id instead and
        // adds a trailing /reply segment.
        String url = "mytucaos/" + SharedPreferencesMgr.getString("uid", "empty") + "/" + tucaoId;
        httpUtil.POST(url, params, CommentActivity.this, null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void tucaoReply() {
        RequestParams params = new RequestParams();
        params.put("curMsg", et_comment.getText().toString().trim());
        params.setUseJsonStreamer(true);
        String url = "mytucaos/" + SharedPreferencesMgr.getString("uid", "empty") + "/" + criticismId + "/reply";
        httpUtil.POST(url, params, CommentActivity.this, null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void comment() {
        RequestParams params = new RequestParams();
        params.put("curMsg", et_comment.getText().toString().trim());
        params.setUseJsonStreamer(true);
        // Forum comments and forum replies both post to the earphonecriticisms endpoints; this one
        // uses forumId as the target.
        String url = "earphonecriticisms/" + SharedPreferencesMgr.getString("uid", "empty") + "/" + forumId;
        httpUtil.POST(url, params, CommentActivity.this, null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void replyComment() {
        RequestParams params = new RequestParams();
        params.put("curMsg", et_comment.getText().toString().trim());
        params.setUseJsonStreamer(true);
        // Same segment order as storyReply, user id then criticism id, but under
        // earphonecriticisms/reply.
        String url = "earphonecriticisms/reply/" + SharedPreferencesMgr.getString("uid", "empty") + "/" + criticismId;
        httpUtil.POST(url, params, CommentActivity.this, null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
