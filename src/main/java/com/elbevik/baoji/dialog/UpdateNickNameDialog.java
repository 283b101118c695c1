/*
 * Bottom-anchored dialog that shows the signed-in user's nickname, with confirm and close buttons.
 * initDialog sets the layout and stretches the window across the bottom of the screen. It then
 * binds views through ButterKnife and fills the name from the session user. Confirm calls the
 * registered DialogInterface listener, if one is set, and then dismisses; callers read the text
 * back through getNickName.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.webapi.model.base.UserInfoBase;

public class UpdateNickNameDialog extends BaseAppDialog {

    @BindView(R.id.tv_name)
    TextView tv_name;

    public UpdateNickNameDialog(Context context) {
        this(context, R.style.SlideDialog);
    }

    private DialogInterface.OnClickListener mOnClickListener;

    public UpdateNickNameDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setContentView(R.layout.dialog_update_nick_name);

        // The window attributes are changed after setContentView, so the dialog spans the full
        // width and its height follows its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.END | Gravity.FILL_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Binding must come after setContentView, because the generated binding looks views up in
        // the window's decor view; tv_name stays null until this line runs.
        ButterKnife.bind(this);
        UserInfoBase userInfo = SessionManager.getInstance().getUser();
        if (userInfo != null)
        {
            tv_name.setText(userInfo.getNick_name());
        }

    }

    @OnClick(R.id.btn_ensure)
    public void onDownloadViewClick() {
        // The listener receives a null DialogInterface and which = 0, so it must not rely on
        // either argument.
        if (mOnClickListener != null)
            mOnClickListener.onClick(null, 0);
        dismiss();
    }

    @OnClick(R.id.btn_close)
    public void onCloseViewClick() {
        dismiss();
    }


    public void setOnClickListener(DialogInterface.OnClickListener l) {
        this.mOnClickListener = l;
    }

    /**
     * Works only after initDialog has bound tv_name.
     */
    public String getNickName() {
        return tv_name.getText().toString();
    }
}
