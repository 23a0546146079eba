/*
 * Tests the delete confirmation on the photos screen, using fixtures from
 * MakeOversViewModeActivityTest to open it with photos. The helpers click Delete, press a button
 * in the dialog found by its "delete" tag, and then check that the fragment is gone. The tests
 * cover OK, OK after a rotation, and Cancel and No.
 */
package app.dialog;

import static com.makeover.beauty.MakeupYouFace.ui.MakeOversViewModeActivityTest.openPhotos;
import static com.makeover.beauty.MakeupYouFace.ui.MakeOversViewModeActivityTest.photo;
import static com.makeover.beauty.MakeupYouFace.ui.MakeOversViewModeActivityTest.photosScreen;
import static com.makeover.beauty.MakeupYouFace.ui.MakeOversViewModeActivityTest.showsPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.FragmentManager;

import androidx.viewpager.widget.ViewPager;

import com.makeover.beauty.MakeupYouFace.R;
import com.makeover.beauty.MakeupYouFace.ui.MakeOversViewModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeleteConfirmDialogTest {

    private static void answer(MakeOversViewModeActivity activity, int button) {
        activity.findViewById(R.id.btn_delete).performClick();
        reply(activity, button);
    }

    private static void reply(MakeOversViewModeActivity activity, int button) {
        FragmentManager fm = activity.getFragmentManager();
        // Pending transactions run first, so the fragment exists and has a dialog to search.
        fm.executePendingTransactions();
        ((DialogFragment) fm.findFragmentByTag("delete")).getDialog().findViewById(button).performClick();
        // Run again so the dismissal is applied before checking that the tag is gone.
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("delete"));
    }

    /** OK deletes the shown photo and drops its page; the next photo shows in its place. */
    @Test
    public void okDeletesShownPhoto() throws Exception {
        MakeOversViewModeActivity activity = openPhotos();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 1 of the three is shown, so deleting it leaves two pages, with the next photo moved
        // into place.
        pager.setCurrentItem(1);
        answer(activity, R.id.btn_ok);
        assertFalse(photo(1).exists());
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(showsPhoto(pager, 32));
    }

    /** Rotated while asking, the rebuilt dialog still deletes on OK. */
    @Test
    public void okDeletesAfterRotation() throws Exception {
        ActivityController<MakeOversViewModeActivity> screen = photosScreen();
        screen.get().findViewById(R.id.btn_delete).performClick();
        // recreate rebuilds the activity while the fragment manager restores the dialog; reply
        // finds it in the new activity, so OK must reach the new instance.
        screen.recreate();
        reply(screen.get(), R.id.btn_ok);
        assertFalse(photo(0).exists());
    }

    /** Cancel and No only close the dialog: the file and its page stay. */
    @Test
    public void cancelAndNoKeepPhoto() throws Exception {
        MakeOversViewModeActivity activity = openPhotos();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Both answers run on the same screen in turn, each through a freshly opened dialog.
        answer(activity, R.id.btn_cancel);
        answer(activity, R.id.btn_no);
        assertTrue(photo(0).exists());
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(showsPhoto(pager, 30));
    }
}
