/*
 * Stand-in for the RichText library of com.zzhoujay (not served here): the image loader a
 * RichText is given. Images are not fetched here; each picture of the text keeps its place as
 * the object character that android.text.Html leaves for it.
 */
package com.zzhoujay.richtext.ig;

public class DefaultImageGetter {
}
