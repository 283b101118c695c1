// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds three views of a HifiMusicSearchFragment into its fields: a TabLayout, a ViewPager and an
 * EditText, each looked up by id under the source view. Unbind sets all three back to null.
 */
public class HifiMusicSearchFragment_ViewBinding implements Unbinder {
  private HifiMusicSearchFragment target;

  @UiThread
  public HifiMusicSearchFragment_ViewBinding(HifiMusicSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, and the quoted field
    // name goes into that exception's message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.viewpage_main = Utils.findRequiredViewAsType(source, R.id.viewpage_main, "field 'viewpage_main'", ViewPager.class);
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiMusicSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so the guard above sees the binding as spent.
    this.target = null;

    target.mTabLayout = null;
    target.viewpage_main = null;
    target.txt_search = null;
  }
}
