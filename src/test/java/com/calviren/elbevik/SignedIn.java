package com.calviren.elbevik;

import com.calviren.elbevik.server.BackendServer;

import org.junit.After;
import org.junit.Before;

/**
 * A test signed in as customer 10001 on the freshly seeded stand-in, closing its screens after.
 */
public abstract class SignedIn {
    protected final BackendServer backend = BackendServer.get();
    protected final Screens screens = new Screens();

    @Before
    public void reset() {
        backend.reset();
        Session.signIn("13800000001", "baoer123");
    }

    @After
    public void close() {
        screens.closeAll();
        Session.signOut();
    }
}
