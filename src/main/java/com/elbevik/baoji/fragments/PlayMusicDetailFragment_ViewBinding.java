/*
 * Wires the views of a PlayMusicDetailFragment layout into the fragment's fields and routes their
 * clicks to its handler methods, then undoes both in unbind. The constructor looks each view up by
 * ID in the given source view. Where a field needs a concrete type it casts the view, and for each
 * clickable view it installs a debouncing listener that calls the matching fragment method. Each
 * clickable view is also kept in a private field, so unbind can detach its listener after clearing
 * the fragment's references. The constructor must run on the UI thread, and unbind can succeed
 * only once per binding.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PlayMusicDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private PlayMusicDetailFragment target;

  /**
   * Each of these view fields holds one clicked view so unbind can remove its listener; they are
   * non-null between the constructor and unbind.
   */
  private View view2131297109;

  private View view2131297422;

  private View view2131297293;

  private View view2131296819;

  private View view2131296820;

  private View view2131296827;

  private View view2131296825;

  @UiThread
  public PlayMusicDetailFragment_ViewBinding(final PlayMusicDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception thrown when the ID is absent or the view has
    // another type.
    target.mAlbumCoverView = Utils.findRequiredViewAsType(source, R.id.img_album_cover, "field 'mAlbumCoverView'", RoundedImageView.class);
    // rv_cover is both stored in a field and made clickable, so it is fetched untyped first and
    // cast separately, keeping the same View for the listener.
    view = Utils.findRequiredView(source, R.id.rv_cover, "field 'rv_cover' and method 'goAnotherFragment'");
    target.rv_cover = Utils.castView(view, R.id.rv_cover, "field 'rv_cover'", RelativeLayout.class);
    view2131297109 = view;
    // ButterKnife's debouncing listener swallows a rapid repeat click, so one double tap does not
    // run goAnotherFragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAnotherFragment();
      }
    });
    target.mfaverite = Utils.findRequiredViewAsType(source, R.id.img_faverite, "field 'mfaverite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mp3, "field 'mMp3View' and method 'onMp3Click'");
    target.mMp3View = Utils.castView(view, R.id.tv_mp3, "field 'mMp3View'", TextView.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMp3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_16bit, "field 'm16bitView' and method 'onBit16Click'");
    target.m16bitView = Utils.castView(view, R.id.tv_16bit, "field 'm16bitView'", TextView.class);
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBit16Click();
      }
    });
    target.mLocalView = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'mLocalView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_download, "field 'layoutDownload' and method 'onDownloadClick'");
    target.layoutDownload = Utils.castView(view, R.id.layout_download, "field 'layoutDownload'", LinearLayout.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
    // The favourite, singer and share layouts have no fields in the fragment; only their listeners
    // are set, and the views are held here for unbinding.
    view = Utils.findRequiredView(source, R.id.layout_faverite, "method 'onFaveriteMusicClick'");
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaveriteMusicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_singer, "method 'goHifiArtistDetailActivity'");
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHifiArtistDetailActivity();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayMusicDetailFragment target = this.target;
    // A second unbind fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumCoverView = null;
    target.rv_cover = null;
    target.mfaverite = null;
    target.mMp3View = null;
    target.m16bitView = null;
    target.mLocalView = null;
    target.layoutDownload = null;

    // Listeners are removed so the views stop referencing the anonymous listeners, which capture
    // the fragment.
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
  }
}
