/*
 * Stand-in for the NewbieGuide library of com.app.hubert (not served here). It shows the pages of
 * a guide one after another over the activity's content, each page's layouts in a dimmed layer;
 * a tap goes to the next page and after the last one the guide is removed. A guide with a label
 * is shown once: the label is remembered in the app's preferences.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.List;

public class Controller {

    private final Activity activity;
    private final String label;
    private final List<GuidePage> pages;
    private final OnGuideChangedListener listener;
    private FrameLayout layer;
    private int current = -1;

    public Controller(Activity activity, String label, List<GuidePage> pages, OnGuideChangedListener listener) {
        this.activity = activity;
        this.label = label;
        this.pages = pages;
        this.listener = listener;
    }

    public int show() {
        SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        if (pages.isEmpty() || (label != null && sp.getBoolean(label, false))) {
            return -1;
        }
        if (label != null) {
            sp.edit().putBoolean(label, true).apply();
        }
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(0xb2, 0, 0, 0));
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(current + 1);
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShowed(this);
        }
        showPage(0);
        return 1;
    }

    public void showPage(int position) {
        if (position >= pages.size()) {
            remove();
            return;
        }
        current = position;
        layer.removeAllViews();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        GuidePage page = pages.get(position);
        for (RelativeGuide guide : page.guides) {
            content.addView(LayoutInflater.from(activity).inflate(guide.layout, content, false));
        }
        layer.addView(content);
        if (page.enterAnimation != null) {
            content.startAnimation(page.enterAnimation);
        }
    }

    public void remove() {
        if (layer == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }
}
