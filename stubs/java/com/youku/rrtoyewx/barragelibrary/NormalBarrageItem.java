/*
 * Stand-in for the barrage library (not served here): a barrage item of plain coloured text, made
 * by its builder.
 */
package com.youku.rrtoyewx.barragelibrary;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Wraps a TextView built from the builder's text, colour, pixel text size (default 14) and side
 * padding; unless color() is called, the colour stays 0, which draws fully transparent.
 */
public class NormalBarrageItem extends BaseBarrageItem {
    private final TextView view;

    private NormalBarrageItem(TextView view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    public static class BarrageItemBuilder {
        private int textSize = 14;
        private String content = "";
        private int color;
        private int padding;

        public BarrageItemBuilder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public BarrageItemBuilder contentStr(String content) {
            this.content = content;
            return this;
        }

        public BarrageItemBuilder color(int color) {
            this.color = color;
            return this;
        }

        /** The speed the text crosses at; the stand-in shows the items still. */
        public BarrageItemBuilder speed(int speed) {
            return this;
        }

        public BarrageItemBuilder paddingSize(int padding) {
            this.padding = padding;
            return this;
        }

        public NormalBarrageItem create(Context context) {
            TextView text = new TextView(context);
            text.setText(content);
            text.setTextColor(color);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            text.setPadding(padding, 0, padding, 0);
            return new NormalBarrageItem(text);
        }
    }
}
