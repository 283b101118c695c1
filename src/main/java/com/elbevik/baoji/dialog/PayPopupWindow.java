/*
 * Shows a full-width, focusable popup with two payment buttons that share the caller's click
 * listener, so that listener must tell them apart by view id. A touch listener on the root view
 * dismisses the popup when a touch is released above the pop_layout child.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calviren.elbevik.R;

public class PayPopupWindow extends PopupWindow {

    private View mMenuView;
    private LinearLayout btn_alipay;
    private LinearLayout btn_wechat;

    public PayPopupWindow(Context context, View.OnClickListener listener){
        super(context);

        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, and the popup's own width and height below size
        // it.
        mMenuView = inflater.inflate(R.layout.view_pop_pay, null);
        btn_alipay = (LinearLayout)mMenuView.findViewById(R.id.btn_alipay);
        btn_wechat = (LinearLayout)mMenuView.findViewById(R.id.btn_wechat);

        //设置按钮监听
        btn_alipay.setOnClickListener(listener);
        btn_wechat.setOnClickListener(listener);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);

        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // pop_layout's top edge, relative to the root, marks the boundary. With a top of
                // 200 and a release at y 150, the popup is dismissed.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true claims every touch that reaches the root view's listener.
                return true;
            }
        });
    }
}
