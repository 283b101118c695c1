/*
 * Binds the seven view fields of a waterfall card holder to the views found by id under the card,
 * and clears them again. Each required lookup throws if its id is missing or the view has another
 * class. unbind nulls the same fields and throws on a repeated call.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ScaleImageView;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;

public class WaterfallListAdapterBack$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is nulled by unbind, which is how a second call is detected.
   */
  private WaterfallListAdapterBack.ViewHolder target;

  @UiThread
  public WaterfallListAdapterBack$ViewHolder_ViewBinding(WaterfallListAdapterBack.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mIvMain'", ScaleImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", PolygonImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // The field mLyCollect is bound to the ly_love id, so the layout must define that id for this
    // field.
    target.mLyCollect = Utils.findRequiredViewAsType(source, R.id.ly_love, "field 'mLyCollect'", LinearLayout.class);
    target.mImgCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mImgCollect'", ImageView.class);
    target.mImgVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mImgVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterfallListAdapterBack.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its holder even though the holder itself
    // stays alive.
    this.target = null;

    target.mIvMain = null;
    target.mTitle = null;
    target.mAvatar = null;
    target.mName = null;
    target.mLyCollect = null;
    target.mImgCollect = null;
    target.mImgVideo = null;
  }
}
