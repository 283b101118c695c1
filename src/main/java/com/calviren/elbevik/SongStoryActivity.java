/*
 * Hosts a SongStoryFragment, passing the path, uid and title intent extras to newInstance and
 * loading the result into contain_fragment.
 */
package com.calviren.elbevik;

import android.content.Intent;
import android.os.Bundle;

import com.calviren.elbevik.frament.songstory.SongStoryFragment;

/**
 *
 * 渲染歌曲的容器
 */
public class SongStoryActivity extends BaseActivity {
    private String path;
    private String uid;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_story);
        Intent i = getIntent();
        path = i.getStringExtra("path");
        uid = i.getStringExtra("uid");
        title = i.getStringExtra("title");
        // On recreation the fragment is restored from saved state, so it is created and loaded
        // only on the first launch to avoid adding a second copy.
        if (savedInstanceState == null) {
            SongStoryFragment  songStoryFragment = new SongStoryFragment();
            // newInstance builds the fragment from the three extras, any of which is null if the
            // caller left it out.
            loadRootFragment(R.id.contain_fragment, songStoryFragment.newInstance(path, uid, title));
        }
    }
}
