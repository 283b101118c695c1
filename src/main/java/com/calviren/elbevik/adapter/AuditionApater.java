/*
 * Backs a list of songs held in a JSONArray. Each row shows an image, title, subtitle and text,
 * plus a download button whose progress of 100 marks the song as present in the music save
 * directory. Clicking a finished row hands the song to the caller: type "0" returns the file path
 * and details as the hosting activity's result, and type "1" opens PlanActivity for a result.
 * Clicking an unfinished row queues a DownloadManager request on a worker thread, after a
 * confirmation dialog when not on Wi‑Fi, and registers the button by file name so updateView can
 * later mark it through the handler.
 */
package com.calviren.elbevik.adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calviren.elbevik.PlanActivity;
import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.audition.AuditionFragment;
import com.calviren.elbevik.util.AppConstant;
import com.calviren.elbevik.util.Util;
import com.calviren.elbevik.view.DownLoadButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuditionApater extends BaseAdapter {

    /**
     * Message code for a finished download; code 1 restarts the bar at zero.
     */
    private static final int UPDATE_PROGRESS = 0;
    private Context mContext;
    private LayoutInflater mInflater;
    private JSONArray mdata;
    /**
     * Because this is static, the list of queued downloads is shared by every adapter instance;
     * getDownArray exposes it.
     */
    private static JSONArray downArray = new JSONArray();
    /**
     * Maps a row position, as a string, to the local file path getView found for it. It is read
     * when a finished row is clicked with type "0".
     */
    private Map<String, String> map = new HashMap<>();
    DownloadManager dowanloadmanager;
    private String type;
    AuditionFragment auditionFragment;
    /**
     * Id returned by the latest enqueue; it is also handed to the fragment.
     */
    private long lastDownloadId = 0;
    /**
     * Buttons keyed by downloaded file name. Entries are added when a download is queued and
     * looked up by the "title" in each handler message.
     */
    Map<String,DownLoadButton> downLoadButtons = new HashMap<>();

    ViewHolder holder;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // This is null when no download was queued under that name, and then neither case does
            // anything.
            DownLoadButton downLoadButton = downLoadButtons.get(data.getString("title"));
            switch (msg.what) {
                //下载完成
                case UPDATE_PROGRESS:

                    if (downLoadButton != null){
                        downLoadButton.setProgress(100);
                    }
                    break;
                case 1:
                    if (downLoadButton != null){
                        downLoadButton.setProgress(0);
                        downLoadButton.setText("下载中");
                    }

                    break;

            }
        }
    };

    /**
     * Turns a progress value into a handler message for the button registered under title. Exactly
     * 100 marks it finished. Any other value, such as 40, is sent as code 1, which resets the bar
     * to 0 with the downloading label, so intermediate values are never shown.
     */
    public void updateView(String title,int progress){
        Message msg = new Message();
        Bundle bundle = new Bundle();
        if(progress != 100) {
            msg.what = 1;
            bundle.putString("title", title);
            bundle.putInt("progress", 0);
            msg.setData(bundle);
            handler.sendMessage(msg);
        } else {
            msg.what = UPDATE_PROGRESS;
            bundle.putString("title", title);
            bundle.putInt("progress", progress);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

    }

    public AuditionApater(AuditionFragment auditionFragment,Context context, JSONArray data, DownloadManager dowanloadmanager,String type) {
        this.auditionFragment = auditionFragment;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mdata = data;
        this.dowanloadmanager = dowanloadmanager;
        this.type = type;
    }

    public void refresh(JSONArray data) {
        mdata = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // mdata must not be null, and each row is one JSON object of the array.
        return mdata.length();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // A new row gets a shadow around its container and a holder cached as the view tag;
            // recycled rows reuse that holder.
            convertView = mInflater.inflate(R.layout.item_audition, null);
            holder = new ViewHolder();
            ShadowViewHelper.bindShadowHelper(
                    new ShadowProperty()
                            .setShadowColor(0x77000000)
                            .setShadowRadius(3),
                    convertView.findViewById(R.id.all_contain)
            );
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_intr = (TextView) convertView.findViewById(R.id.tv_intr);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.cv_pic = (CircleImageView) convertView.findViewById(R.id.cv_pic);
            holder.btnWithText = (DownLoadButton) convertView.findViewById(R.id.btnWithText);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            ImageLoader.getInstance().displayImage(mdata.getJSONObject(position).getString("imageUrl"), holder.cv_pic);
            holder.tv_name.setText(mdata.getJSONObject(position).getString("title"));
            holder.tv_intr.setText(mdata.getJSONObject(position).getString("subTitle"));
            holder.tv_content.setText(mdata.getJSONObject(position).getString("content"));
            // 音乐保存目录
            File musicDir = new File(AppConstant.MUSIC_SAVE_DIR);
            // listFiles returns null when the directory is missing or unreadable, and then no row
            // counts as downloaded.
            File[] fs = musicDir.listFiles();
            boolean downloaded = false;
            // 遍历该文件夹下的所有文件
            if (fs != null) {
                for (File f : fs) {
                    // A row counts as downloaded when a file in the directory has exactly the
                    // item's "localMusic" name. That file's path is then stored for the click
                    // handler.
                    if (f.getName().equals(mdata.getJSONObject(position).getString("localMusic"))) {
                        holder.btnWithText.setProgress(100);
                        map.put(String.valueOf(position), f.toString());
                        downloaded = true;
                    }
                }
            }
            // Recycled rows keep the previous item's button state, so a row reused from a
            // downloaded song would still show 100. This resets the bar when the current item has
            // no file, and leaves any progress other than 100 alone.
            if (!downloaded && holder.btnWithText.getProgress() == 100) {
                holder.btnWithText.setProgress(0);
            }

            // Each bind creates a fresh listener tied to this row's button and position.
            myViewOnClickListener = new MyViewOnClickListener(holder.btnWithText,position);
            holder.btnWithText.setOnClickListener(myViewOnClickListener);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;

    }

    public JSONArray getDownArray() {
        return downArray;
    }

    class ViewHolder {

        TextView tv_name, tv_intr, tv_content;
        CircleImageView cv_pic;
        DownLoadButton btnWithText;
    }


    public MyViewOnClickListener myViewOnClickListener;

    class MyViewOnClickListener implements View.OnClickListener{

        DownLoadButton downLoadButton;
        int position;

        MyViewOnClickListener(DownLoadButton downLoadButton,int position) {
            this.downLoadButton = downLoadButton;
            this.position = position;
        }


        @Override
        public void onClick(View view) {
            final Intent i = new Intent();
            // Progress 100 means finished; a type other than "0" or "1" then does nothing.
            if (downLoadButton.getProgress() == 100){
                if (type.equals("0")) {
                    i.putExtra("filePath", map.get(String.valueOf(position)));
                    try {
                        i.putExtra("title", mdata.getJSONObject(position).getString("title"));
                        i.putExtra("source", mdata.getJSONObject(position).getString("localMusic"));
                        i.putExtra("imageUrl", mdata.getJSONObject(position).getString("imageUrl"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The result carries filePath, title, source and imageUrl, and the hosting
                    // activity then finishes.
                    auditionFragment.getActivity().setResult(Activity.RESULT_OK,i);
                    auditionFragment.getActivity().finish();


                }else if(type.equals("1")){
                    i.setClass(mContext, PlanActivity.class);
                    try {
                        i.putExtra("title", mdata.getJSONObject(position).getString("title"));
                        i.putExtra("source", mdata.getJSONObject(position).getString("localMusic"));
                        i.putExtra("imageUrl", mdata.getJSONObject(position).getString("imageUrl"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    auditionFragment.getActivity().startActivityForResult(i, 0);
                }
            }else if (!downLoadButton.getText().equals("下载中")){
                // On Wi‑Fi the download starts at once. On any other network the user must first
                // confirm the dialog, whose positive button runs the same steps.
                if(Util.getNetWorkType(mContext)== Util.NETWORK_WIFI){
                    downLoadButton.setIndeterminateProgressMode(true);
                    downLoadButton.setText("下载中");
                    new Thread(runnable).start();
                }else {
                    AlertDialog.Builder builderPlan = new AlertDialog.Builder(mContext);
                    builderPlan.setTitle("请用Wifi网络下载");
                    builderPlan.setMessage("当前非Wifi网络，由于歌曲为wav无损格式，单首歌大小在50-100，土豪请随意");
                    builderPlan.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            downLoadButton.setIndeterminateProgressMode(true);
                            downLoadButton.setText("下载中");
                            new Thread(runnable).start();

                            dialogInterface.cancel();
                        }
                    });
                    builderPlan.setNegativeButton("下次先", new DialogInterface.OnClickListener() {


                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancel
                            dialogInterface.cancel();
                        }
                    });

                    AlertDialog alertDialogPlan = builderPlan.create();
                    alertDialogPlan.show();
                }
            }
        }

        /**
         * Runs on a worker thread. It reads the item's downloadUrl and queues it for mobile or
         * Wi‑Fi, but not roaming, into the public "/BoerMusic/" folder under the URL's file name.
         * It then passes the returned id to the fragment.
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    String url = mdata.getJSONObject(position).getString("downloadUrl");
                    lastDownloadId = dowanloadmanager.enqueue(new DownloadManager.Request(Uri.parse(url)).setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                            | DownloadManager.Request.NETWORK_WIFI)
                            .setAllowedOverRoaming(false)
                            .setDestinationInExternalPublicDir("/BoerMusic/", Util.getFileName(url)));
                    auditionFragment.setLastDownloadId(lastDownloadId);
                    final String fileName = Util.getFileName(url);
                    // The song record holds the file name as its title, the download id, the row
                    // position and the URL.
                    final JSONObject song = new JSONObject();
                    song.put("title", fileName);
                    song.put("id",lastDownloadId);
                    song.put("position",position);
                    song.put("url",url);
                    // The map and the shared array are changed through the handler, so they are
                    // only touched on the handler's thread, where handleMessage also reads the
                    // map. If a JSONException occurs, it is logged and the button keeps showing
                    // the downloading label.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downLoadButtons.put(fileName, downLoadButton);
                            downArray.put(song);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

}
