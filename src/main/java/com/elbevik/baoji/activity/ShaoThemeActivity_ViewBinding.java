/*
 * Binds ShaoThemeActivity's five view fields under a lookup root. Clicks on the cancel icon and
 * the back text are routed to the activity's onClick(View), which switches on the view id. The two
 * clickable views are also kept here so unbind can remove their listeners; unbind clears
 * everything once and throws on a second call.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.REditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShaoThemeActivity_ViewBinding implements Unbinder {
  private ShaoThemeActivity target;

  /**
   * Kept only so that unbind can detach the listener from its clickable view.
   */
  private View view2131296721;

  private View view2131297304;

  @UiThread
  public ShaoThemeActivity_ViewBinding(ShaoThemeActivity target) {
    // Lookup starts at the decor view, so setContentView must have run first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoThemeActivity_ViewBinding(final ShaoThemeActivity target, View source) {
    this.target = target;

    View view;
    target.edTheme = Utils.findRequiredViewAsType(source, R.id.ed_theme, "field 'edTheme'", REditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131296721 = view;
    // A repeat tap that arrives before this listener re-enables itself on the main thread is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131297304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are plain typed lookups with no listener; a view of another class makes the cast throw
    // IllegalStateException.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaoThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.edTheme = null;
    target.ivCancel = null;
    target.tvBack = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;

    // Detaching the listeners releases the activity they captured.
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
  }
}
