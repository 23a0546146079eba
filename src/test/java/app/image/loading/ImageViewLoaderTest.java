/*
 * Tests the asynchronous image loader against an ImageView. Each test writes or serves an 8×6
 * solid PNG and calls display. It expects the prepare_load placeholder at once, then the real
 * image after Loopback.await has run the looper and let loader threads work. The image is
 * identified by its width of 8 and its corner colour.
 */
package app.image.loading;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.makeover.beauty.MakeupYouFace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import app.image.model.ImageItem;
import app.testing.Loopback;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewLoaderTest {

    /**
     * Builds the solid 8×6 PNG in memory; the width 8 is what tells the loaded image apart from
     * the placeholder.
     */
    private static byte[] png(int color) {
        Bitmap b = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * The placeholder is checked straight after display returns, so it must be set synchronously;
     * only the real image comes later.
     */
    private static void assertPlaceholderThen(String path, int color) throws Exception {
        Context c = getApplication();
        ImageView view = new ImageView(c);
        new ImageViewLoader(c).display(view, new ImageItem(path));
        Bitmap placeholder = ((BitmapDrawable) c.getDrawable(R.drawable.prepare_load)).getBitmap();
        assertTrue(shown(view).sameAs(placeholder));
        // await's result is not asserted here; the width assertion right after fails if the wait
        // ran out.
        Loopback.await(() -> shown(view).getWidth() == 8);
        assertEquals(8, shown(view).getWidth());
        // Pixel (7, 5) is the bottom-right corner of the 8×6 image.
        assertEquals(color, shown(view).getPixel(7, 5));
    }

    /** display shows the prepare_load placeholder, then the item's file:// image. */
    @Test
    public void displaysFileImage() throws Exception {
        File f = new File(getApplication().getCacheDir(), "blue.png");
        Files.write(f.toPath(), png(Color.BLUE));
        assertPlaceholderThen("file://" + f.getPath(), Color.BLUE);
    }

    /** display loads an http URL after the placeholder. */
    @Test
    public void displaysUrlImage() throws Exception {
        // The "/" context answers every path, so g.png is served; try-with-resources stops the
        // server after the check.
        try (Loopback server = Loopback.serve("/", 200, png(Color.GREEN))) {
            assertPlaceholderThen(server.url("g.png"), Color.GREEN);
        }
    }
}
