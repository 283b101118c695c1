/*
 * Shows a full-width dialog along the bottom of the screen where the user rates a product on five
 * star bars and toggles a recommend flag, then hands the scores to a listener. initDialog sets the
 * layout, binds the views with ButterKnife and links each bar to the text beside it.
 * initEarphoneUi fills in the product image and name and resets the flag. On submit, each bar's
 * rating is doubled and truncated into an integer list, which is passed with the flag to
 * BtnClickListener, and the dialog closes.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetScoreDialog extends BaseAppDialog {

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
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.iv_main)
    ImageView mImgMain;

    /**
     * Parallel lists: index i of the bar list pairs with index i of the text list, and both are
     * built in bar order 1 to 5.
     */
    private List<SimpleRatingBar> simpleRatingBarList;
    private List<TextView> tvProgressList;
    @BindView(R.id.btn_toggle)
    TextView btnToggle;

    /**
     * Recommend flag: 1 when the toggle is selected and -1 otherwise. It starts at 1 to match the
     * selected state that initEarphoneUi sets.
     */
    private int is_recommend = 1;

    private BtnClickListener btnClickListener;

    public SetScoreDialog(Context context) {
        this(context, R.style.SlideDialog);
    }

    public SetScoreDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        // The content view must be set before ButterKnife.bind, because binding searches the
        // window's decor view and throws on any required id it cannot find.
        setContentView(R.layout.dialog_content_score);
        // Full width, wrapped height and bottom gravity pin the dialog to the lower edge of the
        // screen. The transparent window background leaves only the layout's own drawing visible.
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.START | Gravity.END | Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ButterKnife.bind(this);

        // Runs after binding because the lists are built from the bound fields, which would still
        // be null before it.
        initProgressUI();
    }

    public void initEarphoneUi(String showUrl, String productName) {

        ImageViewHelper.display(mImgMain, showUrl);
        mName.setText(productName);
        // Resets the flag, the label and the selected state together, so reopening the dialog for
        // another product does not carry over an earlier toggle.
        is_recommend =1;
        btnToggle.setText("值得煲");
        btnToggle.setSelected(true);
    }


    private void initProgressUI() {
        simpleRatingBarList = new ArrayList<>(Arrays.asList(simpleRating1, simpleRating2, simpleRating3, simpleRating4, simpleRating5));
        tvProgressList = new ArrayList<>(Arrays.asList(tvProgress1, tvProgress2, tvProgress3, tvProgress4, tvProgress5));
        for (int i = 0; i < simpleRatingBarList.size(); i++) {
            // Copied into a final local so that each listener updates the text paired with its own
            // bar.
            final int index = i;
            simpleRatingBarList.get(i).setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                    // Shows the rating on a doubled scale as a float string: a rating of 3.5 shows
                    // "7.0".
                    tvProgressList.get(index).setText(String.valueOf(rating * 2));
                }
            });
        }
    }


    @OnClick({R.id.btn_submit, R.id.btn_toggle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // With no listener set, the submit click does nothing and the dialog stays open.
                if (btnClickListener != null) {
                    btnClickListener.onSubmitBtnClick(getScoreList(), is_recommend);
                    dismiss();
                }
                break;
            case R.id.btn_toggle:
                // Flips between the two states and keeps is_recommend, the label text and the
                // selected state in step.
                if (is_recommend == 1) {
                    is_recommend = -1;
                    btnToggle.setText("不用煲");
                    btnToggle.setSelected(false);
                } else {
                    is_recommend = 1;
                    btnToggle.setText("值得煲");
                    btnToggle.setSelected(true);
                }
                break;
        }
    }
    public void setBtnClickListener(BtnClickListener btnClickListener){
        this.btnClickListener = btnClickListener;
    }

    private List<Integer> getScoreList(){
        List<Integer> list = new ArrayList<>();
        for (int i = 0;i<simpleRatingBarList.size();i++){
            // Uses the same doubling as the displayed text but truncates it: 3.5 gives 7, while
            // 2.25 shows "4.5" but scores 4.
            int score = (int)(simpleRatingBarList.get(i).getRating()*2);
            list.add(score);
        }

        return list;
    }

    public interface BtnClickListener{

        /**
         * scoreList holds one score per bar in bar order, and is_recommend is 1 or -1.
         */
        void onSubmitBtnClick(List<Integer> scoreList,int is_recommend);
    }
}
