/*
 * Shows a dialog anchored to the bottom of the screen with two NumberPickers for a duration: hours
 * 0–4 and minutes in five-minute steps. Each picker's value is a position that indexes a pair of
 * parallel label and value arrays. Change listeners copy that position into hourPosition and
 * minPosition. On confirm, those positions are mapped to numbers and passed to the
 * BtnClickListener, and then the dialog dismisses itself.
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
import com.elbevik.baoji.base.BaseAppDialog;

public class HourMinDialog extends BaseAppDialog {

    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.hour_picker)
    NumberPicker mHourPicker;
    @BindView(R.id.min_picker)
    NumberPicker mMinPicker;

    /**
     * Parallel arrays: one picker position indexes both, so they must stay the same length.
     */
    private String[] hourLabels = { "0", "1", "2", "3", "4" };
    private int[] hourList = { 0, 1, 2, 3, 4 };

    /**
     * The labels zero-pad the minutes for display, and minList holds the numbers actually
     * reported.
     */
    private String[] minLabels = { "00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55" };
    private int[] minList = { 0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55 };

    private int hourPosition;
    /**
     * Position 2 selects "10", so the default is 0 hours 10 minutes, and hourPosition's default 0
     * matches setValue(0) below.
     */
    private int minPosition = 2;

    private BtnClickListener btnClickListener;

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public HourMinDialog(Context context) {
        this(context, R.style.SlideDialog);
        // initUI touches the pickers and buttons directly, so it relies on initDialog's
        // ButterKnife.bind having filled them before this point.
        initUI();
    }

    private HourMinDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setContentView(R.layout.dialog_hour_min);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Bottom gravity with full width lays the window out as a sheet along the lower edge of
        // the screen.
        params.gravity = Gravity.BOTTOM | Gravity.START | Gravity.END;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // A transparent window background means only the layout's own drawing shows, not the
        // default window frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
    }

    private void initUI() {
        // Displayed values replace the drawn numbers, but the picker's value stays an index from 0
        // to length-1, which the min and max below set up.
        mHourPicker.setDisplayedValues(hourLabels);
        mMinPicker.setDisplayedValues(minLabels);

        mHourPicker.setMinValue(0);
        mMinPicker.setMinValue(0);

        mHourPicker.setMaxValue(hourLabels.length-1);
        mMinPicker.setMaxValue(minLabels.length-1);

        mHourPicker.setValue(0);
        mMinPicker.setValue(minPosition);

        // The hour wheel stops at 0 and 4, while the minute wheel wraps from 55 back to 00.
        mHourPicker.setWrapSelectorWheel(false);
        mMinPicker.setWrapSelectorWheel(true);

        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // bringing up the keyboard.
        mHourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMinPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        mHourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only user changes arrive here, because setValue does not fire this listener,
                // which is why the position fields are initialised to match.
                hourPosition = newVal;
            }
        });

        mMinPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                minPosition = newVal;
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm neither reports nor dismisses. For example, hour
                // position 1 and minute position 6 report (1, 30).
                if (btnClickListener != null) {
                    btnClickListener.onConfirmBtnClick(hourList[hourPosition], minList[minPosition]);
                    dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like confirm, cancel dismisses only when a listener is set.
                if (btnClickListener != null) {
                    btnClickListener.onCancelBtnClick();
                    dismiss();
                }
            }
        });
    }

    public interface BtnClickListener {
        void onConfirmBtnClick(int hour, int min);

        void onCancelBtnClick();
    }
}
