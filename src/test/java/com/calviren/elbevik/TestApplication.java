package com.calviren.elbevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.calviren.media.service.MediaService;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.service.HifiMusicService;
import com.elbevik.baoji.service.MusicServiceTest;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The app as the tests run it (robolectric.properties). Robolectric binds no service by itself, so
 * before each test the services that screens bind (the media browser service of the player
 * screens, the playlist and radio players) are created and their binders handed to the host for
 * the intents the screens bind them with. The host keeps those services, as the system keeps a
 * bound service: the media browser service's binder holds its service only weakly, and a
 * collected service leaves every connection hanging. Robolectric's media player is told the
 * length of each source it is given (a WAV's from its header), and the old app's download folder
 * /BoerMusic/ is a public directory, as legacy storage (the app targets SDK 28) lets it be.
 */
public class TestApplication extends MainApplication implements TestLifecycleApplication {
    private final List<Service> bound = new ArrayList<>();
    /** The screens that are open, whose media controllers hear of a session's song. */
    private final List<Activity> screens = new ArrayList<>();

    @Override
    public void beforeTest(Method method) {
        bound.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                screens.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                screens.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        passMediaCommands();
        bindable(MediaService.class, new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        bindable(MusicServiceTest.class, new Intent());
        bindable(HifiMusicService.class, new Intent());
        DataSource.setFileDescriptorTransform(TestApplication::fileDescriptorSource);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(duration(source), 0));
        publicDirectory("/BoerMusic/");
    }

    /** A song's length, for a source whose length nothing tells (not a WAV). */
    private static final int SONG_MILLIS = 240_000;
    /** The lengths of the file descriptors given to players, by the name their source has. */
    private static final Map<String, Integer> FD_MILLIS = new ConcurrentHashMap<>();

    /** Names a file descriptor's source (as Robolectric does) and reads its length there. */
    private static String fileDescriptorSource(java.io.FileDescriptor fd, long offset) {
        String name = fd + "@" + offset;
        byte[] head = new byte[512];
        try {
            // a positional read: the descriptor's own position stays where it was
            int read = new FileInputStream(fd).getChannel().read(ByteBuffer.wrap(head), offset);
            FD_MILLIS.put(name, wavMillis(Arrays.copyOf(head, Math.max(read, 0))));
        } catch (Exception e) {
            FD_MILLIS.put(name, -1);
        }
        return name;
    }

    /** The length of a player's source: a file path or URI, a URL, or a file descriptor. */
    private static int duration(DataSource source) {
        int millis = -1;
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String name = (String) field.get(source);
            if (FD_MILLIS.containsKey(name)) {
                millis = FD_MILLIS.get(name);
            } else if (name.startsWith("http://") || name.startsWith("https://") || name.startsWith("file:")) {
                java.net.URLConnection connection = new URL(name).openConnection();
                connection.setConnectTimeout(2000);
                connection.setReadTimeout(2000);
                try (InputStream in = connection.getInputStream()) {
                    millis = wavMillis(in.readNBytes(512));
                }
            } else if (name.startsWith("/")) {
                try (InputStream in = new FileInputStream(name)) {
                    millis = wavMillis(in.readNBytes(512));
                }
            }
        } catch (Exception e) {
            // not readable here: nothing tells its length
        }
        return millis > 0 ? millis : SONG_MILLIS;
    }

    /** The length in milliseconds of a WAV from the head of its file, or -1 if it is no WAV. */
    static int wavMillis(byte[] head) {
        ByteBuffer wav = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
        if (head.length < 12 || !"RIFF".equals(chunk(head, 0)) || !"WAVE".equals(chunk(head, 8))) {
            return -1;
        }
        int byteRate = 0;
        int at = 12;
        while (at >= 12 && at + 8 <= head.length && wav.getInt(at + 4) >= 0) {
            int size = wav.getInt(at + 4);
            if ("fmt ".equals(chunk(head, at)) && at + 20 <= head.length) {
                byteRate = wav.getInt(at + 16);
            } else if ("data".equals(chunk(head, at))) {
                return byteRate > 0 ? (int) (size * 1000L / byteRate) : -1;
            }
            at += 8 + size + (size & 1);
        }
        return -1;
    }

    private static String chunk(byte[] head, int at) {
        return new String(head, at, 4, StandardCharsets.US_ASCII);
    }

    /**
     * Robolectric's media session service is an empty stand-in: a session's controller passes no
     * command on, so a player screen's play, pause, skip or repeat never reaches the media
     * service. The host passes each transport command of a controller to its session's callback,
     * as the system's media session service does.
     */
    private void passMediaCommands() {
        try {
            MediaSessionManager sessions = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            Field service = MediaSessionManager.class.getDeclaredField("mService");
            service.setAccessible(true);
            if (!(Proxy.getInvocationHandler(service.get(sessions)) instanceof MediaCommands)) {
                service.set(sessions, new MediaCommands(service.get(sessions), null).proxy(ISessionManager.class));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets DownloadManager requests go to a public directory that is none of the standard ones. */
    private static void publicDirectory(String directory) {
        try {
            Field field = Environment.class.getDeclaredField("STANDARD_DIRECTORIES");
            field.setAccessible(true);
            String[] directories = (String[]) field.get(null);
            if (!Arrays.asList(directories).contains(directory)) {
                String[] more = Arrays.copyOf(directories, directories.length + 1);
                more[directories.length] = directory;
                field.set(null, more);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The session service's stand-in, a session or its controller, with the commands passed on to
     * the session's callback, and a session's song passed on to the controllers of the screens.
     */
    private final class MediaCommands implements InvocationHandler {
        private final Object inner;
        private final ISessionCallback callback;
        private ISessionController controller;

        MediaCommands(Object inner, ISessionCallback callback) {
            this.inner = inner;
            this.callback = callback;
        }

        <T> T proxy(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "media session stand-in";
                case "getController":
                    if (controller == null) {
                        controller = new MediaCommands(method.invoke(inner, args), callback).proxy(ISessionController.class);
                    }
                    return controller;
                case "setMetadata":
                    for (Activity screen : screens) {
                        MediaControllerCompat compat = MediaControllerCompat.getMediaController(screen);
                        MediaController shown = compat == null ? null : (MediaController) compat.getMediaController();
                        if (shown != null && shown.getSessionToken().getBinder() == controller) {
                            ShadowMediaController shadow = Shadow.extract(shown);
                            shadow.setMetadata((MediaMetadata) args[0]);
                            shadow.executeOnMetadataChanged((MediaMetadata) args[0]);
                        }
                    }
                    return null;
                default:
                    break;
            }
            if (inner instanceof ISessionController) {
                // play(package) -> onPlay(package, pid, uid), sendCustomAction(..) -> onCustomAction(..),
                // skipToQueueItem(package, id) -> onSkipToTrack(package, pid, uid, id)
                String name = method.getName().equals("skipToQueueItem") ? "SkipToTrack" : method.getName().replaceFirst("^send", "");
                for (Method on : ISessionCallback.class.getMethods()) {
                    if (on.getName().equalsIgnoreCase("on" + name) && on.getParameterCount() == args.length + 2) {
                        Object[] passed = new Object[args.length + 2];
                        passed[0] = args[0];
                        passed[1] = android.os.Process.myPid();
                        passed[2] = android.os.Process.myUid();
                        System.arraycopy(args, 1, passed, 3, args.length - 1);
                        return on.invoke(callback, passed);
                    }
                }
            }
            Object result = method.invoke(inner, args);
            if (result instanceof ISession) {
                for (Object arg : args) {
                    if (arg instanceof ISessionCallback) {
                        return new MediaCommands(result, (ISessionCallback) arg).proxy(ISession.class);
                    }
                }
            }
            return result;
        }
    }

    /** The service of that type whose binder the screens get. */
    public static <T extends Service> T bound(Class<T> type) {
        for (Service service : ((TestApplication) RuntimeEnvironment.getApplication()).bound) {
            if (type.isInstance(service)) {
                return type.cast(service);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not bound");
    }

    private void bindable(Class<? extends Service> type, Intent intent) {
        ComponentName name = new ComponentName(this, type);
        Service service = Robolectric.setupService(type);
        bound.add(service);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent.setComponent(name), name,
                service.onBind(intent));
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
