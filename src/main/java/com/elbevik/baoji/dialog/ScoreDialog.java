/*
 * Bottom dialog with five rating bars, each paired with a text label, used either to enter scores
 * or to show existing ones. initProgressUI runs only after the views are bound, and it gathers
 * them into parallel lists so index i pairs bar i with label i. In show mode the bars become
 * read-only and display the stored scores. Otherwise each bar's change listener writes twice its
 * rating into its label. The send button only forwards to a DialogInterface.OnClickListener.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseAppDialog;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScoreDialog extends BaseAppDialog {

    /**
     * Entry mode: bars are editable and labels follow the user's rating.
     */
    public static final int ACTION_TYPE_ADD = 0;
    /**
     * Display mode: bars act as indicators for the values in scoreList.
     */
    public static final int ACTION_TYPE_SHOW = 1;

	//region [ Bind Views ]
    @BindView(R.id.tv_progress_1)
    TextView tvProgress1;
    @BindView(R.id.simple_rating_1)
    SimpleRatingBar simpleRating1;
    @BindView(R.id.tv_progress_2)
    TextView tvProgress2;
    @BindView(R.id.simple_rating_2)
    SimpleRatingBar simpleRating2;
    @BindView(R.id.tv_progress_3)
    TextView tvProgress3;
    @BindView(R.id.simple_rating_3)
    SimpleRatingBar simpleRating3;
    @BindView(R.id.tv_progress_4)
    TextView tvProgress4;
    @BindView(R.id.simple_rating_4)
    SimpleRatingBar simpleRating4;
    @BindView(R.id.tv_progress_5)
    TextView tvProgress5;
    @BindView(R.id.simple_rating_5)
    SimpleRatingBar simpleRating5;
	//endregion

    private List<Integer> scoreList = new ArrayList<>();
    /**
     * Entry mode is the default for the constructors that take no mode.
     */
    private int actionType = ScoreDialog.ACTION_TYPE_ADD;

    private DialogInterface.OnClickListener mOnClickListener;

    /**
     * Built in the same order as the bar list, so both lists share indexes.
     */
    private List<TextView> tvProgressList;
    private List<SimpleRatingBar> simpleRatingBarList;

	public ScoreDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

    public ScoreDialog(@NonNull Context context) {
        this(context, R.style.SlideDialog);
    }

    public ScoreDialog(@NonNull Context context, int actionType, List<Integer> scoreList) {
        this(context, R.style.SlideDialog);
        this.actionType = actionType;
        this.scoreList = scoreList;
    }

    private void initProgressUI() {

        simpleRatingBarList = new ArrayList<>(Arrays.asList(simpleRating1, simpleRating2, simpleRating3,
                simpleRating4, simpleRating5));

        tvProgressList = new ArrayList<>(Arrays.asList(tvProgress1, tvProgress2, tvProgress3, tvProgress4, tvProgress5 ));

        // Show mode also needs a non-empty score list; with an empty one the bars stay editable as
        // in entry mode. Each bar and label reads the score at its own index.
        if (actionType == ScoreDialog.ACTION_TYPE_SHOW && scoreList.size() > 0) {
            for (int i = 0; i < simpleRatingBarList.size(); i++) {
                simpleRatingBarList.get(i).setIndicator(true);
                simpleRatingBarList.get(i).setRating(scoreList.get(i));
                tvProgressList.get(i).setText(String.valueOf(scoreList.get(i)));
            }
        } else {
            for (int i = 0; i < simpleRatingBarList.size(); i++) {
                final int finalI = i;
                simpleRatingBarList.get(i).setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                        // The label shows double the rating. For example, 3.5 stars gives "7.0",
                        // since String.valueOf on a float keeps the decimal.
                        tvProgressList.get(finalI).setText(String.valueOf(rating * 2 ));
                    }
                });
            }
        }
    }

	@Override
	protected void initDialog() {
		super.initDialog();

        setContentView(R.layout.dialog_content_score);

		final WindowManager.LayoutParams params =  getWindow().getAttributes();
		params.gravity = Gravity.START | Gravity.END | Gravity.BOTTOM;
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		ButterKnife.bind(this);

        // the rating views must be bound before they are set up
        initProgressUI();
	}

    @OnClick(R.id.tv_send)
    public void onClickSend() {
        if (mOnClickListener != null) {
            // The callback receives a null dialog and which 0, and the dialog stays open
            // afterwards.
            mOnClickListener.onClick(null, 0);
        }
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
