/*
 * Connects HifiAlbumDetailActivity to its layout. The constructor looks up each required view
 * under a root view, casts it into the matching activity field, and attaches click listeners that
 * forward to the activity's handlers. Each clickable view is also kept in its own field. unbind
 * reverses this: it nulls the activity's view fields, detaches every listener, and may run only
 * once per binding. The binding must be created on the UI thread after the content view exists,
 * because every lookup is required and fails if its id is absent.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HifiAlbumDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private HifiAlbumDetailActivity target;

  /**
   * Each view field like this one keeps a clicked view so unbind can remove its listener; this one
   * holds the tv_more view.
   */
  private View view2131297421;

  private View view2131296826;

  private View view2131296416;

  private View view2131296814;

  private View view2131297546;

  private View view2131296817;

  private View view2131296825;

  private View view2131296820;

  @UiThread
  public HifiAlbumDetailActivity_ViewBinding(HifiAlbumDetailActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiAlbumDetailActivity_ViewBinding(final HifiAlbumDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view is not of the given type; the
    // quoted text names the member in that error.
    target.mfaverite = Utils.findRequiredViewAsType(source, R.id.img_faverite, "field 'mfaverite'", ImageView.class);
    target.mAlbumCoverView = Utils.findRequiredViewAsType(source, R.id.img_album_cover, "field 'mAlbumCoverView'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mArtistsView = Utils.findRequiredViewAsType(source, R.id.tv_artists, "field 'mArtistsView'", TextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionView'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share the same object.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mMoreView' and method 'onMoreClick'");
    target.mMoreView = Utils.castView(view, R.id.tv_more, "field 'mMoreView'", TextView.class);
    view2131297421 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap calls onMoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    target.mFaverite_count = Utils.findRequiredViewAsType(source, R.id.tv_faverite_count, "field 'mFaverite_count'", TextView.class);
    target.mShare_count = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'mShare_count'", TextView.class);
    target.mComment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mComment_count'", TextView.class);
    target.mShoppingcart_count = Utils.findRequiredViewAsType(source, R.id.tv_shoppingcart_count, "field 'mShoppingcart_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_shoppingcart, "field 'layout_shoppingcart' and method 'onShoppingCartClick'");
    target.layout_shoppingcart = Utils.castView(view, R.id.layout_shoppingcart, "field 'layout_shoppingcart'", LinearLayout.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoppingCartClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // A view bound only for clicks, like this one, gets no activity field; it is kept solely in
    // the holder field for unbind.
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "method 'onMusicIconClick'");
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBackSpaceClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSpaceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comments, "method 'onCommentsClick'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onShareClick'");
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_album_cover, "method 'onAlbumCoverClick'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumCoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_faverite, "method 'onFaveriteMusicClick'");
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaveriteMusicClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so a second call sees null and
    // throws instead of touching released views.
    HifiAlbumDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the torn-down layout.
    target.mfaverite = null;
    target.mAlbumCoverView = null;
    target.mTitle = null;
    target.mArtistsView = null;
    target.mDescriptionView = null;
    target.mMoreView = null;
    target.mFaverite_count = null;
    target.mShare_count = null;
    target.mComment_count = null;
    target.mShoppingcart_count = null;
    target.layout_shoppingcart = null;
    target.mRecyclerView = null;

    // Listeners are removed before the holder fields are cleared; doing it afterwards would
    // dereference null.
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
  }
}
