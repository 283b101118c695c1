/*
 * Binds the nine view fields of a MyMusicMenuListAdapter.ViewHolder by resource id to views in a
 * listitem_music_menu_mine row, and unbind nulls them all again. ButterKnife finds this class from
 * the holder's name when the holder's constructor calls bind. Every id listed here must exist in
 * that layout with a compatible type, or the holder constructor throws.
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

public class MyMusicMenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyMusicMenuListAdapter.ViewHolder target;

  @UiThread
  public MyMusicMenuListAdapter$ViewHolder_ViewBinding(MyMusicMenuListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted names are used only in the library's error messages, which name the holder field
    // whose view was not found or had the wrong type.
    target.mLyNew = Utils.findRequiredViewAsType(source, R.id.ly_new, "field 'mLyNew'", LinearLayout.class);
    target.mCountNew = Utils.findRequiredViewAsType(source, R.id.tv_count_new, "field 'mCountNew'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mWeek'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mIvNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'mIvNotice'", ImageView.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before the field writes, so a repeated call fails the null check and
    // throws IllegalStateException instead of resetting the fields twice.
    MyMusicMenuListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyNew = null;
    target.mCountNew = null;
    target.mCount = null;
    target.mDate = null;
    target.mWeek = null;
    target.mTime = null;
    target.mContent = null;
    target.mIvNotice = null;
    target.mIvEdit = null;
  }
}
