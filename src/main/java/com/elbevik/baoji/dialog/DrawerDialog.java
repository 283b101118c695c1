/*
 * Bottom sheet showing one linked item (image, name, price, description) and a button whose
 * background uses the session theme color. The item constructor chains to the themed one, then
 * fills the views with initUI. The link button hands the item's link url to BtnClickListener and
 * dismisses; the cancel icon only dismisses.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.webapi.model.CateDrawerInfo;
import com.makeramen.roundedimageview.RoundedImageView;

public class DrawerDialog extends BaseAppDialog {

    @BindView(R.id.iv_main)
    RoundedImageView mImgMain;

    @BindView(R.id.iv_cancel)
    ImageView mImgCancel;

    @BindView(R.id.tv_name)
    TextView mName;

    @BindView(R.id.tv_price)
    TextView mPrice;

    @BindView(R.id.tv_content)
    TextView mContent;

    @BindView(R.id.btn_link)
    TextView mBtnLink;

    private CateDrawerInfo.LinkItem linkItem;

    public interface BtnClickListener {
        void onBtnClick(String url);
    }

    private DrawerDialog.BtnClickListener btnClickListener;

    public void setBtnClickListener(DrawerDialog.BtnClickListener listener) {
        this.btnClickListener = listener;
    }

    public DrawerDialog(Context context, CateDrawerInfo.LinkItem linkItem) {
        this(context, R.style.SlideDialog);
        // initUI reads linkItem and the bound views, so the item must be stored first and the
        // views must already be bound when the chained call returns.
        this.linkItem = linkItem;
        initUI();
    }

    public DrawerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        setContentView(R.layout.dialog_drawer);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.START | Gravity.END;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        // Clears the window's default background so only the layout's own drawing is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ButterKnife.bind(this);
    }

    private void initUI() {
        ImageViewHelper.display(mImgMain, linkItem.getImg_url());
        mName.setText(linkItem.getName());
        // The price is appended as-is, with no number formatting.
        mPrice.setText("¥" + linkItem.getPrice());
        mContent.setText(linkItem.getContent());

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(SessionManager.getInstance().getThemeColor());
        // The corner radius is 22 density-independent units scaled by screen density. At density
        // 3.0 this is 66 pixels.
        gradientDrawable.setCornerRadius(WindowHelper.getWinDensity(getContext()) * 22f);
        mBtnLink.setBackground(gradientDrawable);

        mBtnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the button does nothing and the sheet stays open. Otherwise the
                // link url is handed over and the sheet closes.
                if (btnClickListener == null)
                    return;
                if (btnClickListener != null) {
                    btnClickListener.onBtnClick(linkItem.getLink_url());
                    dismiss();
                }
            }
        });

        mImgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
