/*
 * Holds one track's metadata behind the media client's IMusicInfo interface, so the player can
 * read title, art, source and format uniformly. Its fields are filled by one of two loadData
 * overloads: one takes a HiFi song record and the other a favorites entry. Every getter and setter
 * is plain field access. Both loaders store a fixed duration of 72000 and derive a sourceType.
 * Only the song loader sets a playable source and picks the genre from the files' bit depths. The
 * favorites loader leaves source null and genre untouched.
 */
package com.elbevik.baoji.hifimusic;

import com.calviren.media.client.model.IMusicInfo;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.HiFiMusicSdkUtils;
import com.elbevik.webapi.model.FavoriteMusicInfo;
import com.elbevik.webapi.model.HifiMusicAudioFile;
import com.elbevik.webapi.model.HifiMusicSong;

public class HifiMusicModel implements IMusicInfo {

    /**
     * 音频描述,用于UI展示
     */
    private String description;
    /**
     * 音频ID
     */
    private String mediaId;
    /**
     * 音频播放来源
     */
    private String source;
    /**
     * 音频的封面地址（Uri）
     */
    private String artUrl;
    /**
     * 音频标题
     */
    private String title;
    /**
     * 专辑信息
     */
    private String album;
    /**
     * 艺术家
     */
    private String artist;
    /**
     * 播放类型(播放流类型)
     */
    private String genre;
    /**
     * 音频总时长
     */
    private long duration;
    /**
     * 专辑图片信息
     */
    private String albumArtUrl;
    /**
     * 播放总时长
     */
    private String totaltime;
    /*免费类型 V：VIP, P ：版权问题---购买 ,free 免费 music_type为(I |自由 | 音频) 时，无限制。
                       music_type 为其他类型时，free_type 才可以生效。
                       1 政治意识形态不允许  2 电台年单播放超过播放次数  3 购买 4 VIP
                       5 该音频文件无版权信息  6 腾讯音乐人专交歌曲   7 央广版权文件
                       8 央广试听 9 QQ音乐试听 A 虾米音乐试听  B 酷狗音乐  C 网易云音乐
                       D 酷我音乐  E TME数字专辑  F vip试听     G QQ音乐人专区专享     H QQ音乐VIP歌曲
    */
    private String freeType;
    /**
     * 音乐来源类型(格式?)
     */
    private String sourceType;
    /**
     * 文件大小
     */
    private float mediaFileSize;

    /**
     * Neither loader assigns fileName; it changes only through setFileName.
     */
    private String fileName;

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public String getMediaId() {
        return this.mediaId;
    }

    @Override
    public String getSource() {
        return this.source;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void setArtUrl(String artUrl) {
        this.artUrl = artUrl;
    }

    @Override
    public String getArtUrl() {
        return this.artUrl;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public void setArtist(String artist) {
        this.artist = artist;
    }

    @Override
    public String getArtist() {
        return this.artist;
    }

    @Override
    public void setAlbum(String album) {
        this.album = album;
    }

    @Override
    public String getAlbum() {
        return this.album;
    }

    @Override
    public void setAlbumArtUrl(String albumArtUrl) {
        this.albumArtUrl = albumArtUrl;
    }

    @Override
    public String getAlbumArtUrl() {
        return this.albumArtUrl;
    }

    @Override
    public void setGenre(String genre) {
        this.genre = genre;
    }

    @Override
    public String getGenre() {
        return this.genre;
    }

    @Override
    public String getFreeType() {
        return this.freeType;
    }

    @Override
    public void setFreeType(String freeType) {
        this.freeType = freeType;
    }

    @Override
    public String getSourceType() {
        return this.sourceType;
    }

    @Override
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setMediaFileSize(float size) {
        this.mediaFileSize = size;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public float getMediaFileSize() {
        return this.mediaFileSize;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * No code in this class assigns totaltime, so this returns whatever the field holds, null on a
     * new object.
     */
    public String getTotaltime() {
        return totaltime;
    }

    /**
     * The song name serves as both description and title, and the album image as both art URLs.
     */
    public void loadData(HifiMusicSong song) {
        setAlbum(song.getAlbumName());
        setAlbumArtUrl(song.getAlbumImg());
        setArtist(song.getArtist());
        setArtUrl(song.getAlbumImg());
        setDescription(song.getName());
        // The song ID becomes the media ID that playback is keyed on.
        setMediaId(song.getId());//使用音频ID播放
        // The test URL is only the default source; a non-empty listen URL below replaces it.
        setSource(song.getTestUrl());//歌曲的url
        setTitle(song.getName());
        // The format label comes from HiFiMusicSdkUtils over the song's audio-file list.
        setSourceType(HiFiMusicSdkUtils.getSongBitType(song.getAudioFileInfoList()));
        // The duration is the same constant for every song, not read from the song record.
        setDuration(72_000L);

        if (song.getListenurl() != null && !song.getListenurl().isEmpty())
            setSource(song.getListenurl());
        // Genre starts as Mp3 and is raised only if an audio file reports 16 or 24 bits.
        setGenre(AppConstant.MusicFormat.Mp3.toString());

        if (song.getAudioFileInfoList().size() > 0) {
            // A 24-bit file wins and stops the scan, while a 16-bit file sets Bit16 and keeps
            // scanning. For example, depths [16, 24] give Bit24, [24, 16] give Bit24, [16] gives
            // Bit16, and [] or [32] stay Mp3.
            for (HifiMusicAudioFile fileInfo : song.getAudioFileInfoList()) {
                if (fileInfo.getBitDepth() == 16) {
                    setGenre(AppConstant.MusicFormat.Bit16.toString());
                } else if (fileInfo.getBitDepth() == 24) {
                    setGenre(AppConstant.MusicFormat.Bit24.toString());
                    break;
                }
            }
        }
    }

    /**
     * Fills the same fields from a favorites entry, using its name as album, description and
     * title. Source is set to null, so only the media ID identifies the track. Genre is not set
     * and keeps its previous value.
     */
    public void loadData(FavoriteMusicInfo favoriteMusicInfo) {
        setAlbum(favoriteMusicInfo.getName());
        setAlbumArtUrl(favoriteMusicInfo.getImage_url());
        setArtist(favoriteMusicInfo.getArtist());
        setArtUrl(favoriteMusicInfo.getImage_url());
        setDescription(favoriteMusicInfo.getName());
        setMediaId(favoriteMusicInfo.getMusic_id());
        setSource(null);
        setTitle(favoriteMusicInfo.getName());
        // Only is24bit == 1 gives "24bit"; any other value, including 0 or 2, gives "mp3".
        setSourceType(favoriteMusicInfo.getIs24bit() == 1 ? "24bit" : "mp3");
        setDuration(72000L);
    }

}
