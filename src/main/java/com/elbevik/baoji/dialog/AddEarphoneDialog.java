/*
 * A bottom-of-screen style dialog that shows a title, a message, a cover image and an editable
 * name, and reports a confirmed name through a listener. initDialog sets the window up, inflates
 * the layout and binds the views. The setters and getName act on those bound views, so they only
 * work once initDialog has run. The ensure button calls the listener with code 1 only when a
 * listener is set and the name is non-empty, and it dismisses the dialog either way. show widens
 * the window to full width after the base class has shown it.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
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
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddEarphoneDialog extends BaseAppDialog {
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.img_cover)
    RoundedImageView mCoverView;
    @BindView(R.id.tv_message)
    TextView mMessageView;
    @BindView(R.id.tv_name)
    EditText mNameView;
    @BindView(R.id.btn_ensure)
    ElbevikThemeButton btnEnsure;
    private IAppDialogClickListener mListener;

    public AddEarphoneDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        if (getWindow() != null) {
            // Window features have to be requested before setContentView adds content, which is
            // why this block comes before the layout is set.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        setContentView(R.layout.dialog_add_earphone);
        // A transparent window background leaves only the layout's own drawn shape visible around
        // the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding has to follow setContentView, because the generated binding looks the views up
        // under the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    @Override
    public void setMessage(String message) {
        mMessageView.setText(message);
    }

    public void setImage(String imgUrl) {
        ImageViewHelper.display(mCoverView, imgUrl);
    }

    public String getName() {
        return mNameView.getText().toString();
    }

    public void setName(String name) {
        mNameView.setText(name);
    }

    @Override
    public void setOnEnSureListener(IAppDialogClickListener listener) {
        mListener = listener;
    }

    @OnClick(R.id.btn_ensure)
    public void onEnsureViewClick() {
        // When the name is blank the listener is skipped but the dialog still closes, so the typed
        // input is dropped without a callback.
        if (mListener != null && !TextUtils.isEmpty(getName())) {
            mListener.onClick(this, 1);
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams attr = window.getAttributes();
            // START and END are OR-ed into the existing gravity, and width is set to MATCH_PARENT,
            // so the window spans the full screen width.
            attr.gravity |= Gravity.START;
            attr.gravity |= Gravity.END;
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Elevation is cleared only on API 22 and above, as gated here; on older devices the
            // default window shadow remains.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                window.setElevation(0);
            }

            // The edited attributes take effect only once they are passed back to the window here.
            window.setAttributes(attr);
        }
    }
}
