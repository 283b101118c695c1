/*
 * Shows a full-width dialog centred on screen, with a title, an edit field and one button. The
 * public constructor fills in the title, button text and hint. Pressing the button calls the
 * DialogInterface listener and then dismisses the dialog. The caller reads what was typed through
 * getContent.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.baoji.widget.ElbevikThemeButton;

public class MobileEditDialog extends BaseAppDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.btn_ensure)
    ElbevikThemeButton btnEnsure;

    private DialogInterface.OnClickListener mOnClickListener;

    public MobileEditDialog(Context context, String title, String btnText, String hint) {
        this(context, R.style.SlideDialog);
        // These views must already be bound when the theme constructor returns, which initDialog's
        // ButterKnife.bind provides.
        tvTitle.setText(title);
        btnEnsure.setText(btnText);
        edContent.setHint(hint);
    }

    public MobileEditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setContentView(R.layout.dialog_mobile);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.fadeAnimation);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_ensure)
    public void onSureViewClick() {
        if (mOnClickListener != null) {
            // The listener receives a null dialog and a which value of 0, so it must not depend on
            // either argument.
            mOnClickListener.onClick(null, 0);
        }
        // Unlike the picker dialogs, this one dismisses even when no listener is set.
        dismiss();
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public String getContent() {
        // Returns the text exactly as typed, which is an empty string if nothing was entered.
        return edContent.getText().toString();
    }
}
