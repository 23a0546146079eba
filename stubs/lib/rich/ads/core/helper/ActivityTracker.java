// Stand-in for the rich-ads core ActivityTracker: only remembers the last activity; see README.
package lib.rich.ads.core.helper;

import android.app.Activity;

public class ActivityTracker {
    private static Activity lastActivity;

    public static void track(Activity activity) {
        lastActivity = activity;
    }
}
