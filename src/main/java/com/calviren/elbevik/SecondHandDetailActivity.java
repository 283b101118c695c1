/*
 * Shows one second-hand earphone listing, fetched by the "id" intent extra. onCreate wires the
 * views, then starts the listing request and the VIP check, which can complete in either order.
 * The listing callback fills the texts, strikes through the original price, sets the discount tag
 * and sale state, loads the banner with image URLs, and sets the buy-link action. The VIP check
 * sets isVip. For non-VIP users it also masks the contact through handler message 0 and shows the
 * VIP popup immediately. Because isVip starts false, tapping the buy link before the check returns
 * shows the popup.
 */
package com.calviren.elbevik;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.calviren.elbevik.util.Util;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闲置耳机详情页
 */
public class SecondHandDetailActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "SecondHandDetailActivity";
    private RelativeLayout rl_cancel;
    private TextView tv_contact;
    private TextView tv_detail;
    private TextView tv_price;
    private TextView tv_name;
    private TextView tv_second_sell_price;
    private RelativeLayout rl_buylink;
    /**
     * Read at each buy-link tap rather than when the listener is set, so a VIP result that arrives
     * later still takes effect.
     */
    private Boolean isVip = false;
    private HttpUtil httpUtil = new HttpUtil();
    private TextView tv_discount;
    private TextView tv_intr;
    private TextView tv_sell_state;
    private ConvenientBanner convenientBanner;//图片轮播控件
    /**
     * Filled from the listing's images array and handed to the banner; entries are appended each
     * time the listing callback runs and are never cleared.
     */
    private List<String> networkImages = new ArrayList<>();//网络图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_hand_detail);
        Intent i = getIntent();
        initView();
        // The listing id extra becomes getData's uid parameter and is appended to the
        // secondhandearphones path.
        getData(i.getStringExtra("id"));
        checkIsVip();
    }

    private void initView() {
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(this);
        tv_intr = (TextView) findViewById(R.id.tv_intr);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_second_sell_price = (TextView) findViewById(R.id.tv_second_sell_price);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        tv_contact = (TextView) findViewById(R.id.tv_contact);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_sell_state = (TextView) findViewById(R.id.tv_sell_state);
        convenientBanner = (ConvenientBanner)findViewById(R.id.convenientBanner);
        rl_buylink = (RelativeLayout) findViewById(R.id.rl_buylink);
        // Both this view and rl_cancel go through the activity's onClick, which switches on the
        // view id.
        tv_intr.setOnClickListener(this);
    }

    private void getData(String uid) {
        httpUtil.GET("secondhandearphones/" + uid, null, this, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                try {
                    final JSONObject jsonObject = (JSONObject)result;
                    tv_detail.setText(Util.reMoveNull(jsonObject.getString("detail_description")));
                    // The currency prefix is joined before reMoveNull runs, so the helper receives
                    // the combined string rather than the raw price.
                    tv_second_sell_price.setText(Util.reMoveNull("原价¥"+jsonObject.getString("originalPrice")));
                    tv_contact.setText(Util.reMoveNull(jsonObject.getString("contactInfo")));
                    tv_price.setText(Util.reMoveNull(jsonObject.getString("currentPrice")));
                    //加中划线
                    tv_second_sell_price.getPaint().setFlags(tv_second_sell_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_name.setText(Util.reMoveNull(jsonObject.getString("name")));
                    // An allowCut of "1" hides the discount tag; any other string shows it.
                    if(jsonObject.getString("allowCut").equals("1")){
                        tv_discount.setVisibility(View.INVISIBLE);
                    }else{
                        tv_discount.setVisibility(View.VISIBLE);
                    }
                    // A saleState of "1" shows on-sale text; any other value shows sold text.
                    if(jsonObject.getString("saleState").equals("1")){
                        tv_sell_state.setText("在售");
                    }else{
                        tv_sell_state.setText("已售");
                    }
                    // The listener captures the final jsonObject, so buyLink is read only when the
                    // user taps.
                    rl_buylink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // VIP users open the buy link in WebArticleActivity; everyone else
                            // gets the same full-screen VIP popup that checkIsVip builds.
                            if (isVip) {
                                Intent i = new Intent();
                                i.setClass(SecondHandDetailActivity.this,WebArticleActivity.class);
                                try {
                                    i.putExtra("url",jsonObject.getString("buyLink"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                i.putExtra("title", "耳机购买");
                                startActivity(i);
                            } else {
                                View contentView = LayoutInflater.from(SecondHandDetailActivity.this).inflate(R.layout.pop_window_vip, null);
                                // Full screen and focusable; the interceptor returns false so
                                // touches still reach the popup's own handling.
                                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                                popupWindow.setTouchable(true);
                                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return false;
                                    }
                                });
                                popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.pop_window_bg));
                                Button btn_detail = (Button) contentView.findViewById(R.id.btn_detail);
                                btn_detail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(SecondHandDetailActivity.this,VipWebViewActivity.class);
                                        startActivity(intent);
                                        popupWindow.dismiss();
                                    }
                                });
                                // Centred over the decor view, covering the whole page until
                                // dismissed.
                                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            }
                        }
                    });
                    /**将服务器返回的值放入集合中传递给轮播图*/
                    JSONArray images = jsonObject.getJSONArray("images");
                    // Each entry's url field is appended in order; a missing url throws, which
                    // keeps the URLs already added but skips setPages below.
                    for(int i=0;i<images.length();i++){
                        networkImages.add(images.getJSONObject(i).getString("url"));
                    }
                    // The banner asks the creator for one NetworkImageHolderView per page, and the
                    // indicator uses the normal and focused mipmaps as its two states.
                    convenientBanner.setPages(
                            new CBViewHolderCreator<NetworkImageHolderView>() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, networkImages)
                            .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 内部类创建自定义图片布局
     */
    public class NetworkImageHolderView implements Holder<String> {
        /**
         * Set by createView and then used by UpdateUI, so each holder owns exactly one view.
         */
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // ic_empty is shown first and is replaced when ImageLoader delivers the image at the
            // URL in data.
            imageView.setImageResource(R.drawable.ic_empty);
            ImageLoader.getInstance().displayImage(data, imageView);
        }
    }

    /**
     * 检查登录用户是否是vip
     */
    private void checkIsVip() {
        // Checks the logged-in user from preferences, not the seller; "empty" is used when no uid
        // is stored.
        httpUtil.GET("customers/" + SharedPreferencesMgr.getString("uid", "empty"), null, this, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                final JSONObject jsonObject = (JSONObject) result;
                try {
                    // A value of 0 masks the contact and shows the popup, and 1 sets isVip; any
                    // other value leaves isVip unchanged, which is false by default.
                    if (jsonObject.getInt("isVip") == 0) {
                        isVip = false;
                        // Routed through handler, whose case 0 writes the masked placeholder into
                        // tv_contact.
                        handler.sendEmptyMessage(0);//隐藏联系方式
                        View contentView = LayoutInflater.from(SecondHandDetailActivity.this).inflate(R.layout.pop_window_vip, null);
                        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        popupWindow.setTouchable(true);
                        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                return false;
                                // 这里如果返回true的话，touch事件将被拦截
                                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                            }
                        });
                        // A background drawable is set together with the pass-through interceptor
                        // so the popup can handle touches outside its content.
                        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.pop_window_bg));
                        Button btn_detail = (Button) contentView.findViewById(R.id.btn_detail);
                        btn_detail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(SecondHandDetailActivity.this,VipWebViewActivity.class);
                                startActivity(intent);
                                popupWindow.dismiss();
                            }
                        });
                        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } else if (jsonObject.getInt("isVip") == 1) {
                        isVip = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only message 0 is handled; any other what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tv_contact.setText(Util.reMoveNull("********"));
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_cancel:
                finish();
                break;
            case R.id.tv_intr:
                // Explains that the app only publishes listings and that the trade is completed
                // elsewhere; the single button simply cancels the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(SecondHandDetailActivity.this);
                builder.setTitle("必要说明");
                builder.setMessage("宝耳APP只提供信息发布，给用户方提供便利性，具体交易在闲鱼上完成，更好保护交易双方的权利和资金安全。");
                builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
                break;
        }
    }
}
