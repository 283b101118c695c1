/*
 * Shows one earphone model's overall evaluation and lets a signed-in user go on to rate it.
 * onCreate reads model_id from the launching intent, and loadEarphoneData fetches the evaluation
 * for the current user and that model. A successful response is stored in evalueItem, and then
 * renderEarphoneUI fills the views from it. The click handler reads the same evalueItem, so the
 * rate button does nothing until a fetch has succeeded. View fields are injected by ButterKnife
 * from the @BindView annotations.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.EvalueContentListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.EvalueDetailInfo;
import com.elbevik.webapi.model.EvalueInfo;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDetailActivity extends BaseActivity {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;

    @BindView(R.id.iv_earphone)
    RoundedImageView ivEarphone;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.ly_agree)
    LinearLayout lyAgree;
    @BindView(R.id.tv_count_disagree)
    TextView tvCountDisagree;
    @BindView(R.id.tv_count_agree)
    TextView tvCountAgree;

    @BindView(R.id.simple_rating_1)
    SimpleRatingBar simpleRating1;
    @BindView(R.id.tv_progress_1)
    TextView tvProgress1;
    @BindView(R.id.simple_rating_2)
    SimpleRatingBar simpleRating2;
    @BindView(R.id.tv_progress_2)
    TextView tvProgress2;
    @BindView(R.id.simple_rating_3)
    SimpleRatingBar simpleRating3;
    @BindView(R.id.tv_progress_3)
    TextView tvProgress3;
    @BindView(R.id.simple_rating_4)
    SimpleRatingBar simpleRating4;
    @BindView(R.id.tv_progress_4)
    TextView tvProgress4;
    @BindView(R.id.simple_rating_5)
    SimpleRatingBar simpleRating5;
    @BindView(R.id.tv_progress_5)
    TextView tvProgress5;

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_eval_1)
    RTextView tvEval1;

    private List<Fragment> fragments;
    private List<EvalueInfo.EvalueItem> listData;
    private EvalueContentListAdapter mAdapter;
    private IEarphone mEarphoneService;

    /**
     * Model to show. It is 0 when the intent carries no model_id extra, and in that case 0 is
     * still sent to the server and passed on to the publish screen.
     */
    private int model_id;

    /**
     * Last evaluation returned by the server. It stays null until a response flagged ok arrives,
     * and both rendering and the rate button check it.
     */
    private EvalueInfo.EvalueItem evalueItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalute_detail);
        mEarphoneService = WebapiProvider.getService(IEarphone.class);

        fragments = new ArrayList<>();

        model_id = getIntent().getIntExtra("model_id", 0);

        loadEarphoneData();
    }

    private void loadEarphoneData() {
        // Requests the evaluation using the session's user id and model_id. Transport errors show
        // a failure dialog with the message. A response that is not ok changes nothing on screen.
        ObservableExtension.create(mEarphoneService.getEarphoneEvaluation(SessionManager.getInstance().getUserId(),
                model_id))
                .subscribe(new ApiObserver<EvalueDetailInfo>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(EvalueDetailInfo eval) {
                        if (eval.isOk()) {
                            evalueItem = eval.getDetailInfo();
                            renderEarphoneUI();
                        }
                    }
                });
    }

    /**
     * Copies evalueItem into the header, the tips line, the agree and disagree counters and five
     * sub-score rows. The sub-scores arrive as strings. Each label shows its string as is, while
     * its bar gets half the parsed value, so "7" shows as 3.5 on the bar.
     */
    private void renderEarphoneUI() {
        if (evalueItem == null) {
            return;
        }
        tvBrand.setText(evalueItem.getName());
        // The model line is cleared rather than filled; only the name appears, in tvBrand.
        tvModel.setText("");
        // The tip text embeds the total number of people who have rated this earphone.
        tvTips.setText("已有" + evalueItem.getTotal_eval_count() + "人为该耳机打分");
        tvScore.setText(evalueItem.getTotal_score());
        tvCountAgree.setText(String.valueOf(evalueItem.getRecommend_count()));
        tvCountDisagree.setText(String.valueOf(evalueItem.getUnrecommend_count()));
        ImageViewHelper.display(ivEarphone, evalueItem.getImage_url());
        simpleRating1.setRating(Float.valueOf(evalueItem.getFreq_low_score()) / 2);
        simpleRating2.setRating(Float.valueOf(evalueItem.getFreq_middle_score()) / 2);
        simpleRating3.setRating(Float.valueOf(evalueItem.getFreq_high_score()) / 2);
        simpleRating4.setRating(Float.valueOf(evalueItem.getSound_field_score()) / 2);
        simpleRating5.setRating(Float.valueOf(evalueItem.getImaging_score()) / 2);

        tvProgress1.setText(evalueItem.getFreq_low_score());
        tvProgress2.setText(evalueItem.getFreq_middle_score());
        tvProgress3.setText(evalueItem.getFreq_high_score());
        tvProgress4.setText(evalueItem.getSound_field_score());
        tvProgress5.setText(evalueItem.getImaging_score());
    }

    @OnClick({R.id.btn_nav_back, R.id.tv_eval_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            // The signed-in check comes first, so a guest is sent to login even before any data
            // has loaded. Only after that must the loaded evaluation exist.
            case R.id.tv_eval_1:
                if(SessionManager.getInstance().getUser() == null) {
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                    return;
                }
                if (evalueItem == null) {
                    return;
                }
                // Passes the image, name and model_id to the publish screen. No type or evalItem
                // extras are set, so that screen starts in add mode, since its type defaults to 1.
                Intent intent = new Intent();
                intent.putExtra("image_url", evalueItem.getImage_url());
                intent.putExtra("name", evalueItem.getName());
                intent.putExtra("model_id", model_id);

                AppRouteHelper.routeTo(getContext(), EvaluatePublishActivity.class, intent);

                break;
        }
    }

}
