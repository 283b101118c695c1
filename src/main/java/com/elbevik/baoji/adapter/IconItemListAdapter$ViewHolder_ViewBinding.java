/*
 * Fills the image, name and count fields of an IconItemListAdapter.ViewHolder from one row by
 * resource id, and clears them on unbind, which can succeed only once.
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

public class IconItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IconItemListAdapter.ViewHolder target;

  @UiThread
  public IconItemListAdapter$ViewHolder_ViewBinding(IconItemListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // The count view must be an RTextView, so every layout passed to the adapter needs one under
    // this id.
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconItemListAdapter.ViewHolder target = this.target;
    // A null stored holder means unbind already ran, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mCount = null;
  }
}
