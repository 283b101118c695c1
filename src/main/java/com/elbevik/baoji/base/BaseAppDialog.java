/*
 * Base for the app's dialogs: both constructors call initDialog for subclasses to build their
 * content, and the title, message and confirm-listener setters are empty hooks.
 */
package com.elbevik.baoji.base;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类：创建时调用 initDialog，由子类设置布局
 */
public abstract class BaseAppDialog extends Dialog {

    public interface IAppDialogClickListener {
        void onClick(BaseAppDialog dialog, int which);
    }

    public BaseAppDialog(Context context) {
        super(context);
        initDialog();
    }

    public BaseAppDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog();
    }

    /**
     * Runs inside the superclass constructor, so subclass field initializers have not run yet.
     */
    protected void initDialog() {
    }

    public void setTitle(String title) {
    }

    public void setMessage(String message) {
    }

    public void setOnEnSureListener(IAppDialogClickListener listener) {
    }
}
