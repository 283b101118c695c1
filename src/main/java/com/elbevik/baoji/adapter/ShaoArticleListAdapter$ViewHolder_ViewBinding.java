/*
 * Looks up each child view of an article list row by its resource id and stores it in the matching
 * field of a ShaoArticleListAdapter.ViewHolder. It clears those same fields again on unbind. The
 * constructor has to run on an inflated row before the adapter binds data, because
 * bindNormalViewHolder reads these fields directly. After unbind the binding holds no holder and
 * the holder holds no views. A second unbind call throws rather than doing nothing.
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
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.baoji.widget.SquareRoundImage;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShaoArticleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. The constructor sets it, and unbind sets it back to null,
   * using that null as its already-unbound marker.
   */
  private ShaoArticleListAdapter.ViewHolder target;

  @UiThread
  public ShaoArticleListAdapter$ViewHolder_ViewBinding(ShaoArticleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing id
    // or a view of another type makes the lookup throw, with the quoted field name in the message,
    // so the row layout must contain all 25 of these views.
    target.lyAvatar = Utils.findRequiredViewAsType(source, R.id.ly_avatar, "field 'lyAvatar'", LinearLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTag'", ElbevikThemeButton.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignature'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mCountRead = Utils.findRequiredViewAsType(source, R.id.tv_count_read, "field 'mCountRead'", TextView.class);
    target.mCountComment = Utils.findRequiredViewAsType(source, R.id.tv_count_comment, "field 'mCountComment'", TextView.class);
    target.lyFirst = Utils.findRequiredViewAsType(source, R.id.ly_first, "field 'lyFirst'", LinearLayout.class);
    target.lySecond = Utils.findRequiredViewAsType(source, R.id.ly_second, "field 'lySecond'", LinearLayout.class);
    target.lyThird = Utils.findRequiredViewAsType(source, R.id.ly_third, "field 'lyThird'", LinearLayout.class);
    target.lyFour = Utils.findRequiredViewAsType(source, R.id.ly_four, "field 'lyFour'", LinearLayout.class);
    target.ivFirst1 = Utils.findRequiredViewAsType(source, R.id.iv_first_1, "field 'ivFirst1'", RoundedImageView.class);
    // Image groups mix view classes: the first image of the third and fourth groups is a
    // RoundedImageView and the others are SquareRoundImage. The class passed here must match the
    // view the layout declares for each id.
    target.ivSecond1 = Utils.findRequiredViewAsType(source, R.id.iv_second_1, "field 'ivSecond1'", SquareRoundImage.class);
    target.ivSecond2 = Utils.findRequiredViewAsType(source, R.id.iv_second_2, "field 'ivSecond2'", SquareRoundImage.class);
    target.ivThird1 = Utils.findRequiredViewAsType(source, R.id.iv_third_1, "field 'ivThird1'", RoundedImageView.class);
    target.ivThird2 = Utils.findRequiredViewAsType(source, R.id.iv_third_2, "field 'ivThird2'", SquareRoundImage.class);
    target.ivThird3 = Utils.findRequiredViewAsType(source, R.id.iv_third_3, "field 'ivThird3'", SquareRoundImage.class);
    target.ivFour1 = Utils.findRequiredViewAsType(source, R.id.iv_four_1, "field 'ivFour1'", RoundedImageView.class);
    target.ivFour2 = Utils.findRequiredViewAsType(source, R.id.iv_four_2, "field 'ivFour2'", SquareRoundImage.class);
    target.ivFour3 = Utils.findRequiredViewAsType(source, R.id.iv_four_3, "field 'ivFour3'", SquareRoundImage.class);
    target.ivFour4 = Utils.findRequiredViewAsType(source, R.id.iv_four_4, "field 'ivFour4'", SquareRoundImage.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so its views can still be
    // nulled below.
    ShaoArticleListAdapter.ViewHolder target = this.target;
    // A second call finds the null left by the first and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's view tree be released even while the holder
    // object is still referenced.
    target.lyAvatar = null;
    target.mAvatar = null;
    target.mName = null;
    target.mTag = null;
    target.mSignature = null;
    target.mTitle = null;
    target.mContent = null;
    target.mTime = null;
    target.mCountRead = null;
    target.mCountComment = null;
    target.lyFirst = null;
    target.lySecond = null;
    target.lyThird = null;
    target.lyFour = null;
    target.ivFirst1 = null;
    target.ivSecond1 = null;
    target.ivSecond2 = null;
    target.ivThird1 = null;
    target.ivThird2 = null;
    target.ivThird3 = null;
    target.ivFour1 = null;
    target.ivFour2 = null;
    target.ivFour3 = null;
    target.ivFour4 = null;
    target.tvMore = null;
  }
}
