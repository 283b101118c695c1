/*
 * Shows one article: a title in one TextView and its HTML body rendered by RichText into another.
 * onCreate takes the article either whole from the launching intent or, failing that, fetches it
 * by id through the IGlobalInfo web service. Both paths end in renderView, which needs articleItem
 * to be set. Links tapped inside the body open through AppRouteHelper.routeToWeb, and the back
 * button closes the screen.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.InsongArticleBase;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import com.zzhoujay.richtext.ig.DefaultImageGetter;

public class InsongDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private IGlobalInfo mGlobalInfo;
    private DefaultImageGetter mImageGetter;
    private InsongArticleBase articleItem;
    private int article_id;

    /**
     * Handles taps on links in the rendered HTML by passing the URL to AppRouteHelper.routeToWeb
     * with an empty third argument.
     */
    private OnUrlClickListener onURLClickListener = new OnUrlClickListener() {
        @Override
        public boolean urlClicked(String url) {
            AppRouteHelper.routeToWeb(getContext(), url, "");
            return false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insong_detail);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        mImageGetter = new DefaultImageGetter();
        // A full article object in the intent takes priority; the id is read anyway but is only
        // used when that object is absent.
        articleItem = (InsongArticleBase) getIntent().getSerializableExtra("insongArticleItem");
        article_id = getIntent().getIntExtra("article_id", 0);
        if (articleItem != null) {
            renderView();
        } else {
            loadData();
        }
    }

    private void renderView() {
        tvTitle.setText(articleItem.getTitle());
        // Selecting the title is what lets a marquee ellipsize start scrolling, if the layout uses
        // one.
        tvTitle.setSelected(true);
        RichText.from(articleItem.getHtml_content())
                .autoFix(true)
                /* 是否自动播放gif动画 */
                .autoPlay(true)
                /* 是否显示图片边框 */
                .showBorder(false)
                .borderSize(10.f)
                .borderRadius(50.f)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .noImage(false)
                .resetSize(false)
                .clickable(true)
                .urlClick(onURLClickListener)
                .cache(CacheType.all)
                .imageGetter(mImageGetter)
                .into(tvContent);
    }

    private void loadData() {
        // An id of 0 is the default when the intent carries no id, so nothing is fetched and both
        // views stay as the layout left them.
        if (article_id == 0) return;
        // The request carries the current session's user id and session id along with the article
        // id.
        ObservableExtension.create(mGlobalInfo.getInsongArticleDetail(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId(), article_id))
                .subscribe(new ApiObserver<InsongArticleBase>(){
                    @Override
                    protected void accept(InsongArticleBase result) {
                        // Only a result reporting isOk is stored and rendered; other results
                        // change nothing on screen.
                        if(result.isOk()){
                            articleItem = result;
                            renderView();
                        }
                    }

                    @Override
                    protected void onError(String message) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_nav_back)
    public void onClick() {
        finish();
    }
}
