/*
 * Follows the user centre's fans and follows lists into another user's page, against the stub
 * backend. It checks the rows shown, and that the user's earphone page loads its grade and record
 * web pages. It also checks that unfollowing and following again are written to the stored
 * customer.
 */
package com.calviren.elbevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calviren.elbevik.frament.third.UcenterFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest extends OldAppSignedIn {

    /** The page the WebView of a web tab was asked to load. */
    static String url(Fragment page) {
        return shadowOf((WebView) page.getView().findViewById(R.id.wb_web)).getLastLoadedUrl();
    }

    /** Opens the list the user centre's row opens: my fans or the users I follow. */
    private MyFansActivity openFromUserCentre(int row, int count) {
        View centre = screens.tab(new UcenterFragment());
        Ui.click(centre.findViewById(row));
        MyFansActivity screen = screens.open(MyFansActivity.class, Screens.started((Activity) centre.getContext(), MyFansActivity.class));
        Ui.waitFor(() -> ((ListView) screen.findViewById(R.id.lv_fans)).getCount() == count);
        return screen;
    }

    private OtherUserInfoActivity openUser(MyFansActivity list, int position) {
        ((ListView) list.findViewById(R.id.lv_fans)).performItemClick(null, position, position);
        return screens.open(OtherUserInfoActivity.class, Screens.started(list, OtherUserInfoActivity.class));
    }

    /** Old app, job O11: my fans are listed; a fan's page shows them and their earphone, whose grade and record pages load. */
    @Test
    public void aFansPageShowsTheirEarphoneWithItsGradeAndRecordPages() {
        MyFansActivity fans = openFromUserCentre(R.id.rl_fans, 2);
        assertEquals("我的粉丝", ((TextView) fans.findViewById(R.id.tv_title)).getText().toString());
        // Two fans in order, each row giving its name and level.
        assertEquals("发烧友小李|LV1|森海老烧|LV8|", Ui.listRows(fans.findViewById(R.id.lv_fans)));
        OtherUserInfoActivity user = openUser(fans, 1);
        ListView earphones = user.findViewById(R.id.lv_list);
        // Waits for both the earphone list and the header name, since they fill separately.
        Ui.waitFor(() -> earphones.getCount() == 1 && "森海老烧".equals(((TextView) user.findViewById(R.id.tv_username)).getText().toString()));
        // startsWith, since the row carries more texts after the grade.
        assertTrue(Ui.listRows(earphones).startsWith("IE80S|老烧的入耳|60%|"));

        earphones.performItemClick(null, 0, 0);
        OtherEarPhoneActivity earphone = screens.open(OtherEarPhoneActivity.class, Screens.started(user, OtherEarPhoneActivity.class));
        List<Fragment> tabs = earphone.getSupportFragmentManager().getFragments();
        // The first tab is the grade page for earphone e3.
        assertEquals("http://web.example:3000/MyGrade.html?earphoneId=e3", url(tabs.get(0)));
        Ui.click(earphone.findViewById(R.id.tv_record));
        // Clicking the record tab shows the third tab.
        assertFalse(tabs.get(2).isHidden());
        assertEquals("http://web.example:3000/MyRecord.html?userId=10001&earphoneId=e3", url(tabs.get(2)));
    }

    /** Old app, job O11: the user I follow is listed; unfollowing and following again from their page is stored. */
    @Test
    public void unfollowingAndFollowingFromAUsersPageIsStored() {
        MyFansActivity follows = openFromUserCentre(R.id.rl_focus, 1);
        assertEquals("关注用户", ((TextView) follows.findViewById(R.id.tv_title)).getText().toString());
        OtherUserInfoActivity user = openUser(follows, 0);
        // The user is already followed, so the first click unfollows.
        Ui.click(user.findViewById(R.id.iv_favorite));
        Ui.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", backend.collection("old_customers").get(0).getAsJsonObject().get("focusedCustomers").toString());
        // Reloads the follows list so the removal shows as zero rows.
        follows.onRefresh();
        Ui.waitFor(() -> ((ListView) follows.findViewById(R.id.lv_fans)).getCount() == 0);

        Ui.click(user.findViewById(R.id.iv_favorite));
        Ui.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Following again stores the user's id, 10003, back in the list.
        assertEquals("[\"10003\"]", backend.collection("old_customers").get(0).getAsJsonObject().get("focusedCustomers").toString());
    }
}
