/*
 * Shows a lyrics view: once the view exists, it fetches lyric text from getLrcContent in a
 * background AsyncTask. Back on the UI thread, it hands that text to the LrcView and moves the
 * highlight to time zero.
 */
package com.elbevik.baoji.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;

import me.wcy.lrcview.LrcView;

public class PlayMusicLyricsFragment extends BaseFragment {


    @BindView(R.id.lrc_view)
    LrcView mlrcView;


    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static PlayMusicLyricsFragment newInstance() {

        Bundle args = new Bundle();

        PlayMusicLyricsFragment fragment = new PlayMusicLyricsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // doInBackground runs off the main thread while onPostExecute runs on it, which is why
        // mlrcView is only touched in the latter.
        new AsyncTask<String, Void, String>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(String... params) {
                return getLrcContent("") ;
            }

            @Override
            protected void onPostExecute(String lrcContent) {
                mlrcView.loadLrc(lrcContent);
                mlrcView.updateTime(0);
            }
        }.execute(getLrcPath());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_music_lyrics;
    }


    private String getLrcPath(){
        return  "";
    }

    private String getLrcContent(String lrcPath){
       return "";
    }
}
