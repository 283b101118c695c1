package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.MusicMenuListAdapter;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.MyMusicMenuFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.MessageInfo;

import java.util.List;

public class RemindActivity extends BaseMediaActivity {

    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.ly_message)
    LinearLayout lyMessage;
    @BindView(R.id.ly_question)
    LinearLayout lyQuestion;

    private ICustomer mCustomerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        mCustomerService = WebapiProvider.getService(ICustomer.class);

        if (savedInstanceState != null) return;
        MyMusicMenuFragment fragment = MyMusicMenuFragment.newInstance(MusicMenuListAdapter.MUSIC_MENU_MYSELF);

        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.layout_main, fragment, "");
        transaction.commit();
    }

    private void loadMessageData() {
        if (SessionManager.getInstance().getUser() == null) {
            return;
        }
        ObservableExtension.create(mCustomerService.getMessageList(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId(),
                0, 0, 10)).subscribe(new ApiObserver<MessageInfo>() {
            @Override
            protected void accept(MessageInfo messageInfo) {
                List<MessageInfo.MessageInfoItem> messageInfoItemList = messageInfo.getItemList();
                ivNotice.setVisibility(View.GONE);
                if (messageInfoItemList == null) {
                    return;
                }

                for (int i = 0; i < messageInfoItemList.size(); ++i) {
                    if (messageInfoItemList.get(i).getIs_readed() != 1) {
                        ivNotice.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }

            @Override
            protected void onError(String message) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadMessageData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessageData();
    }

    @OnClick({R.id.btn_nav_back, R.id.ly_message, R.id.ly_question})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_nav_back) {
            finish();
        } else if (i == R.id.ly_message) {
            AppRouteHelper.routeTo(getContext(), MessageActivity.class);
        } else if (i == R.id.ly_question) {
            AppRouteHelper.routeTo(getContext(), MyQuestionActivity.class);
        }
    }
}
