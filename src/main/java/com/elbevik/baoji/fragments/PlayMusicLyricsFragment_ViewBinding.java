/*
 * Binds the single LrcView of a PlayMusicLyricsFragment into its mlrcView field and clears it
 * again in unbind; no click handlers are involved.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

import me.wcy.lrcview.LrcView;

public class PlayMusicLyricsFragment_ViewBinding implements Unbinder {
  private PlayMusicLyricsFragment target;

  @UiThread
  public PlayMusicLyricsFragment_ViewBinding(PlayMusicLyricsFragment target, View source) {
    this.target = target;

    target.mlrcView = Utils.findRequiredViewAsType(source, R.id.lrc_view, "field 'mlrcView'", LrcView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayMusicLyricsFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlrcView = null;
  }
}
