/*
 * Binds FmDetailActivity's views. The constructor finds each required view by id under a root
 * view, stores it in the matching activity field, and routes clicks on the back button and the
 * music icon to the activity's onClick. unbind reverses this by nulling the fields and detaching
 * both listeners, and it may run only once.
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
import com.moxun.tagcloudlib.view.TagCloudView;

import pl.droidsonroids.gif.GifImageView;

public class FmDetailActivity_ViewBinding implements Unbinder {
  private FmDetailActivity target;

  private View btnNavBackView;
  private View viewHifiMusicView;

  @UiThread
  public FmDetailActivity_ViewBinding(FmDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FmDetailActivity_ViewBinding(final FmDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method, for the error message.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    // The view is kept here so that unbind can later detach its click listener.
    btnNavBackView = view;
    // Clicks pass through a debouncing listener, which filters out rapid repeats before calling
    // the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The music icon gets the same treatment as the back button: it is bound as a field and clicks
    // go to the same onClick.
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "field 'viewHifiMusic' and method 'onClick'");
    target.viewHifiMusic = Utils.castView(view, R.id.viewHifiMusic, "field 'viewHifiMusic'", GifImageView.class);
    viewHifiMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.gifMain = Utils.findRequiredViewAsType(source, R.id.gif_main, "field 'gifMain'", GifImageView.class);
    target.tagCloud3d = Utils.findRequiredViewAsType(source, R.id.tag_cloud_3d, "field 'tagCloud3d'", TagCloudView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.viewHifiMusic = null;
    target.tvNavTitle = null;
    target.gifMain = null;
    target.tagCloud3d = null;

    // Removing the listeners drops their references to the activity held by the views.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    viewHifiMusicView.setOnClickListener(null);
    viewHifiMusicView = null;
  }
}
