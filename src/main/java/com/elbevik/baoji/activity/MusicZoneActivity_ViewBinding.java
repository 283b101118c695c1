/*
 * Binds the music zone screen's views to the activity's fields and connects their click handlers.
 * The constructor looks up each view by id, checks its type and assigns it to the target. For
 * every view that gets a listener, it also keeps the view in a private field. unbind() uses those
 * fields to clear the target's references and remove each listener. Binding must happen after the
 * layout is set, and unbind() may run only once per binding.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.RTextView;

import pl.droidsonroids.gif.GifImageView;

public class MusicZoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind(), which is also how a second unbind() is
   * detected.
   */
  private MusicZoneActivity target;

  /**
   * Views that have click listeners are kept here, separately from the activity's fields, so
   * unbind() can still reach them to remove their listeners.
   */
  private View btnNavBackView;

  private View viewHifiMusicView;

  private View btnPlayView;

  private View tvTime1View;

  private View tvTime2View;

  private View tvTime3View;

  private View tvTime4View;

  private View imgTimerView;

  @UiThread
  public MusicZoneActivity_ViewBinding(MusicZoneActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicZoneActivity_ViewBinding(final MusicZoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so a layout type change surfaces here
    // at bind time.
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // A debouncing listener ignores a repeat click that arrives before it resets, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can branch on its id. The back button, the
        // hi-fi view and the timer image all share this handler.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "field 'viewHifiMusic' and method 'onClick'");
    target.viewHifiMusic = Utils.castView(view, R.id.viewHifiMusic, "field 'viewHifiMusic'", GifImageView.class);
    viewHifiMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'mButtonPlay' and method 'onPlayViewClick'");
    target.mButtonPlay = Utils.castView(view, R.id.btn_play, "field 'mButtonPlay'", ImageButton.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onPlayViewClick takes no arguments, so the clicked view is dropped here.
        target.onPlayViewClick();
      }
    });
    // Views without handlers use findRequiredViewAsType, which finds and casts in one step. No
    // private field is kept for them because there is no listener to remove later.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_1, "field 'tvTime1' and method 'onClickTime'");
    target.tvTime1 = Utils.castView(view, R.id.tv_time_1, "field 'tvTime1'", RTextView.class);
    tvTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four time buttons call onClickTime with their own view, so the handler tells the
        // choices apart by the view it receives.
        target.onClickTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_2, "field 'tvTime2' and method 'onClickTime'");
    target.tvTime2 = Utils.castView(view, R.id.tv_time_2, "field 'tvTime2'", RTextView.class);
    tvTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_3, "field 'tvTime3' and method 'onClickTime'");
    target.tvTime3 = Utils.castView(view, R.id.tv_time_3, "field 'tvTime3'", RTextView.class);
    tvTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_4, "field 'tvTime4' and method 'onClickTime'");
    target.tvTime4 = Utils.castView(view, R.id.tv_time_4, "field 'tvTime4'", RTextView.class);
    tvTime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime(p0);
      }
    });
    target.lyPopTime = Utils.findRequiredViewAsType(source, R.id.ly_pop_time, "field 'lyPopTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_timer, "field 'imgTimer' and method 'onClick'");
    target.imgTimer = Utils.castView(view, R.id.img_timer, "field 'imgTimer'", ImageView.class);
    imgTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicZoneActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.viewHifiMusic = null;
    target.mButtonPlay = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvMusicName = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.tvTime4 = null;
    target.lyPopTime = null;
    target.imgTimer = null;
    target.tvLeftTime = null;

    // Removing each listener drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable after unbind.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    viewHifiMusicView.setOnClickListener(null);
    viewHifiMusicView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    tvTime1View.setOnClickListener(null);
    tvTime1View = null;
    tvTime2View.setOnClickListener(null);
    tvTime2View = null;
    tvTime3View.setOnClickListener(null);
    tvTime3View = null;
    tvTime4View.setOnClickListener(null);
    tvTime4View = null;
    imgTimerView.setOnClickListener(null);
    imgTimerView = null;
  }
}
