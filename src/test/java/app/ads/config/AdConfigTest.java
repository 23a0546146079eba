/*
 * Checks under Robolectric that AdConfig's lookups return the generated R constants for known
 * names and 0 otherwise.
 */
package app.ads.config;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.content.Context;

import com.makeover.beauty.MakeupYouFace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    /** get*Id find the app's resources by name and type, 0 for an unknown name. */
    @Test
    public void findsResourcesByName() {
        Context c = getApplication();
        assertEquals(R.id.richads_view_start, AdConfig.getViewId(c, "richads_view_start"));
        assertEquals(R.string.pv, AdConfig.getStringId(c, "pv"));
        assertEquals(R.drawable.prepare_load, AdConfig.getDrawableId(c, "prepare_load"));
        assertEquals(R.anim.rich_ad_shake, AdConfig.getAnimId(c, "rich_ad_shake"));
        // A name of the wrong type gives 0: pv is a string, not a view id, and prepare_load is a
        // drawable, not an animation.
        assertEquals(0, AdConfig.getViewId(c, "pv"));
        assertEquals(0, AdConfig.getStringId(c, "no_such_name"));
        assertEquals(0, AdConfig.getDrawableId(c, "no_such_name"));
        assertEquals(0, AdConfig.getAnimId(c, "prepare_load"));
    }
}
