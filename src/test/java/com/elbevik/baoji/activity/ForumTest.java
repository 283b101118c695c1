/*
 * Drives the forum screens under Robolectric as a signed-in user, reading fixture data and writes
 * from `backend` and `Stored`. Most tests open a screen, act on it and poll until a list or a
 * stored record changes, so each check rests on the backend state left by the action. Fixture
 * records are read by index or by field value, and copies made with `deepCopy` are added or
 * changed so that the originals are left as they were. The tests cover posts and replies, likes,
 * publishing, themes, questions and answers, paging, notifications and profiles, and the private
 * `posts` helper reads the waterfall grids.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calviren.elbevik.Screens.started;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.SignedIn;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.elbevik.baoji.adapter.ShaoReplyListAdapter;
import com.elbevik.webapi.model.ReplyInfo;
import com.elbevik.webapi.model.ShaoQuestionInfo;
import com.elbevik.webapi.model.ThemeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The forum: posts by theme and their replies, publishing, a theme's page, questions and answers,
 * reply notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest extends SignedIn {
    /**
     * Builds the theme at the given index of the backend's "themes" collection, which is how tests
     * pass a `ThemeItem` extra to theme screens.
     */
    private ThemeInfo.ThemeItem theme(int index) {
        return new Gson().fromJson(backend.collection("themes").get(index), ThemeInfo.ThemeItem.class);
    }

    @Test
    public void postsOfAThemeAndAPostsRepliesWithANewOne() {
        ShaoActivity posts = screens.open(ShaoActivity.class, new Intent().putExtra("theme_id", 1));
        RecyclerView list = posts.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("HD600 推荐什么耳放"));
        assertTrue(!Ui.rows(list).contains("真无线也需要煲机吗？"));
        // Looking the row up by text keeps both clicks on the same post, whatever order the list
        // loads in.
        int row = Ui.rowWith(list, "HD600 推荐什么耳放");
        Ui.click(Ui.row(list, row).findViewById(R.id.ly_agree));
        Ui.waitFor(() -> Stored.items("collects", "ref_id", "1003").size() == 1);
        Ui.click(Ui.row(list, row).findViewById(R.id.ly_collect));
        Ui.waitFor(() -> Stored.items("collects", "ref_id", "1003").size() == 2);

        ShaoReplyActivity post = screens.open(ShaoReplyActivity.class,
                new Intent().putExtra("article_id", 1001).putExtra("isFromMessage", true));
        Ui.waitFor(() -> "HD600 煲了五十小时，高频柔和多了".equals(((TextView) post.findViewById(R.id.tv_content)).getText().toString()));

        Ui.click(post.findViewById(R.id.btn_reply));
        Dialog reply = ShadowDialog.getLatestDialog();
        // Sending with nothing typed shows a toast.
        Ui.click(reply.findViewById(R.id.tv_send));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.ed_content)).setText("我也想煲一百小时");
        Ui.click(reply.findViewById(R.id.tv_send));
        Ui.waitFor(() -> Stored.items("article_replies", "article_id", "1001").size() == 3);
        // sending reloads the replies
        RecyclerView replies = post.findViewById(R.id.recycler_view);
        // Both the new reply and an older one are expected, so the list must have been reloaded in
        // full rather than cleared.
        Ui.waitFor(() -> Ui.rows(replies).contains("我也想煲一百小时") && Ui.rows(replies).contains("我煲了一百小时"));
    }

    /** A reply row that showed a liked reply shows the plain heart once it is bound to a reply not liked. */
    @Test
    public void aReusedReplyRowShowsItsOwnLike() {
        // A plain activity is enough here, since the adapter only needs a context.
        android.app.Activity host = screens.open(android.app.Activity.class, new Intent());
        // A deep copy is liked, so the fixture reply in `backend` keeps its own is_agree value.
        JsonObject liked = backend.collection("article_replies").get(0).getAsJsonObject().deepCopy();
        liked.addProperty("is_agree", 1);
        java.util.List<ReplyInfo.ReplyItem> replies = java.util.Arrays.asList(new Gson().fromJson(liked, ReplyInfo.ReplyItem.class),
                new Gson().fromJson(backend.collection("article_replies").get(1), ReplyInfo.ReplyItem.class));
        ShaoReplyListAdapter adapter = new ShaoReplyListAdapter(replies, host);
        // Binding one holder to position 0 and then position 1 copies how a recycled row is reused
        // while scrolling.
        ShaoReplyListAdapter.ViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        android.widget.ImageView heart = row.itemView.findViewById(R.id.iv_agree);
        // The holder last bound to the reply not liked must show `icon_love`, not the liked heart
        // left from its first bind.
        assertEquals(R.drawable.icon_love, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPostsRepliesLoadWhenItOpensAndOnPull() {
        // as the posts list's comment icon opens it
        ShaoReplyActivity post = screens.open(ShaoReplyActivity.class, new Intent().putExtra("article_id", 1001));
        RecyclerView replies = post.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(replies).contains("同感，声音更顺了") && Ui.rows(replies).contains("我煲了一百小时"));

        // Reply 1103 is a copy of reply 1102 with new id and content, added to `backend` after the
        // first load, so only a fresh fetch can show it.
        JsonObject later = Stored.item("article_replies", "id", "1102").deepCopy();
        later.addProperty("id", 1103);
        later.addProperty("content", "换了耳放再煲");
        backend.collection("article_replies").add(later);
        ((SmartRefreshLayout) post.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        Ui.waitFor(() -> Ui.rows(replies).contains("换了耳放再煲"));
        // Three rows means the refresh replaced the list rather than adding to it.
        assertEquals(3, replies.getAdapter().getItemCount());
    }

    @Test
    public void aPostIsPublishedUnderATheme() {
        // theme(1) is passed as the theme the post goes under.
        ShaoPublishActivity publish = screens.open(ShaoPublishActivity.class, new Intent().putExtra("themeItem", theme(1)));
        ((EditText) publish.findViewById(R.id.ed_content)).setText("真无线煲了两天");
        Ui.click(publish.findViewById(R.id.tv_publish));
        // Publishing text with no picture is refused with a toast.
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());

        // the picture picker answers with one file (the host stands in for the picker screen)
        java.io.File picture = new java.io.File(publish.getCacheDir(), "earbuds.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(picture.getPath());
        // The picked path is handed straight to `onActivityResult` under the "result" key, with
        // request code 2, as the picker would return it.
        publish.onActivityResult(2, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        Ui.click(publish.findViewById(R.id.tv_publish));
        Ui.waitFor(() -> Stored.items("articles", "content", "真无线煲了两天").size() == 1);
        JsonObject article = Stored.item("articles", "content", "真无线煲了两天");
        // The stored article lists the theme it was published under; theme id "2" is expected
        // first.
        assertEquals("2", article.getAsJsonArray("theme_ids").get(0).getAsString());
        // The image entry is waited for on its own, since it can be written after the article is.
        Ui.waitFor(() -> article.getAsJsonArray("images").size() == 1);
    }

    @Test
    public void aThemesPageListsItsPostsAndIsUnfollowed() {
        // Theme 0 starts out followed, so the button reads as unfollow. One click removes the
        // theme_follow record and turns the label back to follow.
        ShaoThemeArticleActivity page = screens.open(ShaoThemeArticleActivity.class, new Intent().putExtra("themeItem", theme(0)));
        Ui.waitFor(() -> "取关".equals(page.tvFollow.getText().toString()));
        Ui.click(page.tvFollow);
        Ui.waitFor(() -> Stored.items("collects", "type", "theme_follow").size() == 0);
        Ui.waitFor(() -> "关注".equals(page.tvFollow.getText().toString()));
    }

    @Test
    public void aQuestionIsAskedAndAnswered() {
        ShaoQestionActivity questions = screens.open(ShaoQestionActivity.class, new Intent());
        RecyclerView list = questions.findViewById(R.id.recyclerview);
        Ui.waitFor(() -> list != null && Ui.rows(list).contains("煲机音量多大合适？"));

        SQPulishActivity ask = screens.open(SQPulishActivity.class, new Intent().putExtra("type", 1));
        ((EditText) ask.findViewById(R.id.ed_content)).setText("耳放怎么选？");
        Ui.click(ask.findViewById(R.id.btn_save));
        Ui.waitFor(() -> Stored.items("qa_questions", "question_content", "耳放怎么选？").size() == 1);

        ShaoQuestionInfo.QuestionItem question = new Gson().fromJson(backend.collection("qa_questions").get(0), ShaoQuestionInfo.QuestionItem.class);
        SQReplyListActivity answers = screens.open(SQReplyListActivity.class, new Intent().putExtra("question", question));
        Ui.waitFor(() -> Ui.rows(answers.findViewById(R.id.recyclerview)).contains("五十小时左右就够了"));
        // agreeing with another's answer raises its count
        Ui.click(Ui.row(answers.findViewById(R.id.recyclerview), Ui.rowWith(answers.findViewById(R.id.recyclerview), "五十小时左右就够了")).findViewById(R.id.ly_agree));
        // Answer 1301 starts one below the expected count, so the click must raise its agree_count
        // by one to reach 2.
        Ui.waitFor(() -> Stored.item("qa_replies", "id", "1301").get("agree_count").getAsInt() == 2);
        Ui.click(answers.findViewById(R.id.tv_answer));
        Intent write = shadowOf(answers).getNextStartedActivity();
        SQReplyActivity answer = screens.open(SQReplyActivity.class, write);
        ((EditText) answer.findViewById(R.id.ed_content)).setText("三十小时起步");
        Ui.click(answer.findViewById(R.id.btn_save));
        // The short answer has 6 characters, below the 14-character minimum, so nothing is saved.
        assertEquals("内容不能少于14个字", ShadowToast.getTextOfLatestToast());
        ((EditText) answer.findViewById(R.id.ed_content)).setText("动圈耳机三十小时起步，动铁可以更短一些");
        Ui.click(answer.findViewById(R.id.btn_save));
        Ui.waitFor(() -> Stored.items("qa_replies", "question_id", "1201").size() == 3);
    }

    @Test
    public void aLongListLoadsItsNextPageOnce() {
        // eleven questions: the list asks for page 0 and then page 1, ten a page
        for (int i = 3; i <= 11; i++) {
            JsonObject question = backend.collection("qa_questions").get(1).getAsJsonObject().deepCopy();
            question.addProperty("id", 1210 + i);
            question.addProperty("question_content", "第" + i + "个问题");
            backend.collection("qa_questions").add(question);
        }
        ShaoQestionActivity questions = screens.open(ShaoQestionActivity.class, new Intent());
        RecyclerView list = questions.findViewById(R.id.recyclerview);
        Ui.waitFor(() -> list != null && Ui.rows(list).contains("第10个问题"));
        assertTrue(!Ui.rows(list).contains("第11个问题"));
        // Calling the idle scroll state by hand asks for the next page, as reaching the end of the
        // list would.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // scrolled to its end
        Ui.waitFor(() -> Ui.rows(list).contains("第11个问题"));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of times the text appears. Exactly one means page 0 was not appended a second
        // time.
        assertEquals(1, Ui.rows(list).split("新耳机要煲多久？", -1).length - 1);
    }

    @Test
    public void aReplyNotificationOpensItsDetail() {
        SQMessageActivity messages = screens.open(SQMessageActivity.class, new Intent());
        RecyclerView list = messages.findViewById(R.id.recyclerview);
        Ui.waitFor(() -> list != null && Ui.rows(list).contains("五十小时左右就够了"));
        // the unread one is marked read before it opens
        Ui.click(Ui.row(list, Ui.rowWith(list, "五十小时左右就够了")));
        Ui.waitFor(() -> shadowOf(messages).peekNextStartedActivity() != null);
        MessageQuestionDetailActivity shown = screens.open(MessageQuestionDetailActivity.class, Screens.started(messages, MessageQuestionDetailActivity.class));
        assertEquals(1, Stored.item("qa_replies", "id", "1301").get("is_readed").getAsInt());
        assertEquals("新耳机要煲多久？", ((TextView) shown.findViewById(R.id.tv_question)).getText().toString());
    }

    @Test
    public void anotherUsersProfileIsFollowedAndMessaged() {
        // Following user 10002 adds a third user_follow record whose ref_id is that user. Sending
        // a private message stores it, and tapping follow again brings the count back to two.
        ProfileActivity profile = screens.open(ProfileActivity.class, new Intent().putExtra("other_customer_id", "10002"));
        Ui.waitFor(() -> "发烧友小李".equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString()));
        Ui.click(profile.findViewById(R.id.tv_focus));
        Ui.waitFor(() -> Stored.items("collects", "type", "user_follow").size() == 3);
        assertEquals("10002", Stored.items("collects", "type", "user_follow").get(2).get("ref_id").getAsString());

        Ui.click(profile.findViewById(R.id.tv_send_msg));
        // `getNextStartedActivity` takes the chat Intent off the queue, so it is read once and
        // then opened.
        Intent chat = shadowOf(profile).getNextStartedActivity();
        PrivateMsgActivity messages = screens.open(PrivateMsgActivity.class, chat);
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("你好，HD600 煲好了吗？"));
        ((EditText) messages.findViewById(R.id.ed_content)).setText("明天就好");
        Ui.click(messages.findViewById(R.id.tv_send));
        Ui.waitFor(() -> Stored.items("private_msgs", "msg_content", "明天就好").size() == 1);
        // unfollowed again
        Ui.click(profile.findViewById(R.id.tv_focus));
        Ui.waitFor(() -> Stored.items("collects", "type", "user_follow").size() == 2);
    }

    @Test
    public void anEarphonesThemePageListsWhoUsesIt() {
        // relation_type 1 with relation_id 304 ties the theme page to an earphone. Once its
        // evaluation loads, the page shows 13 raters, and the contact button opens the list of its
        // users.
        ShaoThemeArticleActivity page = screens.open(ShaoThemeArticleActivity.class, new Intent().putExtra("themeItem", theme(0))
                .putExtra("relation_type", 1).putExtra("relation_id", 304));
        Ui.waitFor(() -> "共有13人评分".equals(page.tvCountInfo.getText().toString()));
        Ui.click(page.findViewById(R.id.tv_contact));
        RelatedUserActivity owners = screens.open(RelatedUserActivity.class, started(page, RelatedUserActivity.class));
        Ui.waitFor(() -> Ui.rows(owners.findViewById(R.id.recycler_view)).contains("发烧友小李"));
    }

    /** Before the earphone's evaluation has arrived, its contact and rating buttons do nothing. */
    @Test
    public void anEarphonesThemeButtonsWaitForItsEvaluation() {
        // While this thread holds the lock on `backend`, the test expects the evaluation not to
        // have arrived. So both buttons must start no activity and open no dialog.
        ShaoThemeArticleActivity page;
        synchronized (backend) {
            page = screens.open(ShaoThemeArticleActivity.class, new Intent().putExtra("themeItem", theme(0))
                    .putExtra("relation_type", 1).putExtra("relation_id", 304));
            Ui.click(page.findViewById(R.id.tv_contact));
            Ui.click(page.findViewById(R.id.tv_eval));
            assertEquals(null, shadowOf(page).getNextStartedActivity());
            assertEquals(null, ShadowDialog.getLatestDialog());
        }
        // Once the lock is released the evaluation arrives, which shows that the page had been
        // waiting for it and had not failed.
        Ui.waitFor(() -> "共有13人评分".equals(page.tvCountInfo.getText().toString()));
    }

    @Test
    public void anEarphoneOnAProfileOpensItsPage() {
        ProfileActivity profile = screens.open(ProfileActivity.class, new Intent().putExtra("other_customer_id", "10002"));
        // The earphones tab is found by fragment type, since the profile holds several tabs.
        android.view.View tab = profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.elbevik.baoji.fragments.TabEarphoneFragment).findFirst().get().getView();
        RecyclerView earphones = tab.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(earphones).contains("SE846"));
        Ui.click(Ui.row(earphones, 0));
        Intent page = com.calviren.elbevik.Screens.started(profile, WebBrowserActivity.class);
        // The URL is checked only at its end, for the earphone and uid parameters. The full URL is
        // the failure message.
        assertTrue(page.getDataString(), page.getDataString().endsWith("&earphone_id=20003&uid=10001"));
        assertEquals("舞台耳返详情", page.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void fansFriendsAndNotices() {
        FansActivity fans = screens.open(FansActivity.class, new Intent());
        Ui.waitFor(() -> Ui.rows(fans.findViewById(R.id.recyclerview)).contains("发烧友小李"));

        MessageActivity inbox = screens.open(MessageActivity.class, new Intent());
        Ui.waitFor(() -> inbox.findViewById(R.id.recycler_view) != null
                && Ui.rows(inbox.findViewById(R.id.recycler_view)).contains("发烧友小李"));

        android.view.View notices = screens.tab(new com.elbevik.baoji.fragments.MessageFragment());
        Ui.waitFor(() -> Ui.rows(notices.findViewById(R.id.recyclerview)).contains("煲机打卡活动开始了"));
    }

    /** The posts a waterfall grid shows. */
    private static String posts(com.etsy.android.grid.StaggeredGridView grid) {
        StringBuilder contents = new StringBuilder();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof com.elbevik.webapi.model.ArticleInfo.ArticleItem) {
                contents.append(((com.elbevik.webapi.model.ArticleInfo.ArticleItem) item).getContent()).append('|');
            }
        }
        return contents.toString();
    }

    @Test
    public void myPostsMyThemesFollowedQuestionsAndACourseList() {
        android.view.View mine = screens.tab(com.elbevik.baoji.fragments.TabShaoFragment.newInstance("10001", 1));
        Ui.waitFor(() -> posts(mine.findViewById(R.id.staggered_view)).contains("真无线也需要煲机吗？"));
        assertTrue(!posts(mine.findViewById(R.id.staggered_view)).contains("HD600 推荐什么耳放"));

        android.view.View collected = screens.tab(com.elbevik.baoji.fragments.TabShaoCollectFragment.newInstance(0));
        Ui.waitFor(() -> posts(collected.findViewById(R.id.staggered_view)).contains("HD600 煲了五十小时"));

        android.view.View themes = screens.tab(com.elbevik.baoji.fragments.LabelFragment.newInstance());
        Ui.waitFor(() -> ((android.view.ViewGroup) themes.findViewById(R.id.flowlayout_mine)).getChildCount() == 1);

        android.view.View followed = screens.tab(com.elbevik.baoji.fragments.SQFollowFragment.newInstance());
        Ui.waitFor(() -> Ui.rows(followed.findViewById(R.id.recyclerview)).contains("煲机音量多大合适？"));

        android.view.View course = screens.tab(com.elbevik.baoji.fragments.ShaoListFragment.newInstance(1));
        Ui.waitFor(() -> Ui.rows(course.findViewById(R.id.recycler_view)).contains("HD600 推荐什么耳放"));
    }

    @Test
    public void postsAreSearchedAndForumNoticesListed() {
        ShaoSearchActivity search = screens.open(ShaoSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.ed_search)).setText("耳放");
        Ui.click(search.findViewById(R.id.iv_search));
        Ui.waitFor(() -> posts(search.findViewById(R.id.staggered_view)).contains("HD600 推荐什么耳放"));
        assertTrue(!posts(search.findViewById(R.id.staggered_view)).contains("真无线也需要煲机吗？"));

        android.view.View notices = screens.tab(com.elbevik.baoji.fragments.ShaoMessageFragment.newInstance());
        Ui.waitFor(() -> Ui.rows(notices.findViewById(R.id.recycler_view)).contains("赞了你的帖子"));
    }
}
