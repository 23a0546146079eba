/*
 * Tests the properties dialog in the photo viewer under Robolectric. open() moves the pager to the
 * second photo, gives that file a fixed modified time and clicks the properties button. It can
 * recreate the activity before looking the dialog up by its "properties" tag. The fm field keeps
 * the fragment manager of whichever activity hosts the dialog, so a test can later check that a
 * close removed the fragment. Tests read the dialog's text views or call formatSize on the
 * fragment directly.
 */
package app.dialog;

import static com.makeover.beauty.MakeupYouFace.ui.MakeOversViewModeActivityTest.photosScreen;
import static com.makeover.beauty.MakeupYouFace.ui.MakeOversViewModeActivityTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.FragmentManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.makeover.beauty.MakeupYouFace.R;
import com.makeover.beauty.MakeupYouFace.ui.MakeOversViewModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilePropertiesDialogTest {
    /**
     * Fragment manager of the activity now hosting the dialog; open() replaces it after
     * recreation, because the dialog is then restored into the new activity.
     */
    private FragmentManager fm;

    private FilePropertiesDialog open() throws Exception {
        return open(photosScreen(), false);
    }

    private FilePropertiesDialog open(ActivityController<MakeOversViewModeActivity> screen, boolean rotate) {
        MakeOversViewModeActivity activity = screen.get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Fixed timestamp so the modified-date text has a known year for the check below.
        photo(1).setLastModified(1600000000000L);
        fm = activity.getFragmentManager();
        activity.findViewById(R.id.btn_properties).performClick();
        if (rotate) {
            // Recreation stands in for rotation; the framework rebuilds the activity and restores
            // the open dialog into it.
            screen.recreate();
            fm = screen.get().getFragmentManager();
        }
        // The show and restore are committed as pending transactions, so without this the tag
        // lookup below could miss the dialog.
        fm.executePendingTransactions();
        return (FilePropertiesDialog) fm.findFragmentByTag("properties");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The shown photo's name, size, path, date and flags; the toolbar back closes. */
    @Test
    public void showsShownPhotoProperties() throws Exception {
        Dialog dialog = open().getDialog();
        File file = photo(1);
        // Keeps the file under 1024 bytes so the size text takes the plain "N bytes" form asserted
        // next.
        assertTrue(file.length() < 1024);
        assertEquals("p1.png", text(dialog, R.id.file_name));
        assertEquals(file.length() + " bytes", text(dialog, R.id.information_size));
        assertEquals(file.getPath(), text(dialog, R.id.information_location));
        // Only the year is checked, so the date pattern and time zone used for display do not
        // affect the result.
        assertTrue(text(dialog, R.id.information_modified).contains("2020"));
        assertEquals("Yes", text(dialog, R.id.information_canread));
        assertEquals("Yes", text(dialog, R.id.information_canwrite));
        assertEquals("No", text(dialog, R.id.information_ishidden));
        dialog.findViewById(R.id.app_toolbar_back).performClick();
        // Closing is a fragment transaction too; running it lets the lookup return null.
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("properties"));
    }

    /** Rotated while open, the rebuilt sheet shows the same photo. */
    @Test
    public void keepsPhotoOnRotation() throws Exception {
        assertEquals("p1.png", text(open(photosScreen(), true).getDialog(), R.id.file_name));
    }

    /** Size text: raw count below 1024, readable size with the count in brackets from 1024 up. */
    @Test
    public void sizeTextFrom1024() throws Exception {
        FilePropertiesDialog dialog = open();
        assertEquals("1023 bytes", dialog.formatSize(1023));
        // Worked values: 1024 / 1024 = 1.00 KB, and 1572864 / 1048576 = 1.5, so 1.50 MB, each with
        // the raw count in brackets.
        assertEquals("1.00 KB (1024 bytes)", dialog.formatSize(1024));
        assertEquals("1.50 MB (1572864 bytes)", dialog.formatSize(1572864));
    }
}
