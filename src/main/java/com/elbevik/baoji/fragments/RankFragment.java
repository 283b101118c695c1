/*
 * Shows the top three entries of two rankings and opens a full ranking screen when one of six
 * entries is tapped. When the view is created it gets the ranking service and requests rank types
 * 0 and 1. Each response that is OK and holds at least three items is drawn by renderTop3UI into
 * the first or second group of image and name views. Taps go through onClick, which maps each
 * layout id to a rank type from 0 to 5 and a title, then hands both to routeToEarphoneRanK.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.EarphoneRankActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.RankInfo;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment {

    private static final String TAG = "rankFragment";

    /**
     * First group of views, filled only from rank type 0: the first item's image and the names of
     * items one to three.
     */
    @BindView(R.id.tv_name_1_1)
    TextView tvName11;
    @BindView(R.id.tv_name_1_2)
    TextView tvName12;
    @BindView(R.id.tv_name_1_3)
    TextView tvName13;
    @BindView(R.id.iv_main_1)
    ImageView ivMain1;

    /**
     * Second group of views, filled only from rank type 1 in the same way as the first group.
     */
    @BindView(R.id.tv_name_2_1)
    TextView tvName21;
    @BindView(R.id.tv_name_2_2)
    TextView tvName22;
    @BindView(R.id.tv_name_2_3)
    TextView tvName23;
    @BindView(R.id.iv_main_2)
    ImageView ivMain2;

    private List<Fragment> fragments = new ArrayList<>();

    private IGlobalInfo mGlobalInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // Must be set before the two loadData calls below, because each of them reads it to send
        // its request.
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        // 获取周评分榜top3
        loadData(0);
        // 获取周热度榜top3
        loadData(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * rank_type selects both the request and the view group that gets filled. Only 0 and 1 have a
     * group in renderTop3UI, so any other value is fetched but never drawn.
     */
    private void loadData(int rank_type) {
        ObservableExtension.create(mGlobalInfo.getRankList(rank_type)).subscribe(new ApiObserver<RankInfo>() {
            @Override
            protected void onError(String message) {
                Log.e(TAG, "onError: " + message );
                // On failure the message is logged and shown in a dialog, and the views for this
                // rank type are left as they were.
                AppDialogHelper.failed(getContext(), message);
            }

            @Override
            protected void accept(RankInfo rankInfo) {
                Log.d(TAG, "accept: ");
                // Responses that are not OK, have no item list, or hold fewer than three items are
                // dropped here, because renderTop3UI reads indexes 0 to 2 without checking. For
                // example, a list of two items returns at the size check and leaves its group
                // untouched.
                if( !rankInfo.isOk()){
                    return ;
                }
                List<RankInfo.RankItem> items = rankInfo.getItemList();
                if(items == null){
                    return ;
                }
                if(items.size() < 3){
                    return ;
                }
                renderTop3UI(rank_type, items);
            }
        });
    }

    /**
     * Only the first item's image is loaded; items 0, 1 and 2 supply the three names in order. A
     * rankType other than 0 or 1 matches no case and changes nothing.
     */
    private void renderTop3UI(int rankType, List<RankInfo.RankItem> items) {
        switch (rankType){
            case 0:
                ImageViewHelper.display(ivMain1,items.get(0).getImage_url());
                tvName11.setText(items.get(0).getName());
                tvName12.setText(items.get(1).getName());
                tvName13.setText(items.get(2).getName());
                break;
            case 1:
                ImageViewHelper.display(ivMain2,items.get(0).getImage_url());
                tvName21.setText(items.get(0).getName());
                tvName22.setText(items.get(1).getName());
                tvName23.setText(items.get(2).getName());
                break;
        }
    }

    public static RankFragment newInstance() {
        return new RankFragment();
    }


    /**
     * Each of the six tappable layouts maps to a fixed rank type from 0 to 5 plus a title. Types 0
     * and 1 are the same values that onCreateView passes to loadData for the previews.
     */
    @OnClick({R.id.ly_week_score, R.id.ly_week_hot, R.id.ly_month_score, R.id.ly_all_score, R.id.ly_all_brand, R.id.id_all_model})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_week_score:
                routeToEarphoneRanK(0, "Top20周榜（评分)");
                break;
            case R.id.ly_week_hot:
                routeToEarphoneRanK(1, "Top20周榜（热度）");
                break;
            case R.id.ly_month_score:
                routeToEarphoneRanK(2, "月度耳机榜Top20");
                break;
            case R.id.ly_all_score:
                routeToEarphoneRanK(3, "历史耳机总榜Top20");
                break;
            case R.id.ly_all_brand:
                routeToEarphoneRanK(4, "最受用户喜欢的品牌");
                break;
            case R.id.id_all_model:
                routeToEarphoneRanK(5, "最受用户喜欢的耳机");
                break;
        }
    }

    /**
     * Puts the rank type and title into the extras "rank_type" and "title" and opens
     * EarphoneRankActivity with them. The keys must match what that screen reads.
     */
    private void routeToEarphoneRanK(int rand_type, String title) {
        Intent intent = new Intent();
        intent.putExtra("rank_type", rand_type);
        intent.putExtra("title", title);
        AppRouteHelper.routeTo(getContext(), EarphoneRankActivity.class, intent);
    }
}
