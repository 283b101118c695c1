/*
 * Binds EarphoneSearchFragment's listView and mSearchView fields to the views with ids listView
 * and txt_search inside the given root view. unbind nulls them again and throws
 * IllegalStateException if it is called a second time.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class EarphoneSearchFragment_ViewBinding implements Unbinder {
  private EarphoneSearchFragment target;

  @UiThread
  public EarphoneSearchFragment_ViewBinding(EarphoneSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'mSearchView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarphoneSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mSearchView = null;
  }
}
