package app.makeover.ui.base;

import android.app.DialogFragment;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.makeover.beauty.MakeupYouFace.R;

/**
 * Base of the app's dialogs, each of which includes the toolbar layout makeovers_toolbar.
 */
public class BaseDialogFragment extends DialogFragment {
    public static final String APP_TAG = "MakeOvers";

    /**
     * Sets the toolbar's title and sends back-button clicks to the listener. menuRes 0 means the
     * toolbar has no menu, as with every dialog here.
     */
    public void setupToolbar(Context context, View view, int titleRes, int menuRes,
                             View.OnClickListener listener) {
        ((TextView) view.findViewById(R.id.app_toolbar_title)).setText(context.getString(titleRes));
        view.findViewById(R.id.app_toolbar_back).setOnClickListener(listener);
    }
}
