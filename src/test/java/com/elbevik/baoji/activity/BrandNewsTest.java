/*
 * Tests the brand-news and follow screens, using the backend and screens inherited from SignedIn.
 * Each test opens a fragment as a tab or an activity with an intent, then waits with Ui.waitFor
 * for asynchronous loads to fill the lists. It acts by tapping and checks the backend collections
 * (focuses, shao_messages, pks, my_evals) or the next started intent. When a screen starts
 * another, the test takes the intent from the Robolectric shadow and opens it with screens.open,
 * following the navigation by hand.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calviren.elbevik.R;
import com.calviren.elbevik.SignedIn;
import com.calviren.elbevik.Ui;
import com.elbevik.baoji.fragments.BaojiRankFragment;
import com.elbevik.baoji.fragments.BrandFocusFragment;
import com.elbevik.baoji.fragments.BrandLibraryFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Brand news and the follow graph: the feed of followed authors with recommendations, the brand
 * library and a brand's page, a user's home page with follow, my follows and fans, the burn-in
 * ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandNewsTest extends SignedIn {
    /**
     * Counts focuses records whose compact JSON text has "uid":"10001" immediately followed by
     * "ref_type":"user". Such a record is counted only when those two fields are adjacent in that
     * order in JsonElement.toString().
     */
    private int userFollows() {
        int n = 0;
        for (JsonElement element : backend.collection("focuses")) {
            n += element.toString().contains("\"uid\":\"10001\",\"ref_type\":\"user\"") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theFeedShowsFollowedAuthorsAndRecommendsOthers() {
        View feed = screens.tab(BrandFocusFragment.newInstance());
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // The feed must show an article by a followed author and leave out the other article
        // checked on the next line.
        Ui.waitFor(() -> Ui.rows(list).contains("HD600 煲机全记录"));
        assertTrue(!Ui.rows(list).contains("索尼降噪耳机评测"));
    }

    @Test
    public void theNewsTabCountsUnreadMessagesAndOpensThem() {
        com.elbevik.baoji.fragments.BrandFragment news = new com.elbevik.baoji.fragments.BrandFragment();
        View root = screens.tab(news);
        news.setUserVisibleHint(true); // as the main screen's pager does when the tab shows
        // The unread badge must show 1 before the icon is tapped.
        Ui.waitFor(() -> "1".equals(((android.widget.TextView) root.findViewById(R.id.tv_count)).getText().toString()));
        Ui.click(root.findViewById(R.id.iv_message));
        // Only the started intent is checked; the message screen itself is tested in
        // myMessagesAreListedAndAllDeleted.
        assertEquals(ShaoMessageActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(news.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBrandLibraryLeadsToABrandsPage() {
        View library = screens.tab(BrandLibraryFragment.newInstance());
        RecyclerView brands = library.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(brands).contains("索尼"));

        // The brand page is opened directly with brand_id 11 rather than by tapping the library
        // row.
        BrandHomeActivity brand = screens.open(BrandHomeActivity.class, new Intent().putExtra("brand_id", "11"));
        // The && short-circuits, so Ui.rows is called only once the list view exists.
        Ui.waitFor(() -> brand.findViewById(R.id.recycler_view) != null
                && Ui.rows(brand.findViewById(R.id.recycler_view)).contains("森海塞尔发布新旗舰"));
        // Another brand's news must not appear on this brand's page.
        assertTrue(!Ui.rows(brand.findViewById(R.id.recycler_view)).contains("索尼降噪耳机评测"));
    }

    @Test
    public void aUsersHomeIsFollowedAndMyFollowsListIt() {
        UserHomeActivity home = screens.open(UserHomeActivity.class, new Intent().putExtra("uid", "10003"));
        // The seed already has the signed-in user following 10003, so the button starts as
        // followed. The first tap unfollows (count 0) and the second follows again (count 1), so
        // this order of steps matters.
        Ui.waitFor(() -> "已关注".equals(home.btnFocus.getText().toString()));
        Ui.click(home.btnFocus);
        Ui.waitFor(() -> userFollows() == 0);
        Ui.waitFor(() -> "+关注".equals(home.btnFocus.getText().toString()));
        Ui.click(home.btnFocus);
        Ui.waitFor(() -> userFollows() == 1);

        FollowActivity follows = screens.open(FollowActivity.class, new Intent());
        Ui.waitFor(() -> follows.findViewById(R.id.recycler_view) != null
                && Ui.rows(follows.findViewById(R.id.recycler_view)).contains("森海老烧"));

        // my fans, and a recommended user followed
        View fans = follows.getSupportFragmentManager().getFragments().get(1).getView();
        // The fans list is the view of fragment index 1 in the follow screen's fragment manager
        // and must list a fan.
        Ui.waitFor(() -> Ui.rows(fans.findViewById(R.id.recycler_view)).contains("耳机新手"));
        RecyclerView recommended = follows.findViewById(R.id.recycler_focus);
        Ui.waitFor(() -> Ui.rows(recommended).contains("监听控"));
        // Tapping the follow button in the recommended row for that user raises the count from 1
        // to 2 and adds the user to the follows list.
        Ui.click(Ui.row(recommended, Ui.rowWith(recommended, "监听控")).findViewById(R.id.btn_focus));
        Ui.waitFor(() -> userFollows() == 2);
        Ui.waitFor(() -> Ui.rows(follows.findViewById(R.id.recycler_view)).contains("监听控"));
    }

    @Test
    public void theBurnInRankingShowsItsTopThreeAndTheRest() {
        View ranking = screens.tab(new BaojiRankFragment());
        // The null check guards the moment before the ranking has inflated its list.
        Ui.waitFor(() -> ranking.findViewById(R.id.recycler_view) != null
                && Ui.rows(ranking.findViewById(R.id.recycler_view)).contains("森海塞尔 IE300"));
        assertEquals(true, Ui.rows(ranking.findViewById(R.id.recycler_view)).contains("HD600"));
    }

    @Test
    public void anArticleIsLikedItsAuthorFollowedAndCommented() {
        ArticleDetailActivity article = screens.open(ArticleDetailActivity.class, new Intent().putExtra("art_id", "n2"));
        // the follow button reads "+关注" from the start; following needs the article, whose answer shows the comment button
        Ui.waitFor(() -> article.mBtnAdd.getVisibility() == View.VISIBLE);
        // Either label is accepted, since the button's text before following may be "+关注" or "关注".
        Ui.waitFor(() -> "+关注".equals(article.btnFocus.getText().toString()) || "关注".equals(article.btnFocus.getText().toString()));
        Ui.click(article.btnFocus);
        // The wait expects two user follows after the tap, so one follow must already exist before
        // this test acts.
        Ui.waitFor(() -> userFollows() == 2);

        Ui.click(article.findViewById(R.id.fy_love));
        // Liking the article raises its agree count to 1.
        Ui.waitFor(() -> "1".equals(article.mCountAgree.getText().toString()));

        Ui.click(article.mBtnAdd);
        // Tapping the add button shows the comment dialog, which is then the latest dialog
        // recorded by the Robolectric shadow.
        android.app.Dialog comment = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) comment.findViewById(R.id.ed_content)).setText("降噪确实强");
        Ui.click(comment.findViewById(R.id.btn_ensure));
        Ui.waitFor(() -> Ui.rows(article.mRecyclerView).contains("降噪确实强"));

        // the comment's page takes a reply
        Ui.click(Ui.row(article.mRecyclerView, Ui.rowWith(article.mRecyclerView, "降噪确实强")));
        // The comment row starts the reply screen; its intent is taken from the article's shadow
        // and opened by hand.
        ArticleReplyActivity thread = screens.open(ArticleReplyActivity.class, org.robolectric.Shadows.shadowOf(article).getNextStartedActivity());
        // The title mixes a full-width opening bracket with an ASCII closing one, and the text
        // must match exactly.
        Ui.waitFor(() -> "回复（0)".equals(thread.mTitle.getText().toString()));
        Ui.click(thread.mBtnAdd);
        android.app.Dialog reply = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) reply.findViewById(R.id.ed_content)).setText("同感");
        Ui.click(reply.findViewById(R.id.btn_ensure));
        // Both the count in the title and the new row are checked, because the title changes only
        // after the reply is stored.
        Ui.waitFor(() -> "回复（1)".equals(thread.mTitle.getText().toString()) && Ui.rows(thread.mRecyclerView).contains("同感"));
    }

    @Test
    public void myMessagesAreListedAndAllDeleted() {
        ShaoMessageActivity messages = screens.open(ShaoMessageActivity.class, new Intent());
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("回复了你的帖子"));
        // an unread one is marked read; a reply opens its article
        Ui.click(Ui.row(list, Ui.rowWith(list, "赞了你的帖子")));
        // The test expects the liked-post message to be record 0 of shao_messages, now stored as
        // read.
        Ui.waitFor(() -> backend.collection("shao_messages").get(0).toString().contains("\"is_readed\":true"));
        Ui.click(Ui.row(list, Ui.rowWith(list, "回复了你的帖子")));
        // Tapping a reply message starts an activity carrying art_id 1002.
        assertEquals("1002", org.robolectric.Shadows.shadowOf(messages).getNextStartedActivity().getStringExtra("art_id"));
        Ui.click(messages.findViewById(R.id.tv_delete));
        // The delete action asks for confirmation first; tapping its sure button must empty the
        // collection.
        Ui.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
        Ui.waitFor(() -> backend.collection("shao_messages").size() == 0);
    }

    @Test
    public void aPkIsStartedAndListedAsMine() {
        com.elbevik.baoji.fragments.PkSelectFragment select = new com.elbevik.baoji.fragments.PkSelectFragment();
        View root = screens.tab(select);
        Ui.click(root.findViewById(R.id.btn_pk));
        // Starting a PK with no device chosen shows a toast and sends nothing.
        assertEquals("请至少选择一个设备", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Ui.click(root.findViewById(R.id.iv_earphone_3));
        // The third slot shows the lifetime-VIP toast instead of opening a picker.
        assertEquals("升级永久VIP可同时PK三款设备", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // the earphone picker (EarphoneSearchActivity in pick mode) answers with a model
        Ui.click(root.findViewById(R.id.iv_earphone_1));
        // The picker's answer is fed straight into onActivityResult with request code 3 and
        // RESULT_OK, so EarphoneSearchActivity is never opened.
        select.onActivityResult(3, android.app.Activity.RESULT_OK,
                new Intent().putExtra("model_id", 301).putExtra("name", "HD600").putExtra("image_url", ""));
        Ui.click(root.findViewById(R.id.btn_pk));
        // Four PK records after one start means the seed holds three.
        Ui.waitFor(() -> backend.collection("pks").size() == 4);

        Ui.click(root.findViewById(R.id.iv_mypk));
        NormalPKActivity mine = screens.open(NormalPKActivity.class, org.robolectric.Shadows.shadowOf(select.getActivity()).getNextStartedActivity());
        Ui.waitFor(() -> mine.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) mine.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);

        // the public list holds every user's PKs
        Ui.click(root.findViewById(R.id.iv_rank));
        NormalPKActivity all = screens.open(NormalPKActivity.class, org.robolectric.Shadows.shadowOf(select.getActivity()).getNextStartedActivity());
        // The public list shows two items.
        Ui.waitFor(() -> all.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) all.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void evaluationsAreListedWrittenAndShownAsMine() {
        // With tags 2 the list shows SE846 and leaves out HD600.
        EvalListActivity evals = screens.open(EvalListActivity.class, new Intent().putExtra("tags", "2"));
        Ui.waitFor(() -> Ui.rows(evals.findViewById(R.id.recycler_view)).contains("SE846"));
        assertTrue(!Ui.rows(evals.findViewById(R.id.recycler_view)).contains("HD600"));

        Intent write = new Intent().putExtra("model_id", 301).putExtra("name", "HD600").putExtra("image_url", "").putExtra("type", 1);
        EvaluatePublishActivity publish = screens.open(EvaluatePublishActivity.class, write);
        Ui.click(publish.findViewById(R.id.tv_publish));
        // Publishing before the recommend choice is made only shows a toast; tapping ly_agree
        // supplies that choice.
        assertEquals("尚未选择是否推荐", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Ui.click(publish.findViewById(R.id.ly_agree));
        Ui.click(publish.findViewById(R.id.tv_publish));
        // The new evaluation is the third my_evals record, which the edit step below checks at
        // index 2.
        Ui.waitFor(() -> backend.collection("my_evals").size() == 3);

        MyEvalActivity mine = screens.open(MyEvalActivity.class, new Intent());
        Ui.waitFor(() -> mine.findViewById(R.id.recycler_view) != null
                && Ui.rows(mine.findViewById(R.id.recycler_view)).contains("HD600"));

        // edited from my list: the stored evaluation takes the new score
        Ui.click(Ui.row(mine.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_edit));
        EvaluatePublishActivity edit = screens.open(EvaluatePublishActivity.class, org.robolectric.Shadows.shadowOf(mine).getNextStartedActivity());
        ((com.iarcuschin.simpleratingbar.SimpleRatingBar) edit.findViewById(R.id.simple_rating_1)).setRating(4.5f);
        Ui.click(edit.findViewById(R.id.tv_publish));
        // Setting 4.5 on the first rating bar is expected to store freq_low_score "9", which is
        // twice the stars set.
        Ui.waitFor(() -> backend.collection("my_evals").get(2).toString().contains("\"freq_low_score\":\"9\""));
    }
}
