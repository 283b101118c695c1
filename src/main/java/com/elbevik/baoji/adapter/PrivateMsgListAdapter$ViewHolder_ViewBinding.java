/*
 * Connects a PrivateMsgListAdapter.ViewHolder to its row. The constructor finds the two layouts
 * ly_mine and ly_friend and, for each side, an avatar, content and time view, and unbind nulls all
 * eight fields.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.ruffian.library.widget.RTextView;

public class PrivateMsgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrivateMsgListAdapter.ViewHolder target;

  @UiThread
  public PrivateMsgListAdapter$ViewHolder_ViewBinding(PrivateMsgListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The holder needs both sides at once because the adapter switches between them by visibility
    // on each bind. Any of the eight ids that is missing or of another type makes its lookup
    // throw.
    target.mLymine = Utils.findRequiredViewAsType(source, R.id.ly_mine, "field 'mLymine'", LinearLayout.class);
    target.mLyFriend = Utils.findRequiredViewAsType(source, R.id.ly_friend, "field 'mLyFriend'", LinearLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", PolygonImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", RTextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mAvatarFriend = Utils.findRequiredViewAsType(source, R.id.iv_avatar_friend, "field 'mAvatarFriend'", PolygonImageView.class);
    target.mContentFriend = Utils.findRequiredViewAsType(source, R.id.tv_content_friend, "field 'mContentFriend'", RTextView.class);
    target.mTimeFriend = Utils.findRequiredViewAsType(source, R.id.tv_time_friend, "field 'mTimeFriend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateMsgListAdapter.ViewHolder target = this.target;
    // Repeat calls throw, since the target is nulled straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLymine = null;
    target.mLyFriend = null;
    target.mAvatar = null;
    target.mContent = null;
    target.mTime = null;
    target.mAvatarFriend = null;
    target.mContentFriend = null;
    target.mTimeFriend = null;
  }
}
