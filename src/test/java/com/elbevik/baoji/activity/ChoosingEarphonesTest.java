/*
 * Drives the earphone-choosing screens under Robolectric against a signed-in session and the
 * shared `backend` data, opening each fragment with `screens.tab` or each activity with
 * `screens.open`. Most tests act on views, then poll with `Ui.waitFor` until the expected rows or
 * labels appear. Where one screen starts another, `started` takes the launched Intent, which is
 * then opened on its own to check the next screen. Several tests check state outside the views as
 * well, such as `SessionManager` lists and the recorded "clicks" collection.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calviren.elbevik.Screens.started;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.SignedIn;
import com.calviren.elbevik.Ui;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.fragments.ChooseFragment;
import com.elbevik.baoji.fragments.DarenFragment;
import com.elbevik.baoji.fragments.EarphoneFinderFragment;
import com.elbevik.baoji.fragments.EvalDetailFragment;
import com.elbevik.baoji.fragments.EvalLinkFragment;
import com.elbevik.baoji.fragments.FoundFragment;
import com.elbevik.baoji.fragments.PkRankFragment;
import com.elbevik.baoji.fragments.RankFragment;
import com.elbevik.webapi.model.EvalueInfo;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Choosing earphones: the finder and the tag search, a model's evaluations, links and comparison,
 * rankings by week and price band, official PKs, experts, article search and the category drawers.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoosingEarphonesTest extends SignedIn {
    /**
     * Every call waits for the list to exist before returning it, so callers can use it as soon as
     * an activity opens, even before its list has been added to the layout.
     */
    private static RecyclerView list(Activity screen) {
        Ui.waitFor(() -> screen.findViewById(R.id.recycler_view) != null);
        return screen.findViewById(R.id.recycler_view);
    }

    /**
     * Searching with nothing chosen is refused with a toast. After a kind tag and a minimum price
     * are set, the search opens the result list, which holds only models that pass both
     * conditions.
     */
    @Test
    public void theFinderSearchesByTagAndPrice() {
        EarphoneFinderFragment finder = EarphoneFinderFragment.newInstance();
        View root = screens.tab(finder);
        ViewGroup conditions = root.findViewById(R.id.flow_layout);
        // The three condition chips may be added after the view is created, so the wait comes
        // before any child is clicked.
        Ui.waitFor(() -> conditions.getChildCount() == 3);
        Ui.click(root.findViewById(R.id.ly_search));
        assertEquals("至少选择一个条件", ShadowToast.getTextOfLatestToast());

        // Chip 0 opens the kind dialog and chip 2 opens the price dialog; each is read back
        // through `ShadowDialog.getLatestDialog` right after its click.
        Ui.click(conditions.getChildAt(0));
        android.app.Dialog kind = ShadowDialog.getLatestDialog();
        GridView tags = kind.findViewById(R.id.grid_view);
        // Only the position and id are given, so grid item 1 is chosen with no child view.
        tags.performItemClick(null, 1, 1);
        Ui.click(kind.findViewById(R.id.btn_ensure));
        Ui.click(conditions.getChildAt(2));
        android.app.Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.ed_price_min)).setText("5000");
        Ui.click(price.findViewById(R.id.btn_ensure));
        // The chip's label shows the entered minimum once the dialog is confirmed.
        assertTrue(((TextView) conditions.getChildAt(2).findViewById(R.id.tv)).getText().toString().contains("5000"));

        Ui.click(root.findViewById(R.id.ly_search));
        // Idling the main looper for a full minute lets any delayed work on it run before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Intent found = started(finder.getActivity(), EvalListActivity.class);
        EvalListActivity evals = screens.open(EvalListActivity.class, found);
        Ui.waitFor(() -> Ui.rows(list(evals)).contains("SE846"));
        assertTrue(!Ui.rows(list(evals)).contains("WH-1000XM4"));
    }

    @Test
    public void aPriceTooLongForAnIntIsRefusedWithAMessage() {
        View root = screens.tab(EarphoneFinderFragment.newInstance());
        ViewGroup conditions = root.findViewById(R.id.flow_layout);
        Ui.waitFor(() -> conditions.getChildCount() == 3);
        Ui.click(conditions.getChildAt(2));
        android.app.Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.ed_price_min)).setText("99999999999");
        Ui.click(price.findViewById(R.id.btn_ensure));
        assertEquals("价格格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(price.isShowing());
    }

    @Test
    public void theEvaluationTabFiltersByTagAndPrice() {
        View tab = screens.tab(com.elbevik.baoji.fragments.TabEvalueFragment.newInstance(1));
        RecyclerView evals = tab.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(evals).contains("WH-1000XM4") && Ui.rows(evals).contains("SE846"));
        Ui.click(tab.findViewById(R.id.ly_filter));
        RecyclerView tags = tab.findViewById(R.id.recycler_tag);
        Ui.waitFor(() -> Ui.rows(tags).contains("风格"));
        // The row is found by its heading text rather than by position, so the chip belongs to the
        // style group whatever order the tag rows load in.
        ViewGroup style = Ui.row(tags, Ui.rowWith(tags, "风格")).findViewById(R.id.id_flowlayout);
        Ui.click(style.getChildAt(0));
        ((EditText) tab.findViewById(R.id.ed_price_min)).setText("2000");
        Ui.click(tab.findViewById(R.id.tv_confirm));
        // Both the row count and a named row are checked, so the wait cannot pass on the
        // unfiltered list while it still holds two rows by chance.
        Ui.waitFor(() -> evals.getAdapter().getItemCount() == 2 && Ui.rows(evals).contains("HD600"));
        assertTrue(!Ui.rows(evals).contains("WH-1000XM4"));
        // a tag picked in an earlier row afterwards keeps the later row's tag
        Ui.click(tab.findViewById(R.id.ly_filter));
        Ui.click(((ViewGroup) Ui.row(tags, Ui.rowWith(tags, "类型")).findViewById(R.id.id_flowlayout)).getChildAt(1));
        Ui.click(tab.findViewById(R.id.tv_confirm));
        Ui.waitFor(() -> evals.getAdapter().getItemCount() == 1 && Ui.rows(evals).contains("SE846"));
    }

    /** A brand's evaluation tab keeps to its brand when the filters are cleared. */
    @Test
    public void aBrandsEvaluationTabKeepsItsBrandAfterAReset() {
        // "11" is the brand argument. `tv_cancel` clears the chosen filters, and confirming then
        // reloads with no tag or price.
        View tab = screens.tab(com.elbevik.baoji.fragments.TabEvalueFragment.newInstance(1, "11"));
        RecyclerView evals = tab.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(evals).contains("HD600"));
        Ui.click(tab.findViewById(R.id.ly_filter));
        Ui.click(tab.findViewById(R.id.tv_cancel));
        Ui.click(tab.findViewById(R.id.tv_confirm));
        Ui.waitFor(() -> evals.getAdapter().getItemCount() > 0);
        // The rows text is the assertion message, so a failure shows what the list held.
        assertTrue(Ui.rows(evals), Ui.rows(evals).contains("HD600") && !Ui.rows(evals).contains("SE846"));
    }

    @Test
    public void theEarPrintTestWalksItsThreeSteps() {
        EarPrintsActivity prints = screens.open(EarPrintsActivity.class, new Intent());
        for (String title : new String[]{"耳纹测试", "耳纹测试结果"}) {
            Ui.click(prints.getSupportFragmentManager().getFragments().stream()
                    .filter(step -> step.getUserVisibleHint()).findFirst().get().getView().findViewById(R.id.tv_next));
            // One second of looper time lets the page change settle before the title is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(title, ((TextView) prints.findViewById(R.id.tv_title)).getText().toString());
        }
        Ui.click(prints.findViewById(R.id.tv_save));
        assertTrue(prints.isFinishing());
    }

    @Test
    public void chosenTagsFindMatchingEarphones() {
        FoundFragment found = (FoundFragment) FoundFragment.newInstance();
        View root = screens.tab(found);
        RecyclerView groups = root.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> groups.getAdapter().getItemCount() == 2);
        Ui.click(root.findViewById(R.id.btn_main));
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());

        ViewGroup kinds = Ui.row(groups, 0).findViewById(R.id.flow_layout);
        Ui.click(kinds.getChildAt(0));
        ViewGroup features = Ui.row(groups, 1).findViewById(R.id.flow_layout);
        Ui.click(features.getChildAt(1));
        Ui.click(root.findViewById(R.id.btn_main));
        // Starting the activity happens after the search answers, so the test polls for it before
        // `started` reads it.
        Ui.waitFor(() -> shadowOf(found.getActivity()).peekNextStartedActivity() != null);
        FoundActivity matches = screens.open(FoundActivity.class, started(found.getActivity(), FoundActivity.class));
        Ui.waitFor(() -> Ui.rows(list(matches)).contains("HD600"));
        assertEquals(1, list(matches).getAdapter().getItemCount());
    }

    @Test
    public void anEvaluationIsShownAndComparedWithAnother() {
        EvaluateDetailActivity detail = screens.open(EvaluateDetailActivity.class, new Intent().putExtra("model_id", 301));
        Ui.waitFor(() -> "8.7".equals(((TextView) detail.findViewById(R.id.tv_score)).getText().toString()));
        assertEquals("已有13人为该耳机打分", ((TextView) detail.findViewById(R.id.tv_tips)).getText().toString());
        Ui.click(detail.findViewById(R.id.tv_eval_1));
        assertEquals(301, started(detail, EvaluatePublishActivity.class).getIntExtra("model_id", 0));
        // a model nobody has rated yet shows no scores and may be rated
        EvaluateDetailActivity unrated = screens.open(EvaluateDetailActivity.class, new Intent().putExtra("model_id", 302));
        Ui.waitFor(() -> "已有0人为该耳机打分".equals(((TextView) unrated.findViewById(R.id.tv_tips)).getText().toString()));
        Ui.click(unrated.findViewById(R.id.tv_eval_1));
        assertEquals(302, started(unrated, EvaluatePublishActivity.class).getIntExtra("model_id", 0));

        EvalPKActivity pk = screens.open(EvalPKActivity.class, new Intent());
        Ui.click(pk.findViewById(R.id.ly_name_2));
        assertEquals("请先选择第二个耳机", ShadowToast.getTextOfLatestToast());
        Ui.click(pk.findViewById(R.id.iv_earphone_2));
        started(pk, EvalCollectActivity.class);
        // `receiveResult` hands the result to the activity as if the collection screen had
        // returned it, and it is matched to the earlier request by its Intent.
        shadowOf(pk).receiveResult(new Intent(pk, EvalCollectActivity.class), Activity.RESULT_OK, new Intent().putExtra("model_id", 304));
        Ui.waitFor(() -> "8.9".equals(((TextView) pk.findViewById(R.id.tv_score_2)).getText().toString()));
        assertEquals("92%推荐", ((TextView) pk.findViewById(R.id.tv_commend_2)).getText().toString());
    }

    @Test
    public void theLocalCollectionIsListedAndCleared() {
        EvalueInfo.EvalueItem kept = new Gson().fromJson(
                "{\"model_id\":303,\"name\":\"WH-1000XM4\",\"total_score\":\"8.5\",\"price\":2299}", EvalueInfo.EvalueItem.class);
        SessionManager.getInstance().addEvalItem(kept);
        EvalCollectActivity collection = screens.open(EvalCollectActivity.class, new Intent());
        Ui.waitFor(() -> Ui.rows(list(collection)).contains("WH-1000XM4"));
        Ui.click(collection.findViewById(R.id.iv_delete));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
        Ui.waitFor(() -> list(collection).getAdapter().getItemCount() == 0);
        assertEquals(0, SessionManager.getInstance().getLocalEvalList().size());
    }

    @Test
    public void aModelsEvaluationsLinksAndVideosAreListed() {
        View evaluations = screens.tab(EvalDetailFragment.newInstance(301));
        RecyclerView rows = evaluations.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(rows).contains("开放式声场，经典监听"));
        assertTrue(Ui.rows(rows).contains("发烧友小李"));

        View links = screens.tab(EvalLinkFragment.newInstance(301));
        RecyclerView linkRows = links.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(linkRows).contains("HD600 搭配推荐"));
        assertTrue(Ui.rows(linkRows).contains("HD600 深度评测"));

        TestVideoFlowListActivity videos = screens.open(TestVideoFlowListActivity.class, new Intent().putExtra("earphone_model_id", 301));
        RecyclerView videoRows = videos.findViewById(R.id.exoPlayerRecyclerView);
        assertEquals(5, videoRows.getAdapter().getItemCount());
        // a scroll that stops plays the first whole video in its row, over its first frame
        videoRows.smoothScrollBy(0, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The row checked is the first one fully visible after the scroll, since that is the row
        // the player should attach to.
        int shown = ((LinearLayoutManager) videoRows.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // Child 1 of the media container is expected to be the player.
        assertTrue(((ViewGroup) Ui.row(videoRows, shown).findViewById(R.id.media_container)).getChildAt(1) instanceof PlayerView);
    }

    @Test
    public void theWeeklyRankingLeadsToItsTopTwenty() {
        RankFragment rank = RankFragment.newInstance();
        View ranks = screens.tab(rank);
        Ui.waitFor(() -> "SE846".equals(((TextView) ranks.findViewById(R.id.tv_name_1_2)).getText().toString())
                && "WH-1000XM4".equals(((TextView) ranks.findViewById(R.id.tv_name_2_3)).getText().toString()));
        Ui.click(ranks.findViewById(R.id.ly_week_score));
        EarphoneRankActivity week = screens.open(EarphoneRankActivity.class,
                started(rank.getActivity(), EarphoneRankActivity.class));
        Ui.waitFor(() -> "96".equals(((TextView) week.findViewById(R.id.tv_score_1)).getText().toString()));
        assertTrue(Ui.rows(week.findViewById(R.id.recycler_view)).contains("WH-1000XM4"));
    }

    @Test
    public void theEarphoneRankingTabsListTheirModels() {
        // Tab type 1 lists some models and leaves out others from the same data.
        View hot = screens.tab(com.elbevik.baoji.fragments.TabRankFragment.newInstance(1));
        RecyclerView rows = hot.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(rows).contains("WH-1000XM4") && Ui.rows(rows).contains("HD600"));
        assertTrue(!Ui.rows(rows).contains("IE300"));
    }

    @Test
    public void myEarphonesPriceBandShowsItsRankAndRanking() {
        // Model 301 opens its price-band list with a "my earphone" row giving its rank. Row 3
        // opens the 2000-4999 band's ranking with that title, and the band's third place is then
        // checked.
        EarphoneRankPriceActivity bands = screens.open(EarphoneRankPriceActivity.class, new Intent().putExtra("model_id", 301));
        RecyclerView rows = list(bands);
        Ui.waitFor(() -> Ui.rows(rows).contains("我的耳机HD600 排名 96"));
        Ui.click(Ui.row(rows, 3));
        Intent band = started(bands, EarphoneRankActivity.class);
        assertEquals("2000-4999 元耳机榜", band.getStringExtra("title"));
        EarphoneRankActivity ranking = screens.open(EarphoneRankActivity.class, band);
        Ui.waitFor(() -> "IE300".equals(((TextView) ranking.findViewById(R.id.tv_name_3)).getText().toString()));
    }

    @Test
    public void officialPksOpenTheirResultOrShowTheVipGate() {
        PkRankFragment official = PkRankFragment.newInstance();
        View root = screens.tab(official);
        RecyclerView rows = root.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        Ui.click(Ui.row(rows, 1));
        assertEquals("查看3个产品PK组仅限永久VIP使用", ShadowToast.getTextOfLatestToast());
        Ui.click(Ui.row(rows, 0));
        Intent result = started(official.getActivity(), WebBrowserActivity.class);
        assertTrue(result.getDataString().contains("official_pk.html?pk_id=pk2"));
    }

    @Test
    public void expertsAreRankedWithTheTopThreeAbove() {
        // Two fragment tabs can each hold a `tv_name_1`. The wait needs the first and third place
        // names along with a row from the list.
        View experts = screens.tab(DarenFragment.newInstance());
        // two tabs load apart: the header found may be the other tab's, so the wait covers both
        Ui.waitFor(() -> experts.findViewById(R.id.tv_name_1) != null
                && "发烧友小李".equals(((TextView) experts.findViewById(R.id.tv_name_1)).getText().toString())
                && Ui.rows(experts.findViewById(R.id.recycler_view)).contains("耳机新手"));
        assertEquals("煲机达人", ((TextView) experts.findViewById(R.id.tv_name_3)).getText().toString());
    }

    @Test
    public void articlesAreSearchedAndTheKeywordKept() {
        ShaoArticleSearchActivity search = screens.open(ShaoArticleSearchActivity.class, new Intent());
        Ui.click(search.findViewById(R.id.ib_search));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.ed_search)).setText("旗舰");
        Ui.click(search.findViewById(R.id.ib_search));
        Ui.waitFor(() -> Ui.rows(list(search)).contains("森海塞尔发布新旗舰"));
        assertTrue(!Ui.rows(list(search)).contains("HD600 煲机全记录"));
        assertTrue(SessionManager.getInstance().getShaoKeyWord().contains("旗舰"));
    }

    @Test
    public void theChoosePageOpensTheCategoryDrawers() {
        ChooseFragment page = ChooseFragment.newInstance();
        View choose = screens.tab(page);
        Ui.click(choose.findViewById(R.id.btn_good));
        ShaoDrawerActivity drawers = screens.open(ShaoDrawerActivity.class, started(page.getActivity(), ShaoDrawerActivity.class));
        Ui.waitFor(() -> drawers.findViewById(R.id.recycler_cate) != null
                && Ui.rows(drawers.findViewById(R.id.recycler_cate)).contains("按场景"));
        RecyclerView cates = drawers.findViewById(R.id.recycler_cate);
        Ui.click(Ui.row(cates, 0));
        RecyclerView drawerRows = drawers.findViewById(R.id.recycler_drawer);
        Ui.waitFor(() -> Ui.rows(drawerRows).contains("千元内") && Ui.rows(drawerRows).contains("IE300"));
        // The first category click records exactly one entry.
        Ui.waitFor(() -> backend.collection("clicks").size() == 1);

        // Each drawer row holds its own list of links, so the first link of drawer row 0 is
        // clicked.
        RecyclerView links = Ui.row(drawerRows, 0).findViewById(R.id.recycler_link);
        Ui.click(Ui.row(links, 0));
        ShaoDrawerDetailActivity link = screens.open(ShaoDrawerDetailActivity.class, started(drawers, ShaoDrawerDetailActivity.class));
        assertEquals("IE300", ((TextView) link.findViewById(R.id.tv_name)).getText().toString());
        // Opening the link adds a second entry, and that entry must carry a "link_id" field.
        Ui.waitFor(() -> backend.collection("clicks").size() == 2
                && backend.collection("clicks").get(1).toString().contains("\"link_id\""));
        Ui.waitFor(() -> Ui.rows(list(link)).contains("HD600 煲机全记录"));
        // The detail page lists only articles tied to that link.
        assertTrue(!Ui.rows(list(link)).contains("索尼降噪耳机评测"));
    }
}
