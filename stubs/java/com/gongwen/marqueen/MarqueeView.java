/*
 * Stand-in for the marquee library of com.gongwen (not served here): a ViewFlipper that shows the
 * rows of its MarqueeFactory one after another and reports a tap on the shown row.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

public class MarqueeView<T extends View, E> extends ViewFlipper {

    private MarqueeFactory<T, E> mFactory;
    private OnItemClickListener<T, E> mListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        mFactory = factory;
        removeAllViews();
        for (int i = 0; i < factory.getMarqueeViews().size(); i++) {
            final int position = i;
            final T view = factory.getMarqueeViews().get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClickListener(view, mFactory.getData().get(position), position);
                    }
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        mListener = listener;
    }
}
