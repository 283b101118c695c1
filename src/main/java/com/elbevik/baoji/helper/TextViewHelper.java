/*
 * Lets a single TextWatcher validate several form fields. It fires on every text change and again
 * when a field loses focus. Each register call should later be matched by unregisterFormListener
 * with the same listener.
 */
package com.elbevik.baoji.helper;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * 辅助TextView的工具类
 */
public class TextViewHelper {

    /**
     * 在TextView失去焦点和内容变化时触发监听
     *
     * @param listener
     * @param views
     */
    public static void registerFormListener(final TextWatcher listener, final TextView... views) {
        for (TextView view : views) {
            view.addTextChangedListener(listener);
            // Replaces any focus listener the view already had.
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // Only onTextChanged is called on blur, with start, before and count all
                        // 0; beforeTextChanged and afterTextChanged are not.
                        listener.onTextChanged(((TextView) v).getText(), 0, 0, 0);
                    }
                }
            });
        }
    }

    /**
     * 取消TextView的触发监听
     *
     * @param listener
     * @param views
     */
    public static void unregisterFormListener(TextWatcher listener, TextView... views) {
        for (TextView view : views) {
            view.removeTextChangedListener(listener);
            // Clears the focus listener whether or not it was the one set by registerFormListener.
            view.setOnFocusChangeListener(null);
        }
    }
}
