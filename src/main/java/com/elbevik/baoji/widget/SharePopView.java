/*
 * Shows a full-width popup anchored to the bottom of the given root view. It has one button per
 * share platform plus a cancel button, all wired in the constructor. Every click first dismisses
 * the popup, then calls onShare with the stored context and platform, or calls onCancel. With no
 * listener set, clicks only dismiss. The same popup instance is reused by each show call.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;

/**
 * 底部弹出的分享平台选择
 */
public class SharePopView {
    private final Context mContext;
    private final View mRootView;
    private final PopupWindow mPopupWindow;
    private OnClickShareListener mListener;

    public interface OnClickShareListener {
        void onShare(Context context, AppConstant.ShareType type);

        void onCancel();
    }

    public SharePopView(Context context, View rootView) {
        mContext = context;
        mRootView = rootView;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null, false);
        // The final true makes the popup focusable, so it takes touch and key input while showing.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent color drawable, so only the inflated layout is visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        bindShare(view, R.id.tv_share_wechat, AppConstant.ShareType.Wechat);
        bindShare(view, R.id.tv_share_moments, AppConstant.ShareType.WechatMoments);
        bindShare(view, R.id.tv_share_weibo, AppConstant.ShareType.SinaWeibo);
        bindShare(view, R.id.tv_share_qq, AppConstant.ShareType.QQ);
        bindShare(view, R.id.tv_share_qzone, AppConstant.ShareType.QZone);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }

    /**
     * Gives the view with this id a click handler that dismisses the popup and passes type to the
     * listener. type is final so the anonymous handler can capture it.
     */
    private void bindShare(View view, int id, final AppConstant.ShareType type) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if (mListener != null) {
                    mListener.onShare(mContext, type);
                }
            }
        });
    }

    public void setOnClickShareListener(OnClickShareListener listener) {
        mListener = listener;
    }

    public void show() {
        mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }
}
