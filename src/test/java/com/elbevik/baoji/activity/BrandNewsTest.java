package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.baoji.fragments.BaojiRankFragment;
import com.elbevik.baoji.fragments.BrandFocusFragment;
import com.elbevik.baoji.fragments.BrandLibraryFragment;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Brand news and the follow graph: the feed of followed authors with recommendations, the brand
 * library and a brand's page, a user's home page with follow, my follows and fans, the burn-in
 * ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandNewsTest {
    private final BackendServer backend = BackendServer.get();
    private final Screens screens = new Screens();

    @Before
    public void reset() {
        backend.reset();
        Session.signIn("13800000001", "baoer123");
    }

    @After
    public void close() {
        screens.closeAll();
        Session.signOut();
    }

    private int userFollows() {
        int n = 0;
        for (JsonElement element : backend.collection("focuses")) {
            n += element.toString().contains("\"ref_type\":\"user\"") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theFeedShowsFollowedAuthorsAndRecommendsOthers() {
        View feed = screens.tab(BrandFocusFragment.newInstance());
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("HD600 煲机全记录"));
        assertTrue(!Ui.rows(list).contains("索尼降噪耳机评测"));
    }

    @Test
    public void theBrandLibraryLeadsToABrandsPage() {
        View library = screens.tab(BrandLibraryFragment.newInstance());
        RecyclerView brands = library.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(brands).contains("索尼"));

        BrandHomeActivity brand = screens.open(BrandHomeActivity.class, new Intent().putExtra("brand_id", "11"));
        Ui.waitFor(() -> brand.findViewById(R.id.recycler_view) != null
                && Ui.rows(brand.findViewById(R.id.recycler_view)).contains("森海塞尔发布新旗舰"));
        assertTrue(!Ui.rows(brand.findViewById(R.id.recycler_view)).contains("索尼降噪耳机评测"));
    }

    @Test
    public void aUsersHomeIsFollowedAndMyFollowsListIt() {
        UserHomeActivity home = screens.open(UserHomeActivity.class, new Intent().putExtra("uid", "10003"));
        Ui.waitFor(() -> "已关注".equals(home.btnFocus.getText().toString()));
        Ui.click(home.btnFocus);
        Ui.waitFor(() -> userFollows() == 0);
        Ui.waitFor(() -> "+关注".equals(home.btnFocus.getText().toString()));
        Ui.click(home.btnFocus);
        Ui.waitFor(() -> userFollows() == 1);

        FollowActivity follows = screens.open(FollowActivity.class, new Intent());
        Ui.waitFor(() -> follows.findViewById(R.id.recycler_view) != null
                && Ui.rows(follows.findViewById(R.id.recycler_view)).contains("森海老烧"));
    }

    @Test
    public void theBurnInRankingShowsItsTopThreeAndTheRest() {
        View ranking = screens.tab(new BaojiRankFragment());
        Ui.waitFor(() -> ranking.findViewById(R.id.recycler_view) != null
                && Ui.rows(ranking.findViewById(R.id.recycler_view)).contains("森海塞尔 IE300"));
        assertEquals(true, Ui.rows(ranking.findViewById(R.id.recycler_view)).contains("HD600"));
    }
}
