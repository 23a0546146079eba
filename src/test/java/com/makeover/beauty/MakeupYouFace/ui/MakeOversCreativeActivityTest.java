/*
 * Checks that the editor activity shows the photo named by its intent data, both from a file Uri
 * and from a content Uri for the shared external path.
 */
package com.makeover.beauty.MakeupYouFace.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.makeover.beauty.MakeupYouFace.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import app.constants.AppConstants;
import app.makeover.dialog.EditorBase;

public class MakeOversCreativeActivityTest extends EditorBase {

    /**
     * Reads the bitmap currently in the editor's photo_view through the helper from EditorBase.
     */
    private Bitmap photo() {
        return bitmap((ImageView) editor.findViewById(R.id.photo_view));
    }

    /** The editor shows the photo of its Intent's Uri, a file Uri or a FileProvider Uri. */
    @Test
    public void showsPhotoOfIntentUri() throws Exception {
        // A solid red 40x30 image must keep its size and its colour at the centre pixel (20, 15).
        open(png("photo.png", 40, 30, 0xFFFF0000), false);
        assertEquals(40, photo().getWidth());
        assertEquals(30, photo().getHeight());
        assertEquals(0xFFFF0000, photo().getPixel(20, 15));

        // The green image is moved under EXTERNAL_STORAGE_PATH so that the external_files content
        // Uri reaches it. Pixel (19, 9) is its bottom-right corner.
        File shared = new File(AppConstants.EXTERNAL_STORAGE_PATH, "shared.png");
        shared.getParentFile().mkdirs();
        png("photo.png", 20, 10, 0xFF00FF00).renameTo(shared);
        editor = Robolectric.buildActivity(MakeOversCreativeActivity.class, new Intent()
                .setData(Uri.parse("content://app.files/external_files/shared.png"))).setup().get();
        assertEquals(0xFF00FF00, photo().getPixel(19, 9));
    }
}
