package com.calviren.elbevik;

import com.calviren.elbevik.server.BackendServer;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.webapi.IAccount;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;

import java.util.List;

/**
 * Signs a seeded account in against the backend stand-in, as the login screens leave the session.
 */
public final class Session {
    private Session() {
    }

    public static UserInfoBase signIn(String mobile, String password) {
        return signIn(mobile, password, null);
    }

    /** As a QQ sign-in leaves the session: the account is found by its QQ open id. */
    public static UserInfoBase signInWithQq(String qqOpenId) {
        return signIn(null, null, qqOpenId);
    }

    private static UserInfoBase signIn(String mobile, String password, String qqOpenId) {
        final UserInfoBase[] user = new UserInfoBase[1];
        ObservableExtension.create(WebapiProvider.getService(IAccount.class)
                .login(mobile, password, qqOpenId, null, null, null, null, null))
                .subscribe(new ApiObserver<UserInfoBase>() {
                    @Override
                    protected void accept(UserInfoBase u) {
                        user[0] = u;
                    }
                });
        Ui.waitFor(() -> user[0] != null);
        SessionManager.getInstance().setUser(user[0]);
        final UserProfile[] profile = new UserProfile[1];
        ObservableExtension.create(WebapiProvider.getService(ICustomer.class)
                .profile(user[0].getCustomer_id(), user[0].getSession_id()))
                .subscribe(new ApiObserver<UserProfile>() {
                    @Override
                    protected void accept(UserProfile p) {
                        profile[0] = p;
                    }
                });
        Ui.waitFor(() -> profile[0] != null);
        AppConfigSettings.getInstance().setUserProfile(profile[0]);
        return user[0];
    }

    public static void signOut() {
        SessionManager.getInstance().setUser(null);
        AppConfigSettings.getInstance().setUserProfile(null);
    }

    /** The newest code the stand-in logged with that prefix, e.g. "SMS code for 13900000009". */
    public static String loggedCode(String prefix) {
        List<String> log = BackendServer.get().getLog();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith(prefix + ": ")) {
                return log.get(i).substring(prefix.length() + 2);
            }
        }
        throw new AssertionError("nothing logged for " + prefix);
    }
}
