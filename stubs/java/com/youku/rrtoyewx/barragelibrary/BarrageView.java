/*
 * Stand-in for the barrage library (not served here): shows the items it is given, one line each
 * from the top, once started; the real view scrolls them across, the stand-in leaves them still.
 */
package com.youku.rrtoyewx.barragelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BarrageView extends LinearLayout {
    private final List<BaseBarrageItem> items = new ArrayList<>();

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItemList(List<BaseBarrageItem> list) {
        items.addAll(list);
    }

    public void start() {
        removeAllViews();
        for (BaseBarrageItem item : items) {
            if (item.getView().getParent() != null) {
                ((ViewGroup) item.getView().getParent()).removeView(item.getView());
            }
            addView(item.getView());
        }
    }

    public void reset() {
        items.clear();
        removeAllViews();
    }
}
