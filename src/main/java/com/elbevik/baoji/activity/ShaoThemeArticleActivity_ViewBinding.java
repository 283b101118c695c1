/*
 * Connects ShaoThemeArticleActivity to its layout. The constructor resolves 33 required views
 * under a root view and assigns each one to an activity field. It also attaches debounced click
 * listeners to eight views, all of which forward to the activity's onClick(View). Five of those
 * clickable views are also activity fields; btn_back, btn_nav_back and tv_contact are reached only
 * through this object's saved references. unbind reverses both steps and can succeed only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.etsy.android.grid.StaggeredGridView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShaoThemeArticleActivity_ViewBinding implements Unbinder {
  private ShaoThemeArticleActivity target;

  /**
   * One saved reference per clickable view, eight in all, kept so that unbind can clear each
   * listener; nothing else in this class reads them.
   */
  private View view2131297383;

  private View view2131297294;

  private View view2131297375;

  private View view2131297384;

  private View view2131297490;

  private View view2131296381;

  private View view2131297324;

  private View view2131296416;

  @UiThread
  public ShaoThemeArticleActivity_ViewBinding(ShaoThemeArticleActivity target) {
    // Uses the window's decor view as the root, so the layout must already be in place. Any
    // missing id makes the lookup throw, with the quoted description naming the field or method.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoThemeArticleActivity_ViewBinding(final ShaoThemeArticleActivity target, View source) {
    // Assigning target first lets unbind spot a repeat call by checking it for null.
    this.target = target;

    View view;
    // The local view is reassigned for each clickable view, so each one is saved to its field
    // before the next lookup. A reference lost that way would leave a listener that unbind could
    // not remove.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", RTextView.class);
    view2131297383 = view;
    // The debounced listener drops a tap that arrives before it re-enables itself on the main
    // thread. It captures target, so the view keeps the activity reachable until unbind clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one call; a view whose class differs from the
    // field's type throws IllegalStateException at once instead of failing later.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", RTextView.class);
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyAdd = Utils.findRequiredViewAsType(source, R.id.ly_add, "field 'lyAdd'", LinearLayout.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.lyHeader = Utils.findRequiredViewAsType(source, R.id.ly_header, "field 'lyHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_eval, "field 'tvEval' and method 'onClick'");
    target.tvEval = Utils.castView(view, R.id.tv_eval, "field 'tvEval'", RTextView.class);
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_nav, "field 'tvFollowNav' and method 'onClick'");
    target.tvFollowNav = Utils.castView(view, R.id.tv_follow_nav, "field 'tvFollowNav'", TextView.class);
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.staggeredView = Utils.findRequiredViewAsType(source, R.id.staggered_view, "field 'staggeredView'", StaggeredGridView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lyEval = Utils.findRequiredViewAsType(source, R.id.ly_eval, "field 'lyEval'", RLinearLayout.class);
    target.simpleRating = Utils.findRequiredViewAsType(source, R.id.simple_rating, "field 'simpleRating'", SimpleRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.lyStar = Utils.findRequiredViewAsType(source, R.id.ly_star, "field 'lyStar'", LinearLayout.class);
    target.tvCountInfo = Utils.findRequiredViewAsType(source, R.id.tv_count_info, "field 'tvCountInfo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivEarphone = Utils.findRequiredViewAsType(source, R.id.iv_earphone, "field 'ivEarphone'", ImageView.class);
    target.ryNav = Utils.findRequiredViewAsType(source, R.id.ry_nav, "field 'ryNav'", RelativeLayout.class);
    target.ryTitle = Utils.findRequiredViewAsType(source, R.id.ry_title, "field 'ryTitle'", RelativeLayout.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar_1, "field 'progressBar1'", ProgressBar.class);
    target.tvProgress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_1, "field 'tvProgress1'", TextView.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar_2, "field 'progressBar2'", ProgressBar.class);
    target.tvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress_2, "field 'tvProgress2'", TextView.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar_3, "field 'progressBar3'", ProgressBar.class);
    target.tvProgress3 = Utils.findRequiredViewAsType(source, R.id.tv_progress_3, "field 'tvProgress3'", TextView.class);
    target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progressBar_4, "field 'progressBar4'", ProgressBar.class);
    target.tvProgress4 = Utils.findRequiredViewAsType(source, R.id.tv_progress_4, "field 'tvProgress4'", TextView.class);
    target.progressBar5 = Utils.findRequiredViewAsType(source, R.id.progressBar_5, "field 'progressBar5'", ProgressBar.class);
    target.tvProgress5 = Utils.findRequiredViewAsType(source, R.id.tv_progress_5, "field 'tvProgress5'", TextView.class);
    target.tvAgreeInfo = Utils.findRequiredViewAsType(source, R.id.tv_agree_info, "field 'tvAgreeInfo'", TextView.class);
    // tv_shop is both a field and a click target, like tv_follow, tv_add, tv_eval and
    // tv_follow_nav before it.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", RTextView.class);
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowlayoutLink = Utils.findRequiredViewAsType(source, R.id.flowlayout_link, "field 'flowlayoutLink'", TagFlowLayout.class);
    // The last three click targets have no activity field, so the saved references are the only
    // handle this binding keeps on them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back and btn_nav_back both go to the same onClick, which must tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaoThemeArticleActivity target = this.target;
    // Clearing target before any other step makes a second unbind throw here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is nulled here, in the same order.
    target.tvFollow = null;
    target.tvDescription = null;
    target.tvContent = null;
    target.tvAdd = null;
    target.lyAdd = null;
    target.ivMain = null;
    target.lyHeader = null;
    target.tvEval = null;
    target.tvFollowNav = null;
    target.staggeredView = null;
    target.smartRefreshLayout = null;
    target.lyEval = null;
    target.simpleRating = null;
    target.tvScore = null;
    target.lyStar = null;
    target.tvCountInfo = null;
    target.tvTitle = null;
    target.ivEarphone = null;
    target.ryNav = null;
    target.ryTitle = null;
    target.progressBar1 = null;
    target.tvProgress1 = null;
    target.progressBar2 = null;
    target.tvProgress2 = null;
    target.progressBar3 = null;
    target.tvProgress3 = null;
    target.progressBar4 = null;
    target.tvProgress4 = null;
    target.progressBar5 = null;
    target.tvProgress5 = null;
    target.tvAgreeInfo = null;
    target.tvShop = null;
    target.flowlayoutLink = null;

    // All eight listeners are removed so that no view keeps the captured activity, and then the
    // saved view references are dropped too.
    view2131297383.setOnClickListener(null);
    view2131297383 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    // btn_nav_back is cleared last although it was stored seventh; the pairs are independent, so
    // the order has no effect.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
