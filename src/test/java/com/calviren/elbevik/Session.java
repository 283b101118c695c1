package com.calviren.elbevik;

import android.view.View;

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

import com.calviren.elbevik.util.AppConstant;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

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

    /**
     * Phone sign-in passes a null QQ id and QQ sign-in passes null mobile and password. The
     * trailing arguments are always null.
     */
    private static UserInfoBase signIn(String mobile, String password, String qqOpenId) {
        // One-element arrays let the anonymous observers hand their result out. Ui.waitFor then
        // runs the main looper until the answer has been delivered, or throws after ten seconds.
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
        // The profile request needs the customer id and session id from the login answer, so it
        // can only follow it.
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

    /** As the old app's phone sign-in leaves it: uid, sessionId and nickName in its preferences. */
    public static void signInOldApp(String mobile, String password) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(AppConstant.BASE_URL + "customers/login/mobile").openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(("{\"mobile\":\"" + mobile + "\",\"pwd\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
            // Reading the input stream sends the request and blocks for the answer, which must be
            // a JSON object.
            JsonObject answer = new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            // The preferences helper is initialised before any setString.
            SharedPreferencesMgr.init(RuntimeEnvironment.getApplication());
            for (String key : new String[]{"uid", "sessionId", "nickName"}) {
                // A key missing from the answer makes get return null and getAsString throw.
                SharedPreferencesMgr.setString(key, answer.get(key).getAsString());
            }
            SharedPreferencesMgr.setString("mobile", mobile);
        } catch (IOException e) {
            // An I/O failure becomes an AssertionError, which fails the calling test's setup.
            throw new AssertionError(e);
        }
    }

    public static void signOut() {
        SessionManager.getInstance().setUser(null);
        AppConfigSettings.getInstance().setUserProfile(null);
    }

    /** Taps the old app's code button and returns the SMS code the stand-in sent to the number. */
    public static String smsCode(View button, String mobile) {
        String prefix = "SMS code for " + mobile + ": ";
        // The log size is taken before the click, so only lines written after it are searched. An
        // older code for the same number cannot satisfy the wait.
        int before = BackendServer.get().getLog().size();
        Ui.click(button);
        Ui.waitFor(() -> BackendServer.get().getLog().stream().skip(before).anyMatch(line -> line.startsWith(prefix)));
        // loggedCode returns the newest matching line, which is the one the wait just saw.
        return loggedCode("SMS code for " + mobile);
    }

    /** The newest code the stand-in logged with that prefix, e.g. "SMS code for 13900000009". */
    public static String loggedCode(String prefix) {
        List<String> log = BackendServer.get().getLog();
        // Scanning from the end returns the newest code when a number has been sent several.
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith(prefix + ": ")) {
                // For the prefix "SMS code for 13900000009" (24 characters) and the line "SMS code
                // for 13900000009: 123456", this returns substring(26), i.e. "123456".
                return log.get(i).substring(prefix.length() + 2);
            }
        }
        throw new AssertionError("nothing logged for " + prefix);
    }
}
