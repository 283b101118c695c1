/*
 * Connects a PrivateFriendListAdapter.ViewHolder to its row. The constructor looks up the avatar,
 * name, count and time views by id and assigns them to the holder's fields, and unbind sets those
 * fields back to null.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.ruffian.library.widget.RTextView;

public class PrivateFriendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrivateFriendListAdapter.ViewHolder target;

  @UiThread
  public PrivateFriendListAdapter$ViewHolder_ViewBinding(PrivateFriendListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", PolygonImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // mCount must be an RTextView in the row; a missing id or a view of another type makes this
    // lookup throw.
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", RTextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateFriendListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mCount = null;
    target.mTime = null;
  }
}
