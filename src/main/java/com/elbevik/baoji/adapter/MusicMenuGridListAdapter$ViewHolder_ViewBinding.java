/*
 * Binds the five view fields of a MusicMenuGridListAdapter.ViewHolder from one grid row and clears
 * them on unbind. Each lookup takes the view with the given id from source and casts it to the
 * field's type, failing if the layout lacks that id or holds another type there. unbind nulls the
 * holder reference first, so a second call throws, and then nulls each field.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class MusicMenuGridListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs.
   */
  private MusicMenuGridListAdapter.ViewHolder target;

  @UiThread
  public MusicMenuGridListAdapter$ViewHolder_ViewBinding(
      MusicMenuGridListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", RoundedImageView.class);
    target.mImgLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mImgLove'", ImageView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mCountCollect = Utils.findRequiredViewAsType(source, R.id.tv_count_collect, "field 'mCountCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicMenuGridListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMain = null;
    target.mImgLove = null;
    target.mCount = null;
    target.mTitle = null;
    target.mCountCollect = null;
  }
}
