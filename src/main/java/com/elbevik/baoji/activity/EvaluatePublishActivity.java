/*
 * Lets a user submit or change their evaluation of an earphone: five sub-scores on star bars plus
 * a recommend or not-recommend choice. onCreate reads model_id, type, is_recommend and an optional
 * earlier evaluation from the intent. It then wires each bar to its score label and, when editing,
 * pre-fills the form. The publish button validates the choices, converts the bars back to whole
 * scores and sends either an update of the earlier evaluation or a new evaluation for model_id. On
 * a successful reply the screen returns RESULT_OK with an isRefresh flag and closes.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.EvalueInfo;
import com.elbevik.webapi.model.MyEarphoneInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvaluatePublishActivity extends BaseMediaActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;

    @BindView(R.id.iv_earphone)
    RoundedImageView ivEarphone;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_model)
    TextView tvModel;

    @BindView(R.id.ly_agree)
    LinearLayout lyAgree;
    @BindView(R.id.iv_disagree)
    ImageView ivDisagree;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;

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

    @BindView(R.id.tv_publish)
    RTextView tvPublish;

    /**
     * Bars and their score labels are stored in the same order, so index i of one list pairs with
     * index i of the other in the change listeners.
     */
    private List<SimpleRatingBar> simpleRatingBarList;
    private List<TextView> tvProgressList;
    private IEarphone mEarphoneService;

    private MyEarphoneInfo.MyEarphoneItemInfo currentEarphone;
    /**
     * Earlier evaluation passed in for editing; null when the intent carries none. An update is
     * sent for its id.
     */
    private EvalueInfo.EvalueItem evalItem;

    private int model_id;
    /**
     * Recommendation choice: 1 means recommended, -1 means not recommended, and 0 means not chosen
     * yet, which blocks publishing.
     */
    private int is_recommend;
    /**
     * Any value other than 2 is treated as add when publishing.
     */
    private int type; // 1 add 2 update

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalute_publish);
        mEarphoneService = WebapiProvider.getService(IEarphone.class);

        model_id = getIntent().getIntExtra("model_id", 0);
        type = getType();
        // This is only a starting value; the edit branch in initProgressUI overwrites it from
        // evalItem.
        is_recommend = getIntent().getIntExtra("is_recommend", 0);
        evalItem = getEvalItem();
        // initProgressUI runs after type and evalItem are read, because its edit branch depends on
        // both.
        initProgressUI();
        setEarphoneUI();
    }

    private EvalueInfo.EvalueItem getEvalItem() {
        // A missing extra gives null; a present one is cast and must be an EvalueInfo.EvalueItem.
        Serializable serializable = getIntent().getSerializableExtra("evalItem");
        if (serializable == null) {
            return null;
        }
        return (EvalueInfo.EvalueItem) serializable;
    }

    private int getType() {
        int type = getIntent().getIntExtra("type", 1);// 1 add 2 update
        return type;
    }

    private void setEarphoneUI() {
        // Name and image come from the caller's extras, not from evalItem, so the header is filled
        // the same way in add and edit mode.
        tvBrand.setText(getIntent().getStringExtra("name"));
        tvModel.setText("");
        ImageViewHelper.display(ivEarphone, getIntent().getStringExtra("image_url"));
    }

    private void initProgressUI() {
        simpleRatingBarList = new ArrayList<SimpleRatingBar>(Arrays.asList(simpleRating1, simpleRating2, simpleRating3, simpleRating4, simpleRating5));
        tvProgressList = new ArrayList<TextView>(Arrays.asList(tvProgress1, tvProgress2, tvProgress3, tvProgress4, tvProgress5));
        // Each listener captures its own index in finalI, so moving bar i updates label i. The
        // label shows twice the bar value, so 3.5 stars shows "7.0".
        for (int i = 0; i < simpleRatingBarList.size(); i++) {
            final int finalI = i;
            simpleRatingBarList.get(i).setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                    tvProgressList.get(finalI).setText(String.valueOf(2 * rating));
                }
            });
        }
        // 如果是编辑评语，则对消费者的评价进行反显
        if (type == 2 && evalItem != null) {
            // Stored scores are strings on the label scale, so each bar gets half: "8" becomes
            // 4.0. The labels then show the stored strings as they are.
            simpleRating1.setRating(Float.parseFloat(evalItem.getFreq_low_score()) / 2);
            simpleRating2.setRating(Float.parseFloat(evalItem.getFreq_middle_score()) / 2);
            simpleRating3.setRating(Float.parseFloat(evalItem.getFreq_high_score()) / 2);
            simpleRating4.setRating(Float.parseFloat(evalItem.getSound_field_score()) / 2);
            simpleRating5.setRating(Float.parseFloat(evalItem.getImaging_score()) / 2);

            tvProgress1.setText(evalItem.getFreq_low_score());
            tvProgress2.setText(evalItem.getFreq_middle_score());
            tvProgress3.setText(evalItem.getFreq_high_score());
            tvProgress4.setText(evalItem.getSound_field_score());
            tvProgress5.setText(evalItem.getImaging_score());

            // Edit mode takes the saved recommendation and paints the matching icon pair. A value
            // other than 1 or -1 leaves the icons unchanged and keeps is_recommend at that value.
            is_recommend = evalItem.getIs_recommend();
            if (is_recommend == 1) {
                ivAgree.setImageResource(R.drawable.ico_agree_active);
                ivDisagree.setImageResource(R.drawable.ico_disagree);
            }
            if (is_recommend == -1) {
                ivAgree.setImageResource(R.drawable.ico_agree);
                ivDisagree.setImageResource(R.drawable.ico_disagree_active);
            }
        }
    }

    @OnClick({2131296416, 2131297462, 2131296861, 2131296735, 2131296737})
    public void onClick(View view) {
        // Agree and disagree taps return early when that choice is already selected, so only a
        // real change repaints the icons.
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.tv_publish:
                shouldPublish();
                break;
            case R.id.iv_disagree:
                if (is_recommend == -1) {
                    return;
                }
                is_recommend = -1;
                ivAgree.setImageResource(R.drawable.ico_agree);
                ivDisagree.setImageResource(R.drawable.ico_disagree_active);
                break;
            case R.id.ly_agree:
                if (is_recommend == 1) {
                    return;
                }
                is_recommend = 1;
                ivAgree.setImageResource(R.drawable.ico_agree_active);
                ivDisagree.setImageResource(R.drawable.ico_disagree);

                break;
        }
    }

    private void shouldPublish() {
        // The checks run in order: a model must be set, where 0 means none, and then a
        // recommendation must be chosen. Each failure shows a dialog and sends nothing.
        if(model_id == 0) {
            AppDialogHelper.failed(getContext(), "请先选择耳机");
            return;
        }
        if (is_recommend == 0) {
            AppDialogHelper.failed(getContext(), "尚未选择是否推荐");
            return;
        }
        // Bars go back to the label scale by doubling and truncating, so 3.5 gives 7; any
        // fractional part left after doubling is dropped.
        int score1 = (int) (2 * simpleRating1.getRating());
        int score2 = (int) (2 * simpleRating2.getRating());
        int score3 = (int) (2 * simpleRating3.getRating());
        int score4 = (int) (2 * simpleRating4.getRating());
        int score5 = (int) (2 * simpleRating5.getRating());
        if (type == 2) { // update
            // This screen collects no text comment, so both requests send null for it.
            doEdit(score1, score2, score3, score4, score5, null);
        } else {
            doPublish(score1, score2, score3, score4, score5, null);
        }
    }

    private void doEdit(int score1, int score2, int score3, int score4, int score5, String comment) {
        // The update targets the earlier evaluation's id rather than model_id, so it needs
        // evalItem to be present whenever type is 2.
        ObservableExtension.create(mEarphoneService.updateEval(SessionManager.getInstance().getUserId(),
                evalItem.getId(),
                score1, score2, score3, score4, score5, comment, is_recommend))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(ResponseBase result) {
                        // Only an ok reply shows the success message and closes the screen; a
                        // reply that is not ok leaves the form open for another try.
                        if (result.isOk()) {
                            AppDialogHelper.success(getContext(), result.getMessage());
                            finishAndRefresh();
                        }
                    }
                });
    }

    private void doPublish(int score1, int score2, int score3, int score4, int score5, String comment) {
        // A new evaluation is keyed by the user id and model_id, with the same scores and
        // recommendation choice.
        ObservableExtension.create(mEarphoneService.addEvaluteEarphone(SessionManager.getInstance().getUserId(),
                model_id,
                score1, score2, score3, score4, score5, comment, is_recommend))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(ResponseBase result) {
                        if (result.isOk()) {
                            AppDialogHelper.success(getContext(), result.getMessage());
                            finishAndRefresh();
                        }
                    }
                });
    }

    /**
     * Reuses the launching intent, adds isRefresh=true and sets RESULT_OK, so a caller that
     * started this screen for a result can tell it should reload. setResult has to come before
     * finish for the result to be delivered.
     */
    private void finishAndRefresh() {
        //告诉调用页面刷新
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefresh", true);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
