/*
 * Shows a test screen with two buttons that each open a PayPopupWindow anchored to the cy_main
 * view. One button places it at the top and the other at the bottom, both centred horizontally.
 * Choosing either payment option in the popup dismisses it and shows a short toast naming the
 * option.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.dialog.PayPopupWindow;

public class TestActivity extends BaseMediaActivity {

    @BindView(R.id.btn_test_up)
    Button btnTestUp;
    @BindView(R.id.btn_test)
    Button btnTest;

    /**
     * Replaced by a new popup on every button click, so itemsOnClick always dismisses the most
     * recently created one.
     */
    private PayPopupWindow menuWindow;

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Dismissed before the id is checked, so the popup closes for any clicked item,
            // including ids that match neither case.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_alipay:
                    Toast.makeText(getContext(), "btn_alipay", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.btn_wechat:
                    Toast.makeText(getContext(), "btn_wechat", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_scroll);
    }

    @OnClick(R.id.btn_test_up)
    public void onClickUp(){
        // The shared itemsOnClick is passed in so both popups report the same payment choices.
        menuWindow = new PayPopupWindow(getContext(), itemsOnClick);
        menuWindow.showAtLocation((View) findViewById(R.id.cy_main), Gravity.TOP|Gravity.CENTER_HORIZONTAL,0, 0);//在顶部
    }



    @OnClick(R.id.btn_test)
    public void onClick(){
        menuWindow = new PayPopupWindow(getContext(), itemsOnClick);
        // Same as onClickUp except for the BOTTOM gravity, which places the popup at the lower
        // edge.
        menuWindow.showAtLocation((View) findViewById(R.id.cy_main), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0, 0);
    }
}
