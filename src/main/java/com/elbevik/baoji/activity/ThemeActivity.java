/*
 * Lets the user pick an app theme colour from a three-column grid of server-provided ThemeItem
 * entries. onCreate builds the adapter over an empty listData using the stored profile's VIP days.
 * loadData then fetches the themes and marks the one matching the current colour. A tap checks the
 * item's auth value against those VIP days and shows a dialog offering VipCenterActivity when
 * access is lacking. Otherwise a different colour is saved in SessionManager, a ThemeChangeEvent
 * goes out on the default EventBus, and the screen closes.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.ThemeListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.event.ThemeChangeEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ThemeSettingInfo;
import com.elbevik.webapi.model.ThemeSettingInfo.ThemeItem;
import com.elbevik.webapi.model.base.UserProfile;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThemeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private INodeApi mNodeApi;
    private UserProfile userProfile;
    private ThemeListAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so loadData fills it in place and then notifies the
     * adapter.
     */
    private List<ThemeItem> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        // Read once and kept for the activity's lifetime; its VIP days feed both the adapter and
        // the checks in the click handler.
        userProfile = AppConfigSettings.getInstance().getUserProfile();

        listData = new ArrayList<>();
        mAdapter = new ThemeListAdapter(listData, userProfile.getVipRemaindays(), getContext());
        mAdapter.setOnItemClickListener(new ThemeListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ThemeItem data, int position) {

                // svip items need exactly 99999 remaining VIP days; any other count, for example
                // 365, shows the dialog and stops.
                if (data.getAuth().equals("svip") && userProfile.getVipRemaindays() != 99999) {
                    showTipsDialog("永久VIP才能使用该主题色");
                    return;
                }

                // vip items are blocked only at zero remaining days, so 1 day is enough; items
                // with any other auth value pass both checks.
                if (data.getAuth().equals("vip") && userProfile.getVipRemaindays() == 0) {
                    showTipsDialog("VIP才能使用该主特色");
                    return;
                }

                // Comparing parsed colour ints means tapping the already active colour does
                // nothing and leaves the screen open.
                if (Color.parseColor(data.getColor_main()) != SessionManager.getInstance().getThemeColor()) {
                    SessionManager.getInstance().setThemeColor(data.getColor_main());
                    SessionManager.getInstance().setThemeBarColor(data.getColor_bar());

                    mAdapter.setActivePosition(position);
                    mAdapter.notifyDataSetChanged();

                    // Posted after both colours are stored, so subscribers that read
                    // SessionManager see the new values.
                    EventBus.getDefault().post(new ThemeChangeEvent());
                    finish();
                }
            }
        });

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        loadData();
    }

    private void showTipsDialog(String message){
        // Only the sure button acts, routing to VipCenterActivity; cancel runs no code.
        ComfirmDialog dialog = new ComfirmDialog(getContext(),"温馨提示",message,"前往开通","知道了");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
            }

            @Override
            public void cancel(Dialog dialog) {

            }
        });
        dialog.show();
    }

    private void loadData() {
        // A failed SET_THEME_COLORS request shows its message through AppDialogHelper.failed and
        // leaves the grid empty.
        ObservableExtension.create(mNodeApi.getThemeSetting("SET_THEME_COLORS")).subscribe(new ApiObserver<ThemeSettingInfo>() {
            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
            }

            @Override
            protected void accept(ThemeSettingInfo themeSettingInfo) {

                List<ThemeItem> themeList = themeSettingInfo.getThemeList();
                // A null or empty list leaves the grid empty with no active position set.
                if (themeList == null || themeList.size() == 0) {
                    return;
                }

                listData.addAll(themeList);
                // The loop keeps the last match, and pos stays 0 if none matches. Example: with
                // the current colour at indexes 1 and 4, pos ends as 4.
                int pos = 0;
                for (int i = 0; i < listData.size(); i++) {
                    ThemeItem item = listData.get(i);
                    if (Color.parseColor(item.getColor_main()) == SessionManager.getInstance().getThemeColor()) {
                        pos = i;
                    }
                }

                mAdapter.setActivePosition(pos);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {

        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
