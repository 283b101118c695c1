/*
 * Runs the app's service interfaces from WebapiProvider and NodeapiProvider against the in-process
 * BackendServer. Each request goes through call(), which returns the parsed model on success and
 * the message given to onError on failure. Tests therefore cast or compare the returned Object to
 * match the outcome they expect.
 */
package com.elbevik.webapi.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.webapi.IAccount;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    /**
     * One backend instance is shared by all tests and reset before each one. The crash test relies
     * on this when it reads entry 0 of crashes.
     */
    private final BackendServer backend = BackendServer.get();

    @Before
    public void reset() {
        backend.reset();
    }

    /** Subscribes as the screens do and waits for the answer; returns it, or the error text. */
    private static <T> Object call(Observable<T> request) {
        // The callbacks may run on a thread other than the waiting test thread, so the result is
        // held in an AtomicReference.
        AtomicReference<Object> result = new AtomicReference<>();
        ObservableExtension.create(request).subscribe(new ApiObserver<T>() {
            @Override
            protected void accept(T t) {
                result.set(t);
            }

            @Override
            protected void onError(String message) {
                result.set(message);
            }
        });
        // An empty reference means no answer yet, so an answer delivered as null would leave this
        // wait running.
        Ui.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void webapiSignInAndProfileComeBackParsed() {
        UserInfoBase user = (UserInfoBase) call(WebapiProvider.getService(IAccount.class)
                .login("13800000001", "baoer123", null, null, null, null, null, null));
        assertEquals("10001", user.getCustomer_id());
        assertNotNull(user.getSession_id());

        // The profile request uses the customer id and session id returned by the sign-in above,
        // so it depends on that sign-in succeeding.
        UserProfile profile = (UserProfile) call(WebapiProvider.getService(ICustomer.class)
                .profile(user.getCustomer_id(), user.getSession_id()));
        assertEquals("煲机达人", profile.getNickName());
    }

    @Test
    public void webapiFailingAnswerReachesOnErrorWithItsMessage() {
        // A wrong password and an unknown session both come back as the backend's message text,
        // not as a model.
        assertEquals("密码错误", call(WebapiProvider.getService(IAccount.class)
                .login("13800000001", "wrong", null, null, null, null, null, null)));
        assertEquals("登录已过期，请重新登录", call(WebapiProvider.getService(ICustomer.class).profile("10001", "no-session")));
    }

    @Test
    public void nodeApiCrashReportIsStored() {
        NodeResponseBase answer = (NodeResponseBase) call(NodeapiProvider.getService(INodeApi.class)
                .addCrashReport("boom", "at X", "1", "android", "15", "手机厂商:robolectric"));
        // Beyond the acknowledgement, the report is read back from the backend's crashes
        // collection to show it was stored.
        assertEquals(true, answer.isOk());
        assertEquals("boom", backend.collection("crashes").get(0).getAsJsonObject().get("message").getAsString());
    }
}
