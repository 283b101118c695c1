/*
 * Holds one bottom tab of the home screen: the normal and active icon resource ids, the button and
 * label that display the tab, and the WebViewFragment it shows. The constructor fixes those five
 * values. The two Drawables start null and stay null until their setters are called.
 */
package com.elbevik.baoji.model;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elbevik.baoji.fragments.WebViewFragment;

/**
 * 首页底部的一个 tab：图标、选中图标、按钮、文字和对应的页面
 */
public class TabFragmentItem {
    private int iconId;
    private int activeIconId;
    private ImageButton imageButton;
    private TextView textView;
    private WebViewFragment fragment;
    /**
     * Nothing in this class loads these from iconId or activeIconId; they hold whatever the caller
     * passes to setDrawable and setActiveDrawable.
     */
    private Drawable drawable;
    private Drawable activeDrawable;

    public TabFragmentItem(int iconId, int activeIconId, ImageButton imageButton, TextView textView, WebViewFragment fragment) {
        this.iconId = iconId;
        this.activeIconId = activeIconId;
        this.imageButton = imageButton;
        this.textView = textView;
        this.fragment = fragment;
    }

    public int getIconId() {
        return iconId;
    }

    public int getActiveIconId() {
        return activeIconId;
    }

    public ImageButton getImageButton() {
        return imageButton;
    }

    public TextView getTextView() {
        return textView;
    }

    public WebViewFragment getFragment() {
        return fragment;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getActiveDrawable() {
        return activeDrawable;
    }

    public void setActiveDrawable(Drawable activeDrawable) {
        this.activeDrawable = activeDrawable;
    }
}
