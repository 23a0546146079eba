/*
 * Tests the sticker grid adapter with three kinds of sticker: a drawable resource, a local file
 * path and an http URL served by Loopback. Each row's image is checked by resource id, by a pixel
 * of the decoded 40×30 red file, and by waiting for the 20×10 blue download. A row recycled while
 * its URL load is pending must keep the resource sticker.
 */
package app.sticker;

import static app.testing.Loopback.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.makeover.beauty.MakeupYouFace.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.makeover.dialog.EditorBase;
import app.model.Sticker;
import app.testing.Loopback;

public class StickerAdapterTest extends EditorBase {

    /** The adapter shows a resource sticker, a decoded local file and a URL loaded by Picasso. */
    @Test
    public void showsAllThreeKinds() throws Exception {
        // Local 40×30 red file; the served bytes come from a 20×10 blue PNG, so the sizes and
        // colours tell the images apart.
        File local = png("local.png", 40, 30, 0xFFFF0000);
        byte[] served = Files.readAllBytes(png("served.png", 20, 10, 0xFF0000FF).toPath());
        try (Loopback server = Loopback.serve("/s.png", 200, served)) {
            open(local, false);
            StickerAdapter adapter = new StickerAdapter(editor, Arrays.asList(
                    new Sticker(R.drawable.makeovers_sticker_star, "sticker_star.png"),
                    new Sticker(local.getPath()),
                    new Sticker(server.url("s.png"))));
            FrameLayout parent = new FrameLayout(editor);
            // A row still loading the URL is recycled for the resource sticker before the load ends.
            ImageView recycled = adapter.getView(0, adapter.getView(2, null, parent), parent)
                    .findViewById(R.id.image_show_sticker_item);
            // Fresh rows, built without recycled views, for all three stickers.
            ImageView[] images = new ImageView[3];
            for (int i = 0; i < 3; i++) {
                images[i] = adapter.getView(i, null, parent).findViewById(R.id.image_show_sticker_item);
            }
            assertEquals(R.drawable.makeovers_sticker_star, shadowOf(images[0].getDrawable()).getCreatedFromResId());
            // (39, 29) is the bottom-right pixel of the 40×30 local image.
            assertEquals(0xFFFF0000, bitmap(images[1]).getPixel(39, 29));
            // The URL image arrives later, so it is polled until its width is 20.
            assertTrue(await(() -> bitmap(images[2]) != null && bitmap(images[2]).getWidth() == 20));
            assertEquals(0xFF0000FF, bitmap(images[2]).getPixel(0, 0));
            // Checked only after the URL image has arrived, so a late load into the recycled row
            // would already show here.
            assertEquals(R.drawable.makeovers_sticker_star, shadowOf(recycled.getDrawable()).getCreatedFromResId());
        }
    }
}
