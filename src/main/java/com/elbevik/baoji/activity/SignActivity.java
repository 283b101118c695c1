/*
 * Shows a seven-slot check-in streak and lets a logged-in user check in for the day. onCreate
 * pairs each slot's icon with its point label in dateList. loadTodayInfo then asks the server for
 * the streak length and whether today is already done. dailySign posts the check-in and repaints
 * from the count the server returns. Both replies go through initDateView, which marks the first N
 * slots, and both hide the check-in button and show the streak tip and lottery button. The back
 * and lottery buttons share onClick.
 */
package com.elbevik.baoji.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.TodayInfo;
import com.elbevik.webapi.model.addPointResponse;
import com.ruffian.library.widget.RLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends BaseMediaActivity {

    /**
     * Pairs one day slot's icon with its point label so initDateView can restyle both by list
     * index.
     */
    public class DateInfo {

        ImageView icon;

        TextView point;

        public DateInfo(ImageView icon, TextView point) {
            this.icon = icon;
            this.point = point;
        }

        public ImageView getIcon() {
            return icon;
        }

        public TextView getPoint() {
            return point;
        }
    }

    @BindView(R.id.tv_tips_sign)
    TextView tvTipsSign;
    @BindView(R.id.btn_checkin)
    TextView btnCheckin;
    @BindView(R.id.btn_lottery)
    TextView btnLottery;
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.iv_date1)
    ImageView ivDate1;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.iv_date2)
    ImageView ivDate2;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.iv_date3)
    ImageView ivDate3;
    @BindView(R.id.tv_date3)
    TextView tvDate3;
    @BindView(R.id.iv_date4)
    ImageView ivDate4;
    @BindView(R.id.tv_date4)
    TextView tvDate4;
    @BindView(R.id.iv_date5)
    ImageView ivDate5;
    @BindView(R.id.tv_date5)
    TextView tvDate5;
    @BindView(R.id.iv_date6)
    ImageView ivDate6;
    @BindView(R.id.tv_date6)
    TextView tvDate6;
    @BindView(R.id.iv_date7)
    ImageView ivDate7;
    @BindView(R.id.tv_date7)
    TextView tvDate7;
    @BindView(R.id.ly_check)
    RLinearLayout lyCheck;

    /**
     * Day slots in display order, index 0 being the first day; initDateView marks a prefix of this
     * list, so order matters.
     */
    private List<DateInfo> dateList;

    private ICustomer mCustomer;

    /**
     * Latest streak length reported by the server; it stays 0 until loadTodayInfo or dailySign
     * gets a successful reply.
     */
    private int checkin_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        mCustomer = WebapiProvider.getService(ICustomer.class);

        // Entries must go in slot order 1 to 7, because a streak of N marks entries 0 to N-1.
        dateList = new ArrayList<>();
        dateList.add(new DateInfo(ivDate1, tvDate1));
        dateList.add(new DateInfo(ivDate2, tvDate2));
        dateList.add(new DateInfo(ivDate3, tvDate3));
        dateList.add(new DateInfo(ivDate4, tvDate4));
        dateList.add(new DateInfo(ivDate5, tvDate5));
        dateList.add(new DateInfo(ivDate6, tvDate6));
        dateList.add(new DateInfo(ivDate7, tvDate7));
        // checkin_count is still 0 at this point, so this call returns at once; slots are marked
        // only when the server reply arrives.
        initDateView(checkin_count);

        loadTodayInfo();
    }

    /**
     * Marks the first count slots as checked by swapping in the check-in icon and graying the
     * label. Counts above 7 are clamped, so a 10-day streak marks all seven. It only marks and
     * never resets, so a smaller count leaves earlier marks in place.
     */
    public void initDateView(int count) {
        // Zero means nothing to mark. A negative count also paints nothing, since the loop then
        // runs zero times.
        if (count == 0) {
            return;
        }
        if (count > 7) {
            count = 7;
        }
        for (int idx = 0; idx < count; idx++) {
            dateList.get(idx).getIcon().setImageResource(R.drawable.ico_checkin);
            dateList.get(idx).getPoint().setTextColor(Color.GRAY);
        }
    }

    @OnClick(R.id.btn_checkin)
    public void dailySign() {
        // With no session user, the user is sent to the login screen instead of the API being
        // called.
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        // Posts the check-in with the session's user id and session id; any error reaches the user
        // only as a short toast.
        ObservableExtension.create(mCustomer.addPoint(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(), 0)).subscribe(new ApiObserver<addPointResponse>() {
            @Override
            protected void onError(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(addPointResponse checkin) {
                // Only an ok reply changes the screen; a reply that is not ok leaves everything as
                // it was and shows nothing.
                if (checkin.isOk()) {
                    Toast.makeText(getContext(), checkin.getMessage(), Toast.LENGTH_SHORT).show();
                    // The server's count replaces the local one; for example, a reply of 3 marks
                    // slots 1 to 3 and the tip text shows 3 days.
                    checkin_count = checkin.getCheckin_count();
                    initDateView(checkin_count);
                    tvTipsSign.setText("已连续签到" + checkin_count + "天，继续加油！");
                    tvTipsSign.setVisibility(View.VISIBLE);
                    // Hiding the check-in button stops a second attempt from this screen, and the
                    // lottery button takes its place.
                    btnCheckin.setVisibility(View.GONE);
                    btnLottery.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Fetches the streak and today's check-in count for the session user. Errors are ignored, so
     * the buttons keep their layout defaults.
     */
    public void loadTodayInfo() {
        mCustomer = WebapiProvider.getService(ICustomer.class);
        ObservableExtension.create(mCustomer.getTodayInfo(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId())).subscribe(new ApiObserver<TodayInfo>() {
            @Override
            protected void onError(String message) {
            }

            @Override
            protected void accept(TodayInfo info) {
                if (info.isOk()) {
                    checkin_count = info.getCheckin_count();
                    initDateView(checkin_count);
                    // A today count of 0 means the user has not checked in today, so check-in is
                    // shown and lottery hidden. Any other value gives the same layout a successful
                    // dailySign produces.
                    if (info.getToday_checkin_count() == 0) {
                        btnCheckin.setVisibility(View.VISIBLE);
                        btnLottery.setVisibility(View.GONE);
                    } else {
                        btnCheckin.setVisibility(View.GONE);
                        tvTipsSign.setText("已连续签到" + checkin_count + "天，继续加油！");
                        tvTipsSign.setVisibility(View.VISIBLE);
                        btnLottery.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Shared click handler: back closes the activity, and lottery opens an in-app web page with
     * the lottery title.
     */
    @OnClick({R.id.btn_nav_back, R.id.btn_lottery})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.btn_lottery:
                AppRouteHelper.routeToWeb(getContext(), "https://webapi.service.example/html5/dist_https/#/customer/lottery", "抽奖");
                break;
            default:
                break;
        }

    }
}
