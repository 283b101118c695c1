/*
 * Robolectric tests of the main screen. The first builds it, idles the main looper, and then for
 * each of five tab views in turn calls Ui.click, checks the pager position, and checks the address
 * loaded into the web view inside the fragment at that position. The second starts it with a
 * link_url extra, reads the intent it started, and builds a browser screen from that same intent
 * to check the address end to end.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected addresses, indexed like TAB_IDS: entry i is the page loaded by the fragment at
     * pager position i, so both arrays must keep the same order and length.
     */
    private static final String[] TAB_URLS = {
            "https://app.vendor.example/work/baoji",
            "https://app.vendor.example/work/earphoneClean",
            "https://app.vendor.example/work/score",
            "https://app.vendor.example/work/mall",
            "https://app.vendor.example/work/ucenter"};
    private static final int[] TAB_IDS = {R.id.ly_tab_one, R.id.ly_tab_two, R.id.ly_tab_three, R.id.ly_tab_four, R.id.ly_tab_five};

    @Test
    public void fiveTabsSwitchAndEachHoldsItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets posted work run before the fragment list is read; without it
        // the count of five and the loaded addresses may not be there yet.
        shadowOf(Looper.getMainLooper()).idle();

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(5, fragments.size());
        for (int i = 0; i < TAB_IDS.length; i++) {
            Ui.click(activity.findViewById(TAB_IDS[i]));
            // The pager position must equal the loop index, so tab view i selects page i.
            assertEquals(i, activity.viewPagerMain.getCurrentItem());

            Fragment fragment = fragments.get(i);
            // The web view is taken as the first child of the content layout, so the cast fails if
            // another view is placed ahead of it.
            WebView webView = (WebView) ((LinearLayout) fragment.getView().findViewById(R.id.content)).getChildAt(0);
            assertEquals(TAB_URLS[i], shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void linkUrlExtraOpensThePageInWebBrowser() {
        Intent intent = new Intent().putExtra("link_url", "https://app.vendor.example/work/news?id=7");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // getNextStartedActivity consumes the recorded intent; that same intent then builds the
        // browser screen, so its data string is what the browser loads.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://app.vendor.example/work/news?id=7", next.getDataString());

        WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = (WebView) ((LinearLayout) browser.findViewById(R.id.content)).getChildAt(0);
        assertEquals("https://app.vendor.example/work/news?id=7", shadowOf(webView).getLastLoadedUrl());
    }
}
