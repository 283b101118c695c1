/*
 * Bottom sheet with a title and an editable text field. The four-text constructor fills the title,
 * hint and initial text and puts the cursor at the end. The confirm control calls the optional
 * listener with which 0 and dismisses, and the close control only dismisses. getContent reads
 * whatever text is in the field when it is called.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.baoji.widget.ElbevikThemeButton;

public class EditConfirmDialog extends BaseAppDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ed_content)
    EditText edContent;

    @BindView(R.id.btn_ensure)
    ElbevikThemeButton btnEnsure;

    private DialogInterface.OnClickListener mOnClickListener;

    public EditConfirmDialog(Context context, String title, String content, String hint) {
        this(context, R.style.SlideDialog);

        // The views are used right after the chained constructor, so they must be bound by then.
        // content must not be null, since its length is read.
        edContent.setHint(hint);
        edContent.setText(content);
        // Places the caret after the last character, for example index 5 for "hello", so typing
        // appends.
        edContent.setSelection(content.length());

        tvTitle.setText(title);
    }

    public EditConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        setContentView(R.layout.dialog_confirm_edit);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.START | Gravity.END;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ButterKnife.bind(this);
    }

    @OnClick(2131296375)
    public void onSureViewClick() {
        if (mOnClickListener != null) {
            // 0 is the only which value sent. The listener gets the entered text separately
            // through getContent.
            mOnClickListener.onClick(null, 0);
        }
        dismiss();
    }

    @OnClick(2131296365)
    public void onCloseViewClick() {
        // Closes without notifying the listener.
        dismiss();
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public String getContent() {
        // Returns the field's current text, including any edits made since construction.
        return edContent.getText().toString();
    }
}
