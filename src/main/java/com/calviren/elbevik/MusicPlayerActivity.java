/*
 * Shows and controls playback of an earphone burn-in plan, or of a separately chosen audition
 * track, by sending start commands to MusicService and redrawing from the broadcasts this screen
 * receives. On create it reads the earphone id, fetches the earphone record and then its plan over
 * HTTP, reconciles both with copies kept in a SharedPreferences file named after that id, and
 * fills the views. The shared "isPlay" preference (0, 1 or 2) is read and written by the control
 * button, the service check, the receiver and onResume. The "isBaoJi" flag in the plan file picks
 * whether the stored "plan" or "other" JSON drives the screen. Child screens report back through
 * onActivityResult, which rewrites the stored JSON before reloading it, and many view changes are
 * queued through the handler's message codes.
 */
package com.calviren.elbevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviren.elbevik.application.BaseApplication;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.calviren.elbevik.util.Util;
import com.calviren.elbevik.util.widget.MySeekBar;
import com.commit451.nativestackblur.NativeStackBlur;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("FieldCanBeLocal")
public class MusicPlayerActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MusicPlayerActivity";

    /**
     * True only until the first onResume, which then skips reloading because onCreate has just
     * started the HTTP loads that fill the screen.
     */
    private boolean isFirstIn = true;

    private boolean isInit = false;
    /**
     * Copied from the launching intent; when true, checkServiceIsRunning restarts the player even
     * if the service is already running.
     */
    private boolean isInitPlayer = false;

    /**
     * A fresh receiver is made in each onStart and unregistered in onStop, so broadcasts only
     * reach the screen while it is started.
     */
    UiRecevier uiRecevier;

    private ImageView iv_back;
    private TextView tv_song_source;

    private TextView tv_title;
    private TextView tv_song_name;
    private TextView tv_nickname;
    private TextView tv_resistance;

    private LinearLayout ll_gaojibaoji;
    private LinearLayout ll_pingfen;
    private LinearLayout ll_audition;
    private LinearLayout ll_forum;

    private ImageView iv_bg;

    private TextView song_cur_time;
    private TextView song_total_time;
    private TextView tv_back_baoji;
    private CircleImageView profile_image;
    /**
     * Static, so it is shared by every instance and reassigned in each initComponent; the receiver
     * writes the playback percent into it.
     */
    public static DonutProgress donut_progress;
    private MySeekBar sb_voice;
    /**
     * Read from the "playId" preference with "empty" as fallback; it names the per-earphone
     * preference file and forms the REST paths.
     */
    private String earphoneId;
    private String forumId;
    private String forumTitle;
    private String forumNickName;

    private JSONObject mdata;
    private JSONObject mplan;
    /**
     * Per-earphone store holding "totalDuration", the plan JSON under "plan", the audition JSON
     * under "other" and the "isBaoJi" mode flag, which every read here treats as true when absent.
     */
    private SharedPreferences mPlanSP;
    private HttpUtil httpUtil = new HttpUtil();

    /**
     * Handler message codes; PLAY (0) also serves as the MSG value that initPlayer sends to
     * MusicService, while playMusic sends 1 or 2.
     */
    public static final int UPDATE_VIEW = 0x0003;
    public static final int UPDATE_TIME = 0x0004;
    public static final int UPDATE_VOICE = 0x0002;
    public static final int UPDATE_BTN = 0x0005;
    public static final int UPDATE_MY_PLAN = 0x0006;
    public static final int PLAY = 0x0000;
    public static final int PAUSE = 0x0001;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    public static final int GAOJIBAOJI_REQ_CODE = 0x0000;
    public static final int AUDITION_REQ_CODE = 0x0002;

    /**
     * Static play/pause button; its image is stop_button while playing and start_button while
     * stopped or paused.
     */
    static ImageView tv_control_player;

    int curVolume;
    AudioManager audioManager;
    /**
     * Percent of the plan's maxVolume, recomputed in setBaoJiViewArgs.
     */
    int song_volume = 50;
    int maxSystemVolume;

    String song_imageUrl;
    String song_name;
    String song_source;

    /**
     * Track name from a type 5 broadcast, shown in the download prompt.
     */
    private String noFileName;

    BaseApplication myApp;

    /**
     * Set by a type 5 broadcast; while true the play button shows the download prompt instead of
     * toggling, and onResume clears it and reloads the plan.
     */
    private boolean isNoFile = false;

    /**
     * Set before opening GjBaoActivity so the onResume that follows its return skips its reload,
     * leaving the changes made in onActivityResult in place.
     */
    boolean isActBack = false;

    /**
     * The layout must be set before initComponent looks up views, and mPlanSP must exist before
     * getEarPhoneData, whose callbacks read and write it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        isInitPlayer = getIntent().getBooleanExtra("isInitPlayer",false);
        earphoneId = SharedPreferencesMgr.getString("playId", "empty");
        mPlanSP = getSharedPreferences(earphoneId, MODE_PRIVATE);
        initComponent();
        getEarPhoneData();
    }


    /**
     * Finds the views, attaches this activity as click listener to seven of them and sets the ring
     * to a 0 to 100 scale; maxSystemVolume is the divisor later used by UPDATE_VOICE.
     */
    private void initComponent() {

        // Variables
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);


        // Views
        iv_bg = (ImageView) findViewById(R.id.iv_bg);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_resistance = (TextView) findViewById(R.id.tv_resistance);

        donut_progress = (DonutProgress) findViewById(R.id.donut_progress);
        tv_control_player = (ImageView) findViewById(R.id.tv_control_player);
        sb_voice = (MySeekBar) findViewById(R.id.sb_voice);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        song_cur_time = (TextView) findViewById(R.id.song_cur_time);
        song_total_time = (TextView) findViewById(R.id.song_total_time);

        ll_gaojibaoji = (LinearLayout) findViewById(R.id.ll_gaojibaoji);
        ll_forum = (LinearLayout) findViewById(R.id.ll_forum);

        tv_song_name = (TextView) findViewById(R.id.tv_song_name);
        tv_song_source = (TextView) findViewById(R.id.tv_song_source);

        ll_pingfen = (LinearLayout) findViewById(R.id.ll_pingfen);
        ll_audition = (LinearLayout) findViewById(R.id.ll_audition);

        tv_back_baoji = (TextView) findViewById(R.id.tv_back_baoji);

        profile_image = (CircleImageView) findViewById(R.id.profile_image);

        // Listeners

        ll_pingfen.setOnClickListener(this);
        ll_audition.setOnClickListener(this);

        iv_back.setOnClickListener(this);
        ll_gaojibaoji.setOnClickListener(this);

        tv_control_player.setOnClickListener(this);
        ll_forum.setOnClickListener(this);

        tv_back_baoji.setOnClickListener(this);

        myApp = (BaseApplication) getApplicationContext();

        donut_progress.setUnfinishedStrokeWidth(8);
        donut_progress.setFinishedStrokeWidth(8);
        donut_progress.setFinishedStrokeColor(this.getResources().getColor(R.color.finish_color));
        donut_progress.setUnfinishedStrokeColor(this.getResources().getColor(R.color.unfinish_color));
        donut_progress.setMax(100);
        // The volume bar starts at 60 until the first UPDATE_VOICE replaces it with the real
        // stream level.
        sb_voice.setProgress(60);
        iv_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Aligns the button and the player with MusicService's state. If the service is running, the
     * icon follows "isPlay" (1 means playing) and the player is restarted only when the argument
     * or the isInitPlayer extra asks; if it is not running, "isPlay" is reset to 0 and initPlayer
     * runs every time.
     */
    private void  checkServiceIsRunning(Boolean isInit) {
        Logger.i("MusicPlayerActivityisServiceWork",String.valueOf(Util.isServiceWork(this,"com.calviren.elbevik.MusicService")));
        if (Util.isServiceWork(this, "com.calviren.elbevik.MusicService")) {
            if (SharedPreferencesMgr.getInt("isPlay", 0) == 1) {
                tv_control_player.setImageBitmap(Util.readBitMap(this, R.mipmap.stop_button));
            } else {
                tv_control_player.setImageBitmap(Util.readBitMap(this, R.mipmap.start_button));
            }
            if(isInit || isInitPlayer) {
                initPlayer();
            }
        } else {
            SharedPreferencesMgr.setInt("isPlay", 0);
            tv_control_player.setImageBitmap(Util.readBitMap(this, R.mipmap.start_button));
            initPlayer();
        }
    }

    /**
     * Loads the earphone record, fills the header texts, reconciles the play-time counter, then
     * chains to getMyDefaultPlan with the record's planId, so the plan is requested only after
     * this response arrives and parses.
     */
    private void getEarPhoneData(){
        httpUtil.GET("myearphones/" + earphoneId, null, this, null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                mdata = (JSONObject) result;
                Logger.i(TAG, mdata.toString());
                try {
                    tv_title.setText(mdata.getString("model"));
                    forumId = mdata.getString("forumId");
                    forumTitle = mdata.getString("model");
                    forumNickName = mdata.getString("nickName");
                    tv_nickname.setText(mdata.getString("nickName"));
                    tv_resistance.setText("— 阻抗：" + mdata.getString("resistance") + "欧姆 —");
                    // With no local value (-1) the server's totalDuration is stored; if the local
                    // one is larger, e.g. 5400 locally against 3600 on the server, the local value
                    // is sent back with a PUT; otherwise the local value is left as it is.
                    if(mPlanSP.getInt("totalDuration",-1) == -1){
                        mPlanSP.edit().putInt("totalDuration",mdata.getInt("totalDuration")).apply();
                    } else if (mPlanSP.getInt("totalDuration",-1) > mdata.getInt("totalDuration")){
                        final RequestParams requestParams = new RequestParams();
                        requestParams.put("totalDuration",mPlanSP.getInt("totalDuration",-1));
                        requestParams.setUseJsonStreamer(true);

                        httpUtil.PUT("myearphones/"+earphoneId, requestParams, MusicPlayerActivity.this, new HttpUtil.CallBack() {
                            @Override
                            public void onRequestComplete(Object result) {
                                Logger.i(TAG,result.toString());
                            }
                        });
                    }
                    // Any missing key above throws JSONException, which skips the rest of this
                    // block including the plan load.
                    getMyDefaultPlan(mdata.getString("planId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Picks which plan JSON to show: a null response falls back to the cached "plan"; with no
     * cached plan the response is stored; when the cache's lastUpdate is not newer than the
     * response's, the response replaces it; when the cache is newer, its fields are pushed with
     * updatePlan. In each branch the isBaoJi flag then chooses between the plan views and the
     * "other" audition views.
     */
    private void getMyDefaultPlan(final String planId){
        httpUtil.GET("mybaojiplans/" + planId, null, this, null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG,String.valueOf(mPlanSP.getBoolean("isBaoJi",true)));
                if(result != null){
                    Logger.i("MusicPlayerActivitymybaojiplans",result.toString());
                    try {
                        JSONObject jsonObject = (JSONObject) result;
                        if(mPlanSP.getString("plan","empty").equals("empty")){
                            mPlanSP.edit().putString("plan",((JSONObject) result).toString()).apply();
                            // The player is re-initialised only when not currently playing (isPlay
                            // not 1), so an ongoing session keeps running while the views refresh.
                            if(mPlanSP.getBoolean("isBaoJi",true)) {
                                if(SharedPreferencesMgr.getInt("isPlay",0) != 1){
                                    setBaoJiViewArgs(jsonObject, true);
                                } else {
                                    setBaoJiViewArgs(jsonObject, false);
                                }
                            } else {
                                setOtherViewArgs(new JSONObject(mPlanSP.getString("other","empty")));
                                checkServiceIsRunning(false);
                            }
                        } else {
                            JSONObject jsonLocalData = new JSONObject(mPlanSP.getString("plan","empty"));
                            // Equal timestamps count as stale, so the server copy wins ties; e.g.
                            // local 1000 against server 1000 stores the server JSON.
                            if(jsonLocalData.getLong("lastUpdate") <= ((JSONObject) result).getLong("lastUpdate")){
                                mPlanSP.edit().putString("plan",((JSONObject) result).toString()).apply();
                                if(mPlanSP.getBoolean("isBaoJi",true)) {
                                    if(SharedPreferencesMgr.getInt("isPlay",0) != 1){
                                        setBaoJiViewArgs(jsonObject, true);
                                    } else {
                                        setBaoJiViewArgs(jsonObject, false);
                                    }
                                } else {
                                    setOtherViewArgs(new JSONObject(mPlanSP.getString("other","empty")));
                                    checkServiceIsRunning(false);
                                }
                            } else {
                                // The local copy is newer, e.g. after onActivityResult stamped
                                // lastUpdate with the current time, so its fields go back to the
                                // server; the views below are filled from the response object.
                                updatePlan(jsonLocalData);
                                if(mPlanSP.getBoolean("isBaoJi",true)) {
                                    if(SharedPreferencesMgr.getInt("isPlay",0) != 1){
                                        setBaoJiViewArgs(jsonObject, true);
                                    } else {
                                        setBaoJiViewArgs(jsonObject, false);
                                    }
                                } else {
                                    setOtherViewArgs(new JSONObject(mPlanSP.getString("other","empty")));
                                    checkServiceIsRunning(false);
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // Failed-request path: the cached plan is parsed, and when nothing is
                        // cached the parse throws and the catch leaves the screen unfilled.
                        JSONObject jsonObject = new JSONObject(mPlanSP.getString("plan",""));
                        if(mPlanSP.getBoolean("isBaoJi",true)) {
                            if(SharedPreferencesMgr.getInt("isPlay",0) != 1){
                                setBaoJiViewArgs(jsonObject, true);
                            } else {
                                setBaoJiViewArgs(jsonObject, false);
                            }
                        } else {
                            setOtherViewArgs(new JSONObject(mPlanSP.getString("other","empty")));
                            checkServiceIsRunning(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends goalTime, curTime, curVolume and music from the given plan as a JSON-body PUT; a
     * missing key stops adding fields at that point, but the request is still sent with the fields
     * already added.
     */
    private void updatePlan(JSONObject tempObject){
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.put("goalTime",tempObject.getInt("goalTime"));
            requestParams.put("curTime",tempObject.getLong("curTime"));
            requestParams.put("curVolume",tempObject.getInt("curVolume"));
            requestParams.put("music",tempObject.getString("music"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.setUseJsonStreamer(true);
        httpUtil.PUT("mybaojiplans/" + earphoneId, requestParams, this, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
            }
        });
    }

    /**
     * Makes the given plan current: records it in mplan, derives the volume percent, starts the
     * background download unless imageUrl is the text "null", queues UPDATE_VIEW and then syncs
     * with the service through checkServiceIsRunning(isInit).
     */
    private void setBaoJiViewArgs(JSONObject jsonObject,Boolean isInit){
        try {
            mplan = jsonObject;
            song_source = jsonObject.getString("music");
            song_name = jsonObject.getString("name");
            song_imageUrl = jsonObject.getString("imageUrl");
            // Integer percent of the plan's ceiling, e.g. curVolume 30 of maxVolume 60 gives 50,
            // and 30 of 70 gives 42.
            song_volume = (jsonObject.getInt("curVolume") * 100)/jsonObject.getInt("maxVolume");
            Message msg = new Message();
            msg.what = UPDATE_VIEW;
            Bundle bundle = new Bundle();
            bundle.putInt("volume", song_volume);
            bundle.putString("name", song_name);
            bundle.putString("source", song_source);
            bundle.putString("imageUrl", song_imageUrl);
            // JSONObject.getString returns the text "null" for a JSON null, which is why that
            // string is checked as well as Java null.
            if (song_imageUrl != null && !song_imageUrl.equals("null")) {
                DownImage asyncTask = new DownImage(iv_bg, jsonObject.getString("imageUrl"));
                asyncTask.execute();
            }
            msg.setData(bundle);
            // The refresh is queued on the main looper, so it runs after this method returns and
            // ahead of any PAUSE that initPlayer posts later.
            handler.sendMessage(msg);
            checkServiceIsRunning(isInit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared click handler for the seven listeners, dispatched on view id; the one Intent serves
     * whichever branch opens another screen.
     */
    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back_baoji:
                try {
                    // Switches back to plan mode before reloading, so later reads of "isBaoJi" in
                    // onResume and the handler treat the session as a plan; the reload also
                    // restarts the player.
                    mPlanSP.edit().putBoolean("isBaoJi",true).apply();
                    setBaoJiViewArgs(new JSONObject(mPlanSP.getString("plan","empty")),true);
                    handler.sendEmptyMessage(UPDATE_BTN);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_control_player:
                if (isNoFile) {
                    showDownLoadTips();
                } else {
                    System.out.println(SharedPreferencesMgr.getInt("isPlay",-1));
                    // The stored isPlay selects both the service action and the next stored value:
                    // from 0 it sends 1 and stores 1, from 1 it sends 2 and stores 2.
                    switch (SharedPreferencesMgr.getInt("isPlay",0)) {
                        case 0:
                            playMusic(1);
                            SharedPreferencesMgr.setInt("isPlay",1);
                            break;
                        case 1:
                            playMusic(2);
                            SharedPreferencesMgr.setInt("isPlay",2);
                            break;
                        case 2:
                            playMusic(2);
                            SharedPreferencesMgr.setInt("isPlay",1);
                            break;
                    }
                }
                break;
            case R.id.ll_gaojibaoji:
                // While playing (isPlay 1) a dialog offers to pause first; its positive button
                // clicks the play control, which from state 1 sends action 2, before opening
                // GjBaoActivity.
                if (SharedPreferencesMgr.getInt("isPlay",0) == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("选择高级煲");
                    builder.setMessage("需先暂停目前的煲机");
                    builder.setPositiveButton("高级模式", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tv_control_player.performClick();
                            isActBack = true;
                            Intent i = new Intent();
                            i.setClass(MusicPlayerActivity.this, GjBaoActivity.class);
                            startActivityForResult(i, GAOJIBAOJI_REQ_CODE);
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton("继续煲", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                } else {
                    isActBack = true;
                    i.setClass(this, GjBaoActivity.class);
                    startActivityForResult(i, GAOJIBAOJI_REQ_CODE);
                }
                break;
            case R.id.ll_audition:
                // Same pause-first dialog, leading to the audition picker; isActBack is not set
                // here, so onResume runs its normal path on return.
                if (SharedPreferencesMgr.getInt("isPlay",0) == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("试听歌曲");
                    builder.setMessage("需先暂停目前的煲机");
                    builder.setPositiveButton("选择试听", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tv_control_player.performClick();
                            Intent i = new Intent();
                            i.setClass(MusicPlayerActivity.this, AuditionActivity.class);
                            startActivityForResult(i, AUDITION_REQ_CODE);
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton("继续煲", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                } else {
                    i.setClass(this, AuditionActivity.class);
                    startActivityForResult(i, AUDITION_REQ_CODE);
                }
                break;
            case R.id.ll_pingfen:
                // Passes the earphone id as "uid", the earphone's nickName as "model" and the
                // user's stored nickName; forumNickName stays null until getEarPhoneData succeeds.
                i.setClass(this,OtherEarPhoneActivity.class);
                i.putExtra("uid",earphoneId);
                i.putExtra("model",forumNickName);
                i.putExtra("username",SharedPreferencesMgr.getString("nickName","empty"));
                startActivity(i);
                break;
            case R.id.ll_forum:
                i.setClass(this,ForumActivity.class);
                // forumId and forumTitle come from getEarPhoneData and are null before it
                // completes.
                i.putExtra("forumId",forumId);
                i.putExtra("title",forumTitle);
                startActivity(i);
                break;

        }

    }


    /**
     * Puts the service into its starting state: stores isPlay 0, sends MSG PLAY (0) with the
     * earphone id, then posts PAUSE, which shows the start icon and, in plan mode, uploads
     * totalDuration.
     */
    public void initPlayer() {
        SharedPreferencesMgr.setInt("isPlay",0);
        Intent i = new Intent();
        i.putExtra("MSG", PLAY);
        i.putExtra("EARPHONEID",earphoneId);
        i.setClass(this, MusicService.class);
        startService(i);
        handler.sendEmptyMessage(PAUSE);
    }

    // 播放音乐 1是播放 2是暂停

    public void playMusic(int action) {
        // Sends the action to MusicService and posts the matching icon update; any action other
        // than 1 posts PAUSE, which in plan mode also uploads totalDuration.
        Intent intent = new Intent();
        intent.putExtra("MSG", action);
        intent.setClass(MusicPlayerActivity.this, MusicService.class);
        startService(intent);
        if (action == 1) {
            handler.sendEmptyMessage(PLAY);
        } else {
            handler.sendEmptyMessage(PAUSE);
        }
    }

    /**
     * The positive button clicks the advanced-plan entry, so the user passes through the same
     * pause-first check on the way to GjBaoActivity.
     */
    private void showDownLoadTips() {
        AlertDialog.Builder musicDown = new AlertDialog.Builder(this);
        musicDown.setTitle("当前本地没有发现" + noFileName + ",请先下载");
        musicDown.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ll_gaojibaoji.performClick();
                dialog.cancel();
            }
        });
        musicDown.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        musicDown.create().show();
    }

    /**
     * Restores the screen on return. The first resume and the one right after GjBaoActivity are
     * skipped; otherwise a stopped session (isPlay 0) shows the start icon and rebuilds the views
     * from the stored plan or audition, a paused one (2) only shows the start icon, and any other
     * value shows the stop icon.
     */
    @Override
    protected void onResume() {
        if (isFirstIn) {
            isFirstIn = false;
        } else if (isActBack) {
            isActBack = false;
        } else if (SharedPreferencesMgr.getInt("isPlay",0) == 0) {
            handler.sendEmptyMessage(PAUSE);
            if (mPlanSP.getBoolean("isBaoJi", true)) {
                try {
                    setBaoJiViewArgs(new JSONObject(mPlanSP.getString("plan", "")), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    setOtherViewArgs(new JSONObject(mPlanSP.getString("other", "")));
                    // In audition mode the player is restarted here once the stored JSON parses,
                    // while the plan branch restarts it through setBaoJiViewArgs.
                    initPlayer();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if(SharedPreferencesMgr.getInt("isPlay",0) == 2){
            handler.sendEmptyMessage(PAUSE);
        } else {
            handler.sendEmptyMessage(PLAY);
        }
        // After a type 5 broadcast, coming back to the screen clears the flag and reloads the plan
        // with re-initialisation.
        if (isNoFile && mPlanSP.getBoolean("isBaoJi", true)) {
            try {
                isNoFile = false;
                setBaoJiViewArgs(new JSONObject(mPlanSP.getString("plan", "")),true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        // A new receiver is registered on every onStart for the action string named after this
        // activity; onStop unregisters that same instance.
        uiRecevier = new UiRecevier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calviren.elbevik.MusicPlayerActivity");
        registerReceiver(uiRecevier, filter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(uiRecevier);
        super.onStop();
    }

    /**
     * Only RESULT_OK results are handled; a cancelled child leaves the stored JSON untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // onActivityResult runs before onResume, which is why isActBack lets onResume
                // skip its own reload.
                case GAOJIBAOJI_REQ_CODE:
                    // Leaving audition mode first restores isBaoJi and hides the back button, so
                    // the reload below shows the plan.
                    if (!mPlanSP.getBoolean("isBaoJi", true)) {
                        tv_back_baoji.performClick();
                    }
                    // A missing "isDefault" extra counts as true.
                    if (data.getBooleanExtra("isDefault", true)){
                        try {
                            JSONObject jsonObject = new JSONObject(mPlanSP.getString("plan",""));
                            jsonObject.put("music",data.getStringExtra("music"));
                            jsonObject.put("curTime",0);
                            // Relies on mdata from getEarPhoneData for the model and, below, the
                            // resistance.
                            jsonObject.put("name","我的" + mdata.getString("model") + "煲机计划");
                            // Stamping lastUpdate with the current time makes this local plan
                            // newer than the server copy, so the next getMyDefaultPlan pushes it
                            // up through updatePlan.
                            jsonObject.put("lastUpdate",new Date().getTime());
                            jsonObject.put("curVolume",30);
                            jsonObject.put("imageUrl","null");
                            jsonObject.put("goalTime",data.getStringExtra("goalTime"));

                            // maxVolume is chosen by resistance band: 600 or more gives 90, 300 to
                            // 599 gives 80, e.g. 250 falls to the 200 band and gets 70, and under
                            // 200 gives 60.
                            if (mdata.getInt("resistance") >= 600) {
                                jsonObject.put("maxVolume",90);
                            } else if (mdata.getInt("resistance") >= 300) {
                                jsonObject.put("maxVolume",80);
                            } else if (mdata.getInt("resistance") >= 200) {
                                jsonObject.put("maxVolume",70);
                            } else {
                                jsonObject.put("maxVolume",60);
                            }
                            mPlanSP.edit().putString("plan",jsonObject.toString()).apply();
                            setBaoJiViewArgs(jsonObject,true);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }  else {
                        // Custom plan built from GjBaoActivity extras; name and maxVolume are kept
                        // from the stored plan.
                        int voice = data.getExtras().getInt("voice");
                        // The "time" extra is multiplied by 60, e.g. 30 becomes a goalTime of
                        // 1800.
                        int timeout = data.getExtras().getInt("time") * 60;
                        String imageUrl = data.getExtras().getString("imageUrl");
                        String source =  data.getExtras().getString("source");
                        try {
                            JSONObject jsonObject = new JSONObject(mPlanSP.getString("plan",""));
                            jsonObject.put("music",source);
                            jsonObject.put("curTime",0);
                            jsonObject.put("lastUpdate",new Date().getTime());
                            jsonObject.put("curVolume",voice);
                            jsonObject.put("goalTime",timeout);
                            jsonObject.put("imageUrl",imageUrl);
                            mPlanSP.edit().putString("plan",jsonObject.toString()).apply();
                            setBaoJiViewArgs(jsonObject,true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;

                case AUDITION_REQ_CODE:
                    // Picking a track clears the missing-file state, stores the choice under
                    // "other" and switches to audition mode before restarting the player.
                    isNoFile = false;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("title",data.getStringExtra("title"));
                        jsonObject.put("source",data.getStringExtra("source"));
                        jsonObject.put("imageUrl",data.getStringExtra("imageUrl"));
                        jsonObject.put("path",data.getStringExtra("filePath"));

                        // Every audition gets volume 50 and the same fixed music label.
                        jsonObject.put("volume",50);
                        jsonObject.put("music","其它");
                        mPlanSP.edit().putString("other",jsonObject.toString()).apply();
                        mPlanSP.edit().putBoolean("isBaoJi", false).apply();
                        setOtherViewArgs(jsonObject);
                        initPlayer();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }

    /**
     * Fills the song name, source and cover from an audition JSON and shows the back-to-plan
     * button; unlike setBaoJiViewArgs it does not skip the download for "null" and does not touch
     * the player.
     */
    private void setOtherViewArgs(JSONObject jsonObject) {
        Message msg = new Message();
        tv_back_baoji.setVisibility(View.VISIBLE);
        msg.what = UPDATE_VIEW;
        Bundle bundle = new Bundle();

        try {
            bundle.putString("name", jsonObject.getString("title"));
            bundle.putString("source", jsonObject.getString("source"));
            bundle.putString("imageUrl", jsonObject.getString("imageUrl"));
            // With imageUrl "null", URL parsing fails inside DownImage, which returns null and
            // leaves the background set by UPDATE_VIEW.
            DownImage asyncTask = new DownImage(iv_bg, jsonObject.getString("imageUrl"));
            asyncTask.execute();
            msg.setData(bundle);
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 设置监听音量的对应键的动作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys return false without calling super, so this activity reports them as
        // unhandled; every other key gets the default handling.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                break;

            default:
                flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Receives updates keyed by the "type" extra (-1 when absent, which matches no case); it runs
     * on the main thread, so it may change views directly.
     */
    public class UiRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", -1);
            switch (type) {
                case 0:
                    // Type 0 sets the icon from the reported state, 0 meaning stopped.
                    int status = intent.getExtras().getInt("isPlay");
                    if (status == 0) {
                        tv_control_player.setImageBitmap(Util.readBitMap(MusicPlayerActivity.this, R.mipmap.start_button));
                    } else {
                        tv_control_player.setImageBitmap(Util.readBitMap(MusicPlayerActivity.this, R.mipmap.stop_button));
                    }
                    handler.sendEmptyMessage(UPDATE_VOICE);
                    break;
                case 1:
                    // Type 1 reports seconds, scaled to milliseconds for formatTime; e.g. start 30
                    // and end 120 give a progress of 30000*100/120000 = 25.
                    int totaltime1 = intent.getExtras().getInt("end") * 1000;
                    int curtime1 = intent.getExtras().getInt("start") * 1000;
                    song_total_time.setText(Util.formatTime(totaltime1));
                    song_cur_time.setText(Util.formatTime(curtime1) + "/");
                    // A zero current time sets progress 0 without dividing.
                    if (curtime1 != 0) {
                        donut_progress.setProgress(curtime1 * 100 / totaltime1);
                    } else {
                        donut_progress.setProgress(0);
                    }
                    handler.sendEmptyMessage(UPDATE_VOICE);
                    break;
                case 2:
                    // Type 2 values go to formatTime unscaled; e.g. start 45 and end 180 give a
                    // progress of 25.
                    int update_end_time = intent.getExtras().getInt("end");
                    int update_start_time = intent.getExtras().getInt("start");
                    song_total_time.setText(Util.formatTime(update_end_time));
                    song_cur_time.setText(Util.formatTime(update_start_time) + "/");
                    // end_time 用来算进度条的数据比例
                    donut_progress.setProgress(update_start_time * 100 / update_end_time);
                    // 发个handler更新音量的值
                    handler.sendEmptyMessage(UPDATE_VOICE);
                    break;

                case 3:
                    // Type 3 ends an audition: resets the clock and ring, stores isPlay 0 and
                    // posts PAUSE; the dialog then offers to play again, since a click from state
                    // 0 starts playback, or to return to the plan.
                    song_cur_time.setText(Util.formatTime(0L) + "/");
                    donut_progress.setProgress(0);
                    SharedPreferencesMgr.setInt("isPlay",0);
                    handler.sendEmptyMessage(PAUSE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MusicPlayerActivity.this);
                    builder.setTitle("试听结束");
                    builder.setPositiveButton("继续试听", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tv_control_player.performClick();
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton("返回煲机", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tv_back_baoji.performClick();
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                    break;
                case 4:
                    // Type 4 marks a finished plan stage: the stored plan is reloaded with
                    // re-initialisation, and the positive button starts playback by clicking the
                    // control.
                    handler.sendEmptyMessage(PAUSE);
                    try {
                        JSONObject jsonObject1 = new JSONObject(mPlanSP.getString("plan",""));
                        setBaoJiViewArgs(jsonObject1,true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AlertDialog.Builder builderPlan = new AlertDialog.Builder(MusicPlayerActivity.this);
                    builderPlan.setTitle("当前煲机计划完成");
                    builderPlan.setPositiveButton("进入下一阶段", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tv_control_player.performClick();
                            dialog.cancel();
                        }
                    });
                    builderPlan.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builderPlan.create().show();
                    break;
                case 5:
                    // Type 5 records the missing track and prompts to download.
                    isNoFile = true;
                    noFileName = intent.getStringExtra("music");
                    showDownLoadTips();
                    break;
            }
        }
    }

    // 异步任务下载图片
    class DownImage extends AsyncTask<String, String, Bitmap> {
        private ImageView imageView;
        private String url;

        public DownImage(ImageView imageView, String url) {
            this.imageView = imageView;
            this.url = url;
        }

        /**
         * Runs on a worker thread; it ignores the execute() params and reads the URL given to the
         * constructor, and any error, including a malformed URL, yields null.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                Logger.i("url", url);
                InputStream is = new URL(url).openStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }
            // Blur radius 15 and alpha 85 of 255 give a faint background; the bundled cover in
            // UPDATE_VIEW uses the same values.
            Bitmap bm1 = NativeStackBlur.process(result, 15);
            BitmapDrawable bd = new BitmapDrawable(bm1);
            bd.setAlpha(85);
            imageView.setImageDrawable(bd);
        }
    }

    /**
     * Created as a field on the main thread, so its messages run on the main looper and may update
     * views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // 播放中，显示暂停图标
                case PLAY:
                    tv_control_player.setImageBitmap(Util.readBitMap(MusicPlayerActivity.this, R.mipmap.stop_button));

                    break;
                // 暂停，显示播放图标并上传累计时长
                case PAUSE:
                    tv_control_player.setImageBitmap(Util.readBitMap(MusicPlayerActivity.this, R.mipmap.start_button));
                    // Only plan mode uploads; the stored totalDuration reads as -1 until
                    // getEarPhoneData has stored one.
                    if(mPlanSP.getBoolean("isBaoJi", true)) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("totalDuration",mPlanSP.getInt("totalDuration",-1));
                        requestParams.setUseJsonStreamer(true);
                        httpUtil.PUT("myearphones/" + earphoneId, requestParams, MusicPlayerActivity.this, new HttpUtil.CallBack() {
                            @Override
                            public void onRequestComplete(Object result) {
                                Logger.i(TAG,result.toString());
                            }
                        });
                    }
                    break;

                // 来更新音量进度条
                case UPDATE_VOICE:
                    // Maps the system music volume to 0 to 100, e.g. level 9 of 15 gives 60.
                    curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    sb_voice.setProgress(curVolume * 100 / maxSystemVolume);
                    break;

                case UPDATE_VIEW:
                    tv_song_name.setText(bundle.getString("name"));
                    tv_song_source.setText("— " + bundle.getString("source") + " —");
                    // The text "null" selects the bundled cover for both the round image and the
                    // blurred background; a real URL loads only the round image here, while the
                    // background comes from DownImage.
                    if (bundle.getString("imageUrl").equals("null")) {
                        profile_image.setImageBitmap(Util.readBitMap(MusicPlayerActivity.this, R.mipmap.songimg));
                        Bitmap bm1 = NativeStackBlur.process(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.songimg), 15);
                        BitmapDrawable bd = new BitmapDrawable(bm1);
                        bd.setAlpha(85);
                        iv_bg.setImageDrawable(bd);

                    } else {
                        ImageLoader.getInstance().displayImage(bundle.getString("imageUrl"), profile_image);
                    }
                    break;

                case UPDATE_MY_PLAN:
                    tv_song_name.setText(bundle.getString("name"));
                    tv_song_source.setText("— " + bundle.getString("source") + " —");
                    sb_voice.setProgress(bundle.getInt("volume"));
                    break;

                // 来更新歌曲播放时间
                case UPDATE_TIME:
                    Bundle time = msg.getData();
                    // Expects "curTime" and "totalTime" as numeric strings of seconds, e.g. "75"
                    // becomes 75000 for formatTime.
                    song_cur_time.setText(Util.formatTime(Integer.valueOf(time.getString("curTime")) * 1000) + "/");
                    song_total_time.setText(Util.formatTime(Integer.valueOf(time.getString("totalTime")) * 1000));
                    break;

                case UPDATE_BTN:
                    // 回到煲机后隐藏返回按钮
                    tv_back_baoji.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

}
