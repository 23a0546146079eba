package app.sticker;

import static app.testing.Loopback.await;
import static com.makeover.beauty.MakeupYouFace.ui.MakeOversViewModeActivityTest.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.makeover.beauty.MakeupYouFace.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.ads.config.AdConfig;
import app.constants.AppConstants;
import app.testing.Loopback;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePagerAdapterTest {
    /**
     * The AdConfig parts are static and the test changes them, so the values are saved here and
     * restored in tearDown.
     */
    private final String oldPart = AdConfig.OLD_URL_PART;
    private final String newPart = AdConfig.NEW_URL_PART;
    private Loopback server;

    @After
    public void tearDown() {
        AdConfig.OLD_URL_PART = oldPart;
        AdConfig.NEW_URL_PART = newPart;
        server.close();
    }

    /** A relative path loads from URL_PREFIX with OLD_URL_PART swapped; a file:// path is kept. */
    @Test
    public void relativePathGoesToNewHost() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server = Loopback.serve("/img/a.png", 200, png.toByteArray());
        // Replacing the whole prefix sends every relative path to the new host.
        AdConfig.OLD_URL_PART = AppConstants.URL_PREFIX;
        // url("") yields the server root with a trailing slash, ready to take "img/a.png".
        AdConfig.NEW_URL_PART = server.url("");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "b.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(activity,
                new ArrayList<>(Arrays.asList("img/a.png", "file://" + file.getPath())));
        FrameLayout container = new FrameLayout(activity);
        // instantiateItem returns the page view; its imgDisplay view receives the image.
        ImageView web = ((View) adapter.instantiateItem(container, 0)).findViewById(R.id.imgDisplay);
        ImageView local = ((View) adapter.instantiateItem(container, 1)).findViewById(R.id.imgDisplay);
        // Polls until the web page shows width 40 and the local page width 50.
        assertTrue(await(() -> shows(web, 40) && shows(local, 50)));
    }
}
