/*
 * Stand-in for the RichText library of com.zzhoujay (not served here): told which link of the
 * rendered text was tapped; true means the tap is handled.
 */
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {

    boolean urlClicked(String url);
}
