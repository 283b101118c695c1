/*
 * Shows another user's profile and earphone list, looked up by the "uid" intent extra. onCreate
 * builds the image options, reads uid, wires the views in initView, then getData starts two GET
 * requests. Profile fields are packed into a Bundle that handler applies on UPDATE_VIEW. The
 * earphone JSONArray is stored in earPhoneArray and pushed to the adapter. Tapping a row opens
 * OtherEarPhoneActivity with that row's data, and the favorite icon sends a PUT and toasts the
 * server's MSG. initView must run before getData because both callbacks write to the views and
 * adapter it creates.
 */
package com.calviren.elbevik;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calviren.elbevik.adapter.EarPhoneAdater;
import com.calviren.elbevik.listener.AnimateFirstDisplayListener;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.calviren.elbevik.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherUserInfoActivity extends BaseActivity {
    private static final String TAG = "OtherUserInfoActivity";
    /**
     * Latest list from getMyEarphones; a tapped row's position indexes straight into it when the
     * detail intent is built.
     */
    private JSONArray earPhoneArray;
    private EarPhoneAdater earPhoneAdater;
    private String uid;
    private TextView invite_code;
    private ImageView iv_back;
    private ImageView iv_favorite;
    private JSONObject jsonObject;
    private TextView tv_username ;
    private TextView tv_score;
    private TextView tv_degree;
    private CircleImageView profile_image;
    private ListView lv_list;
    /**
     * Kept from the profile response so row clicks can pass it on as "username"; it stays null
     * until that response has been parsed.
     */
    private String nickName;
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    HttpUtil httpUtil = new HttpUtil();
    private static final int UPDATE_VIEW = 0;
    /**
     * Created with the looper of the thread that builds the activity, so the profile views are
     * only written from there; getData posts to it instead of touching views in its callback.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case UPDATE_VIEW:
                    Bundle bundle = msg.getData();
                    invite_code.setText(bundle.getString("inviteNo"));
                    tv_username.setText(bundle.getString("nickName"));
                    // The server's credit string is shown with the "分贝" unit suffix appended.
                    tv_score.setText(bundle.getString("credit")+"分贝");
                    tv_degree.setText(Util.degreeDisplay(bundle.getString("degree")));
                    // This exact URL marks a default picture, so the launcher bitmap is shown
                    // locally instead of loading it from the network.
                    if (bundle.getString("imgUrl").equals("http://defaultPicL.jpg")){
                        profile_image.setImageBitmap(Util.readBitMap(OtherUserInfoActivity.this, R.mipmap.ic_launcher));
                    }else {
                        ImageLoader.getInstance()
                                .displayImage(bundle.getString("imgUrl"), profile_image, options, animateFirstListener);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_info);
        // Stub image while loading, ic_empty for an empty URI, launcher icon on failure; memory
        // and disk caching are off, so each display loads the image again, and EXIF orientation is
        // honoured.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();
        // Identifies the profile being viewed; used in both GET paths and as the target of the
        // favorite PUT.
        uid = getIntent().getStringExtra("uid");
        initView();
        getData();
    }

    private void initView() {
        invite_code = (TextView) findViewById(R.id.invite_code);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_degree = (TextView) findViewById(R.id.tv_degree);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_favorite = (ImageView) findViewById(R.id.iv_favorite);
        iv_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorite();
            }
        });
        lv_list = (ListView) findViewById(R.id.lv_list);
        // Starts with no data; getData later fills it through refresh when the earphone list
        // arrives.
        earPhoneAdater = new EarPhoneAdater(null,this,null,null,"1");
        lv_list.setAdapter(earPhoneAdater);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(OtherUserInfoActivity.this,OtherEarPhoneActivity.class);
                // A JSONException is only printed, and the intent is still started, possibly
                // missing some extras.
                try {
                    intent.putExtra("uid", earPhoneArray.getJSONObject(position).getString("uid"));
                    intent.putExtra("model", earPhoneArray.getJSONObject(position).getString("nickName"));
                    intent.putExtra("username", nickName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
    }

    private void favorite() {
        // Path is the logged-in uid from preferences (or "empty" if none is stored), then
        // focusCustomer, then the viewed uid; no request body is sent.
        httpUtil.PUT("/customers/" + SharedPreferencesMgr.getString("uid", "empty") + "/focusCustomer/" + uid, null,
                this, new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        Logger.i(TAG, result.toString());
                        jsonObject = (JSONObject)result;
                        try {
                            // The server's MSG text is shown as-is; if the key is absent, only a
                            // stack trace is printed and no toast appears.
                            Toast.makeText(OtherUserInfoActivity.this,jsonObject.getString("MSG"),Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getData() {
        httpUtil.GET("customers/"+uid,null,this,null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                jsonObject = (JSONObject)result;
                try {
                    nickName = jsonObject.getString("nickName");
                    String credit = jsonObject.getString("credit");
                    String inviteNo  = jsonObject.getString("inviteNo");
                    String degree = jsonObject.getString("degree");
                    String imgUrl = jsonObject.getString("imageUrl_L");
                    // Any missing key throws before this point, so no message is sent and none of
                    // the profile views change.
                    Message msg = new Message();
                    msg.what = UPDATE_VIEW;
                    Bundle bundle = new Bundle();
                    bundle.putString("nickName", nickName);
                    bundle.putString("credit", credit);
                    bundle.putString("degree", degree);
                    bundle.putString("inviteNo",inviteNo);
                    bundle.putString("imgUrl", imgUrl);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Independent of the profile request, so the two can complete in either order; a row
        // tapped before the profile arrives passes a null username.
        httpUtil.GET("customers/"+uid+"/getMyEarphones",null,this,null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                earPhoneArray = (JSONArray)result;
                // The same array reference is kept in earPhoneArray, so list positions and click
                // lookups stay aligned.
                earPhoneAdater.refresh(earPhoneArray);
            }
        });
    }
}
