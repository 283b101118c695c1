/*
 * Shows one brand's page: the body is a BrandHomeFragment for brand_id, and above it is a row of
 * banner entries fetched from the node API. Each banner item becomes an equal-width text tab in
 * mLyMain. Tapping a tab opens the item's link according to its link type: JD, a mini program, or
 * a web page. When a user is signed in, the user id and theme colours are added to the link.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.BrandHomeFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ShaoBannerInfo;

import java.util.List;

public class BrandHomeActivity extends BaseMediaActivity {

    @BindView(R.id.ly_main)
    LinearLayout mLyMain;

    /**
     * Read from the "brand_id" intent extra. It is used both for the fragment and for the banner
     * request.
     */
    private String brand_id;
    private INodeApi mNodeApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_home);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        brand_id = getIntent().getStringExtra("brand_id");
        // 设置 fragment
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added only on first creation; on recreation the restored one is kept.
            transaction.add(R.id.layout_main, BrandHomeFragment.newInstance(brand_id, null, null, 2), "");
            transaction.commit();
        }
        // The banner row is rebuilt on every creation, including after a restore, because the
        // views added to mLyMain are not part of the saved state.
        loadData();
    }

    private void loadData(){
        // Requests the "brand_link" banners for this brand, with 1 as the third argument, and adds
        // one tab per returned item in list order.
        ObservableExtension.create(mNodeApi.getBrandBanner("brand_link", brand_id, 1)).subscribe(new ApiObserver<ShaoBannerInfo>() {
            @Override
            protected void accept(ShaoBannerInfo data) {
                List<ShaoBannerInfo.BannerItem> list = data.getListData();
                for(ShaoBannerInfo.BannerItem item : list){
                    TextView textView = new TextView(getContext());
                    textView.setText(item.getName());
                    // A width of 0 with weight 1 shares the row equally. With four items, each tab
                    // gets a quarter of mLyMain's width.
                    textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(0xffffffff);
                    mLyMain.addView(textView);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // params stays empty for a signed-out user, so the link is opened
                            // unchanged.
                            String params = "";
                            if(SessionManager.getInstance().getUserId() != null){
                                params = "uid=" + SessionManager.getInstance().getUserId();
                                // params is added directly to the URL with no separator, so each
                                // link must already end so that "uid=..." can follow, for example
                                // with "?" or "&".
                                params = params + "&color_main=" + SessionManager.getInstance().getColorMain() + "&color_bar=" + SessionManager.getInstance().getColorBar();
                            }
                            // Each link type other than "JD" and "MP" opens in the in-app web
                            // view, with the item name as the title.
                            switch (item.getLink_type()){
                                case "JD" :
                                    AppRouteHelper.routeToJD(getContext(), item.getLink_url() + params);
                                    break;
                                case "MP" :
                                    ShareHelper.goOpenMiniProgress(getContext(), item.getMp_id(), item.getMp_link() + params, AppConstant.MiNI_PROGRAM_TYPE);
                                    break;
                                default:
                                    AppRouteHelper.routeToWeb(getContext(), item.getLink_url() + params, item.getName());
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            protected void onError(String msg) {

            }
        });
    }

    /**
     * The same handler could serve more ids; today only the back button is bound to it.
     */
    @OnClick(R.id.btn_nav_back)
    public void onClick(View v) {
        switch (v.getId()) {
            // 退出
            case R.id.btn_nav_back:
                finish();
                break;
        }
    }
}
