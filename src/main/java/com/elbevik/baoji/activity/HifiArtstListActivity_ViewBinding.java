/*
 * Connects HifiArtstListActivity to its layout: it looks up the title, search box, list and side
 * bar by id and stores them in the activity's fields, then attaches click listeners that call
 * onMusicIconClick and onBack. The two clicked views are kept in fields so that unbind can detach
 * their listeners and clear every field it set. A binding can be cleared only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.LetterSideBar;

public class HifiArtstListActivity_ViewBinding implements Unbinder {
  private HifiArtstListActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor.
   */
  private View viewHifiMusic;

  private View btnNavBack;

  @UiThread
  public HifiArtstListActivity_ViewBinding(HifiArtstListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiArtstListActivity_ViewBinding(final HifiArtstListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has a different type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", LetterSideBar.class);
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "method 'onMusicIconClick'");
    viewHifiMusic = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so a double tap does not open two music screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBack'");
    btnNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiArtstListActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.txt_search = null;
    target.listView = null;
    target.sideBar = null;

    // Removing the listeners stops the views from keeping this binding, and through it the
    // activity, reachable.
    viewHifiMusic.setOnClickListener(null);
    viewHifiMusic = null;
    btnNavBack.setOnClickListener(null);
    btnNavBack = null;
  }
}
