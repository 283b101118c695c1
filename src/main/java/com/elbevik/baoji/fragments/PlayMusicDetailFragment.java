/*
 * Shows the now-playing detail page: a rotating cover, format labels, favorite state and a
 * local-cache badge, with every button forwarding to the host PlayMusicActivity. The host pushes
 * state in through the public setters, and the format labels start from the session's current
 * music type. The cover rotation is built in onCreateView, started, resumed or paused by
 * shouldAnimateCover, and cancelled in onDestroy. The fragment must be hosted by
 * PlayMusicActivity, because each click handler casts getActivity to it.
 */
package com.elbevik.baoji.fragments;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.PlayMusicActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.makeramen.roundedimageview.RoundedImageView;

public class PlayMusicDetailFragment extends BaseFragment {

    private static final String TAG = "PlayMusicDetailFragment";

    @BindView(R.id.tv_16bit)
    TextView m16bitView;
    @BindView(R.id.tv_mp3)
    TextView mMp3View;
    @BindView(R.id.tv_local)
    TextView mLocalView;
    @BindView(R.id.img_album_cover)
    RoundedImageView mAlbumCoverView;
    @BindView(R.id.img_faverite)
    ImageView mfaverite;
    @BindView(R.id.layout_download)
    LinearLayout layoutDownload;
    @BindView(R.id.rv_cover)
    RelativeLayout rv_cover;

    private long animation_offset_time = 0;
    private Animation animation;

    /**
     * Rotation animator for the cover container; it stays null until onCreateView runs.
     */
    private ObjectAnimator mCircleAnimator;


    public static PlayMusicDetailFragment newInstance() {
        Bundle args = new Bundle();
        PlayMusicDetailFragment fragment = new PlayMusicDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_music_detail;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        // Mp3 selects the mp3 label. Any other type, including null, selects the 16bit label and
        // leaves its layout text as it is.
        AppConstant.MusicFormat musicFormat = SessionManager.getInstance().getCurrentMusicType();
        if( musicFormat == AppConstant.MusicFormat.Mp3){
            mMp3View.setSelected(true);
            mMp3View.setTextColor(getResources().getColor(R.color.white));
            m16bitView.setSelected(false);
            m16bitView.setTextColor(getResources().getColor(R.color.colorGray));
        }else{
            mMp3View.setSelected(false);
            mMp3View.setTextColor(getResources().getColor(R.color.colorGray));
            m16bitView.setSelected(true);
            m16bitView.setTextColor(getResources().getColor(R.color.white));
        }

        initCoverAnimate();
    }

    private void initCoverAnimate() {
        // One full turn of rv_cover takes 12000 ms at constant speed and restarts from 0 degrees
        // forever until it is cancelled.
        mCircleAnimator =  ObjectAnimator.ofFloat(rv_cover, "rotation", 0f, 360f);
        mCircleAnimator.setDuration(12000);
        mCircleAnimator.setInterpolator(new LinearInterpolator());
        mCircleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mCircleAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    @Override
    public void onDestroy() {
        if (mCircleAnimator != null) {
            mCircleAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * Does nothing before the views are bound. When asked to animate, an animator that already
     * reports running is resumed, so a paused cover continues from its current angle; otherwise it
     * starts from 0. Pausing happens only while it is running.
     */
    public void shouldAnimateCover(Boolean shouldAnimate) {
        if(rv_cover == null)
            return;

        if ( shouldAnimate ) {
            if( mCircleAnimator.isRunning() )
                mCircleAnimator.resume();
            else
                mCircleAnimator.start();
        }

        if ( !shouldAnimate && mCircleAnimator.isRunning() ) {
            mCircleAnimator.pause();
        }
    }

    /**
     * Ignored while the view is unbound.
     */
    public void setAlbumCover(String url) {
        if (mAlbumCoverView != null) {
            ImageViewHelper.display(mAlbumCoverView, url);
        }
    }

    public void setFaverite( Boolean faverite ){
        if( mfaverite != null ){
            mfaverite.setSelected(faverite);
        }
    }

    /**
     * Highlights one of the two labels in white and greys the other. Bit16 and every other non-Mp3
     * format take the same path and reset the 16bit label text, replacing anything set by
     * setBitType.
     */
    public void setShowMp3Format(AppConstant.MusicFormat musicFormat) {
        if( musicFormat == AppConstant.MusicFormat.Mp3){
            mMp3View.setSelected(true);
            mMp3View.setTextColor(getResources().getColor(R.color.white));
            m16bitView.setSelected(false);
            m16bitView.setTextColor(getResources().getColor(R.color.colorGray));
        }else if( musicFormat == AppConstant.MusicFormat.Bit16){
            mMp3View.setSelected(false);
            mMp3View.setTextColor(getResources().getColor(R.color.colorGray));
            m16bitView.setText("flac 16bit");
            m16bitView.setSelected(true);
            m16bitView.setTextColor(getResources().getColor(R.color.white));
        }
        else{
            mMp3View.setSelected(false);
            mMp3View.setTextColor(getResources().getColor(R.color.colorGray));
            m16bitView.setText("flac 16bit");
            m16bitView.setSelected(true);
            m16bitView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Overwrites the 16bit label text; a later non-Mp3 call to setShowMp3Format replaces it again.
     */
    public void setBitType(String bitType) {
        m16bitView.setText(bitType);
    }

    /**
     * A path that does not start with http counts as a local file: "/music/a.mp3" shows the local
     * mp3 label, and "/music/a.flac" shows the local 16bit label. Local files hide both format
     * labels and the download button. A null or http path shows them and hides the badge.
     */
    public void setIsLocalCache(String path) {
        boolean isCache = false;
        if(path != null){
            if(!path.startsWith("http")) {
                if( path.endsWith(".mp3")){
                    mLocalView.setText("本地(mp3)");
                }else{
                    mLocalView.setText("本地(16bit)");
                }
                isCache = true;
            }
        }

        if (isCache) {
            mLocalView.setVisibility(View.VISIBLE);
            mLocalView.setSelected(true);
            mMp3View.setVisibility(View.GONE);
            m16bitView.setVisibility(View.GONE);
            layoutDownload.setVisibility(View.GONE);
        } else {
            mLocalView.setVisibility(View.GONE);
            mMp3View.setVisibility(View.VISIBLE);
            m16bitView.setVisibility(View.VISIBLE);
            layoutDownload.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.layout_download)
    public void onDownloadClick() {
        PlayMusicActivity activity = (PlayMusicActivity) getActivity();
        activity.onDownloadMusic();
    }

    /**
     * Passes the favorite icon's current selected state, as it was before the tap, to the host.
     */
    @OnClick(R.id.img_faverite)
    public void onFaveriteMusicClick(){
        PlayMusicActivity activity = (PlayMusicActivity) getActivity();
        activity.onFaveriteMusicClick(mfaverite.isSelected());
    }

    @OnClick(R.id.tv_composer)
    void goHifiArtistDetailActivity() {
        PlayMusicActivity activity = (PlayMusicActivity) getActivity();
        activity.routeToArtist();
    }

    @OnClick(R.id.img_share)
    public void onShareClick() {
        PlayMusicActivity activity = (PlayMusicActivity) getActivity();
        activity.onShareMusicClick();
    }

    /**
     * Passing true asks the host for mp3, while onBit16Click passes false for 16bit. This handler
     * does not change the labels itself; they change only through setShowMp3Format.
     */
    @OnClick(R.id.tv_mp3)
    public void onMp3Click(){
        PlayMusicActivity activity = (PlayMusicActivity) getActivity();
        activity.onChangeMusicFormatClick(true);
    }

    @OnClick(R.id.tv_16bit)
    public void onBit16Click(){
        PlayMusicActivity activity = (PlayMusicActivity) getActivity();
        activity.onChangeMusicFormatClick(false);
    }

    /**
     * Asks the host to switch to the fragment at index 1.
     */
    @OnClick(R.id.img_show_lyric)
    public void goAnotherFragment(){
        ((PlayMusicActivity) getActivity()).setCurrentFragment(1);
    }
}
