/*
 * Signs in against the reset in-process backend, clears the profile cached in the
 * AppConfigSettings singleton, and asks it to refresh through the ICustomer service from
 * WebapiProvider. It then waits for the asynchronous answer to fill in the seeded nickname and the
 * 30 VIP days. The session is signed out after each test.
 */
package com.elbevik.baoji;

import static org.junit.Assert.assertEquals;

import com.calviren.elbevik.Session;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.WebapiProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigSettingsTest {

    @After
    public void signOut() {
        Session.signOut();
    }

    @Test
    public void profileUpdateLoadsTheSignedInUsersProfile() {
        BackendServer.get().reset();
        Session.signIn("13800000002", "hifi2024");
        // Clearing the cached profile to null means the wait below can pass only once the update
        // has stored a fresh profile, not one left over from earlier.
        AppConfigSettings.getInstance().setUserProfile(null);

        AppConfigSettings.getInstance().updateUserProfile(WebapiProvider.getService(ICustomer.class));

        // updateUserProfile returns before the answer arrives, so the test polls until a profile
        // is present.
        Ui.waitFor(() -> AppConfigSettings.getInstance().getUserProfile() != null);
        assertEquals("发烧友小李", AppConfigSettings.getInstance().getUserProfile().getNickName());
        assertEquals(30, AppConfigSettings.getInstance().getUserProfile().getVipRemaindays());
    }
}
