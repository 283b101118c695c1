/*
 * Bottom-anchored, full-width purchase sheet for a single song or an album. The caller fills it
 * through setSongInfo or setAlbumInfo, which write the cover, name and price into the bound views;
 * for albums it may also fetch the user's profile and apply a per-mille album discount. The two
 * payment rows report the chosen method to the listener from setOnClickListener as which 0 or 1,
 * then dismiss. getPrice returns the album price as last computed, and a discount response can
 * change it after setAlbumInfo has returned.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.HifiMusicAlbumDetail;
import com.elbevik.webapi.model.HifiMusicSong;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;

public class BuyHifiMusicDialog extends BaseAppDialog {

    @BindView(R.id.tv_music_type)
    TextView tv_music_type;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_market_price)
    TextView tv_market_price;

    @BindView(R.id.tv_music_name)
    TextView tv_music_name;

    @BindView(R.id.img_music)
    ImageView img_music;

    private DialogInterface.OnClickListener mOnClickListener;

    /**
     * Album price to charge. Only setAlbumInfo and its profile callback write it, so it keeps 0
     * (or an earlier value) when no user is logged in.
     */
    private double mPrice;

    private IHifiMusic mHifiService;

    private ICustomer mCustomerService;

    private String mMusic_id;

    public BuyHifiMusicDialog(Context context) {
        this(context, R.style.SlideDialog);
    }

    public BuyHifiMusicDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        setContentView(R.layout.dialog_buy_hifimusic);

        // Pins the window to the bottom edge and stretches it across the screen width, letting its
        // height follow the content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.START | Gravity.END;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        // Binding must come before the strike-through step below, which dereferences
        // tv_market_price, and before either setter is called.
        ButterKnife.bind(this);

        mHifiService = WebapiProvider.getService(IHifiMusic.class);

        // Adds the strike-through flag while keeping the paint's other flags, so the market price
        // reads as a crossed-out original price.
        tv_market_price.getPaint().setFlags(tv_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @OnClick(R.id.layout_wechat_pay)
    public void onWechatPayClick() {
        if (mOnClickListener != null) {
            // Reports this payment choice as which = 0 with a null dialog argument. The listener
            // is optional, and the sheet dismisses either way.
            mOnClickListener.onClick(null, 0);
        }
        dismiss();
    }

    @OnClick(R.id.layout_zfb_pay)
    public void onZfbPayClick() {
        if (mOnClickListener != null) {
            // which = 1 identifies this payment row.
            mOnClickListener.onClick(null, 1);
        }
        dismiss();
    }

    public double getPrice() {
        return mPrice;
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Fetches the song by id and fills the views when the response arrives. mPrice and the
     * market-price view are left untouched, so getPrice does not reflect the song price.
     */
    public void setSongInfo(String id) {
        tv_music_type.setText("购买单曲");
        ObservableExtension.create(mHifiService.getSongDetail(id)).subscribe(new ApiObserver<HifiMusicSong>() {
            @Override
            protected void accept(HifiMusicSong value) {
                ImageViewHelper.display(img_music, value.getAlbumImg());
                tv_music_name.setText(value.getName());
                // Shows two decimals, so 9.9 becomes ¥9.90. String.format uses the default locale,
                // so the decimal separator can vary.
                tv_price.setText("¥" + String.format("%.2f", value.getPrice()));
            }

        });
    }

    public void setAlbumInfo(HifiMusicAlbumDetail info) {
        tv_music_type.setText("购买专辑");
        ImageViewHelper.display(img_music, info.getSmallImg());
        tv_music_name.setText(info.getName());
        tv_price.setText("¥" + String.format("%.2f", info.getPrice()));
        // The market price starts equal to the list price and is hidden below when no discount
        // applies.
        tv_market_price.setText("¥" + String.format("%.2f", info.getPrice()));

        UserInfoBase userInfoBase = SessionManager.getInstance().getUser();
        // With no logged-in user, the list price stays on screen, mPrice and mMusic_id are not
        // updated, and the market price stays visible.
        if (userInfoBase == null) {
            return;
        }

        mMusic_id = info.getId();
        mPrice = info.getPrice();
        // A discount is looked up only when the list price is above the floor. At or below the
        // floor nothing can be taken off, so the struck-through price is hidden.
        if (mPrice > info.getMinPrice()) {
            mCustomerService = WebapiProvider.getService(ICustomer.class);
            ObservableExtension.create(mCustomerService.profile(userInfoBase.getCustomer_id(), userInfoBase.getSession_id()))
                    .subscribe(new ApiObserver<UserProfile>() {
                        @Override
                        protected void accept(UserProfile profile) {
                            AppConfigSettings.getInstance().setUserProfile(profile);

                            // The discount is in thousandths of the price, and 0 is treated as
                            // 1000 (no discount). For example, price 100.00 with discount 850
                            // gives 85.00; with a minimum price of 90.00 the result is raised to
                            // 90.00.
                            double discount = profile.getHifiAlbumDiscount() == 0 ? 1000 : profile.getHifiAlbumDiscount();
                            mPrice = info.getPrice() * discount / 1000;
                            if (mPrice < info.getMinPrice()) {
                                mPrice = info.getMinPrice();
                            }
                            tv_price.setText("¥" + String.format("%.2f", mPrice));

                            // Hides the struck-through price only when the profile carries no
                            // discount. A price raised to the floor still shows the original
                            // beside it.
                            if (profile.getHifiAlbumDiscount() == 0 || profile.getHifiAlbumDiscount() == 1000) {
                                tv_market_price.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            tv_market_price.setVisibility(View.GONE);
        }
    }
}
