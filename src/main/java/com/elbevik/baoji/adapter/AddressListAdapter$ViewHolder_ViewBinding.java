/*
 * Fills the nine view fields of an AddressListAdapter row holder from its item view by id. Each
 * lookup requires the view to exist with the expected type. Calling unbind sets the fields back to
 * null. No click listeners are attached here; the adapter attaches them each time it binds a row.
 * A second unbind throws IllegalStateException because target is already null.
 */
package com.elbevik.baoji.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddressListAdapter.ViewHolder target;

    @UiThread
    public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mSwipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.swipe_reveal, "field 'mSwipeRevealLayout'", SwipeRevealLayout.class);
        target.mLyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'mLyMain'", LinearLayout.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobile'", TextView.class);
        // The tag and default badges are both looked up as ElbevikThemeButton, so a layout view of
        // another type fails here at binding rather than later at use.
        target.mBtnTag = Utils.findRequiredViewAsType(source, R.id.btn_tag, "field 'mBtnTag'", ElbevikThemeButton.class);
        target.mBtnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'mBtnDefault'", ElbevikThemeButton.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddressListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRevealLayout = null;
        target.mLyMain = null;
        target.mName = null;
        target.mAddress = null;
        target.mMobile = null;
        target.mBtnTag = null;
        target.mBtnDefault = null;
        target.mBtnDelete = null;
        target.mBtnEdit = null;
    }
}
