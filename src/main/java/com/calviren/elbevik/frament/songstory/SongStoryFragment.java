/*
 * Shows one song story: its web page in a WebView plus like, score and comment counts fetched from
 * "onesongonestorys/{uid}", with buttons for liking, rewarding, commenting and opening the history
 * list. The current story lives in path, uid and title. These come from the fragment arguments and
 * are replaced when HistorySongFragment returns a pick, after which the counts and page are
 * reloaded. Count updates from the like, reward and refresh responses, and slider moves in the
 * reward dialog, are posted as Messages to the handler field. The handler's what codes choose
 * which TextView to update. author is filled by refresh and read when the reward dialog opens.
 */
package com.calviren.elbevik.frament.songstory;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calviren.elbevik.R;
import com.calviren.elbevik.SongStoryCommentActivity;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.loopj.android.http.RequestParams;

import me.drakeet.materialdialog.MaterialDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the {@link SongStoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SongStoryFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "SongStoryActivity";
    private WebView webView;
    /**
     * Created by each loadUrl call and closed by the WebViewClient's onPageFinished, so every page
     * load shows one progress dialog.
     */
    private ProgressDialog dialog = null;
    private HttpUtil httpUtil = new HttpUtil();
    private LinearLayout ll_comment ;
    private RelativeLayout iv_back ;
    private LinearLayout ll_zan ;
    private LinearLayout ll_score ;
    private TextView tv_score;
    private TextView tv_comment;
    private TextView tv_zan;
    /**
     * Belongs to the reward dialog's view and is reassigned each time reward() inflates it;
     * handler code 3 writes the slider value into it.
     */
    private TextView tv_reward;
    private String path;
    private String uid;
    private String title;
    /**
     * Set from the "writer" field in refresh's response; a reward dialog opened before that
     * response arrives shows null.
     */
    private String author ;
    private ImageView iv_history ;

    /**
     * Passed to startForResult and matched in onFragmentResult to recognise the history pick.
     */
    private static final int REQ_HISTORY = 0;

    public SongStoryFragment() {
        // Required empty public constructor
    }
    /**
     * param1 is the story's page URL, stored under "path"; the three keys must match those read in
     * onCreateView.
     */
    public static SongStoryFragment newInstance(String param1, String uid , String title) {
        SongStoryFragment fragment = new SongStoryFragment();
        Bundle args = new Bundle();
        args.putString("path", param1);
        args.putString("uid", uid);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_song_story, container, false);
        // Without arguments path, uid and title stay null and are used as such by loadUrl and
        // refresh.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            uid = getArguments().getString("uid");
            title = getArguments().getString("title");
        }
        initView(view);
        return view ;
    }

    private void initView(View view){
        webView = (WebView)view.findViewById(R.id.wb_web);
        ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
        ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);
        ll_score = (LinearLayout) view.findViewById(R.id.ll_score);
        tv_score = (TextView) view.findViewById(R.id.tv_score);
        tv_comment = (TextView) view.findViewById(R.id.tv_comment);
        tv_zan = (TextView) view.findViewById(R.id.tv_zan);

        iv_back = (RelativeLayout) view.findViewById(R.id.iv_back);

        iv_history = (ImageView) view.findViewById(R.id.iv_history);
        iv_history.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        ll_zan.setOnClickListener(this);
        ll_score.setOnClickListener(this);

        if (webView != null) {
            // The client is installed before the first loadUrl, so that load's completion already
            // closes the progress dialog.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    dialog.dismiss();
                }
            });
            loadUrl(path);
        }
        // Counts are requested even when the WebView is not found.
        refresh(uid);
    }


    public void loadUrl(String url) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);  //设置WebView属性,运行执行js脚本
            // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even an expired
            // one, and only then goes to the network.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setDomStorageEnabled(true);
            webView.loadUrl(url);  //调用loadUrl方法为WebView加入链接
            // Kept in the dialog field so onPageFinished can dismiss it.
            dialog = ProgressDialog.show(getActivity(), null, "页面加载中，请稍后..");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back finishes the whole host activity instead of popping this fragment.
                getActivity().finish();
                break;
            case R.id.iv_history:
                HistorySongFragment historySongFragment = new HistorySongFragment();
                // The pick comes back through setFramgentResult in HistorySongFragment and lands
                // in onFragmentResult below.
                startForResult(historySongFragment, REQ_HISTORY);
                break;
            case R.id.ll_comment:
                openComment();
                break;
            case R.id.ll_zan:
                zan();
                break;
            case R.id.ll_score:
                reward();
                break;

            default:
                break;
        }
    }


    /**
     * Builds the reward dialog: the slider starts at 3, each move posts code 3 so tv_reward shows
     * the value, and the send button reads tv_reward. A label of "0" just closes the dialog; any
     * other value is POSTed as the amount for this user and story. Example: slider at 5 → label
     * "5" → request amount "5", and the toast reports 5.
     */
    private void reward(){
        final MaterialDialog mMaterialDialog = new MaterialDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reward, null);
        tv_reward = (TextView) view.findViewById(R.id.tv_reward);
        // Matches the slider's starting progress of 3 so label and slider agree before any move.
        tv_reward.setText("3");
        TextView tv_author = (TextView) view.findViewById(R.id.tv_author);
        tv_author.setText("打赏文章作者:"+author);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        Button btn_reward = (Button) view.findViewById(R.id.btn_reward);
        btn_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_reward.getText().toString().equals("0")){
                    mMaterialDialog.dismiss();
                }else {
                    // customers/{customerUid}/createOneSongOneStoryReward/{storyUid}

                    RequestParams requestParams = new RequestParams();
                    requestParams.put("reason", "一首歌一个故事打赏");
                    requestParams.put("amount", tv_reward.getText().toString());
                    requestParams.setUseJsonStreamer(true);
                    // The user uid comes from SharedPreferencesMgr with "empty" as the default, so
                    // without a stored uid that word goes into the path.
                    httpUtil.POST("customers/" + SharedPreferencesMgr.getString("uid", "empty") +"/createOneSongOneStoryReward/" + uid, requestParams, getActivity(), null, new HttpUtil.CallBack() {
                        @Override
                        public void onRequestComplete(Object result) {
                            Logger.i(TAG, result.toString());
                            Toast.makeText(getActivity(), "成功打赏" + tv_reward.getText().toString() + "分贝", Toast.LENGTH_LONG).show();
                            JSONObject jsonObject = (JSONObject) result;
                            Message msg = new Message();
                            msg.what = 4;
                            Bundle bundle = new Bundle();
                            try {
                                // If the response has no scoreNum, the exception skips the score
                                // update, but the dialog is still dismissed below.
                                bundle.putString("score", jsonObject.getString("scoreNum"));
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mMaterialDialog.dismiss();
                        }
                    });
                }
            }
        });
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.sb_reward);
        // setProgress runs before the listener is attached, so this initial value posts no
        // message.
        seekBar.setProgress(3);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Message msg = new Message();
                msg.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("reward", String.valueOf(progress));
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mMaterialDialog.setBackgroundResource(R.color.white_trap);
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.setView(view).show();
    }

    /**
     * Opens the comment screen for the current story; after a history pick it uses the updated
     * uid, title and path.
     */
    private void openComment(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), SongStoryCommentActivity.class);
        intent.putExtra("storyId", uid);
        intent.putExtra("title", title);
        intent.putExtra("link", path);
        startActivity(intent);
    }
    /**
     * Sends an "up" like for the stored user and current story; the returned zanNum is posted as
     * code 2 to update the like count.
     */
    private void zan() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("state", "up");
        requestParams.setUseJsonStreamer(true);
        httpUtil.POST("onesongonestorys/dianzan/" + SharedPreferencesMgr.getString("uid", "empty") +"/" + uid, requestParams, getActivity(), null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                JSONObject jsonObject = (JSONObject) result;
                Message msg = new Message();
                msg.what = 2;
                Bundle bundle = new Bundle();
                try {
                    bundle.putString("zan", jsonObject.getString("zanNum"));
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // RESULT_OK is the result that HistorySongFragment sends when a row is picked.
        if (requestCode == REQ_HISTORY && resultCode == Activity.RESULT_OK) {
            // The story fields are replaced before reloading, so later like, reward and comment
            // actions target the picked story.
            uid = data.getString("storyId");
            path = data.getString("path");
            title = data.getString("title");
            refresh(uid);
            loadUrl(path);
        }
    }

    /**
     * The parameter shadows the uid field. A missing zanNum, scoreNum or criticismsNum throws
     * before author is set and before sendMessage, so neither author nor the counts change. A
     * missing writer still skips the message but leaves author unchanged.
     */
    private void refresh(String uid) {
        httpUtil.GET("onesongonestorys/"+uid, null, getActivity(), new HttpUtil.CallBack() {

            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                JSONObject object = (JSONObject)result;
                Message msg = new Message();
                msg.what = 0;
                Bundle bundle = new Bundle();
                try {
                    bundle.putString("zan", object.getString("zanNum"));
                    bundle.putString("score", object.getString("scoreNum"));
                    bundle.putString("criticismsNum", object.getString("criticismsNum"));
                    author = object.getString("writer");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // Code 0 comes from refresh and sets all three counts at once.
                case 0:
                    tv_score.setText(bundle.getString("score"));
                    tv_zan.setText(bundle.getString("zan"));
                    tv_comment.setText(bundle.getString("criticismsNum"));
                    break;
                case 1:
                    tv_comment.setText(bundle.getString("comment"));
                    break;
                case 2:
                    tv_zan.setText(bundle.getString("zan"));
                    break;
                case 3:
                    // Code 3 comes from the reward slider; tv_reward is the dialog's label, so it
                    // is set only after reward() has run.
                    tv_reward.setText(bundle.getString("reward"));
                    break;
                case 4:
                    // Code 4 comes from a successful reward and shows the new total score.
                    tv_score.setText(bundle.getString("score"));
                    break;

            }
        }
    };
}
