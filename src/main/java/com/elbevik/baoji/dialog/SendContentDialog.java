/*
 * A full-width input dialog pinned to the bottom of the screen, with a text field, a send button
 * and an optional title. initDialog lays out the window and binds the views through ButterKnife,
 * which wires a tap on send to onClickSend. The caller's listener reads the typed text through
 * getContent.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseAppDialog;
import com.ruffian.library.widget.REditText;

public class SendContentDialog extends BaseAppDialog {

    @BindView(R.id.ed_content)
    REditText edContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private DialogInterface.OnClickListener mOnClickListener;

    public SendContentDialog(Context context) {
        this(context, R.style.SlideDialog);
    }


    public SendContentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setContentView(R.layout.dialog_content_send);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // START and END with MATCH_PARENT width stretch the window from edge to edge, BOTTOM pins
        // it to the bottom of the screen, and WRAP_CONTENT sizes the height to the layout.
        params.gravity = Gravity.START | Gravity.END | Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // A transparent window background lets the layout's own background show without the
        // theme's window frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must come after setContentView, because binding looks up the views in the window's
        // content.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_send)
    public void onClickSend(){
        if (mOnClickListener != null){
            mOnClickListener.onClick(null, 0);
        }
        if (!getContent().isEmpty()){
            dismiss();
        }
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public String getContent() {
        return edContent.getText().toString();
    }


    /**
     * tvTitle must already be bound by initDialog; the title stays hidden until this is called.
     */
    public void setTtile(String content) {
        tvTitle.setText(content);
        tvTitle.setVisibility(View.VISIBLE);
    }
}
