/*
 * Shows a picker dialog anchored to the bottom of the screen for one value chosen from
 * caller-supplied labels and numbers. The constructor stores the arrays and the starting position,
 * then runs initUI against the views that initDialog bound. retPosition follows the picker.
 * Confirm reports the number and label at that position to the BtnClickListener and dismisses the
 * dialog.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseAppDialog;

public class NumberDialog extends BaseAppDialog {

    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.number_picker)
    NumberPicker mPicker;

    /**
     * Parallel arrays supplied by the caller: numbers must be at least as long as labels, since
     * both are indexed by the same picker position.
     */
    private String[] numberLabels;
    private int[] numberList;
    private int retPosition;
    private int initPosition;

    private BtnClickListener btnClickListener;

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    /**
     * initPosition should lie between 0 and labels.length-1, because it becomes the picker's
     * starting value.
     */
    public NumberDialog(Context context, String[] labels, int[] numbers, int initPosition) {
        this(context, R.style.SlideDialog);
        this.numberLabels = labels;
        this.numberList = numbers;
        this.initPosition = initPosition;
        initUI();
    }

    private NumberDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setContentView(R.layout.dialog_number);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.START | Gravity.END;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
    }

    private void initUI() {
        // Displayed values are set while min and max are still at their defaults, before the max
        // below widens the range to match the array.
        mPicker.setDisplayedValues(numberLabels);

        mPicker.setMinValue(0);
        mPicker.setMaxValue(numberLabels.length-1);
        mPicker.setValue(initPosition);
        // Reading the value back keeps retPosition equal to what the picker actually shows, since
        // setValue does not fire the change listener.
        retPosition = mPicker.getValue();

        mPicker.setWrapSelectorWheel(false);

        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        mPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                retPosition = newVal;
            }
        });

        // The confirm button text uses the session's theme colour.
        btnConfirm.setTextColor(SessionManager.getInstance().getThemeColor());
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With labels {"1","2","5"}, numbers {1,2,5} and initPosition 1, an untouched
                // confirm reports (2, "2"). With no listener, the dialog stays open.
                if (btnClickListener != null) {
                    btnClickListener.onConfirmBtnClick(numberList[retPosition], numberLabels[retPosition]);
                    dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null) {
                    btnClickListener.onCancelBtnClick();
                    dismiss();
                }
            }
        });
    }

    /**
     * The first callback receives the selected number and its label. The second is called on
     * cancel.
     */
    public interface BtnClickListener {
        void onConfirmBtnClick(int number, String label);

        void onCancelBtnClick();
    }
}
