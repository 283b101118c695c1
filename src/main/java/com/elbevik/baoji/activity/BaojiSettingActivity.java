/*
 * Shows the burn-in settings screen for one earphone passed in through the starting intent. The
 * screen holds a list of the earphone's normal and advanced plans, a header row of daily-hours,
 * rest-interval and switch settings, and a label row before the advanced plans. Header choices are
 * written to SessionManager at once, and hour changes are also posted as sticky TimeEvents. A plan
 * tap asks the server whether the plan may be used; if so, the plan and an is_advanced flag go
 * back to the caller through setResult and the screen finishes. The run button checks login and a
 * server permission before opening a web page for the earphone.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ElbevikAlertDialog;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.dialog.NumberDialog;
import com.elbevik.baoji.event.TimeEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.model.RestItem;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.baoji.widget.SquareLinearLayout;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.BaojiSettingInfo;
import com.elbevik.webapi.model.CanBaojiInfo;
import com.elbevik.webapi.model.PriorityInfo;
import com.elbevik.webapi.model.ShaoEarphoneInfo;
import com.elbevik.webapi.model.base.UserProfile;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is the click listener for every header control, and onClick routes each click by
 * view id.
 */
public class BaojiSettingActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = BaojiSettingActivity.class.getSimpleName();
    private UserProfile userProfile;
    /**
     * Normal plans of the current earphone. The adapter holds this same list object, so the list
     * is only cleared and refilled, never reassigned.
     */
    private List<ShaoEarphoneInfo.PlanItem> listData;
    private List<ShaoEarphoneInfo.AdvancePlanItem> advanceListData;
    /**
     * Help texts for the five question buttons, filled asynchronously by loadData. ib_q1 to ib_q5
     * read entries 0 to 4.
     */
    private List<BaojiSettingInfo.InfoItem> infoListData;
    /**
     * The five rest choices, in the same order as the rest cells slyRest1 to slyRest5. onClickRest
     * picks an entry by that index.
     */
    private List<RestItem> restItemList;
    private BaojiPlanDataAdapter mAdapter;
    private INodeApi mNodeApi;
    @BindView(R.id.btn_run)
    ElbevikThemeButton btnRun;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ly_main)
    LinearLayout lyMain;
    @BindView(R.id.iv_earphone)
    RoundedImageView ivEarphone;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_name)
    TextView tvName;

    SquareLinearLayout slyRest1, slyRest2, slyRest3, slyRest4, slyRest5;
    ImageButton ibq1, ibq2, ibq3, ibq4, ibq5;
    SquareLinearLayout sly1, sly2, sly3, sly4, sly5;
    TextView tvTime1, tvTime2, tvTime3, tvTime4, tvTime5;
    SwitchCompat mSwitchInsert, mSwitchChange;
    TextView tvRest1, tvRest2, tvRest3, tvRest4, tvRest5;
    TextView btnCustom;
    TextView tvLabel1, tvRest;

    /**
     * Earphone read from the intent extra "curEarphone". Its last file name decides which plan row
     * is drawn as selected.
     */
    private ShaoEarphoneInfo.ShaoEarphone curEarphone;
    /**
     * Header and label rows, each inflated once and shown by the adapter as list rows.
     */
    private View mHeaderView, mLabelView;
    /**
     * The last chosen daily duration in seconds, as sent in a TimeEvent.
     */
    private int time;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoji_setting);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        // The order of these calls matters. The adapter must exist before initView hands it the
        // header, and initView must find the rest and time views before renderRestUI colors them.
        // getCurrentShaoEarphone also needs the label view and tvLabel1, which initView sets.
        loadData();
        initRestListData();
        initBaojiPlanList();
        initView();
        renderRestUI();
        getCurrentShaoEarphone();
    }

    /**
     * Fetches help texts with the key "SET_SETTING" and appends any non-empty theme list to
     * infoListData. The list starts empty, so a question tap before the reply, or after an error,
     * shows nothing.
     */
    private void loadData(){
        infoListData = new ArrayList<>();
        ObservableExtension.create(mNodeApi.getBaojiSetting("SET_SETTING")).subscribe(new ApiObserver<BaojiSettingInfo>() {
            @Override
            protected void onError(String code) {
                AppDialogHelper.failed(getContext(), code);
            }

            @Override
            protected void accept(BaojiSettingInfo earphoneInfo) {
                List<BaojiSettingInfo.InfoItem> items = earphoneInfo.getThemeList();

                if (items != null && items.size() != 0) {
                    infoListData.addAll(items);
                }
            }
        });
    }

    /**
     * Appends earphone_id and uid as further parameters after the session's color query string.
     */
    private void routeToRunPage() {
        String url = "https://www.app.example/h5/uearphone" + SessionManager.getInstance().getColorQuery() + "&earphone_id=" + curEarphone.getEarphone_id();
        String urlWithUid = url + "&uid=" + SessionManager.getInstance().getUserId();
        String img_url = curEarphone.getImg_url();

        // the page is opened with the user id, the share link goes without it
        AppRouteHelper.routeToWeb(getContext(), urlWithUid, curEarphone.getNickname() + "详情", url, curEarphone.getNickname(), "在烧APP煲机测分", img_url);

    }

    /**
     * Reloads the profile so the VIP remaining days sent are current, then asks the server whether
     * the user may run. If yes, the web page opens; otherwise the server's reason is shown, and
     * the confirm button leads to the VIP center.
     */
    private void checkPriority() {
        userProfile = AppConfigSettings.getInstance().getUserProfile();

        ObservableExtension.create(mNodeApi.getPriorityInfo(SessionManager.getInstance().getUserId(), userProfile.getVipRemaindays())).subscribe(new ApiObserver<PriorityInfo>() {
            @Override
            protected void onError(String code) {
                AppDialogHelper.failed(getContext(), code);
            }

            @Override
            protected void accept(PriorityInfo priorityInfo) {
                PriorityInfo.Info info = priorityInfo.getData();
                if (info.isCan_run()) {
                    routeToRunPage();
                } else {
                    ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "系统提示", info.getRun_reason(), "去升级");
                    dialog.setOnClickSureListener(new ElbevikAlertDialog.OnClickSureListener() {
                        @Override
                        public void success(Dialog dialog) {
                            AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Tints a switch in the theme colors. The thumb stays white in both states, while the track
     * uses the theme color when checked and gray otherwise.
     */
    public static void setSwitchColor(SwitchCompat switchCompat) {
        int color = SessionManager.getInstance().getThemeColor();
        DrawableCompat.setTintList(
                switchCompat.getThumbDrawable(),
                new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{}
                        },
                        new int[]{
                                Color.WHITE,
                                Color.WHITE,
                        }
                )
        );
        // ColorStateList uses the first state set that matches, and the empty set matches every
        // state. It must therefore stay last, as the fallback for the unchecked state.
        DrawableCompat.setTintList(
                switchCompat.getTrackDrawable(),
                new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{}
                        },
                        new int[]{
                                color,
                                Color.GRAY
                        }
                )
        );

    }

    /**
     * Inflates the header and label layouts without attaching them. lyMain only supplies layout
     * parameters, because the adapter later places both views as list rows.
     */
    private void initView() {
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.baoji_setting_header, lyMain, false);
        mLabelView = LayoutInflater.from(getContext()).inflate(R.layout.baoji_setting_label, lyMain, false);

        ibq1 = mHeaderView.findViewById(R.id.ib_q1);
        ibq2 = mHeaderView.findViewById(R.id.ib_q2);
        ibq3 = mHeaderView.findViewById(R.id.ib_q3);
        ibq4 = mHeaderView.findViewById(R.id.ib_q4);
        // The fifth question button lives in the label row, not in the header.
        ibq5 = mLabelView.findViewById(R.id.ib_q5);
        sly1 = mHeaderView.findViewById(R.id.sly_1);
        sly2 = mHeaderView.findViewById(R.id.sly_2);
        sly3 = mHeaderView.findViewById(R.id.sly_3);
        sly4 = mHeaderView.findViewById(R.id.sly_4);
        sly5 = mHeaderView.findViewById(R.id.sly_5);
        tvTime1 = mHeaderView.findViewById(R.id.tv_time_1);
        tvTime2 = mHeaderView.findViewById(R.id.tv_time_2);
        tvTime3 = mHeaderView.findViewById(R.id.tv_time_3);
        tvTime4 = mHeaderView.findViewById(R.id.tv_time_4);
        tvTime5 = mHeaderView.findViewById(R.id.tv_time_5);
        slyRest1 = mHeaderView.findViewById(R.id.sly_rest1);
        slyRest2 = mHeaderView.findViewById(R.id.sly_rest2);
        slyRest3 = mHeaderView.findViewById(R.id.sly_rest3);
        slyRest4 = mHeaderView.findViewById(R.id.sly_rest4);
        slyRest5 = mHeaderView.findViewById(R.id.sly_rest5);
        tvRest1 = mHeaderView.findViewById(R.id.tv_rest1);
        tvRest2 = mHeaderView.findViewById(R.id.tv_rest2);
        tvRest3 = mHeaderView.findViewById(R.id.tv_rest3);
        tvRest4 = mHeaderView.findViewById(R.id.tv_rest4);
        tvRest5 = mHeaderView.findViewById(R.id.tv_rest5);
        tvLabel1 = mHeaderView.findViewById(R.id.tv_label);
        btnCustom = mHeaderView.findViewById(R.id.btn_custom);
        GradientDrawable background = new GradientDrawable();
        background.setColor(SessionManager.getInstance().getThemeColor());
        // The corner radius is 12 dp converted to pixels, for example 36 px at density 3.
        background.setCornerRadius(12 * WindowHelper.getWinDensity(getContext()));
        btnCustom.setBackground(background);
        mSwitchInsert = mHeaderView.findViewById(R.id.switch_insert);
        mSwitchChange = mHeaderView.findViewById(R.id.switch_change);
        tvRest = mHeaderView.findViewById(R.id.tv_rest);

        // All header controls share this activity's onClick, which dispatches on the view id.
        ibq1.setOnClickListener(this);
        ibq2.setOnClickListener(this);
        ibq3.setOnClickListener(this);
        ibq4.setOnClickListener(this);
        ibq5.setOnClickListener(this);
        sly1.setOnClickListener(this);
        sly2.setOnClickListener(this);
        sly3.setOnClickListener(this);
        sly4.setOnClickListener(this);
        sly5.setOnClickListener(this);
        slyRest1.setOnClickListener(this);
        slyRest2.setOnClickListener(this);
        slyRest3.setOnClickListener(this);
        slyRest4.setOnClickListener(this);
        slyRest5.setOnClickListener(this);
        btnCustom.setOnClickListener(this);
        // Makes the header row 0 of the list. The adapter keeps this exact view and never inflates
        // another header.
        mAdapter.setHeaderView(mHeaderView);
        initTimeUI();
        initSwitchUI();
    }

    /**
     * Highlights the stored daily hour. Values 1 to 5 color their cell with the theme and white
     * text. Any other value, such as 8 from the custom dialog, is instead written on the custom
     * button as "8小时".
     */
    private void initTimeUI() {

        int hour = SessionManager.getInstance().getTimeHour();
        // Resetting first is needed, because otherwise an earlier highlight or custom text would
        // remain after the hour changes.
        resetTimeUI();
        switch (hour) {
            case 1:
                sly1.setBackgroundColor(SessionManager.getInstance().getThemeColor());
                tvTime1.setTextColor(Color.WHITE);
                break;
            case 2:
                sly2.setBackgroundColor(SessionManager.getInstance().getThemeColor());
                tvTime2.setTextColor(Color.WHITE);
                break;
            case 3:
                sly3.setBackgroundColor(SessionManager.getInstance().getThemeColor());
                tvTime3.setTextColor(Color.WHITE);
                break;
            case 4:
                sly4.setBackgroundColor(SessionManager.getInstance().getThemeColor());
                tvTime4.setTextColor(Color.WHITE);
                break;
            case 5:
                sly5.setBackgroundColor(SessionManager.getInstance().getThemeColor());
                tvTime5.setTextColor(Color.WHITE);
                break;
            default:
                btnCustom.setText(hour + "小时");
        }

    }

    /**
     * Each item holds a label, a pause interval in seconds and a pause length in seconds. For
     * example, the second item pauses every 1800 s for 60 s. The last item, with interval 0,
     * stands for no pausing.
     */
    private void initRestListData() {
        restItemList = new ArrayList<>();
        restItemList.add(new RestItem("10分钟", 10 * 60, 30));
        restItemList.add(new RestItem("30分钟", 30 * 60, 60));
        restItemList.add(new RestItem("1小时", 60 * 60, 120));
        restItemList.add(new RestItem("2小时", 120 * 60, 240));
        restItemList.add(new RestItem("取消", 0, 0));
    }

    /**
     * Marks the stored rest choice by matching its interval against the five fixed values. A
     * stored interval outside that set leaves every cell unmarked, though the text below still
     * describes it.
     */
    private void renderRestUI() {
        resetRestUI();
        RestItem restItem = SessionManager.getInstance().getRestItem();

        switch (restItem.getInterval_time()) {
            case 10 * 60:
                slyRest1.setBackgroundColor(SessionManager.getInstance().getThemeColor());
                tvRest1.setTextColor(Color.WHITE);
                break;
            case 30 * 60:
                slyRest2.setBackgroundColor(SessionManager.getInstance().getThemeColor());
                tvRest2.setTextColor(Color.WHITE);
                break;
            case 60 * 60:
                slyRest3.setBackgroundColor(SessionManager.getInstance().getThemeColor());
                tvRest3.setTextColor(Color.WHITE);
                break;
            case 120 * 60:
                slyRest4.setBackgroundColor(SessionManager.getInstance().getThemeColor());
                tvRest4.setTextColor(Color.WHITE);
                break;
            case 0:
                slyRest5.setBackgroundColor(SessionManager.getInstance().getThemeColor());
                tvRest5.setTextColor(Color.WHITE);
                break;
        }

        // Interval 0 gets its own text here rather than formatRestItem's text for 0, which is the
        // note shown in the confirm dialog.
        if (restItem.getInterval_time() == 0) {
            tvRest.setText("不休息，持续煲机");
        } else {
            tvRest.setText(formatRestItem(restItem));
        }

    }

    /**
     * Builds the rest description used both in the confirm dialog and under the cells. For
     * example, name "30分钟" with sleep time 60 yields "每隔30分钟将自动暂停，暂停60秒后自动恢复煲机". Interval 0 yields
     * a stability note instead.
     */
    private String formatRestItem(RestItem restItem) {
        String result;
        if (restItem.getInterval_time() == 0) {
            result = "部分机型如出现不稳定可以选择关闭";
        } else {
            result = "每隔" + restItem.getName() + "将自动暂停，暂停" + restItem.getSleep_time() + "秒后自动恢复煲机";
        }
        return result;
    }

    /**
     * Asks the server whether this plan may be burned, sending the user id, the VIP days, the
     * row's index within its own list and the plan's file name. Advanced items arrive here typed
     * as PlanItem, so AdvancePlanItem must be a PlanItem subtype for the call in
     * bindAdvanceViewHolder to compile.
     */
    private void checkCanBaoPlan(final int position, final ShaoEarphoneInfo.PlanItem planItem, final int is_advanced) {
        UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();
        ObservableExtension.create(mNodeApi.canBaoPlan(SessionManager.getInstance().getUserId(), userProfile.getVipRemaindays(), position, planItem.getFile_name())).subscribe(new ApiObserver<CanBaojiInfo>() {
            @Override
            protected void onError(String code) {
                AppDialogHelper.failed(getContext(), code);
            }

            @Override
            protected void accept(CanBaojiInfo baojiInfo) {
                CanBaojiInfo.Info info = baojiInfo.getData();
                if (info.getCan_baoji()) {
                    // Marks the plan as the earphone's last one and redraws the list so the
                    // selection shows immediately, even though the activity finishes right after.
                    curEarphone.setLast_file_name(planItem.getFile_name());
                    mAdapter.notifyDataSetChanged();
                    // The result is placed on the intent that started this activity. planItem is
                    // serialized, and is_advanced is 0 for normal plans and 1 for advanced ones;
                    // the caller reads both after RESULT_OK.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("planItem", planItem);
                    bundle.putInt("is_advanced", is_advanced);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    // On refusal the server's reason is shown, and confirming the dialog leads to
                    // the VIP center.
                    ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "操作提示", info.getReason(), "我知道了");
                    dialog.setOnClickSureListener(new ElbevikAlertDialog.OnClickSureListener() {
                        @Override
                        public void success(Dialog dialog) {
                            AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Refills the shared lists in place from the current earphone and only then adds the label
     * row, so the label lands at position 7 after the normal plans. With a null earphone both
     * lists stay empty and no label is added.
     */
    public void loadBaojiPlanData() {
        listData.clear();
        advanceListData.clear();
        if (curEarphone != null) {
            listData.addAll(curEarphone.getPlans());
            advanceListData.addAll(curEarphone.getAdvance_plans());
            mAdapter.notifyDataSetChanged();
            mAdapter.setLabelView(mLabelView);

        }
    }

    /**
     * Shows the earphone's nickname, model name and image in the top area.
     */
    private void renderEarphoneUI() {

        tvName.setText(curEarphone.getNickname());
        tvModel.setText(curEarphone.getModel_name());
        ImageViewHelper.display(ivEarphone, curEarphone.getImg_url());

    }


    /**
     * Reads the earphone the caller passed under "curEarphone", then draws it and loads its plans.
     * Finally it titles the label with the model name followed by 专属计划.
     */
    private void getCurrentShaoEarphone() {
        curEarphone = (ShaoEarphoneInfo.ShaoEarphone) getIntent().getSerializableExtra("curEarphone");

        renderEarphoneUI();
        loadBaojiPlanData();
        if (tvLabel1 != null) {
            tvLabel1.setText(curEarphone.getModel_name() + "专属计划");

        }
    }

    /**
     * Creates the two empty plan lists and hands these same objects to the adapter. That is why
     * later updates clear and add to them rather than reassign them.
     */
    private void initBaojiPlanList() {
        listData = new ArrayList<>();
        advanceListData = new ArrayList<>();
        mAdapter = new BaojiPlanDataAdapter(listData, advanceListData);
        mAdapter.setHasStableIds(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Each switch gets its stored state before its listener is attached. Restoring the state
     * therefore neither rewrites the session value nor opens a dialog. Later toggles save the new
     * value at once and show a dialog explaining it.
     */
    private void initSwitchUI() {
        setSwitchColor(mSwitchInsert);
        mSwitchInsert.setChecked(SessionManager.getInstance().getSwitchStatus());
        mSwitchInsert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SessionManager.getInstance().setSwitchStatus(isChecked);
                if (isChecked) {
                    // Per its dialog texts, the insert switch decides whether burning requires a
                    // connected headphone.
                    ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "耳机监听提示", "已开启监听，无耳机接入情况下将不容许煲机。ps：对于部分机型可能无效识别耳机插入，则关闭开关即可");
                    dialog.show();
                } else {
                    ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "耳机监听提示", "已取消监听，不再监听耳机插入拔出，即煲机时不再强制识别耳机是否接入");
                    dialog.show();
                }
            }
        });

        setSwitchColor(mSwitchChange);
        mSwitchChange.setChecked(SessionManager.getInstance().getChangeSwitchStatus());
        mSwitchChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Per its dialog texts, the change switch decides whether a finished stage moves
                // on to the next stage automatically.
                SessionManager.getInstance().setChangeSwitchStatus(isChecked);
                if (isChecked) {
                    ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "已开启开关", "当前阶段煲满后会自动切换到下个阶段");
                    dialog.show();
                } else {
                    ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "已关闭开关", "当前阶段煲满不会自动切换到下个阶段");
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes each header click by id group: question buttons, hour cells, rest cells and the
     * custom-hours button. Other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case (R.id.ib_q1):
            case (R.id.ib_q2):
            case (R.id.ib_q3):
            case (R.id.ib_q4):
            case (R.id.ib_q5):
                onClickQuestion(view);
                break;
            case (R.id.sly_1):
            case (R.id.sly_2):
            case (R.id.sly_3):
            case (R.id.sly_4):
            case (R.id.sly_5):
                onClickTime(view);
                break;
            case (R.id.sly_rest1):
            case (R.id.sly_rest2):
            case (R.id.sly_rest3):
            case (R.id.sly_rest4):
            case (R.id.sly_rest5):
                onClickRest(view);
                break;
            case (R.id.btn_custom):
                onClickBtnCustom();
                break;
            default:
        }
    }

    /**
     * Question buttons 1 to 5 map to help entries 0 to 4 in infoListData.
     */
    private void onClickQuestion(View view) {
        switch (view.getId()) {
            case (R.id.ib_q1):
                showInfoDialog(0);
                break;
            case (R.id.ib_q2):
                showInfoDialog(1);
                break;
            case (R.id.ib_q3):
                showInfoDialog(2);
                break;
            case (R.id.ib_q4):
                showInfoDialog(3);
                break;
            case (R.id.ib_q5):
                showInfoDialog(4);
                break;
            default:

        }
    }

    /**
     * Does nothing while infoListData is empty, for instance before loadData's reply has arrived.
     */
    private void showInfoDialog(int position) {
        if (infoListData == null || infoListData.size() == 0) {
            return;
        }
        BaojiSettingInfo.InfoItem infoItem = infoListData.get(position);
        ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), infoItem.getTitle(), infoItem.getContent());
        dialog.show();
    }

    /**
     * Offers 6 to 10 hours and preselects the stored hour. A stored 8 gives index 2. If the stored
     * hour is outside that range, index stays 0, so 6 hours is preselected.
     */
    private void onClickBtnCustom() {
        String[] numbersShow = {"6小时", "7小时", "8小时", "9小时", "10小时"};
        int[] numbers = {6, 7, 8, 9, 10};
        int index = 0;
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] == SessionManager.getInstance().getTimeHour()) {
                index = i;
            }
        }

        NumberDialog numberDialog = new NumberDialog(getContext(), numbersShow, numbers, index);
        numberDialog.setBtnClickListener(new NumberDialog.BtnClickListener() {
            @Override
            public void onConfirmBtnClick(int val, String showStr) {

                // Hours become seconds, so 7 gives 25200. The event is posted sticky, so a
                // subscriber that registers later still receives the latest value.
                time = val * 60 * 60;
                SessionManager.getInstance().setTimeHour(val);
                EventBus.getDefault().postSticky(new TimeEvent(time));
                // Redraws so the preset cells clear and the custom button shows the new hour.
                initTimeUI();
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
        numberDialog.show();

    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    /**
     * Returns every hour cell to a white background with main black text and restores the custom
     * button's default label.
     */
    private void resetTimeUI() {
        sly1.setBackgroundColor(Color.WHITE);
        sly2.setBackgroundColor(Color.WHITE);
        sly3.setBackgroundColor(Color.WHITE);
        sly4.setBackgroundColor(Color.WHITE);
        sly5.setBackgroundColor(Color.WHITE);

        tvTime1.setTextColor(getResources().getColor(R.color.mainBlack));
        tvTime2.setTextColor(getResources().getColor(R.color.mainBlack));
        tvTime3.setTextColor(getResources().getColor(R.color.mainBlack));
        tvTime4.setTextColor(getResources().getColor(R.color.mainBlack));
        tvTime5.setTextColor(getResources().getColor(R.color.mainBlack));

        btnCustom.setText("自定义");
    }

    /**
     * Returns every rest cell to a white background with main black text before one is highlighted
     * again.
     */
    private void resetRestUI() {
        slyRest1.setBackgroundColor(Color.WHITE);
        slyRest2.setBackgroundColor(Color.WHITE);
        slyRest3.setBackgroundColor(Color.WHITE);
        slyRest4.setBackgroundColor(Color.WHITE);
        slyRest5.setBackgroundColor(Color.WHITE);

        tvRest1.setTextColor(getResources().getColor(R.color.mainBlack));
        tvRest2.setTextColor(getResources().getColor(R.color.mainBlack));
        tvRest3.setTextColor(getResources().getColor(R.color.mainBlack));
        tvRest4.setTextColor(getResources().getColor(R.color.mainBlack));
        tvRest5.setTextColor(getResources().getColor(R.color.mainBlack));
    }


    /**
     * Hour cells 1 to 5 ask to set 1 to 5 hours respectively.
     */
    public void onClickTime(View view) {
        switch (view.getId()) {
            case (R.id.sly_1):
                showTimeDialog(1);
                break;
            case (R.id.sly_2):
                showTimeDialog(2);

                break;
            case (R.id.sly_3):
                showTimeDialog(3);

                break;
            case (R.id.sly_4):
                showTimeDialog(4);

                break;

            case (R.id.sly_5):
                showTimeDialog(5);
                break;
            default:
        }
    }

    /**
     * Confirms a preset hour. On accept, the hour becomes seconds (3 gives 10800), is posted as a
     * sticky TimeEvent, is stored in the session, and the cells are redrawn. Cancel only closes
     * the dialog.
     */
    private void showTimeDialog(final int hour) {
        ComfirmDialog dialog = new ComfirmDialog(getContext(), "是否设置为" + hour + "小时", "", "设置", "暂不");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                time = hour * 60 * 60;
                EventBus.getDefault().postSticky(new TimeEvent(time));
                SessionManager.getInstance().setTimeHour(hour);
                initTimeUI();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Rest cells 1 to 5 use restItemList entries 0 to 4, so the order in initRestListData must
     * match the cell order.
     */
    public void onClickRest(View view) {
        switch (view.getId()) {
            case (R.id.sly_rest1):
                showSetTimeDialog(restItemList.get(0));
                break;
            case (R.id.sly_rest2):
                showSetTimeDialog(restItemList.get(1));

                break;
            case (R.id.sly_rest3):
                showSetTimeDialog(restItemList.get(2));

                break;
            case (R.id.sly_rest4):
                showSetTimeDialog(restItemList.get(3));

                break;

            case (R.id.sly_rest5):
                showSetTimeDialog(restItemList.get(4));
                break;
            default:
        }
    }

    /**
     * Confirms a rest choice, using a different title for the no-pause item. On accept, the item
     * is stored in the session and the rest cells are redrawn.
     */
    private void showSetTimeDialog(final RestItem item) {
        String title = "是否设置？";
        if (item.getInterval_time() == 0) {
            title = "是否取消设置？";
        }

        ComfirmDialog dialog = new ComfirmDialog(getContext(), title, formatRestItem(item), "设置", "暂不");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                SessionManager.getInstance().setRestItem(item);
                renderRestUI();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Without a logged-in user, this shows a message and opens the login screen. Otherwise
     * checkPriority's server check decides whether the run page opens.
     */
    @OnClick(R.id.btn_run)
    public void onBtnRunClick() {
        if (SessionManager.getInstance().getUser() == null) {
            AppDialogHelper.failed(getContext(), "请先登录");
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
        } else {
            checkPriority();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Passes permission results on to PermissionsManager.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Lays the list out by fixed positions: row 0 is the header, rows 1 to 6 are normal plans, row
     * 7 is the label, and rows from 8 on are advanced plans. It assumes exactly six normal plans
     * with both extra rows present.
     */
    public class BaojiPlanDataAdapter extends RecyclerView.Adapter<BaojiPlanDataAdapter.ViewHolder> {

        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
         * onBindViewHolder.
         */
        private final int ITEM_TYPE_HEADER = 0;
        private final int ITEM_TYPE_NORMAL = 1;
        private final int ITEM_TYPE_LABEL = 2;
        private final int ITEM_TYPE_ADVANCE = 3;
        /**
         * These are the same list objects as the activity's listData and advanceListData.
         */
        public List<ShaoEarphoneInfo.PlanItem> datas;

        public List<ShaoEarphoneInfo.AdvancePlanItem> advancePlanItemList;
        private View mHeaderView;
        private View mLabelView;
        /**
         * Rounded 10 dp backgrounds, built once and reused on every row: theme-colored for the
         * selected plan and white for the others.
         */
        private GradientDrawable selectedBackground;
        private GradientDrawable defaultBackground;
        private float density;

        public BaojiPlanDataAdapter(List<ShaoEarphoneInfo.PlanItem> planItemList, List<ShaoEarphoneInfo.AdvancePlanItem> advancePlanItemList) {
            this.datas = planItemList;
            this.advancePlanItemList = advancePlanItemList;
            selectedBackground = new GradientDrawable();
            density = WindowHelper.getWinDensity(getContext());
            selectedBackground.setColor(SessionManager.getInstance().getThemeColor());
            selectedBackground.setCornerRadius(density * 10);
            defaultBackground = new GradientDrawable();
            defaultBackground.setColor(Color.WHITE);
            defaultBackground.setCornerRadius(density * 10);

        }

        /**
         * Storing the header and notifying an insert at 0 makes it the first row without inflating
         * anything.
         */
        private void setHeaderView(View headerView) {
            mHeaderView = headerView;
            notifyItemInserted(0);
        }

        /**
         * The label is inserted at the fixed position 7, just after the header and six normal
         * plans.
         */
        private void setLabelView(View labelView) {
            mLabelView = labelView;
            notifyItemInserted(7);
        }
        /**
         * Maps a list position to an index in the row's own list. Normal rows shift by the header,
         * so position 3 is datas[2]. Advanced rows shift by the header, six plans and the label,
         * so position 9 is advancePlanItemList[1].
         */
        private int getRealItemPosition(int position) {
            int type = getItemViewType(position);
            if (type == ITEM_TYPE_NORMAL) {
                return position - 1;
            }
            if (type == ITEM_TYPE_ADVANCE) {
                return position - 8;
            }

            return position;
        }


        /**
         * Header and label types wrap their single stored view, while every other type inflates a
         * fresh plan row.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case (ITEM_TYPE_HEADER):
                    return new ViewHolder(mHeaderView);
                case (ITEM_TYPE_LABEL):
                    return new ViewHolder(mLabelView);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_baojiplan_new, parent, false);
            return new ViewHolder(view);
        }

        /**
         * The checks run in order. With a header, row 0 is the header; rows up to 6 are normal
         * plans; row 7 is the label if set; everything later is an advanced plan. Without a
         * header, row 0 counts as a normal plan.
         */
        @Override
        public int getItemViewType(int position) {
            if (mHeaderView != null && position == 0) {
                return ITEM_TYPE_HEADER;
            }
            if (position <= 6) {
                return ITEM_TYPE_NORMAL;
            }
            if (mLabelView != null && position == 7) {
                return ITEM_TYPE_LABEL;
            }
            return ITEM_TYPE_ADVANCE;
        }

        /**
         * Header and label rows have nothing to bind. Plan rows are filled from their own list
         * through the real index.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            int type = getItemViewType(position);
            if (type == ITEM_TYPE_HEADER || type == ITEM_TYPE_LABEL) {
                return;
            }
            int realPosition = getRealItemPosition(position);
            if (type == ITEM_TYPE_NORMAL) {
                bindNormalViewHolder(holder, realPosition);
            }
            if( type == ITEM_TYPE_ADVANCE){
                bindAdvanceViewHolder(holder,realPosition);
            }
        }

        /**
         * Fills an advanced plan row and wires its clicks. Every visual state is set on each bind,
         * because holders are reused for other plans while scrolling.
         */
        private void bindAdvanceViewHolder(final ViewHolder holder, final int position){
            final ShaoEarphoneInfo.AdvancePlanItem item = advancePlanItemList.get(position);
            String fileName;
            fileName = item.getFile_name();
            item.getDownload_url();
            holder.tv_name.setText(item.getName());
            holder.tv_description.setTextColor(Color.GRAY);
            // Hours use integer division, so a target of 5400 s shows 1 and 36000 s shows 10.
            holder.tv_description.setText("时长：" + item.getTarget_duration() / 3600 + "小时｜音量：" + item.getSuggest_volume() + "%");
            holder.layout_main.setSelected(false);
            holder.layout_main.setBackground(defaultBackground);
            holder.fyProgress.setVisibility(View.VISIBLE);
            // Whether the plan's audio is already stored locally decides the button: if it is
            // present, a delete button shows; if absent, the button is hidden.
            final String filelocation = FileStorageHelper.getBaojiMusicLocation(getContext(), item.getFile_name());
            final boolean isFileExist = FileStorageHelper.isFileExisted(filelocation);
            if (isFileExist) {
                holder.btnDownload.setText("删除音频");
                holder.btnDownload.setVisibility(View.VISIBLE);
            } else {
                holder.btnDownload.setVisibility(View.GONE);
                holder.btnDownload.setText("下载音频");
            }
            holder.tvProgress.setText(StringHelper.formatTotalDuration(item.getDuration()));
            // The bar is scaled to the target duration, so a plan at 7200 of 36000 s fills a fifth
            // of it.
            holder.progressBar.setMax(item.getTarget_duration());
            holder.progressBar.setProgress(item.getDuration());

            // The plan whose file name matches the earphone's last file is drawn selected, with
            // white text on the theme background.
            if (curEarphone != null && curEarphone.getLast_file_name().equals(fileName)) {
                holder.layout_main.setSelected(true);
                holder.btnDownload.setSelected(true);
                holder.tv_description.setTextColor(Color.WHITE);
                holder.layout_main.setBackground(selectedBackground);
                holder.tv_name.setTextColor(Color.WHITE);
            } else {
                holder.layout_main.setSelected(false);
                holder.btnDownload.setSelected(false);
                holder.tv_name.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            // isFileExist is captured at bind time, so the button only reacts if the file existed
            // then. After a delete, the refresh rebinds the row with the button hidden.
            holder.btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFileExist) {
                        ComfirmDialog dialog = new ComfirmDialog(getContext(), "确定删除", "因为音频较大，如果下次需要再煲，仍需要下载", "确定", "暂不");
                        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                            @Override
                            public void success(Dialog dialog) {
                                if (FileStorageHelper.deleteBaojiMusicFile(filelocation)) {
                                    AppDialogHelper.success(getContext(), "音频文件已删除");
                                    dialog.hide();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void cancel(Dialog dialog) {
                                dialog.hide();
                            }
                        });
                        dialog.show();
                    }
                }
            });
            // A row tap sends the plan to the server check with is_advanced 1. Advanced plans get
            // no unlock check here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkCanBaoPlan(position, item, 1);
                }
            });
        }

        /**
         * Works like the advanced row binding, except that locked plans only show a notice and
         * taps pass is_advanced 0.
         */
        private void bindNormalViewHolder(final ViewHolder holder, final int position) {
            final ShaoEarphoneInfo.PlanItem item = datas.get(position);
            String fileName;
            fileName = item.getFile_name();
            item.getDownload_url();
            holder.tv_name.setText(item.getName());
            holder.tv_description.setText("时长：" + item.getTarget_duration() / 3600 + "小时｜音量：" + item.getSuggest_volume() + "%");
            holder.layout_main.setSelected(false);
            holder.layout_main.setBackground(defaultBackground);
            final String filelocation = FileStorageHelper.getBaojiMusicLocation(getContext(), item.getFile_name());
            final boolean isFileExist = FileStorageHelper.isFileExisted(filelocation);
            if (isFileExist) {
                holder.btnDownload.setText("删除音频");
                holder.btnDownload.setVisibility(View.VISIBLE);
            } else {
                holder.btnDownload.setVisibility(View.GONE);
                holder.btnDownload.setText("下载音频");
            }
            holder.tvProgress.setText(StringHelper.formatTotalDuration(item.getDuration()));
            holder.progressBar.setMax(item.getTarget_duration());
            holder.progressBar.setProgress(item.getDuration());
            holder.tv_description.setTextColor(Color.GRAY);

            if (curEarphone != null && curEarphone.getLast_file_name().equals(fileName)) {
                holder.layout_main.setSelected(true);
                holder.btnDownload.setSelected(true);
                holder.tv_description.setTextColor(Color.WHITE);
                holder.layout_main.setBackground(selectedBackground);
                holder.tv_name.setTextColor(Color.WHITE);
            } else {
                holder.layout_main.setSelected(false);
                holder.tv_name.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            holder.fyProgress.setVisibility(View.VISIBLE);
            holder.btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFileExist) {
                        ComfirmDialog dialog = new ComfirmDialog(getContext(), "确定删除", "因为音频较大，如果下次需要再煲，仍需要下载", "确定", "暂不");
                        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                            @Override
                            public void success(Dialog dialog) {
                                if (FileStorageHelper.deleteBaojiMusicFile(filelocation)) {
                                    AppDialogHelper.success(getContext(), "音频文件已删除");
                                    dialog.hide();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void cancel(Dialog dialog) {
                                dialog.hide();
                            }
                        });
                        dialog.show();
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A locked plan is not sent to the server; instead the user is told to finish
                    // the previous plan first.
                    if (!item.isUnlocked()) {
                        ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "该计划尚未解锁", "请先煲完上一个计划才能解锁该计划");
                        dialog.show();
                    } else {
                        checkCanBaoPlan(position, item, 0);
                    }
                }
            });
        }

        /**
         * Downloads a plan's audio to savePath and shows progress on the given button. Each update
         * is posted with runOnUiThread so the views are only touched on the UI thread.
         */
        private void downloadFile(final TextView btnDownload, String url, final String savePath, final String file_name) {
            FileStorageHelper.Download(url, savePath, new FileStorageHelper.DownloadCallback() {

                @Override
                public void onProgressChanged(final long fileLength, final long processLength) {
                    BaojiSettingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The percentage is computed in long before the cast, so 512 of 2048
                            // bytes gives 25. At 100 the button switches to delete, the plan
                            // becomes the last file and the list redraws.
                            final int percent = (int) (processLength * 100 / fileLength);
                            btnDownload.setText("下载" + percent + "%");
                            if (percent == 100) {
                                btnDownload.setText("删除音频");
                                curEarphone.setLast_file_name(file_name);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });


                }
            });
        }

        /**
         * Counts both plan lists plus one row each for the header and the label once they are set,
         * for example 6 + 3 + 2 = 11.
         */
        @Override
        public int getItemCount() {
            int size = datas.size() + advancePlanItemList.size();
            if (mHeaderView != null) {
                size++;
            }
            if (mLabelView != null) {
                size++;
            }

            return size;
        }

        /**
         * Holds one plan row's views. Header and label holders wrap their stored view and leave
         * these fields null.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_description)
            TextView tv_description;
            @BindView(R.id.fy_progress)
            FrameLayout fyProgress;
            @BindView(R.id.progressBar)
            ProgressBar progressBar;
            @BindView(R.id.tv_progress)
            TextView tvProgress;
            @BindView(R.id.btn_download)
            TextView btnDownload;
            @BindView(R.id.layout_main)
            LinearLayout layout_main;


            public ViewHolder(View itemView) {
                super(itemView);
                // Header and label views are not plan rows, so binding and progress styling are
                // skipped for them.
                if (itemView == mHeaderView || itemView == mLabelView) {
                    return;
                }
                ButterKnife.bind(this, itemView);
                // All eight radii, the x and y values for each of the four corners, are 8 dp.
                float radii = density * 8;
                float[] radius = new float[]{radii, radii, radii, radii, radii, radii, radii, radii};
                RoundRectShape rect = new RoundRectShape(radius, null, null);
                ShapeDrawable pgDrawable = new ShapeDrawable();
                pgDrawable.setShape(rect);
                pgDrawable.getPaint().setStyle(Paint.Style.FILL);
                pgDrawable.getPaint().setColor(SessionManager.getInstance().getThemeBarColor());
                // The theme-colored fill is clipped from the left, so the bar's level shows as a
                // share of the width over a gray rounded background.
                ClipDrawable clipDrawable = new ClipDrawable(pgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                RoundRectShape rectBg = new RoundRectShape(radius, null, null);
                ShapeDrawable pgDrawableBg = new ShapeDrawable();
                pgDrawableBg.setShape(rectBg);
                pgDrawableBg.getPaint().setStyle(Paint.Style.FILL);
                pgDrawableBg.getPaint().setColor(ContextCompat.getColor(getContext(), R.color.gray));
                // Each holder builds its own drawable, because a ClipDrawable's level belongs to
                // that instance; a shared one would show the same progress on every row.
                final LayerDrawable ld = new LayerDrawable(
                        new Drawable[]{
                                pgDrawableBg,
                                clipDrawable,
                        });
                // ProgressBar finds its track and fill layers by these ids.
                ld.setId(0, android.R.id.background);
                ld.setId(1, android.R.id.progress);
                progressBar.setProgressDrawable(ld);
            }
        }
    }
}
