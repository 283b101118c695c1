package com.calviren.elbevik;

import com.calviren.elbevik.server.BackendServer;

import org.junit.After;
import org.junit.Before;

/**
 * An old-app test signed in by phone as customer 10001 on the freshly seeded stand-in, closing its
 * screens after.
 */
public abstract class OldAppSignedIn {
    protected final BackendServer backend = BackendServer.get();
    protected final Screens screens = new Screens();

    @Before
    public void signIn() {
        backend.reset();
        Session.signInOldApp("13800000001", "baoer123");
    }

    @After
    public void close() {
        screens.closeAll();
    }
}
