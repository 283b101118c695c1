/*
 * Connects RankFragment to its inflated layout and later disconnects it. The constructor looks up
 * eight image and text views by id and writes them straight into the fragment's package-visible
 * fields. It then attaches a debouncing click listener to six layouts, which forwards each tap to
 * the fragment's onClick, and keeps those six views in its own fields. unbind reverses this: it
 * clears the fragment's view fields, drops the target, then removes each listener, and a second
 * call throws because target is already null.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class RankFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null as its already-cleared
     * marker.
     */
    private RankFragment target;

    /**
     * These six are kept only so unbind can detach their click listeners; the fragment holds no
     * reference to these layouts.
     */
    private View lyWeekScoreView;
    private View lyWeekHotView;
    private View lyMonthScoreView;
    private View lyAllScoreView;
    private View lyAllBrandView;
    private View idAllModelView;

    @UiThread
    public RankFragment_ViewBinding(final RankFragment target, View source) {

        // Required view.
        this.target = target;
        // A required lookup: a missing or wrongly typed view fails here, during binding, rather
        // than later inside the fragment. The quoted field name identifies the view in that
        // failure.
        target.ivMain1 = Utils.findRequiredViewAsType(source, R.id.iv_main_1, "field 'ivMain1'", ImageView.class);
        target.tvName11 = Utils.findRequiredViewAsType(source, R.id.tv_name_1_1, "field 'tvName11'", TextView.class);
        target.tvName12 = Utils.findRequiredViewAsType(source, R.id.tv_name_1_2, "field 'tvName12'", TextView.class);
        target.tvName13 = Utils.findRequiredViewAsType(source, R.id.tv_name_1_3, "field 'tvName13'", TextView.class);

        target.ivMain2 = Utils.findRequiredViewAsType(source, R.id.iv_main_2, "field 'ivMain2'", ImageView.class);
        target.tvName21 = Utils.findRequiredViewAsType(source, R.id.tv_name_2_1, "field 'tvName21'", TextView.class);
        target.tvName22 = Utils.findRequiredViewAsType(source, R.id.tv_name_2_2, "field 'tvName22'", TextView.class);
        target.tvName23 = Utils.findRequiredViewAsType(source, R.id.tv_name_2_3, "field 'tvName23'", TextView.class);
        // One local is reused for each layout. Every listener calls the same onClick, which tells
        // the layouts apart by view id.
        View view;
        view = Utils.findRequiredView(source, R.id.ly_week_score, "method 'onClick'");
        lyWeekScoreView = view;
        // DebouncingOnClickListener ignores a tap that follows too closely on one just handled, so
        // a quick double tap does not open the ranking screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This is the constructor parameter captured by the listener, not the field.
                // Setting this.target to null in unbind therefore does not stop taps; removing the
                // listeners does.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_week_hot, "method 'onClick'");
        lyWeekHotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_month_score, "method 'onClick'");
        lyMonthScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_all_score, "method 'onClick'");
        lyAllScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_all_brand, "method 'onClick'");
        lyAllBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_all_model, "method 'onClick'");
        idAllModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local before it is nulled, so the fragment's view fields can still
        // be cleared through t.
        RankFragment t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        t.ivMain1 = null;
        t.tvName11 = null;
        t.tvName12 = null;
        t.tvName13 = null;
        t.ivMain2 = null;
        t.tvName21 = null;
        t.tvName22 = null;
        t.tvName23 = null;

        this.target = null;

        // The constructor set all six layout fields, so none is null here. Clearing each listener
        // removes the path from that view back to the fragment.
        lyWeekScoreView.setOnClickListener(null);
        lyWeekScoreView = null;
        lyWeekHotView.setOnClickListener(null);
        lyWeekHotView = null;
        lyMonthScoreView.setOnClickListener(null);
        lyMonthScoreView = null;
        lyAllScoreView.setOnClickListener(null);
        lyAllScoreView = null;
        lyAllBrandView.setOnClickListener(null);
        lyAllBrandView = null;
        idAllModelView.setOnClickListener(null);
        idAllModelView = null;
    }
}
