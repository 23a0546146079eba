/*
 * Shared base for the editor tests. png writes a solid image to the app's files directory, and
 * open launches the editor on that file with the sticker-mode extra. open also keeps the activity
 * controller so rotate() can recreate the editor later. The click and press helpers idle the main
 * looper after each click, so posted work and fragment transactions finish before a test asserts.
 * The dialog helpers find fragments by tag on the current editor's fragment manager. An @After
 * hook resets static ad state.
 */
package app.makeover.dialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.makeover.beauty.MakeupYouFace.ui.MakeOversCreativeActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.util.RewardManager;

/** Shared setup of the editor tests: a PNG opened in the editor, dialogs found by tag. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorBase {
    /**
     * Reassigned by open and rotate; every helper reads this field, so it always uses the newest
     * activity.
     */
    protected MakeOversCreativeActivity editor;
    private ActivityController<MakeOversCreativeActivity> controller;

    /**
     * MobileAds.fillForTest is static, so it is cleared after each test. loadVideo is then called
     * on the reward manager with the flag off, and the looper is idled so any work it posts runs
     * before the next test.
     */
    @After
    public void resetStatics() {
        MobileAds.fillForTest = false;
        RewardManager.getInstance().loadVideo();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reusing a name overwrites the earlier file, so a test can reopen the same name without
     * leftovers.
     */
    protected static File png(String name, int w, int h, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    protected MakeOversCreativeActivity open(File file, boolean stickerMode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeOversCreativeActivity.class)
                .setData(Uri.fromFile(file)).putExtra(MakeOversCreativeActivity.EXTRA_STICKER_MODE, stickerMode);
        // setup() takes the activity through creation to resumed and visible, so its views can be
        // clicked at once.
        controller = Robolectric.buildActivity(MakeOversCreativeActivity.class, intent).setup();
        editor = controller.get();
        return editor;
    }

    /** Rotates the editor: the system saves it, then rebuilds it and its open dialog. */
    protected void rotate() {
        controller.recreate();
        editor = controller.get();
        // Idling lets the restored dialog finish being shown before the test looks for it.
        shadowOf(getMainLooper()).idle();
    }

    protected void click(int id) {
        editor.findViewById(id).performClick();
        // Running queued main-thread work here lets a dialog opened by the click be found right
        // away.
        shadowOf(getMainLooper()).idle();
    }

    protected DialogFragment dialog(String tag) {
        return (DialogFragment) editor.getFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(String tag, int id) {
        return (T) dialog(tag).getView().findViewById(id);
    }

    protected void press(String tag, int id) {
        view(tag, id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected String text(String tag, int id) {
        return ((TextView) view(tag, id)).getText().toString();
    }

    /**
     * Returns null instead of throwing when the drawable is absent or not a bitmap, so await
     * conditions can poll it safely.
     */
    protected static Bitmap bitmap(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }
}
