/*
 * Screen for question-and-answer history messages. It sets the title and hosts a
 * QuestionMessageFragment in layout_main, and its back button finishes the activity.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.QuestionMessageFragment;

public class SQMessageActivity extends BaseActivity {

  @BindView(R.id.tv_nav_title)
  TextView tvNavTitle;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message);
    tvNavTitle.setText("问答历史消息");
    FragmentManager manager = getSupportFragmentManager();
    // On recreation the fragment manager restores the fragment it already has, so adding it again
    // would stack a second copy.
    if (savedInstanceState == null) {
      FragmentTransaction ft = manager.beginTransaction();
      Fragment fragment = QuestionMessageFragment.newInstance(1);
      // The fragment goes in with an empty tag, so it cannot be told apart by tag later.
      ft.add(R.id.layout_main,fragment,"");
      ft.commit();
    }
  }

  @OnClick(R.id.btn_nav_back)
  public void onBack(){
    finish();
  }
}
