/*
 * Hosts an EarphoneSearchFragment in layout_main and picks the title from the earphoneType extra,
 * passing both earphoneType and action_type to the fragment. The back button closes the activity.
 * The tips text opens a web page whose query carries the session's color query and user id.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.EarphoneSearchFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

public class EarphoneSearchActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_main)
    LinearLayout mLyMain;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earphone_search);
        // earphoneType defaults to 0 and action_type to 1 when the extra is absent; only types 0
        // and 1 change the title, so any other value leaves the layout's own title text.
        int earphoneType = getIntent().getIntExtra("earphoneType", 0);
        int actionType = getIntent().getIntExtra("action_type", 1);
        if (earphoneType == 0)
            tvTitle.setText("耳机品牌");
        if (earphoneType == 1) {
            tvTitle.setText("音箱品牌");
        }
        // On recreation the fragment manager restores the fragment added the first time, so adding
        // it again here would stack a second one in layout_main.
        if (savedInstanceState != null) return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.layout_main, EarphoneSearchFragment.newInstance(earphoneType,actionType), "");
        fragmentTransaction.commit();
    }

    /**
     * This is a String overload rather than the Activity's own setTitle, and it writes to the
     * bound title view instead of the window title.
     */
    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    @OnClick({R.id.btn_nav_back, R.id.tv_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tips:
                AppRouteHelper.routeToWeb(getContext()
                        , "https://app.example/h5/ins/search" + SessionManager.getInstance().getColorQuery() +
                                "&uid=" + SessionManager.getInstance().getUserId(), "搜索贴士");
                break;
            case R.id.btn_nav_back:
                finish();
                break;
        }
    }
}
