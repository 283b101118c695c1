/*
 * Builds and shows a tipping dialog for a comment's author: an avatar, a slider that chooses the
 * amount, and a button that posts a credit transfer through HttpUtil. Slider moves are sent as
 * messages to a Handler that writes the amount label, and the button and the success toast both
 * read the amount back from that label.
 */
package com.calviren.elbevik.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calviren.elbevik.R;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.materialdialog.MaterialDialog;

public class Dialog {

    private static final String TAG = "dialog";
    Context mContext;

    HttpUtil httpUtil = new HttpUtil();
    public Dialog(Context context){
        this.mContext = context;
    }

    /**
     * url must not be null, since equals is called on it; uid is the receiver and ends the
     * transfer path.
     */
    public void reward(String author, String url, String uid) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(mContext);
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.dialog_reward, null);
        CircleImageView ci_logo = (CircleImageView) view.findViewById(R.id.ci_logo);
        // This fixed address marks an author without a picture, so the bundled launcher icon is
        // shown instead.
        if(url.equals("http://defaultPicL.jpg")){
            ci_logo.setImageBitmap(Util.readBitMap(mContext,R.mipmap.ic_launcher));
        }else {
            ImageLoader.getInstance().displayImage(url,ci_logo);
        }

        // Kept in a field so the Handler can reach it; each call replaces it, so only the latest
        // dialog's label follows its slider.
        tv_reward = (TextView)view.findViewById(R.id.tv_reward);
        // Starts at 3 to match the slider progress set below; change both together.
        tv_reward.setText("3");

        TextView tv_author = (TextView)view.findViewById(R.id.tv_author);
        tv_author.setText("打赏:" + author);

        ImageView iv_close = (ImageView)view.findViewById(R.id.iv_close);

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
                if(tv_reward.getText().toString().equals("0")) {
                    mMaterialDialog.dismiss();
                }else {

                    RequestParams requestParams = new RequestParams();
                    requestParams.put("reason","评论打赏");
                    requestParams.put("amount",tv_reward.getText().toString());
                    requestParams.setUseJsonStreamer(true);

                    // The path is transcredits/sender/receiver; the sender uid comes from
                    // preferences and becomes the text empty when none is stored, as after a 401
                    // has cleared them.
                    String url = "transcredits/" + SharedPreferencesMgr.getString("uid","empty") + "/"
                            + uid;
                    // The callback runs only on a non-206 success, so after a failure or a 206
                    // reply the dialog stays open.
                    httpUtil.POST(url,requestParams,mContext,null,
                            new HttpUtil.CallBack() {
                                @Override
                                public void onRequestComplete(Object result) {
                                    Logger.i(TAG,result.toString());
                                    // The label is read again when the reply arrives, so moving
                                    // the slider during the request changes the amount this toast
                                    // names.
                                    Toast.makeText(mContext, "成功打赏" + tv_reward.getText().toString() +
                                            "分贝", Toast.LENGTH_LONG).show();
                                    mMaterialDialog.dismiss();
                                }
                            });
                }
            }
        });
        SeekBar seekBar = (SeekBar)view.findViewById(R.id.sb_reward);
        seekBar.setProgress(3);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value goes through the Handler instead of being set on the label here;
                // dragging to 7 queues message 0 carrying the text 7.
                Message msg = new Message();
                msg.what = 0;
                Bundle bundle = new Bundle();
                bundle.putString("reward",String.valueOf(progress));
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

    TextView tv_reward;

    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * this Dialog; code 0 copies the reward text to the label, and other codes are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Bundle bundle = msg.getData();
                    tv_reward.setText(bundle.getString("reward"));
                    break;

                default:
                    break;
            }
        }
    };



}
