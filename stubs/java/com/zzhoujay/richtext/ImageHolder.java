/*
 * Stand-in for the RichText library of com.zzhoujay (not served here): how a picture is scaled.
 */
package com.zzhoujay.richtext;

public class ImageHolder {

    public enum ScaleType {
        none, center, center_crop, center_inside, fit_center, fit_start, fit_end, fit_xy, fit_auto
    }
}
