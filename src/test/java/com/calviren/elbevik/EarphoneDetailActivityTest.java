/*
 * Opens an earphone's detail screen. It checks that the comment page loads, and that the grade and
 * record tabs each point their WebView at a page for this earphone. Pages are found by the tags
 * the pager adapter gives the fragments it adds.
 */
package com.calviren.elbevik;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EarphoneDetailActivityTest extends OldAppSignedIn {

    /**
     * Support FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id plus
     * the item id; this returns null for a page not yet created.
     */
    private static Fragment page(EarphoneDetailActivity detail, int position) {
        return detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
    }

    /** Old app, job O17: the detail opens on the earphone's tucaos; the grade and records tabs load their pages. */
    @Test
    public void switchingTabsLoadsEachPage() {
        EarphoneDetailActivity detail = screens.open(EarphoneDetailActivity.class, new Intent().putExtra("id", "e1"));
        // Page 2 holds the comments (tucaos) the detail opens on.
        ListView tucaos = page(detail, 2).getView().findViewById(R.id.lv_list);
        Ui.waitFor(() -> Ui.listRows(tucaos).contains("大法名不虚传，记得配耳放。"));

        // The grade tab lights indicator iv_tab2 but lives at page 1; indicator and page numbers
        // differ.
        Ui.click(detail.findViewById(R.id.tv_pingfen));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_tab2).getVisibility());
        assertEquals("http://web.example:3000/MyGrade.html?earphoneId=e1", MyFansActivityTest.url(page(detail, 1)));
        Ui.click(detail.findViewById(R.id.tv_jilu));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_tab1).getVisibility());
        // userId 10001 is the signed-in customer, the same id whose credit the forum test checks.
        assertEquals("http://web.example:3000/MyRecord.html?userId=10001&earphoneId=e1", MyFansActivityTest.url(page(detail, 0)));
    }
}
