/*
 * Binds the colour swatch and lock icon of a theme row into ThemeListAdapter.ViewHolder and clears
 * them on unbind. Because target is set to null first, a repeat unbind throws.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class ThemeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThemeListAdapter.ViewHolder target;

  @UiThread
  public ThemeListAdapter$ViewHolder_ViewBinding(ThemeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The swatch is looked up as a plain View with no type check, while the lock must be an
    // ImageView or creation throws.
    target.mRect = Utils.findRequiredView(source, R.id.view_rect, "field 'mRect'");
    target.mImgLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mImgLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRect = null;
    target.mImgLock = null;
  }
}
