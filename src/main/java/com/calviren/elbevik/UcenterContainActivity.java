/*
 * Opens one of four user-center screens in a single container, chosen by the intent's "type"
 * extra, which defaults to the settings screen. For settings, three notification flags are read
 * from the intent and passed into the settings fragment. A type outside the four constants loads
 * no fragment.
 */
package com.calviren.elbevik;

import android.content.Intent;
import android.os.Bundle;

import com.calviren.elbevik.frament.third.DegreeFragment;
import com.calviren.elbevik.frament.third.InvitedFragment;
import com.calviren.elbevik.frament.third.RewardFragment;
import com.calviren.elbevik.frament.third.SettingFragment;

public class UcenterContainActivity extends BaseActivity {
    public static final int SETTING = 0;
    public static final int DEGREE = 1;
    public static final int INVITED = 2;
    public static final int REWARD = 3;

    /**
     * Each flag defaults to on. Only an explicit extra value of 0 turns it off, so a missing extra
     * or any other number, such as 2, leaves it true.
     */
    private boolean tucaoMsgOn = true;
    private boolean forumMsgOn = true;
    private boolean storyMsgOn = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ucenter_contain);
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", SETTING);
        switch (type){
            case SETTING :
                if (intent.getIntExtra("tucaoMsgOn",1) == 0){
                    tucaoMsgOn = false;
                }
                if (intent.getIntExtra("forumMsgOn",1) == 0){
                    forumMsgOn = false;
                }
                if (intent.getIntExtra("storyMsgOn",1) == 0){
                    storyMsgOn = false;
                }
                SettingFragment settingFragment = new SettingFragment();
                loadRootFragment(R.id.fragment_contain,SettingFragment.newInstance(tucaoMsgOn, forumMsgOn, storyMsgOn));
                break;
            case DEGREE :
                DegreeFragment degreeFragment = new DegreeFragment();
                loadRootFragment(R.id.fragment_contain,degreeFragment);
                break;
            case INVITED :
                InvitedFragment invitedFragment = new InvitedFragment();
                loadRootFragment(R.id.fragment_contain,invitedFragment);
                break;
            case REWARD:
                RewardFragment rewardFragment = new RewardFragment();
                loadRootFragment(R.id.fragment_contain,rewardFragment);
                break;
        }
    }
}
