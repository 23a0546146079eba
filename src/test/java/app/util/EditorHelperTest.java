/*
 * Checks that EditorHelper sends its log text through an Android share chooser, started from the
 * activity it holds statically.
 */
package app.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorHelperTest {

    /**
     * Records the intent instead of launching it, so the test can read what startActivity
     * received.
     */
    public static class Probe extends Activity {
        Intent started;

        @Override
        public void startActivity(Intent intent) {
            started = intent;
        }
    }

    /**
     * EditorHelper holds the activity statically, and clearing it keeps one test's activity out of
     * the next.
     */
    @After
    public void tearDown() {
        EditorHelper.setActivity(null);
    }

    /** logUri shares "#BeautyEditor: <uri>" in a chooser through the activity set last. */
    @Test
    public void logUriSharesThroughLastActivity() {
        Probe first = Robolectric.buildActivity(Probe.class).setup().get();
        Probe last = Robolectric.buildActivity(Probe.class).setup().get();
        // setCurrentActivity after setActivity replaces the stored activity, so only last receives
        // the chooser and first.started stays null.
        EditorHelper.setActivity(first);
        EditorHelper.setCurrentActivity(last);
        EditorHelper.logUri("T", "file:///sdcard/a.jpg");
        assertNull(first.started);
        assertEquals(Intent.ACTION_CHOOSER, last.started.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT, and that intent carries
        // the tagged text.
        Intent send = last.started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("#BeautyEditor: file:///sdcard/a.jpg", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
