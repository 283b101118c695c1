/*
 * Defines a fragment that supplies only its fragment_music_hifi layout id to BaseFragment and has
 * no logic of its own beyond the base view setup.
 */
package com.elbevik.baoji.fragments;

import android.view.View;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;

public class MusicHifiFragment extends BaseFragment{


    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
    }

    public static MusicHifiFragment newInstance(){
        return new MusicHifiFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_hifi;
    }
}
