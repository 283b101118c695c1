package com.elbevik.baoji;

import static org.junit.Assert.assertEquals;

import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.webapi.IAccount;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.base.UserInfoBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigSettingsTest {

    @After
    public void signOut() {
        SessionManager.getInstance().setUser(null);
        AppConfigSettings.getInstance().setUserProfile(null);
    }

    @Test
    public void profileUpdateLoadsTheSignedInUsersProfile() {
        BackendServer.get().reset();
        ObservableExtension.create(WebapiProvider.getService(IAccount.class)
                .login("13800000002", "hifi2024", null, null, null, null, null, null))
                .subscribe(new ApiObserver<UserInfoBase>() {
                    @Override
                    protected void accept(UserInfoBase user) {
                        SessionManager.getInstance().setUser(user);
                    }
                });
        Ui.waitFor(() -> SessionManager.getInstance().getUser() != null);

        AppConfigSettings.getInstance().updateUserProfile(WebapiProvider.getService(ICustomer.class));

        Ui.waitFor(() -> AppConfigSettings.getInstance().getUserProfile() != null);
        assertEquals("发烧友小李", AppConfigSettings.getInstance().getUserProfile().getNickName());
        assertEquals(30, AppConfigSettings.getInstance().getUserProfile().getVipRemaindays());
    }
}
