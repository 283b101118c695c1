/*
 * Connects the views of a SelectMusicFormatDialog's window to the dialog's fields and sends clicks
 * on the MP3 row, the FLAC row and the download button to the matching handler methods on the
 * dialog. The constructor looks up each view by id in the source view and assigns the typed
 * fields. It also keeps its own references to the three click targets so that unbind can detach
 * their listeners. unbind clears every dialog field it set and may run only once per binding.
 */
package com.elbevik.baoji.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class SelectMusicFormatDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled in. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private SelectMusicFormatDialog target;

  /**
   * Kept apart from the dialog's layout_mp3 field so that unbind can still remove this view's
   * listener after the dialog field has been nulled.
   */
  private View layoutMp3;

  /**
   * The download button has no dialog field, so this is the only reference used to remove its
   * listener.
   */
  private View btnDownload;

  private View layoutFlac;

  @UiThread
  public SelectMusicFormatDialog_ViewBinding(SelectMusicFormatDialog target) {
    // Searches from the window's decor view, so the dialog's content view must already be set;
    // otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMusicFormatDialog_ViewBinding(final SelectMusicFormatDialog target, View source) {
    this.target = target;

    View view;
    target.tv_left_download_count = Utils.findRequiredViewAsType(source, R.id.tv_left_download_count, "field 'tv_left_download_count'", TextView.class);
    target.tv_mp3_length = Utils.findRequiredViewAsType(source, R.id.tv_mp3_length, "field 'tv_mp3_length'", TextView.class);
    target.tv_flac_length = Utils.findRequiredViewAsType(source, R.id.tv_flac_length, "field 'tv_flac_length'", TextView.class);
    target.iv_select_mp3 = Utils.findRequiredViewAsType(source, R.id.iv_select_mp3, "field 'iv_select_mp3'", ImageView.class);
    target.iv_select_flac = Utils.findRequiredViewAsType(source, R.id.iv_select_flac, "field 'iv_select_flac'", ImageView.class);
    // The MP3 row is both a field and a click target. It is found once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.layout_mp3, "field 'layout_mp3' and method 'onMp3Click'");
    target.layout_mp3 = Utils.castView(view, R.id.layout_mp3, "field 'layout_mp3'", RelativeLayout.class);
    layoutMp3 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap runs onMp3Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMp3Click();
      }
    });
    target.tvMp3 = Utils.findRequiredViewAsType(source, R.id.tv_mp3, "field 'tvMp3'", TextView.class);
    target.tvFlac = Utils.findRequiredViewAsType(source, R.id.tv_flac, "field 'tvFlac'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onDownloadViewClick'");
    btnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownloadViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_flac, "method 'onFlacClick'");
    layoutFlac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFlacClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMusicFormatDialog target = this.target;
    // A second unbind finds target already null and throws, instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left_download_count = null;
    target.tv_mp3_length = null;
    target.tv_flac_length = null;
    target.iv_select_mp3 = null;
    target.iv_select_flac = null;
    target.layout_mp3 = null;
    target.tvMp3 = null;
    target.tvFlac = null;

    // The anonymous listeners hold the dialog, so detaching them stops the views from keeping the
    // dialog reachable.
    layoutMp3.setOnClickListener(null);
    layoutMp3 = null;
    btnDownload.setOnClickListener(null);
    btnDownload = null;
    layoutFlac.setOnClickListener(null);
    layoutFlac = null;
  }
}
