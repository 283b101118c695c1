/*
 * Lets the user pick a home background. The choices are a two-column grid of server-provided
 * skins, gated by the cached profile's VIP days, or one photo from the device gallery. Every
 * accepted choice ends in goBaojiFragment, which returns the chosen path as the "path" extra with
 * RESULT_OK and closes the screen. An empty path asks the caller to remove the background. A
 * locked skin instead opens a dialog that can lead to the VIP center. loadData fills the list the
 * adapter shares, so it runs after initRecyclerView.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.SkinListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.SkinSettingInfo;
import com.elbevik.webapi.model.base.UserProfile;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

public class SkinActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Shared by reference with the adapter; loadData appends into this list and then notifies the
     * adapter.
     */
    private SkinListAdapter mAdapter;
    private List<SkinSettingInfo.SkinItem> listData;
    /**
     * Read once in onCreate, so the click gating uses the profile as it was when the screen
     * opened.
     */
    private UserProfile userProfile;

    private INodeApi mNodeApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);

        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        listData = new ArrayList<>();
        mAdapter = new SkinListAdapter(listData, getContext());
        // A span count of 2 lays the skins out two per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new SkinListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SkinSettingInfo.SkinItem data, int pos) {
                // The item's auth value decides access. "vip" needs remaining VIP days above zero,
                // "svip" needs the value to equal 99999 exactly, and any other auth value is open
                // to all. For example, a profile with 30 days can use vip skins but not svip ones.
                switch (data.getAuth()) {
                    case "vip":
                        if (userProfile.getVipRemaindays() <= 0) {
                            showTipsDialog("非会员无法使用该背景皮肤");
                        } else {
                            goBaojiFragment(data.getImg_url());
                        }
                        break;
                    case "svip":
                        if (userProfile.getVipRemaindays() != 99999) {
                            showTipsDialog("非永久会员无法使用该背景皮肤");
                        } else {
                            goBaojiFragment(data.getImg_url());
                        }
                        break;

                    default:
                        goBaojiFragment(data.getImg_url());
                        break;
                }

            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The confirm button opens the VIP center; the cancel callback does nothing here.
     */
    private void showTipsDialog(String msg) {
        ComfirmDialog comfirmDialog = new ComfirmDialog(getContext(),
                "温馨提示", msg, "开通会员", "知道了");
        comfirmDialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
            }

            @Override
            public void cancel(Dialog dialog) {

            }
        });
        comfirmDialog.show();

    }

    /**
     * Requests the skin list stored under "SET_BG_HOME". A failure shows a failure dialog, and a
     * null or empty list leaves the grid empty.
     */
    private void loadData() {
        ObservableExtension.create(mNodeApi.getSkinSetting("SET_BG_HOME"))
                .subscribe(new ApiObserver<SkinSettingInfo>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(SkinSettingInfo data) {
                        List<SkinSettingInfo.SkinItem> list = data.getThemeList();
                        if (list != null && list.size() != 0) {
                            // Appends to the existing list; onCreate calls this once, so the list
                            // starts out empty.
                            listData.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Offers a gallery pick or removal of the background; touching outside the dialog dismisses it
     * without a choice.
     */
    private void onBgImageClick() {
        ComfirmDialog comfirmDialog = new ComfirmDialog(getContext(),
                "更换背景图？", "点击弹窗外可关闭弹窗取消选择", "相册选择", "去除背景");
        comfirmDialog.setCanTouchOutside(true);
        comfirmDialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                // 自由配置选项
                try {
                    // Single selection with a maximum of one and no camera, so the picker hands
                    // back at most one path.
                    ISListConfig config = new ISListConfig.Builder()
                            // 是否多选
                            .multiSelect(false)
                            // 是否记住上次选中记录
                            .rememberSelected(false)
                            // “确定”按钮背景色
                            .btnBgColor(SessionManager.getInstance().getThemeColor())
                            // “确定”按钮文字颜色
                            .btnTextColor(getResources().getColor(R.color.white))
                            // 状态栏颜色
                            .statusBarColor(getResources().getColor(R.color.pageBgColor))
                            // 返回图标ResId
                            .backResId(R.drawable.icon_back_black)
                            .title("选择图片")
                            .titleColor(getResources().getColor(R.color.colorPrimary))
                            .titleBgColor(getResources().getColor(R.color.pageBgColor))
                            .needCamera(false)
                            .maxNum(1)
                            .build();

                    //启动图片选择器
                    ISNav.getInstance().toListActivity(SkinActivity.this, config, 16);
                } catch (Exception ex) {
                    // A failure while setting up the picker is only printed; no result is returned
                    // and the screen stays open.
                    ex.printStackTrace();
                }
            }

            @Override
            public void cancel(Dialog dialog) {
                // The second button means remove the background, which is sent to the caller as an
                // empty path.
                goBaojiFragment("");
            }
        });
        comfirmDialog.show();
    }

    /**
     * Reuses the intent that started this activity to carry the result, adding the path under
     * "path" before finishing; the caller reads it in its own onActivityResult.
     */
    private void goBaojiFragment(String path) {
        Intent intent = this.getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 is the request code passed to the picker in onBgImageClick; other codes and cancelled
        // picks are ignored.
        if (requestCode == 16 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            // only the first selected image is used
            for (String result : data.getStringArrayListExtra("result")) {
                goBaojiFragment(result);
                break;
            }

        }
    }

    /**
     * Close finishes without calling setResult, so the caller gets RESULT_CANCELED. The photo
     * button opens the background dialog.
     */
    @OnClick({R.id.ib_close, R.id.ib_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                finish();
                break;
            case R.id.ib_photo:
                onBgImageClick();
            default:

                break;
        }
    }
}
