/*
 * Fills the view fields of a QuestionMessageListAdapter.ViewHolder from one inflated row, and
 * clears them again in unbind. The constructor looks up five views by resource id and checks that
 * each has its declared type; unbind nulls the same five fields and works only once per binder.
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

public class QuestionMessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionMessageListAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup throws an exception naming the field if the row lacks
   * the id or holds a view of another type.
   */
  @UiThread
  public QuestionMessageListAdapter$ViewHolder_ViewBinding(QuestionMessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'mImgNotice'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mQuestion'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionMessageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgNotice = null;
    target.mName = null;
    target.mQuestion = null;
    target.mContent = null;
    target.mTime = null;
  }
}
