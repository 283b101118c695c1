/*
 * Connects MusicPublishActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's field, and attaches debounced click listeners: save goes to
 * onClickBtn, and back, image, scene-add and the time row go to onClick. The clickable views are
 * kept in fields so that unbind can remove their listeners. unbind then nulls the activity's view
 * fields and its own references, and it may run only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

public class MusicPublishActivity_ViewBinding implements Unbinder {
  private MusicPublishActivity target;

  private View btnNavBackView;
  private View btnSaveView;
  private View tvSceneAddView;
  private View ivAlbumView;
  private View lyTimeView;

  @UiThread
  public MusicPublishActivity_ViewBinding(MusicPublishActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPublishActivity_ViewBinding(final MusicPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so a
    // missing view shows up during binding.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // The debouncing listener drops a click that comes right after another, which limits double
    // taps before onClickBtn disables save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickBtn'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", RTextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tvScene'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scene_add, "field 'tvSceneAdd' and method 'onClick'");
    target.tvSceneAdd = Utils.castView(view, R.id.tv_scene_add, "field 'tvSceneAdd'", TextView.class);
    tvSceneAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flScene = Utils.findRequiredViewAsType(source, R.id.fl_scene, "field 'flScene'", FlowLayout.class);
    target.tvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'tvTimeSet'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_album, "field 'ivAlbum' and method 'onClick'");
    target.ivAlbum = Utils.castView(view, R.id.iv_album, "field 'ivAlbum'", RoundedImageView.class);
    ivAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    // The time row has no field; it is only looked up to get a listener.
    view = Utils.findRequiredView(source, R.id.ly_time, "method 'onClick'");
    lyTimeView = view;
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
    MusicPublishActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.btnSave = null;
    target.tvTitle = null;
    target.tvScene = null;
    target.tvSceneAdd = null;
    target.flScene = null;
    target.tvTimeSet = null;
    target.tvTime = null;
    target.ivAlbum = null;
    target.edContent = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvSceneAddView.setOnClickListener(null);
    tvSceneAddView = null;
    ivAlbumView.setOnClickListener(null);
    ivAlbumView = null;
    lyTimeView.setOnClickListener(null);
    lyTimeView = null;
  }
}
