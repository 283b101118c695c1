/*
 * Connects a ConditionDialog to its layout. The constructor looks up the grid and title views and
 * stores them in the dialog's fields. It then attaches debouncing click listeners to the close and
 * ensure buttons, and both call the dialog's onClick. unbind reverses this by nulling the fields
 * and detaching the listeners, and may be called only once.
 */
package com.elbevik.baoji.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class ConditionDialog_ViewBinding implements Unbinder {
  private ConditionDialog target;

  private View view2131296388;

  private View view2131296400;

  @UiThread
  public ConditionDialog_ViewBinding(ConditionDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConditionDialog_ViewBinding(final ConditionDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // and these fields must stay in step.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    // Kept only so that unbind can remove this listener.
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onClick'");
    view2131296400 = view;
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
    ConditionDialog target = this.target;
    // Clearing target first makes a second call fail here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.tvName = null;

    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
  }
}
