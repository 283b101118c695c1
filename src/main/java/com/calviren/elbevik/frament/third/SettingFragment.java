/*
 * Lets the user toggle three message-push settings and check for a newer app version. newInstance
 * packs the three initial flags into arguments, and onCreateView reads them back. initView then
 * sets the switches before attaching their listeners, so the initial setChecked calls send no
 * request. Each switch change calls changeStatus with all three current states, which PUTs them to
 * the server and sets isChange when the request completes. The back button reports RESULT_OK to
 * the hosting activity if any such update completed, and RESULT_CANCELED otherwise.
 */
package com.calviren.elbevik.frament.third;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.frament.userInfo.AboutUsFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends BaseFragment {
    private static final String TAG = "SettingFragment";

    private ImageView iv_back;
    private Switch sw_feeback, sw_forum, sw_story;
    private RelativeLayout rl_aboutUs, rl_checkUpdate;
    /**
     * Becomes true after the first completed push-settings PUT and is never reset; the back button
     * reads it to choose the activity result.
     */
    private boolean isChange = false;
    /**
     * Initial push flags taken from the arguments. initView unboxes them, so the fragment is
     * expected to be created through newInstance.
     */
    private Boolean tucaoMsgOn, forumMsgOn, storyMsgOn;

    private HttpUtil httpUtil = new HttpUtil();

    /**
     * Each flag is stored under the same key that onCreateView reads back. The Boolean parameters
     * are unboxed by putBoolean, so none may be null.
     */
    public static SettingFragment newInstance(Boolean tucaoMsgOn, Boolean forumMsgOn, Boolean storyMsgOn) {
        SettingFragment settingFragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putBoolean("tucaoMsgOn", tucaoMsgOn);
        args.putBoolean("forumMsgOn", forumMsgOn);
        args.putBoolean("storyMsgOn", storyMsgOn);
        settingFragment.setArguments(args);
        return settingFragment;
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_setting, container, false);
        if (getArguments() != null) {
            // getBoolean returns false for a missing key.
            tucaoMsgOn = getArguments().getBoolean("tucaoMsgOn");
            forumMsgOn = getArguments().getBoolean("forumMsgOn");
            storyMsgOn = getArguments().getBoolean("storyMsgOn");
        }

        initView(v);

        return v;
    }

    private void initView(View v) {
        iv_back = v.findViewById(R.id.iv_back);
        sw_forum = v.findViewById(R.id.sw_forum);
        sw_feeback = v.findViewById(R.id.sw_feeback);
        sw_story = v.findViewById(R.id.sw_story);
        rl_checkUpdate = v.findViewById(R.id.rl_checkUpdate);
        rl_aboutUs = v.findViewById(R.id.rl_aboutUs);


        // These run before the listeners below are attached, so applying the initial states does
        // not trigger changeStatus.
        if (forumMsgOn) {
            sw_forum.setChecked(true);
        } else {
            sw_forum.setChecked(false);
        }
        if (storyMsgOn) {
            sw_story.setChecked(true);
        } else {
            sw_story.setChecked(false);
        }
        if (tucaoMsgOn) {
            sw_feeback.setChecked(true);
        } else {
            sw_feeback.setChecked(false);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // RESULT_OK is returned only if at least one changeStatus request completed while
                // this screen was open.
                if (isChange) {
                    getActivity().setResult(Activity.RESULT_OK);
                } else {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                }

                getActivity().finish();

            }
        });

        sw_forum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {

                // Each listener passes its own new value and reads the other two switches, so
                // every request carries the full set of three flags.
                changeStatus(isSelect, sw_story.isChecked(), sw_feeback.isChecked());
            }
        });

        sw_feeback.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {

                changeStatus(sw_forum.isChecked(), sw_story.isChecked(), isSelect);
            }
        });

        sw_story.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {

                changeStatus(sw_forum.isChecked(), isSelect, sw_feeback.isChecked());
            }
        });

        rl_checkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String, String> map= new HashMap<>();
                // Sends a fixed iosVersion query value. The callback treats the result as a
                // JSONObject holding an androidVersion field.
                map.put("iosVersion", "3.1");
                httpUtil.GET("globalinfoes/getPayInfo", null, getActivity(), map, new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        // The response can arrive after the fragment is detached; without this
                        // check the getActivity calls below would fail.
                        if (getActivity() == null) {
                            return;
                        }
                        Logger.i(TAG, result.toString());
                        JSONObject jsonObject = (JSONObject) result;

                        try {
                            // Looks up this app's own installed package to read its versionName.
                            PackageInfo pi = getActivity().getPackageManager().getPackageInfo("com.calviren.elbevik", 0);

                            // This is an exact string comparison. A server value of "2.1" against
                            // an installed "2.1" shows the up-to-date toast, while any difference,
                            // including an older server value, opens the update dialog.
                            if (jsonObject.getString("androidVersion").equals(pi.versionName)) {
                                Toast.makeText(getActivity(), "目前是最新版本", Toast.LENGTH_LONG).show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("发现新版本");
                                builder.setPositiveButton("更新",new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens the package's app-market page in whatever activity
                                        // handles the view intent.
                                        Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.calviren.elbevik");
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);

                                        startActivity(it);

                                        dialog.cancel();
                                    }
                                });

                                builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.cancel();
                                    }
                                });

                                builder.create().show();
                            }
                        } catch (JSONException e) {
                            // A missing androidVersion field or a failed package lookup is only
                            // logged; the user sees no message.
                            e.printStackTrace();
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        rl_aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AboutUsFragment fragment = new AboutUsFragment();
                // Navigates to the about page through BaseFragment's start.
                SettingFragment.this.start(fragment);
            }
        });
    }

    /**
     * Encodes each flag as 1 or 0 under its field name. For example, forum on, story off and
     * feedback on give forumMsgOn=1, storyMsgOn=0 and tucaoMsgOn=1. The parameter order here
     * (forum, story, tucao) differs from newInstance.
     */
    private void changeStatus(Boolean forumMsgOn, Boolean storyMsgOn, Boolean tucaoMsgOn) {

        RequestParams params = new RequestParams();
        if (forumMsgOn) {
            params.put("forumMsgOn", 1);
        } else {
            params.put("forumMsgOn", 0);
        }
        if (storyMsgOn) {
            params.put("storyMsgOn", 1);
        } else {
            params.put("storyMsgOn", 0);
        }
        if (tucaoMsgOn) {
            params.put("tucaoMsgOn", 1);
        } else {
            params.put("tucaoMsgOn", 0);
        }

        // Makes RequestParams send the values as a JSON body instead of form fields.
        params.setUseJsonStreamer(true);

        // Targets the msgPushMod path for the stored uid; a missing uid puts the literal text
        // "empty" into the path.
        httpUtil.PUT("customers/" + SharedPreferencesMgr.getString("uid", "empty") + "/msgPushMod", params, getActivity(), new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {

                // Only records that a change went through; the switches are neither rolled back
                // nor refreshed from the result.
                isChange = true;
            }
        });
    }
}
