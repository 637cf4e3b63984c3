/*
 * Checks that DefaultJavaLoggerHandler writes lines into meeting.txt, in a folder under the app's
 * cache, with their level tag, and leaves verbose lines out. Setup saves the default logger's path
 * and creates a handler on the test folder. Teardown points LogManager back at the saved path.
 */
package com.huawei.hwmsdk.applicationdi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.LogManager;

/** The app's log file (meeting.txt) gets each line at the level it was logged at. */
@RunWith(RobolectricTestRunner.class)
public class DefaultJavaLoggerHandlerTest {
    private String appLog;
    private File folder;
    private DefaultJavaLoggerHandler logger;

    @Before
    public void start() {
        // Saved so end() can restore it. It stays null when there is no default logger, and then
        // nothing is restored.
        appLog = LogManager.getDefaultLogger() == null ? null : LogManager.getDefaultLogger().filePath;
        folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logs");
        logger = new DefaultJavaLoggerHandler(folder.getPath());
    }

    @After
    public void end() {
        if (appLog != null) {
            LogManager.setLogPath(appLog); // the app's own log file again
        }
    }

    private String written() throws Exception {
        File file = new File(folder, "meeting.txt");
        // Reads the whole file as UTF-8, or returns the empty string when nothing was written, so
        // a missing file makes asserts fail rather than throw.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void errorsAreWrittenAsErrors() throws Exception {
        logger.e("Join", "join failed");

        // The level is matched with its surrounding spaces, and the message as [tag]text.
        assertTrue(written().contains(" ERROR "));
        assertTrue(written().contains("[Join]join failed"));
    }

    @Test
    public void warningsAreWrittenAsWarnings() throws Exception {
        logger.w("Join", "slow answer");

        assertTrue(written().contains(" WARN "));
        assertTrue(written().contains("[Join]slow answer"));
    }

    @Test
    public void verboseLinesAreNotWrittenAsErrors() throws Exception {
        logger.v("Join", "every frame");

        // Only the message's absence is checked, so this also holds when no file was created.
        assertFalse(written().contains("[Join]every frame"));
    }
}
