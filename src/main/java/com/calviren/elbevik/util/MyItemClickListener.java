/*
 * Reports a click on a list item with its view and position.
 */
package com.calviren.elbevik.util;

import android.view.View;

public interface MyItemClickListener {
    public void onItemClick(View view,int postion);
}
