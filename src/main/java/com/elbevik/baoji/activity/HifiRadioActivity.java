/*
 * Shows a RadioFragment inside layout_main, configured from the intent's "music_question_id" int
 * and "isMyMenu" boolean. The fragment is added only on first creation; on recreation the fragment
 * manager restores the existing one. A back button closes the screen.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.RadioFragment;

public class HifiRadioActivity extends BaseMediaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifi_radio);

        int musicQuestionId = getMusicQuestionId();
        // A missing "isMyMenu" extra defaults to false.
        boolean isMyMenu = getIntent().getBooleanExtra("isMyMenu", false);

        // Skipped when state is restored, because the restored fragment is already attached and a
        // second add would duplicate it.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.layout_main, RadioFragment.newInstance(musicQuestionId,isMyMenu),"");
            transaction.commit();
        }
    }

    private int getMusicQuestionId() {
        // Bundle.getInt gives 0 when the key is not present in the extras.
        return getIntent().getExtras().getInt("music_question_id");
    }

    @OnClick(R.id.btn_nav_back)
    public void onBack() {
        finish();
    }
}
