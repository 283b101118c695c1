/*
 * Shows two ranked music entries and a banner image taken from a statistics request, made once
 * when the view is created. The entry at index 0 fills the before row and the entry at index 1
 * fills the after row.
 */
package com.elbevik.baoji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.StatisticsInfo;
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

public class PriorityFragment extends BaseFragment {

    @BindView(R.id.tv_name_after)
    TextView tvNameAfter;
    @BindView(R.id.tv_name_before)
    TextView tvNameBefore;
    @BindView(R.id.tv_artist_after)
    TextView tvArtistAfter;
    @BindView(R.id.tv_artist_before)
    TextView tvArtistBefore;

    @BindView(R.id.ly_after)
    RLinearLayout lyAfter;
    @BindView(R.id.ly_before)
    RLinearLayout lyBefore;

    @BindView(R.id.iv_priority)
    ImageView ivPriority;

    /**
     * Web API service set in onCreateView and used only by loadData.
     */
    private IGlobalInfo mGlobalInfo;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        loadData();
    }

    private void loadData() {
        ObservableExtension.<StatisticsInfo>create(mGlobalInfo.getBaojiStatistics())
                .subscribe(new ApiObserver<StatisticsInfo>() {
                    @Override
                    protected void onError(String message) {

                    }

                    @Override
                    protected void accept(StatisticsInfo statisticsInfo) {
                        // Nothing is changed when the reply is not ok.
                        if (statisticsInfo.isOk()){
                            List<StatisticsInfo.MusicItem> itemlist = statisticsInfo.getItemlist();
                            // Expects at least two items in the list; with fewer, get throws
                            // IndexOutOfBoundsException inside this callback.
                            StatisticsInfo.MusicItem musicPrior = itemlist.get(0);
                            StatisticsInfo.MusicItem musicAfter = itemlist.get(1);

                            tvNameBefore.setText(musicPrior.getName());
                            // The second line joins artist and music name with a hyphen, so artist
                            // A and music name B read A-B.
                            tvArtistBefore.setText(musicPrior.getArtist() + "-" + musicPrior.getMusic_name());

                            tvNameAfter.setText(musicAfter.getName());
                            tvArtistAfter.setText(musicAfter.getArtist() + "-" + musicAfter.getMusic_name());
                            // The banner URL is handed to ImageViewHelper to load into ivPriority.
                            ImageViewHelper.display(ivPriority, statisticsInfo.getBanner_image_url());
                        }
                    }
                });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_priority;
    }
}
