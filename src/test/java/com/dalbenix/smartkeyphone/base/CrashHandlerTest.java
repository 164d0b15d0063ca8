/*
 * Checks that the crash handler, once initialised, writes an uncaught exception's message into a
 * file under the app's crash folder. It also checks that the same exception is handed to the
 * default handler that was set before init.
 */
package com.dalbenix.smartkeyphone.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalbenix.smartkeyphone.crash.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The crash handler installed at start records an uncaught exception and passes it on. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void anUncaughtExceptionIsRecordedAndPassedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // A collecting handler is installed before init, so it is the previous handler the crash
        // handler should pass exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> passedOn.add(throwable));
        try {
            CrashHandler.getInstance().init(context);
            IllegalStateException crash = new IllegalStateException("门禁数据损坏");

            // Calls the newly installed default handler directly instead of letting a thread die.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertEquals(1, passedOn.size());
            assertSame(crash, passedOn.get(0));
            File[] logs = new File(context.getFilesDir(), "crash").listFiles();
            // The files are sorted by path, and the last one is read and checked for the message
            // text.
            Arrays.sort(logs);
            String log = new String(Files.readAllBytes(logs[logs.length - 1].toPath()), StandardCharsets.UTF_8);
            assertTrue(log, log.contains("门禁数据损坏"));
        } finally {
            // Restores the original default handler so later tests run with it.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
