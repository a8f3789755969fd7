package com.alviren.client.trace;

import android.app.Application;

import com.alviren.client.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void anUncaughtCrashIsWrittenToTheFilesDirAndHandedOn() throws Exception {
        Application app = TestApp.start();
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertEquals(CrashHandler.getInstance(), installed);
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        try {
            // as if this handler had been the platform's when the app started
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.set(e));
            CrashHandler.getInstance().init(app);
            RuntimeException crash = new IllegalStateException("boom");
            Thread worker = new Thread(() -> {
                throw crash;
            }, "worker");
            worker.start();
            worker.join();
            assertEquals(crash, handedOn.get());
            File[] logs = app.getFilesDir().listFiles((dir, name) -> name.startsWith("crash-"));
            assertEquals(1, logs.length);
            String log = new String(Files.readAllBytes(logs[0].toPath()));
            assertTrue(log, log.startsWith("worker") && log.contains("IllegalStateException: boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }
}
