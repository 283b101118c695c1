/*
 * Shows one artist's picture, name and introduction, fetched from IHifiMusic by artistId when the
 * view is created. setArtistId must be called before that point, or the request goes out with 0.
 */
package com.elbevik.baoji.fragments;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.HifiArtistInfo;
import com.makeramen.roundedimageview.RoundedImageView;

/**歌手介绍*/
public class HifiArtistDescFragment extends BaseFragment {
    private IHifiMusic hifiMusicService;
    /**
     * Id of the artist to show; it is 0 until setArtistId is called and is read once, by the load
     * started from onCreateView.
     */
    private int artistId;



    @BindView(R.id.iv_image)
    RoundedImageView iv_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hifi_artist_desc;
    }


    @Override
    protected void onCreateView(View fragmentRootView) {
        super.onCreateView(fragmentRootView);
        hifiMusicService = WebapiProvider.getService(IHifiMusic.class);
        // Lets a long introduction scroll inside its own TextView.
        tv_introduction.setMovementMethod(ScrollingMovementMethod.getInstance());
        loadData();

    }

    private void loadData() {
        ObservableExtension.create(hifiMusicService.getArtistInfo(artistId))
                .subscribe(new ApiObserver<HifiArtistInfo>() {
                    @Override
                    protected void accept(HifiArtistInfo hifiArtistInfo) {
                        ImageViewHelper.display(iv_image,hifiArtistInfo.getImgurl());
                        tv_name.setText(hifiArtistInfo.getArtistName());
                        tv_introduction.setText(hifiArtistInfo.getIntroduction());
                    }
                });
    }

    public void setArtistId(int artistId) {
        this.artistId=artistId;
    }

}
