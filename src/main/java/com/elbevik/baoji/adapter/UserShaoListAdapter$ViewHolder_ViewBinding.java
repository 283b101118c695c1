/*
 * Binds the four view fields of an article-list row holder to the views found by id under the row,
 * and clears them again. Each required lookup throws if its id is missing or the view has another
 * class. unbind nulls the same four fields and throws if it is called a second time.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ExpandableTextView;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;

public class UserShaoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is nulled by unbind so that a repeated call can be detected.
   */
  private UserShaoListAdapter.ViewHolder target;

  @UiThread
  public UserShaoListAdapter$ViewHolder_ViewBinding(UserShaoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", PolygonImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShaoListAdapter.ViewHolder target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTime = null;
    target.mAvatar = null;
    target.mContent = null;
  }
}
