/*
 * Checks the photo browser reached after the splash: it pages through the images in the public
 * Pictures directory and opens the editor on the photo shown. Its static helpers create the sample
 * photos and open the screen with the intent the splash starts. They then wait until the current
 * page shows a given photo, matching it by bitmap size.
 */
package com.makeover.beauty.MakeupYouFace.ui;

import static app.testing.Loopback.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.makeover.beauty.MakeupYouFace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeOversViewModeActivityTest {

    public static MakeOversViewModeActivity openPhotos() throws Exception {
        return photosScreen().get();
    }

    /** Photos p0..p2 (30+i x 20 px) and a text file in Pictures; the photos screen from the splash's intent. */
    public static ActivityController<MakeOversViewModeActivity> photosScreen() throws Exception {
        // notes.txt is not an image, so the screen must leave it out. The photos differ only in
        // width, which lets a page be identified by its bitmap.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        new File(dir, "notes.txt").createNewFile();
        for (int i = 0; i < 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                Bitmap.createBitmap(30 + i, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The splash's started intent is reused, so the screen opens with whatever the splash
        // passes to it.
        Intent next = shadowOf(Robolectric.buildActivity(MakeOversSplashActivity.class).setup().get())
                .getNextStartedActivity();
        return Robolectric.buildActivity(MakeOversViewModeActivity.class, next).setup();
    }

    public static File photo(int i) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "p" + i + ".png");
    }

    /**
     * True when the view holds a BitmapDrawable of width x 20. Height 20 matches the sample
     * photos, so width 31 means p1.
     */
    public static boolean shows(ImageView view, int width) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width
                && ((BitmapDrawable) d).getBitmap().getHeight() == 20;
    }

    /** True once the current page shows a bitmap of the given width. */
    public static boolean showsPhoto(ViewPager pager, int width) throws InterruptedException {
        return await(() -> {
            // ViewPager keeps neighbouring pages as children as well, so the current page is the
            // child whose left edge equals currentItem times the pager width.
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()
                        && shows(page.findViewById(R.id.imgDisplay), width)) return true;
            }
            return false;
        });
    }

    /** The start after the ad splash opens the photos screen and closes itself. */
    @Test
    public void splashOpensPhotos() {
        // setup() alone is enough: the splash starts the photos screen and finishes without the
        // looper being idled.
        Activity splash = Robolectric.buildActivity(MakeOversSplashActivity.class).setup().get();
        assertEquals(MakeOversViewModeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Pages through the Pictures photos only; Edit opens the editor on the shown one. */
    @Test
    public void pagesPhotosAndEdits() throws Exception {
        MakeOversViewModeActivity activity = openPhotos();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Three pages for three PNGs shows that notes.txt was skipped.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(showsPhoto(pager, 30));
        pager.setCurrentItem(1);
        assertTrue(showsPhoto(pager, 31));
        // Edit starts the editor with the file Uri of the photo on the current page, here p1.
        activity.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeOversCreativeActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo(1)), edit.getData());
    }
}
