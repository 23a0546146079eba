// Stand-in for the rich-ads core RichAdsInitializer: no ad network here; see README.
package lib.rich.ads.core.helper.init;

import android.content.Context;

public class RichAdsInitializer {
    public static void initialize(Context context) {
    }
}
