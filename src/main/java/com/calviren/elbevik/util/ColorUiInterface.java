/*
 * Views that take a new skin: setTheme applies a theme, and getView returns the view.
 */
package com.calviren.elbevik.util;

import android.content.res.Resources;
import android.view.View;

/**
 * ColorUI Interface
 * 要更换皮肤,需要是ColorUI控件或者实现此接口
 *
 */

public interface ColorUiInterface {

    void setTheme(Resources.Theme theme);
    View getView();


}
