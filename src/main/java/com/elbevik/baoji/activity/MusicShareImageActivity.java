/*
 * Shows the share-image screen by inflating its layout on top of BaseActivity's setup; it has no
 * further logic.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;

public class MusicShareImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_share_image);
    }
}
