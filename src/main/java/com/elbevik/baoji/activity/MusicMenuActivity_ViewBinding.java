/*
 * Binds MusicMenuActivity's back button and title fields to its layout and routes back-button
 * clicks to onClick, undoing both on unbind.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class MusicMenuActivity_ViewBinding implements Unbinder {
  private MusicMenuActivity target;

  private View btnNavBackView;

  @UiThread
  public MusicMenuActivity_ViewBinding(MusicMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicMenuActivity_ViewBinding(final MusicMenuActivity target, View source) {
    this.target = target;

    View view;
    // One lookup both fills btnNavBack and receives the debouncing click listener. A missing id,
    // or a view that is not an ImageView, fails binding with a message naming the field.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicMenuActivity target = this.target;
    // Throws on a second call. Otherwise it clears the activity's fields first and then detaches
    // the listener through the view kept here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvTitle = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
