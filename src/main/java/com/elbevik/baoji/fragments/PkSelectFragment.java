/*
 * Lets a logged-in user fill up to three comparison slots with earphone models, submit them as a
 * PK, and then open a web page for the result. The slots live in listData as exactly three
 * entries, where null means empty. Tapping a slot records its index in currentPosition and opens
 * the search screen with request code 3. onActivityResult then writes the returned model into that
 * index and redraws all three slots. Slots must be filled in order, and the third is also gated by
 * VIP days; the PK button posts the non-null slots as JSON through INodeApi and, on success,
 * builds the page and share links from their ids and names.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.EarphoneSearchActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.NormalPKActivity;
import com.elbevik.baoji.activity.VipCenterActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.PkItemInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PkSelectFragment extends BaseFragment {

    @BindView(R.id.iv_earphone_1)
    RoundedImageView ivEarphone1;
    @BindView(R.id.tv_earphone_1)
    TextView tvEarphone1;
    @BindView(R.id.iv_earphone_2)
    RoundedImageView ivEarphone2;
    @BindView(R.id.tv_earphone_2)
    TextView tvEarphone2;
    @BindView(R.id.iv_earphone_3)
    RoundedImageView ivEarphone3;
    @BindView(R.id.tv_earphone_3)
    TextView tvEarphone3;
    @BindView(R.id.btn_pk)
    Button btnPk;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.iv_rank)
    ImageView ivRank;


    /**
     * Index of the slot being picked, 0 to 2. The slot click handlers set it just before the
     * search screen opens and onActivityResult reads it back, so it must not change in between.
     */
    private int currentPosition = 0;
    /**
     * Profile cached when the view is created. The third slot's VIP check reads this copy, while
     * the PK button reloads it first.
     */
    private UserProfile userProfile;
    /**
     * Holds exactly three entries after initListData, one per slot, with null for an empty slot.
     * Every get(0), get(1) and get(2) elsewhere relies on this size.
     */
    private List<PkItemInfo.PkEarphone> listData;
    private INodeApi mNodeApi;
    /**
     * Sent to the search screen as an extra; only the reset button changes it, back to 0.
     */
    private int earphoneType = 0;

    public static PkSelectFragment newInstance() {
        return new PkSelectFragment();
    }

    /**
     * Re-applies the theme styling whenever the fragment becomes visible, but only once it has a
     * context, because initView needs one for the screen density and resources.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { // fragment可见
            if (getContext() != null) { // fragment已关联到上下文
                // 执行ui逻辑
                initView();
            }
        }
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        userProfile = AppConfigSettings.getInstance().getUserProfile();

        initView();
        // The list must exist before initListData fills it with the three empty slots.
        listData = new ArrayList<>();
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        initListData();
    }

    private void initListData() {
        listData.clear();
        listData.add(null);
        listData.add(null);
        listData.add(null);
    }

    /**
     * Rebuilds both button backgrounds as rounded shapes and tints the slot image borders with the
     * current theme colors. The radius of 20 is scaled by screen density, so at a density of 3 the
     * corners are 60 px.
     */
    private void initView() {
        GradientDrawable shapePkBtn = new GradientDrawable();
        shapePkBtn.setColor(SessionManager.getInstance().getThemeColor());
        shapePkBtn.setCornerRadius(20 * WindowHelper.getWinDensity(getContext()));

        GradientDrawable shapeResetBtn = new GradientDrawable();
        shapeResetBtn.setColor(getResources().getColor(R.color.jdRed));
        shapeResetBtn.setCornerRadius(20 * WindowHelper.getWinDensity(getContext()));
        btnPk.setBackground(shapePkBtn);
        btnReset.setBackground(shapeResetBtn);

        // The rank icon is made visible only for two fixed user ids; for anyone else it keeps the
        // visibility the layout gives it. The null check must come first because equals is called
        // on the id.
        if (SessionManager.getInstance().getUserId() != null) {
            if (SessionManager.getInstance().getUserId().equals("1") ||
                    SessionManager.getInstance().getUserId().equals("305730")) {
                ivRank.setVisibility(View.VISIBLE);
            }
        }

        ivEarphone1.setBorderColor(SessionManager.getInstance().getThemeBarColor());
        ivEarphone2.setBorderColor(SessionManager.getInstance().getThemeBarColor());
        ivEarphone3.setBorderColor(SessionManager.getInstance().getThemeBarColor());
    }

    /**
     * Opens the search screen for a result with request code 3 and action_type 3. The chosen model
     * comes back in onActivityResult and lands in the slot named by currentPosition.
     */
    private void goAddEarphone() {
        Intent intent = new Intent(getContext(), EarphoneSearchActivity.class);
        intent.putExtra("action_type", 3);
        intent.putExtra("earphoneType", earphoneType);
        startActivityForResult(intent, 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pk_select;
    }

    /**
     * A tap on any slot without a logged-in user goes to login instead. The first slot has no
     * other condition.
     */
    @OnClick(R.id.iv_earphone_1)
    public void onEarphone1Click() {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
        } else {
            currentPosition = 0;
            goAddEarphone();
        }
    }

    @OnClick(R.id.iv_earphone_2)
    public void onEarphone2Click() {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
        } else {
            // Enforces fill order: slot 1 can only be chosen after slot 0 holds a model; otherwise
            // an error dialog is shown.
            if (listData.get(0) == null) {
                AppDialogHelper.failed(getContext(), "请先选择第一个设备");
            } else {
                currentPosition = 1;
                goAddEarphone();
            }
        }
    }

    @OnClick(R.id.iv_earphone_3)
    public void onEarphone3Click() {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
        } else {
            // If the cached profile reports fewer than 99999 remaining VIP days, the user sees the
            // upgrade message and is routed to the VIP center. A null cached profile skips this
            // check, and slot 2 still requires slot 1 to be filled.
            if (userProfile != null) {
                if (userProfile.getVipRemaindays() < 99999) {
                    AppDialogHelper.failed(getContext(), "升级永久VIP可同时PK三款设备");
                    AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
                    return;
                }
            }
            if (listData.get(1) == null) {
                AppDialogHelper.failed(getContext(), "请先选择第二个设备");
            } else {
                currentPosition = 2;
                goAddEarphone();
            }
        }
    }

    @OnClick(R.id.btn_pk)
    public void onBtnPkClick() {
        // Reloads the profile so that a VIP change made since the view was created is picked up. A
        // missing user or profile sends the user to login.
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        if (SessionManager.getInstance().getUser() == null || userProfile == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
        }else{
            List<PkItemInfo.PkEarphone> modelData = new ArrayList<>();
            // Empty slots are dropped, so the request carries one to three models in slot order.
            // If no slot is filled, an error dialog is shown and nothing is sent.
            for (PkItemInfo.PkEarphone earphone : listData) {
                if (earphone != null) {
                    modelData.add(earphone);
                }
            }
            if (modelData.size() == 0) {
                AppDialogHelper.failed(getContext(), "请至少选择一个设备");
                return;
            }
            // Serializes the models to JSON array text, which addPk receives along with the user
            // id and the remaining VIP days.
            String modelJson = JSONArray.parseArray(JSON.toJSONString(modelData)).toString();
            ObservableExtension.create(mNodeApi.addPk(SessionManager.getInstance().getUserId(), userProfile.getVipRemaindays(), modelJson)).subscribe(new ApiObserver<NodeResponseBase>() {
                @Override
                protected void onError(String message) {
                    // On a failure the message is shown and the slots stay as they were.
                    AppDialogHelper.failed(getContext(), message);
                }

                @Override
                protected void accept(NodeResponseBase result) {
                    // Joins the model ids with "|" and no trailing separator: ids 12 and 34 give
                    // 12|34, and a single id 12 gives 12. The size check is always true here,
                    // because an empty list returned before the request was sent.
                    StringBuilder modelIds = new StringBuilder();
                    if (modelData.size() > 0) {
                        for (int i = 0; i < modelData.size(); i++) {
                            if (i == modelData.size() - 1) {
                                modelIds.append(modelData.get(i).getModel_id());
                            } else {
                                modelIds.append(modelData.get(i).getModel_id());
                                modelIds.append("|");
                            }
                        }
                    }
                    String pkUrl = "https://h5.example/h5/pk.html" +
                            SessionManager.getInstance().getColorQuery() +
                            "&modelIds=" + modelIds;
                    // The share link is the page link plus the current user's uid. Both links go
                    // to the web route along with the title and text built below.
                    String shareUrl = pkUrl + "&uid=" + SessionManager.getInstance().getUserId();

                    // The first selected model's image becomes the preview image for the shared
                    // page.
                    String image_url = modelData.get(0).getImage_url();

                    // Builds the share title from the model names: A and B give "A Vs B PK结果 ",
                    // and a single name A gives "A PK结果 ".
                    StringBuilder introduce =new StringBuilder();
                    for(int i = 0; i < modelData.size(); i++){
                        if(i == modelData.size()-1){
                            introduce.append(modelData.get(i).getName());
                            introduce.append(" PK结果 ");
                        }else{
                            introduce.append(modelData.get(i).getName());
                            introduce.append(" Vs ");
                        }
                    }

                    String content = "看宝耳APP用户更倾向哪个？";

                    AppRouteHelper.routeToWeb(getContext(), shareUrl, "选耳机", pkUrl ,introduce.toString(), content, image_url);
                }
            });

        }

    }

    /**
     * Empties all three slots and resets the type extra, then redraws, so every slot shows its add
     * icon and prompt again.
     */
    @OnClick(R.id.btn_reset)
    public void onBtnResetClick() {
        earphoneType = 0;
        initListData();
        renderEarphoneList();
    }

    /**
     * Draws each of the three slots from listData. A filled slot shows the model's image and name;
     * an empty one shows the add icon and a prompt naming that slot.
     */
    private void renderEarphoneList() {
        if (listData.get(0) != null) {
            ImageViewHelper.display(ivEarphone1, listData.get(0).getImage_url());
            tvEarphone1.setText(listData.get(0).getName());
        } else {
            ivEarphone1.setImageDrawable(getResources().getDrawable(R.drawable.ico_add_more));
            tvEarphone1.setText("请选择第一个设备");
        }

        if (listData.get(1) != null) {
            ImageViewHelper.display(ivEarphone2, listData.get(1).getImage_url());
            tvEarphone2.setText(listData.get(1).getName());
        } else {
            ivEarphone2.setImageDrawable(getResources().getDrawable(R.drawable.ico_add_more));
            tvEarphone2.setText("请选择第二个设备");
        }

        if (listData.get(2) != null) {
            ImageViewHelper.display(ivEarphone3, listData.get(2).getImage_url());
            tvEarphone3.setText(listData.get(2).getName());
        } else {
            ivEarphone3.setImageDrawable(getResources().getDrawable(R.drawable.ico_add_more));
            tvEarphone3.setText("请选择第三个设备");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 3 that come back OK with data are used, so a cancelled
        // search leaves the slot unchanged. A missing model_id becomes 0. The new model replaces
        // whatever that slot held, and the other slots are left alone.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int model_id = data.getIntExtra("model_id", 0);
                String model_name = data.getStringExtra("name");
                String image_url = data.getStringExtra("image_url");

                PkItemInfo.PkEarphone earphone = new PkItemInfo.PkEarphone(model_id, model_name, image_url);
                listData.set(currentPosition, earphone);
                renderEarphoneList();
            }
        }
    }

    /**
     * Both icons open NormalPKActivity with a type extra. MINE shows the user's own PKs and needs
     * login; PUBLIC, from the rank icon, does not.
     */
    @OnClick({R.id.iv_mypk,R.id.iv_rank})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_mypk:
                intent.putExtra("type", "MINE");
                if (SessionManager.getInstance().getUser() == null) {
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                } else {
                    AppRouteHelper.routeTo(getContext(), NormalPKActivity.class, intent);
                }

                break;
            case R.id.iv_rank:
                intent.putExtra("type", "PUBLIC");
                AppRouteHelper.routeTo(getContext(), NormalPKActivity.class, intent);
                break;
        }
    }
}
