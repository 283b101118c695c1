/*
 * Binds the views of a PriorityFragment's layout to its fields and clears them again. The
 * constructor finds seven views by id in the given root view and assigns each one to a field on
 * the target. unbind drops the stored target and sets the same seven fields to null, so each
 * binding can be unbound only once.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.RLinearLayout;

public class PriorityFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; unbind reads null as a sign that it already
   * ran.
   */
  private PriorityFragment target;

  @UiThread
  public PriorityFragment_ViewBinding(PriorityFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so binding fails at once instead of later.
    target.tvNameBefore = Utils.findRequiredViewAsType(source, R.id.tv_name_before, "field 'tvNameBefore'", TextView.class);
    target.tvArtistBefore = Utils.findRequiredViewAsType(source, R.id.tv_artist_before, "field 'tvArtistBefore'", TextView.class);
    target.lyBefore = Utils.findRequiredViewAsType(source, R.id.ly_before, "field 'lyBefore'", RLinearLayout.class);
    target.tvNameAfter = Utils.findRequiredViewAsType(source, R.id.tv_name_after, "field 'tvNameAfter'", TextView.class);
    target.tvArtistAfter = Utils.findRequiredViewAsType(source, R.id.tv_artist_after, "field 'tvArtistAfter'", TextView.class);
    target.lyAfter = Utils.findRequiredViewAsType(source, R.id.ly_after, "field 'lyAfter'", RLinearLayout.class);
    target.ivPriority = Utils.findRequiredViewAsType(source, R.id.iv_priority, "field 'ivPriority'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriorityFragment target = this.target;
    // A second unbind call ends here, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameBefore = null;
    target.tvArtistBefore = null;
    target.lyBefore = null;
    target.tvNameAfter = null;
    target.tvArtistAfter = null;
    target.lyAfter = null;
    target.ivPriority = null;
  }
}
