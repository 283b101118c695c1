/*
 * Shows a payment sheet where the user picks a product from a grid, optionally applies a coupon
 * and an address, then pays through one of two buttons. The grid selection lives in the adapter,
 * while couponPosition and userCouponItem record the applied coupon. Grid taps, setCoupon and
 * clearCoupon each update this state together with the price and name labels. The pay buttons pass
 * the adapter's active position and couponPosition to the listener, while the coupon and address
 * rows only notify it. The constructor needs bound views and a non-empty product list.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.ProductListAdapter;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.baoji.widget.ElbevikThemeTextView;
import com.elbevik.webapi.model.AddressBase;
import com.elbevik.webapi.model.ProductInfo;
import com.elbevik.webapi.model.UserCouponInfo;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends BaseAppDialog {

    @BindView(R.id.grid_view)
    GridView mGridView;

    private ProductListAdapter mAdapter;
    private BtnClickListener btnClickListener;

    @BindView(R.id.btn_wechat)
    ElbevikThemeButton btnWechat;

    @BindView(R.id.btn_alipay)
    ElbevikThemeButton btnAlipay;

    @BindView(R.id.tv_name)
    TextView mName;

    @BindView(R.id.tv_price)
    TextView mPrice;

    @BindView(R.id.ly_coupon)
    LinearLayout mLyCoupon;

    @BindView(R.id.ly_address)
    LinearLayout mLyAddress;

    @BindView(R.id.ry_address)
    RelativeLayout mRyAddress;

    @BindView(R.id.tv_nickname)
    ElbevikThemeTextView mNickname;

    @BindView(R.id.tv_address)
    TextView mAddress;

    @BindView(R.id.tv_mobile)
    ElbevikThemeTextView mMobile;

    /**
     * Index in listData of the product the applied coupon targets, or -1 when no coupon is
     * applied. It is reported with each pay click.
     */
    private int couponPosition = -1;

    private UserCouponInfo.UserCouponItem userCouponItem;

    private List<ProductInfo.ProductItem> listData = new ArrayList<>();

    public PayDialog(Context context, List<ProductInfo.ProductItem> listData) {
        this(context, R.style.SlideDialog);
        this.listData = listData;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(SessionManager.getInstance().getThemeColor());
        // The radius is the helper's density value times 22: a value of 3.0 gives 66.
        bg.setCornerRadius(WindowHelper.getWinDensity(getContext())  * 22f);
        // The same drawable object backs both buttons.
        btnWechat.setBackground(bg);
        btnAlipay.setBackground(bg);
        // Reads listData and the bound views, so it must come after both are in place.
        initGridView();
    }

    public void setSvipTips(String tips) {
        // Does nothing until the grid and adapter exist.
        if (mGridView != null && mAdapter != null) {
            mAdapter.setSvipTips(tips);
        }
    }

    public PayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void hideLyCoupon() {
        mLyCoupon.setVisibility(View.GONE);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        this.setContentView(R.layout.dialog_pay);

        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.gravity = Gravity.START | Gravity.END | Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(wl);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
    }

    private void initGridView() {
        mAdapter = new ProductListAdapter(listData, getContext());
        if (SessionManager.getInstance().getPayCouponCount() > 0) {
            // When coupons are available, the name label shows a count message until a product is
            // tapped.
            mName.setText("有" + SessionManager.getInstance().getPayCouponCount() + "张优惠券可用");
        }
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelection(position);
                mAdapter.notifyDataSetChanged();
                mPrice.setText("¥" + listData.get(position).getPrice());
                // Cleared first so that tapping a product with no matching coupon leaves no stale
                // coupon name.
                mName.setText("");
                // A coupon applies when its product's old_product_id equals the tapped product's
                // id. The coupon product's price and the coupon name then replace the plain price.
                // With a coupon for item 2, tapping item 2 shows the coupon price, while tapping
                // item 0 shows item 0's own price and an empty name.
                if (userCouponItem != null && listData.get(position).getProduct_id().equals(userCouponItem.getCoupon().getProduct().getOld_product_id())) {
                    mPrice.setText("¥" + userCouponItem.getCoupon().getProduct().getPrice());
                    mName.setText(userCouponItem.getCoupon().getName());
                }
            }
        });
        // The initial price is the first product's, so listData must not be empty.
        mPrice.setText("¥" + listData.get(0).getPrice());
    }

    @OnClick({R.id.btn_wechat, R.id.btn_alipay, R.id.ly_coupon, R.id.ly_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat:
                if (btnClickListener != null) {
                    // couponPosition stays -1 unless setCoupon found a matching product.
                    btnClickListener.onWechatClick(mAdapter.getActivePosition(), couponPosition);
                }
                break;

            case R.id.btn_alipay:
                if (btnClickListener != null) {
                    btnClickListener.onAliPayClick(mAdapter.getActivePosition(), couponPosition);
                }
                break;

            case R.id.ly_coupon:
                if (btnClickListener != null) {
                    btnClickListener.onCouponRowClick();
                }

                break;

            case R.id.ly_address:
                if (btnClickListener != null) {
                    btnClickListener.onAddressRowClick();
                }
                break;
        }
    }

    public interface BtnClickListener {
        void onWechatClick(int activePosition, int couponPosition);

        void onAliPayClick(int activePosition, int couponPosition);

        void onCouponRowClick();

        void onAddressRowClick();
    }

    public void setCoupon(UserCouponInfo.UserCouponItem item) {
        this.userCouponItem = item;
        // Requires a non-null item, since its coupon is read at once.
        mName.setText(userCouponItem.getCoupon().getName());
        // The loop does not stop at a match, so the last matching product wins. With no match,
        // couponPosition keeps its previous value, which is -1 if no coupon was applied before.
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getProduct_id().equals(item.getCoupon().getProduct().getOld_product_id())) {
                couponPosition = i;
            }
        }
        mAdapter.setSelection(couponPosition);
        // The label shows the coupon product's price, not the price of the matched list entry.
        mPrice.setText("¥" + item.getCoupon().getProduct().getPrice());
        mAdapter.notifyDataSetChanged();
    }

    public void setAddressItem(AddressBase.AddressItem addressItem) {
        // The address row becomes visible on every call. A null item shows the row but hides the
        // detail block.
        mLyAddress.setVisibility(View.VISIBLE);
        if (addressItem != null) {
            mRyAddress.setVisibility(View.VISIBLE);
            mNickname.setText(addressItem.getName());
            mAddress.setText(addressItem.getAddress());
            mMobile.setText(addressItem.getMobile_no());
        } else {
            mRyAddress.setVisibility(View.GONE);
        }
    }

    public void clearCoupon() {
        userCouponItem = null;
        mName.setText("");
        couponPosition = -1;
        // Returns to the first product, as at start, which again needs a non-empty listData.
        mAdapter.setSelection(0);
        mPrice.setText("¥" + listData.get(0).getPrice());
        mAdapter.notifyDataSetChanged();
    }

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }
}
