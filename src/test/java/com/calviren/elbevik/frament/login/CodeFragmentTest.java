/*
 * Checks that each third-party sign-in button on CodeFragment ends with the toast Authorize fail
 * and that no uid is saved afterwards.
 */
package com.calviren.elbevik.frament.login;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Not signed in: the test opens the sign-in page on its own and closes its screens after each run.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeFragmentTest {
    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** Old app, job O1: no QQ, Weibo or WeChat account can be had here, so each sign-in fails. */
    @Test
    public void signingInWithQqWeiboOrWechatReportsThatItFailed() {
        View page = screens.tab(new CodeFragment());
        // SharedPreferencesMgr is set up with the page's context before any tap, since the final
        // check reads uid from it.
        SharedPreferencesMgr.init(page.getContext());
        for (int id : new int[]{R.id.iv_qq, R.id.iv_sina, R.id.iv_wechat}) {
            // The toast is reset for each button so the wait cannot be met by the previous
            // button's toast.
            ShadowToast.reset();
            Ui.click(page.findViewById(id));
            Ui.waitFor(() -> "Authorize fail".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The default "empty" is returned only when no uid was ever saved.
        assertEquals("empty", SharedPreferencesMgr.getString("uid", "empty"));
    }
}
