/*
 * Checks that DebugLog's static switch controls both logging and toasts, reading the log and toast
 * captures of Robolectric's shadows.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    /**
     * DebugLog keeps its state statically, so each test turns it off again to keep it from leaking
     * into the next test.
     */
    @After
    public void tearDown() {
        DebugLog.init(false, null);
    }

    /** After init(true, context) logDebug logs and showToast shows a toast. */
    @Test
    public void logsAndToastsWhenOn() {
        DebugLog.init(true, getApplication());
        DebugLog.logDebug("Dbg", "hello");
        DebugLog.showToast("hi");
        assertEquals("hello", ShadowLog.getLogsForTag("Dbg").get(0).msg);
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    /** init(false, ...) silences both again. */
    @Test
    public void silentWhenOff() {
        // Turning it on first shows that a later init(false, ...) switches off an enabled state,
        // not just the default one.
        DebugLog.init(true, getApplication());
        DebugLog.init(false, getApplication());
        DebugLog.logDebug("Dbg", "hello");
        DebugLog.showToast("hi");
        assertTrue(ShadowLog.getLogsForTag("Dbg").isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
