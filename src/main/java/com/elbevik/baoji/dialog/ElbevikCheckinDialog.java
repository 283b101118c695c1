/*
 * A check-in dialog with seven day slots that marks as many slots as days already checked in and
 * reports a check-in press to a listener. initView inflates the layout, collects the seven icon
 * and label pairs in day order into dateList, and then calls initDateView with the count given to
 * the constructor. Pressing the check-in button disables it, calls the listener, and after two
 * seconds dismisses the dialog and enables the button again. A tap on the main layout dismisses
 * the dialog at once. initDateView reads dateList, so it only works after initView has filled that
 * list.
 */
package com.elbevik.baoji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import com.calviren.elbevik.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ElbevikCheckinDialog {

    private final WeakReference<Context> weak;
    private OnClickSureListener listener;
    private AlertDialog dialog = null;
    private View contentView;
    /**
     * Number of days already checked in. initDateView marks at most 7 slots however large this
     * number is.
     */
    private int ckeckin_count;
    private List<DateInfo> dateList ;

    public interface OnClickSureListener{
        void success(Dialog dialog);
    }
    public void setOnClickSureListener(OnClickSureListener listener){
        this.listener = listener;
    }
    public ElbevikCheckinDialog(Context context,int ckeckin_count){
        this.weak = new WeakReference<>(context);

        this.ckeckin_count = ckeckin_count;
        createDialog();
    }
    public void show(){
        if(null == dialog){
            createDialog();
        }
        dialog.show();
    }
    private void createDialog() {
        Context context = weak.get();
        if (null == context) return;

        initView(context);
    }

    /**
     * Marks the first min(count, 7) slots with the check-in icon and gray text. A count of 3 marks
     * slots 1 to 3, and a count of 10 marks all 7. Zero returns early, and a negative count makes
     * the loop run no times.
     */
    public void initDateView(int count){
        if(count == 0){
            return;
        }
        int showcount = count;
        if(count>7){
            showcount = 7;
        }
        for(int i = 0; i< showcount;i++){
            dateList.get(i).getIcon().setImageResource(R.drawable.ico_checkin);
            dateList.get(i).getPoint().setTextColor(Color.GRAY);
        }
    }

    /**
     * An inner class that pairs the icon and the label of one day slot. Instances are built only
     * in initView.
     */
    public class DateInfo{
        ImageView  icon;
        TextView point;

        public DateInfo(ImageView icon,TextView point){
            this.icon =icon;
            this.point =point;
        }

        public ImageView getIcon() {
            return icon;
        }

        public TextView getPoint() {
            return point;
        }
    }

    private void initView(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.customDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_checkin,null,false);
        builder.setView(contentView);
        dialog = builder.create();

        TextView btnCheckin = contentView.findViewById(R.id.btn_checkin);
        RelativeLayout rlMain = contentView.findViewById(R.id.rl_main);

        ImageView ivDate1 = contentView.findViewById(R.id.iv_date1);
        TextView tvDate1 = contentView.findViewById(R.id.tv_date1);

        ImageView ivDate2 = contentView.findViewById(R.id.iv_date2);
        TextView  tvDate2 = contentView.findViewById(R.id.tv_date2);

        ImageView ivDate3 = contentView.findViewById(R.id.iv_date3);
        TextView  tvDate3 = contentView.findViewById(R.id.tv_date3);

        ImageView ivDate4 = contentView.findViewById(R.id.iv_date4);
        TextView  tvDate4 = contentView.findViewById(R.id.tv_date4);

        ImageView ivDate5 = contentView.findViewById(R.id.iv_date5);
        TextView  tvDate5 = contentView.findViewById(R.id.tv_date5);

        ImageView ivDate6 = contentView.findViewById(R.id.iv_date6);
        TextView  tvDate6 = contentView.findViewById(R.id.tv_date6);

        ImageView ivDate7 = contentView.findViewById(R.id.iv_date7);
        TextView  tvDate7 = contentView.findViewById(R.id.tv_date7);

        // The order matters: index i holds day i+1, because initDateView marks slots from index 0
        // upward.
        dateList = new ArrayList<>();
        dateList.add(new DateInfo(ivDate1,tvDate1));
        dateList.add(new DateInfo(ivDate2,tvDate2));
        dateList.add(new DateInfo(ivDate3,tvDate3));
        dateList.add(new DateInfo(ivDate4,tvDate4));
        dateList.add(new DateInfo(ivDate5,tvDate5));
        dateList.add(new DateInfo(ivDate6,tvDate6));
        dateList.add(new DateInfo(ivDate7,tvDate7));



        initDateView(this.ckeckin_count);

        // This tap closes the dialog without calling the listener, so no check-in is reported.
        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnCheckin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabling the button stops repeated presses from calling the listener again
                // during the two-second wait.
                v.setEnabled(false);
                if (listener != null) {
                    listener.success(dialog);
                }
                // Only onFinish does any work, so the effect is a single 2000 ms delay; the 1000
                // ms ticks are ignored. The button is enabled again after the dialog closes so the
                // same content view works if the dialog is shown again.
                new CountDownTimer(2000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                        v.setEnabled(true);
                    }
                }.start();


            }
        });
    }
}
