package com.calviren.elbevik.frament.second;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calviren.elbevik.ForumActivity;
import com.calviren.elbevik.OldAppSignedIn;
import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.SecondHandDetailActivity;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.frament.secondHand.FindSecondHandFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumFragmentTest extends OldAppSignedIn {

    private String credit() {
        return backend.collection("old_customers").get(0).getAsJsonObject().get("credit").getAsString();
    }

    /** A hot topic's name and comment count; the list is scrolled to it first, as each topic is as wide as the list. */
    private static String topic(RecyclerView hot, int position) {
        hot.scrollToPosition(position);
        View row = Ui.row(hot, position);
        return ((TextView) row.findViewById(R.id.tv_title)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_hot)).getText();
    }

    /** Old app, job O8: the forum tab shows the hot topics and the story; the daily award is given once, refused the second time; a topic opens its forum. */
    @Test
    public void hotTopicsAreShownAndTheDailyAwardIsTakenOnce() {
        ForumFragment forum = new ForumFragment();
        View page = screens.tab(forum);
        RecyclerView hot = page.findViewById(R.id.rl_list);
        Ui.waitFor(() -> hot.getAdapter() != null && "后来".contentEquals(((TextView) page.findViewById(R.id.song_name)).getText()));
        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals("HD600|3", topic(hot, 0));

        Ui.click(page.findViewById(R.id.ll_sign));
        Ui.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("125", credit());
        Ui.click(page.findViewById(R.id.ll_sign));
        Ui.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("125", credit());

        assertEquals("ATH-M50x|2", topic(hot, 1));
        Ui.click(Ui.row(hot, 1));
        assertEquals("f2", Screens.started(forum.getActivity(), ForumActivity.class).getStringExtra("forumId"));
    }

    /** Old app: the forum tab's second-hand market lists the listings on sale; one opens its detail. */
    @Test
    public void theSecondHandMarketListsTheListingsOnSale() {
        ForumFragment forum = new ForumFragment();
        Ui.click(screens.tab(forum).findViewById(R.id.iv_findSec));
        ListView market = forum.getFragmentManager().findFragmentByTag(FindSecondHandFragment.class.getName()).getView().findViewById(R.id.lv_list);
        Ui.waitFor(() -> market.getCount() == 2);
        assertEquals("森海塞尔 IE80S 九成新  ¥1200", market.getItemAtPosition(0));
        assertEquals("索尼 MDR-1A 黑色  ¥900", market.getItemAtPosition(1));
        market.performItemClick(null, 1, 1);
        assertEquals("sh3", Screens.started(forum.getActivity(), SecondHandDetailActivity.class).getStringExtra("id"));
    }
}
