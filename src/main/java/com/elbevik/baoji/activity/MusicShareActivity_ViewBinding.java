/*
 * Looks up the share screen's views by resource id under a root view, stores them in the
 * activity's fields, and attaches debounced click listeners that forward to the activity's
 * onClick, onClickBtn and onClickPaste handlers. The one-argument constructor uses the window's
 * decor view as the root, so the activity's content view must already be set. unbind undoes this
 * work: it clears the activity's view fields and detaches the four listeners, and it can succeed
 * only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public class MusicShareActivity_ViewBinding implements Unbinder {
  private MusicShareActivity target;

  /**
   * Views that carry click listeners are kept here, apart from the activity's fields, so unbind
   * can still reach them to remove their listeners.
   */
  private View btnNavBackView;

  private View lyTipsView;

  private View btnShareView;

  private View tvPasteView;

  @UiThread
  public MusicShareActivity_ViewBinding(MusicShareActivity target) {
    // The decor view holds the inflated layout only after setContentView, and findRequiredView
    // throws when a required id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicShareActivity_ViewBinding(final MusicShareActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so the exception for a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button and the tips layout both call this onClick, which must tell them apart
        // by the view's id.
        target.onClick(p0);
      }
    });
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", REditText.class);
    target.edLink = Utils.findRequiredViewAsType(source, R.id.ed_link, "field 'edLink'", REditText.class);
    view = Utils.findRequiredView(source, R.id.ly_tips, "field 'lyTips' and method 'onClick'");
    target.lyTips = Utils.castView(view, R.id.ly_tips, "field 'lyTips'", LinearLayout.class);
    lyTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickBtn'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", RTextView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickBtn takes no argument, so the clicked view is not passed on.
        target.onClickBtn();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", RTextView.class);
    target.ivToggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'ivToggle'", ImageView.class);
    // tv_paste is bound only for its click handler; the activity has no field for it, so unbind
    // only removes its listener.
    view = Utils.findRequiredView(source, R.id.tv_paste, "method 'onClickPaste'");
    tvPasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaste();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicShareActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second call throw instead of
    // working on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.edContent = null;
    target.edLink = null;
    target.lyTips = null;
    target.ivStep = null;
    target.btnShare = null;
    target.tvTitle = null;
    target.tvQuestion = null;
    target.ivToggle = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    lyTipsView.setOnClickListener(null);
    lyTipsView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    tvPasteView.setOnClickListener(null);
    tvPasteView = null;
  }
}
