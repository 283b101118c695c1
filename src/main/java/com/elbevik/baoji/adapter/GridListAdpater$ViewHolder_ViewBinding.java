/*
 * Attaches the image, name, count badge and arrow views of one grid cell holder by id, and clears
 * them on unbind. A missing id or a wrong view type fails the lookup with an error naming the
 * field. A second unbind throws IllegalStateException because target is already null.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.RTextView;

public class GridListAdpater$ViewHolder_ViewBinding implements Unbinder {
  private GridListAdpater.ViewHolder target;

  @UiThread
  public GridListAdpater$ViewHolder_ViewBinding(GridListAdpater.ViewHolder target, View source) {
    this.target = target;

    // mCount is looked up as RTextView, so the cell layout must use that widget for tv_count.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", RTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridListAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mCount = null;
    target.ivArrow = null;
  }
}
