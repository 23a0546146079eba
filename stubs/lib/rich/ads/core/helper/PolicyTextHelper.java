// Stand-in for the rich-ads core PolicyTextHelper: keeps the layout's text, decodes nothing; see README.
package lib.rich.ads.core.helper;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class PolicyTextHelper {
    private static final PolicyTextHelper INSTANCE = new PolicyTextHelper();

    public static PolicyTextHelper getInstance() {
        return INSTANCE;
    }

    public void setPolicyText(Activity activity, TextView textView) {
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
