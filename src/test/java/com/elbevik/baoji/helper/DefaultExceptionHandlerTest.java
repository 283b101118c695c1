/*
 * Checks that the process-wide default uncaught-exception handler is a DefaultExceptionHandler,
 * and that handing it a crash has two effects. It posts a report to the crashes collection of the
 * in-process BackendServer, with the message, version code and stack trace. Robolectric's
 * ShadowProcess also records this process as killed.
 */
package com.elbevik.baoji.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DefaultExceptionHandlerTest {

    @Test
    public void uncaughtCrashIsReportedToTheNodeApiAndEndsTheProcess() {
        BackendServer backend = BackendServer.get();
        // The wait below expects exactly one report in crashes.
        backend.reset();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof DefaultExceptionHandler);

        // Calling the handler directly means nothing is thrown, so the test thread goes on to
        // check the report and the kill.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("播放器未初始化"));

        // The report reaches the backend asynchronously, so the test polls until one has arrived.
        Ui.waitFor(() -> backend.collection("crashes").size() == 1);
        JsonObject report = backend.collection("crashes").get(0).getAsJsonObject();
        assertEquals("播放器未初始化", report.get("message").getAsString());
        assertEquals("1", report.get("version_code").getAsString());
        // The exception was created in this test, so its trace names this class.
        assertTrue(report.get("stack_trace").getAsString().contains("DefaultExceptionHandlerTest"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
