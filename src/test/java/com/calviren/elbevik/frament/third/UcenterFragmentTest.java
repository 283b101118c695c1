/*
 * Opens the user-centre fragment as a tab and stores day mode through SharedPreferencesMgr. It
 * then taps the moon icon twice, and after each tap checks both the stored "isDayMode" flag and
 * the text colour the page's theme resolves. Screens holds every screen the test opens, and
 * close() shuts them after each test.
 */
package com.calviren.elbevik.frament.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UcenterFragmentTest {
    private final BackendServer backend = BackendServer.get();
    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.closeAll();
    }

    /**
     * Resolves txtColor1 with resolveRefs set to true, so a reference to a colour resource is
     * followed through to the colour. value.data then holds the ARGB int that is compared with
     * 0xFFBBBBBB or 0xFF333333.
     */
    private static int txtColor1(View page) {
        TypedValue value = new TypedValue();
        page.getContext().getTheme().resolveAttribute(R.attr.txtColor1, value, true);
        return value.data;
    }

    /** Old app, job O14: the moon switches to the night theme, is kept, and switches back. */
    @Test
    public void theMoonSwitchesBetweenDayAndNightMode() {
        View page = screens.tab(new UcenterFragment());
        // The page is opened first so its context can initialise the preferences; setBoolean has
        // nowhere to write until init has run.
        SharedPreferencesMgr.init(page.getContext());
        SharedPreferencesMgr.setBoolean("isDayMode", true);

        Ui.click(page.findViewById(R.id.iv_night_mode));
        assertFalse(SharedPreferencesMgr.getBoolean("isDayMode", true));
        assertEquals(0xFFBBBBBB, txtColor1(page));
        assertNotNull(((ImageView) page.findViewById(R.id.iv_night_mode)).getDrawable());

        Ui.click(page.findViewById(R.id.iv_night_mode));
        assertTrue(SharedPreferencesMgr.getBoolean("isDayMode", false));
        assertEquals(0xFF333333, txtColor1(page));
    }
}
