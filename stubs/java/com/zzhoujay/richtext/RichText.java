/*
 * Stand-in for the RichText library of com.zzhoujay (not served here). It renders the HTML into
 * the TextView with android.text.Html; with a url listener set, each link of the text calls it
 * when tapped. The picture settings are kept but pictures are not fetched (see DefaultImageGetter).
 */
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnUrlClickListener;
import com.zzhoujay.richtext.ig.DefaultImageGetter;

public class RichText {

    private final String html;
    private OnUrlClickListener urlClickListener;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText from(String html) {
        return new RichText(html == null ? "" : html);
    }

    /**
     * From here through imageGetter, each setting is dropped and changes nothing in into(), unlike
     * RichText, which applies these settings to the pictures it loads, to its cache and to whether
     * the text is clickable.
     */
    public RichText autoFix(boolean autoFix) {
        return this;
    }

    public RichText autoPlay(boolean autoPlay) {
        return this;
    }

    public RichText showBorder(boolean showBorder) {
        return this;
    }

    public RichText borderSize(float size) {
        return this;
    }

    public RichText borderRadius(float radius) {
        return this;
    }

    public RichText scaleType(ImageHolder.ScaleType scaleType) {
        return this;
    }

    public RichText size(int width, int height) {
        return this;
    }

    public RichText noImage(boolean noImage) {
        return this;
    }

    public RichText resetSize(boolean resetSize) {
        return this;
    }

    public RichText clickable(boolean clickable) {
        return this;
    }

    public RichText cache(CacheType cacheType) {
        return this;
    }

    public RichText imageGetter(DefaultImageGetter imageGetter) {
        return this;
    }

    public RichText urlClick(OnUrlClickListener listener) {
        urlClickListener = listener;
        return this;
    }

    public void into(TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html));
        if (urlClickListener != null) {
            for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        urlClickListener.urlClicked(span.getURL());
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }
}
