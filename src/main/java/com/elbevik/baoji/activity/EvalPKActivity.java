/*
 * Shows two earphone models side by side. Tapping either image records which slot was tapped and
 * opens EvalCollectActivity for a result. A nonzero model id in that result triggers a request to
 * the earphone web service. A successful reply with detail info fills that slot's image, texts and
 * score bars and stores the model id. Tapping a slot's name area opens EvaluateDetailActivity for
 * the stored id, or shows an error dialog if that slot is still empty.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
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

public class EvalPKActivity extends BaseActivity {
  @BindView(R.id.iv_earphone_1)
  ImageView ivEarphone1;
  @BindView(R.id.tv_brand_1)
  TextView tvBrand1;
  @BindView(R.id.tv_model_1)
  TextView tvModel1;
  @BindView(R.id.iv_earphone_2)
  ImageView ivEarphone2;
  @BindView(R.id.tv_brand_2)
  TextView tvBrand2;
  @BindView(R.id.tv_model_2)
  TextView tvModel2;
  @BindView(R.id.tv_price_1)
  TextView tvPrice1;
  @BindView(R.id.tv_price_2)
  TextView tvPrice2;
  @BindView(R.id.tv_score_1)
  TextView tvScore1;
  @BindView(R.id.pb_low_1)
  ProgressBar pbLow1;
  @BindView(R.id.tv_low_1)
  TextView tvLow1;
  @BindView(R.id.pb_mid_1)
  ProgressBar pbMid1;
  @BindView(R.id.tv_mid_1)
  TextView tvMid1;
  @BindView(R.id.pb_high_1)
  ProgressBar pbHigh1;
  @BindView(R.id.tv_high_1)
  TextView tvHigh1;
  @BindView(R.id.pb_sound_1)
  ProgressBar pbSound1;
  @BindView(R.id.tv_sound_1)
  TextView tvSound1;
  @BindView(R.id.pb_image_1)
  ProgressBar pbImage1;
  @BindView(R.id.tv_image_1)
  TextView tvImage1;
  @BindView(R.id.ly_score_1)
  LinearLayout lyScore1;
  @BindView(R.id.tv_score_2)
  TextView tvScore2;
  @BindView(R.id.pb_low_2)
  ProgressBar pbLow2;
  @BindView(R.id.tv_low_2)
  TextView tvLow2;
  @BindView(R.id.pb_mid_2)
  ProgressBar pbMid2;
  @BindView(R.id.tv_mid_2)
  TextView tvMid2;
  @BindView(R.id.pb_high_2)
  ProgressBar pbHigh2;
  @BindView(R.id.tv_high_2)
  TextView tvHigh2;
  @BindView(R.id.pb_sound_2)
  ProgressBar pbSound2;
  @BindView(R.id.tv_sound_2)
  TextView tvSound2;
  @BindView(R.id.pb_image_2)
  ProgressBar pbImage2;
  @BindView(R.id.tv_image_2)
  TextView tvImage2;
  @BindView(R.id.ly_score_2)
  LinearLayout lyScore2;
  @BindView(R.id.tv_commend_1)
  TextView tvCommend1;
  @BindView(R.id.tv_count_agree_1)
  TextView tvCountAgree1;
  @BindView(R.id.tv_count_disagree_1)
  TextView tvCountDisagree1;
  @BindView(R.id.tv_commend_2)
  TextView tvCommend2;
  @BindView(R.id.tv_count_agree_2)
  TextView tvCountAgree2;
  @BindView(R.id.tv_count_disagree_2)
  TextView tvCountDisagree2;

  /**
   * Slot (1 or 2) of the most recent image tap. It is 0 until the first tap, and loadEarphoneData
   * reads it when the picked result comes back.
   */
  private int currentPosition = 0;

  /**
   * Model id shown in each slot. A value of 0 means nothing has loaded yet, and the name-area
   * clicks check for it before routing.
   */
  private int model_id_1, model_id_2;

  private IEarphone mEarphoneService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_eval_pk);
    // Service proxy that loadEarphoneData uses for its evaluation request.
    mEarphoneService = WebapiProvider.getService(IEarphone.class);
  }

  /**
   * One handler for all five clickable ids; the view binding sends every listener here, and the
   * switch chooses the action by view id.
   */
  @OnClick({R.id.btn_nav_back, R.id.iv_earphone_1, R.id.iv_earphone_2, R.id.ly_name_1, R.id.ly_name_2})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_nav_back:
        finish();
        break;

      case R.id.iv_earphone_1:
        setEarphone(1);
        break;

      case R.id.iv_earphone_2:
        setEarphone(2);
        break;

      case R.id.ly_name_1:
        // A zero id means slot 1 was never filled successfully, so there is no model to open.
        if (model_id_1 == 0) {
          AppDialogHelper.failed(getContext(), "请先选择第一个耳机");
          return;
        }

        Intent intent1 = new Intent();
        // The id is passed under the same "model_id" key that onActivityResult reads from the
        // picker's result.
        intent1.putExtra("model_id", model_id_1);
        AppRouteHelper.routeTo(getContext(), EvaluateDetailActivity.class, intent1);
        break;

      case R.id.ly_name_2:
        if (model_id_2 == 0) {
          AppDialogHelper.failed(getContext(), "请先选择第二个耳机");
          return;
        }

        Intent intent2 = new Intent();
        intent2.putExtra("model_id", model_id_2);
        AppRouteHelper.routeTo(getContext(), EvaluateDetailActivity.class, intent2);
        break;
    }
  }

  private void setEarphone(int position) {
    // Stored before launching because the result carries no slot, so this field is what routes it
    // to the tapped slot.
    currentPosition = position;

    Intent intent = new Intent(getContext(), EvalCollectActivity.class);
    // Request code 3 must match the check in onActivityResult; results for any other code are
    // ignored there.
    startActivityForResult(intent, 3);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled picks, other request codes and results without an Intent are all skipped.
    if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
      int model_id = data.getIntExtra("model_id", 0);

      // getIntExtra returns the default 0 when the extra is absent, so 0 is treated as no
      // selection and nothing is loaded.
      if (model_id != 0) {
        loadEarphoneData(model_id);
      }
    }
  }

  private void loadEarphoneData(final int model_id) {
    final int position = currentPosition;
    ObservableExtension.create(mEarphoneService.getEarphoneEvaluation(SessionManager.getInstance().getUserId(), model_id))
            .subscribe(new ApiObserver<EvalueDetailInfo>() {
              @Override
              protected void onError(String reason) {
                // Failures reported by ApiObserver appear as a dialog with the given reason, and
                // the slot views and model ids stay unchanged.
                AppDialogHelper.failed(getContext(), reason);
              }

              @Override
              protected void accept(EvalueDetailInfo result) {
                // A reply that is not ok is dropped without a dialog and without any change.
                if (result.isOk()) {
                  if (result.getDetailInfo() == null) {
                    AppDialogHelper.failed(getContext(), "该耳机还没有评价记录");
                    return;
                  }

                  // The slot is the one chosen when the request was sent, not when the response
                  // arrives. The model id is stored only after a successful, non-empty response, so
                  // a failed load leaves the previous id in place.
                  if (position == 1) {
                    model_id_1 = model_id;

                    renderEarphoneOne(result.getDetailInfo());
                  }

                  if (position == 2) {
                    model_id_2 = model_id;

                    renderEarphoneTwo(result.getDetailInfo());
                  }
                }
              }
            });
  }

  /**
   * Fills slot 1 from one evaluation item; renderEarphoneTwo does the same for the slot-2 views.
   */
  private void renderEarphoneOne(EvalueInfo.EvalueItem item) {
    ImageViewHelper.display(ivEarphone1, item.getImage_url());
    tvScore1.setText(item.getTotal_score());
    tvBrand1.setText(item.getName());
    tvModel1.setText(item.getName());
    // The price is shown after the ¥ sign and a space, e.g. "¥ 399".
    tvPrice1.setText("¥ " + item.getPrice());

    tvCountAgree1.setText(String.valueOf(item.getRecommend_count()));
    tvCountDisagree1.setText(String.valueOf(item.getUnrecommend_count()));

    // This check avoids division by zero; when the total is zero, the percent text keeps whatever
    // it showed before.
    if (item.getTotal_eval_count() > 0) {
      // Integer division truncates. For example, 7 recommendations out of 9 evaluations gives 700
      // / 9 = 77, shown as "77%推荐".
      tvCommend1.setText((item.getRecommend_count() * 100 / item.getTotal_eval_count()) + "%推荐");
    }

    // Each score string is parsed as a float, scaled by 10 and truncated, so "8.5" gives progress
    // 85. A non-numeric string throws NumberFormatException here.
    pbLow1.setProgress((int)(Float.valueOf(item.getFreq_low_score()) * 10));
    pbMid1.setProgress((int)(Float.valueOf(item.getFreq_middle_score()) * 10));
    pbHigh1.setProgress((int)(Float.valueOf(item.getFreq_high_score()) * 10));
    pbSound1.setProgress((int)(Float.valueOf(item.getSound_field_score()) * 10));
    pbImage1.setProgress((int)(Float.valueOf(item.getImaging_score()) * 10));
  }

  /**
   * Mirrors renderEarphoneOne but writes to the slot-2 views, so the two methods should stay in
   * step.
   */
  private void renderEarphoneTwo(EvalueInfo.EvalueItem item) {
    ImageViewHelper.display(ivEarphone2, item.getImage_url());
    tvScore2.setText(item.getTotal_score());
    tvBrand2.setText(item.getName());
    tvModel2.setText(item.getName());
    tvPrice2.setText("¥ " + item.getPrice());

    tvCountAgree2.setText(String.valueOf(item.getRecommend_count()));
    tvCountDisagree2.setText(String.valueOf(item.getUnrecommend_count()));

    if (item.getTotal_eval_count() > 0) {
      // Same truncating percent as slot 1; for example, 1 of 3 gives 33.
      tvCommend2.setText((item.getRecommend_count() * 100 / item.getTotal_eval_count()) + "%推荐");
    }

    // Same times-ten scaling as slot 1.
    pbLow2.setProgress((int)(Float.valueOf(item.getFreq_low_score()) * 10));
    pbMid2.setProgress((int)(Float.valueOf(item.getFreq_middle_score()) * 10));
    pbHigh2.setProgress((int)(Float.valueOf(item.getFreq_high_score()) * 10));
    pbSound2.setProgress((int)(Float.valueOf(item.getSound_field_score()) * 10));
    pbImage2.setProgress((int)(Float.valueOf(item.getImaging_score()) * 10));
  }
}
