package com.elbevik.baoji.model;

/**
 * A single song handed to the music services' addPlayList(Music). The services ignore it for
 * now, so it carries no data yet.
 */
public class Music {
}
