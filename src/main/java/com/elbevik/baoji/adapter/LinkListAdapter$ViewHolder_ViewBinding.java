/*
 * Wires the views of one link list row into the fields of a LinkListAdapter.ViewHolder and clears
 * them again. The constructor looks up each view in source by id and casts it to the field's type,
 * so the holder's fields are filled before any bind reads them. unbind nulls those fields and
 * drops the holder reference, and may run only once.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public class LinkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LinkListAdapter.ViewHolder target;

  @UiThread
  public LinkListAdapter$ViewHolder_ViewBinding(LinkListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'mLyMain'", LinearLayout.class);
    target.mLyItem = Utils.findRequiredViewAsType(source, R.id.ly_item, "field 'mLyItem'", RLinearLayout.class);
    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.btnLink = Utils.findRequiredViewAsType(source, R.id.btn_link, "field 'btnLink'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyMain = null;
    target.mLyItem = null;
    target.mImgMain = null;
    target.mName = null;
    target.btnLink = null;
  }
}
