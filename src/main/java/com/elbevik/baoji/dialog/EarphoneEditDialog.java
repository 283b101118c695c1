/*
 * Bottom action sheet for one earphone entry, with rename, delete and close actions. Rename and
 * delete report to the listener as which 0 and 1 and then dismiss; close only dismisses. The
 * caller can store the entry with setItem and read it back in its listener through getItem.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.webapi.model.MyDeviceInfo;

public class EarphoneEditDialog extends BaseAppDialog {

    private DialogInterface.OnClickListener mOnClickListener;

    private MyDeviceInfo.DeviceItem item;

    public EarphoneEditDialog(Context context) {
        this(context, R.style.SlideDialog);
    }

    public EarphoneEditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        setContentView(R.layout.dialog_edit_earphone);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.START | Gravity.END;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_rename)
    public void onRenameViewClick() {
        // There is no null check here, so setOnClickListener must be called before the rename or
        // delete row can be tapped.
        mOnClickListener.onClick(null, 0);
        dismiss();
    }

    @OnClick(R.id.tv_del)
    public void onDelViewClick() {
        // which = 1 marks delete.
        mOnClickListener.onClick(null, 1);
        dismiss();
    }

    @OnClick(R.id.img_close)
    public void onCloseViewClick() {
        dismiss();
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * The dialog itself never reads this. It is kept for the caller.
     */
    public MyDeviceInfo.DeviceItem getItem() {
        return item;
    }

    public void setItem(MyDeviceInfo.DeviceItem item) {
        this.item = item;
    }
}
