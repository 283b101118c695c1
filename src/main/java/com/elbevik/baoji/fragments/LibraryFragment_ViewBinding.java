// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a LibraryFragment's ViewPager from viewPagerMain and its RecyclerView from recycler_card,
 * both looked up under the source view, and nulls them on unbind.
 */
public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  @UiThread
  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
    target.recyclerCard = Utils.findRequiredViewAsType(source, R.id.recycler_card, "field 'recyclerCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryFragment target = this.target;
    // This guards against a second unbind. The local copy keeps the target reachable, so its
    // fields can still be cleared after this.target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerMain = null;
    target.recyclerCard = null;
  }
}
