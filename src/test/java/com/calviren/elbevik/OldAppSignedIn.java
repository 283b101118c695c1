package com.calviren.elbevik;

import com.calviren.elbevik.server.BackendServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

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
        // the old app's tabs are hosted in the new main screen here; their own host, a
        // BaseActivity, readied the image loader that their rows use
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
    }

    @After
    public void close() {
        screens.closeAll();
    }
}
