package app.util;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import app.testing.Loopback;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes SQLite keep the database in memory, so its rows last only as long
            // as this provider instance.
            db = SQLiteDatabase.create(null);
            // The columns use the MediaStore names _id and _data (MediaStore.Images.Media.DATA),
            // and addToMedia fills _data.
            db.execSQL("create table m(_id integer primary key, _data text, _display_name text)");
            return true;
        }

        @Override
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return db.query("m", p, s, a, null, null, o);
        }

        @Override
        public Uri insert(Uri u, ContentValues v) {
            return ContentUris.withAppendedId(u, db.insert("m", null, v));
        }

        @Override
        public String getType(Uri u) {
            return null;
        }

        @Override
        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static File file(String name) {
        return new File(getApplication().getCacheDir(), name);
    }

    /**
     * Registers Media before each insert, so the returned Uri resolves through it. A null path
     * stores a row with no _data value.
     */
    private static Uri addToMedia(String path) {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, path);
        return getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /**
     * A transparent bitmap with one red pixel at the top-left, so each transform can be checked by
     * where that pixel lands.
     */
    private static Bitmap marked(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.setPixel(0, 0, Color.RED);
        return b;
    }

    /**
     * Scans rows top to bottom and left to right. Returns "WxH@x,y" for the first pixel exactly
     * equal to Color.RED, or just "WxH" when none matches; for example, marked(3, 2) gives
     * "3x2@0,0".
     */
    private static String redAt(Bitmap b) {
        String s = b.getWidth() + "x" + b.getHeight();
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) == Color.RED) return s + "@" + x + "," + y;
            }
        }
        return s;
    }

    /**
     * Writes a solid red 400x300 PNG to red.png in the cache dir and returns its path. The assert
     * stops the calling test early if saving fails.
     */
    private static String redPng() {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        String path = file("red.png").getPath();
        assertTrue(BitmapUtils.saveAsPng(b, path));
        return path;
    }

    /** decodeBitmapFromFile samples 400x300 into 100x100 by 4, as its comment gives. */
    @Test
    public void decodesFileWithSampleSize() {
        // 400/4 = 100 and 300/4 = 75, so a sample size of 4 yields 100x75 rather than the full
        // 400x300.
        assertEquals("100x75@0,0", redAt(BitmapUtils.decodeBitmapFromFile(redPng(), 100, 100)));
    }

    /** Sampling holds for bytes, file://, content:// and http Uris; no target decodes at full size. */
    @Test
    public void decodesEachSource() throws Exception {
        String path = redPng();
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        assertEquals("100x75@0,0", redAt(BitmapUtils.decodeBitmapFromData(bytes, 100, 100)));
        // A 0x0 target means no subsampling, and equal source and target sizes give a sample size
        // of 1.
        assertEquals("400x300@0,0", redAt(BitmapUtils.decodeBitmapFromData(bytes, 0, 0)));
        assertEquals(1, BitmapUtils.calcSampleSize(400, 300, 400, 300));
        assertEquals("100x75@0,0", redAt(BitmapUtils.decodeBitmapFromUri(Uri.parse("file://" + path), 100, 100)));

        // The content Uri's only link to the image is the file path stored in its media row.
        assertEquals("100x75@0,0", redAt(BitmapUtils.decodeBitmapFromUri(addToMedia(path), 100, 100)));

        // A local Loopback server answers 200 with the PNG bytes, so the http branch runs without
        // outside network access.
        try (Loopback server = Loopback.serve("/", 200, bytes)) {
            Uri url = Uri.parse(server.url("a.png"));
            assertEquals("100x75@0,0", redAt(BitmapUtils.decodeBitmapFromUri(url, 100, 100)));
        }
    }

    /** flipBitmap (types 0, 1, other), rotateBitmap, mirrorHorizontal, flipVertical move the right pixels. */
    @Test
    public void flipsRotatesAndMirrors() {
        // On a 3x2 bitmap, type 0 moves red from (0,0) to (0,1), a vertical flip. Type 1 moves it
        // to (2,0), a horizontal mirror. Type 2 leaves it in place.
        assertEquals("3x2@0,1", redAt(BitmapUtils.flipBitmap(marked(3, 2), 0)));
        assertEquals("3x2@2,0", redAt(BitmapUtils.flipBitmap(marked(3, 2), 1)));
        assertEquals("3x2@0,0", redAt(BitmapUtils.flipBitmap(marked(3, 2), 2)));
        // A 90 degree turn swaps the size to 2x3 and moves the top-left pixel to the top-right at
        // (1,0), which is a clockwise turn.
        assertEquals("2x3@1,0", redAt(BitmapUtils.rotateBitmap(marked(3, 2), 90)));
        // The blue centre pixel of a 3x3 bitmap lies on both mirror axes, so it must stay at
        // (1,1). Both helpers are checked on b itself, so they change it in place.
        Bitmap b = marked(3, 3);
        b.setPixel(1, 1, Color.BLUE);
        BitmapUtils.mirrorHorizontal(b);
        assertEquals("3x3@2,0", redAt(b));
        BitmapUtils.flipVertical(b);
        assertEquals("3x3@2,2", redAt(b));
        assertEquals(Color.BLUE, b.getPixel(1, 1));
    }

    /** fixOrientation rotates or flips as each EXIF orientation says and leaves other values alone. */
    @Test
    public void fixOrientationFollowsExif() throws Exception {
        String path = file("exif.jpg").getPath();
        // Pairs each EXIF orientation with the expected result on a marked 3x2 bitmap: 1
        // unchanged, 6 turned clockwise, 3 turned 180 to (2,1), 8 turned counter-clockwise to
        // (0,2), 2 mirrored, 4 flipped vertically, 5 unchanged.
        int[] tags = {1, 6, 3, 8, 2, 4, 5};
        String[] want = {"3x2@0,0", "2x3@1,0", "3x2@2,1", "2x3@0,2", "3x2@2,0", "3x2@0,1", "3x2@0,0"};
        for (int i = 0; i < tags.length; i++) {
            // The JPEG is rewritten each round so that only the current tag is present. The file
            // here only carries the tag, because fixOrientation gets a fresh marked bitmap whose
            // pixels are checked.
            assertTrue(BitmapUtils.saveAsJpeg(marked(3, 2), path));
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(tags[i]));
            exif.saveAttributes();
            assertEquals(want[i], redAt(BitmapUtils.fixOrientation(marked(3, 2), path)));
        }
        // A path with no file leaves the bitmap unchanged.
        assertEquals("3x2@0,0", redAt(BitmapUtils.fixOrientation(marked(3, 2), file("none.jpg").getPath())));
    }

    /** Saved JPEG and PNG files decode back; bad input, a missing file or media row and a missing directory fail. */
    @Test
    public void savesAndFails() throws Exception {
        String jpg = file("a.jpg").getPath();
        assertTrue(BitmapUtils.saveAsJpeg(marked(40, 30), jpg));
        // JPEG is lossy, so only the size is checked here, while the PNG below must keep its exact
        // red pixel.
        Bitmap j = BitmapUtils.decodeBitmapFromFile(jpg, 0, 0);
        assertEquals(40, j.getWidth());
        assertEquals(30, j.getHeight());
        String png = file("a.png").getPath();
        assertTrue(BitmapUtils.saveAsPng(marked(40, 30), png));
        assertEquals("40x30@0,0", redAt(BitmapUtils.decodeBitmapFromFile(png, 0, 0)));
        // Saving into a directory that does not exist returns false for both formats instead of
        // throwing.
        assertFalse(BitmapUtils.saveAsPng(marked(4, 3), file("no/dir.png").getPath()));
        assertFalse(BitmapUtils.saveAsJpeg(marked(4, 3), file("no/dir.jpg").getPath()));

        File bad = file("bad.png");
        Files.write(bad.toPath(), "not an image".getBytes());
        // Undecodable bytes, a missing file, a content Uri with no provider and a media row
        // without a path all yield null rather than an exception.
        assertNull(BitmapUtils.decodeBitmapFromFile(bad.getPath(), 100, 100));
        assertNull(BitmapUtils.decodeBitmapFromData("not an image".getBytes(), 100, 100));
        assertNull(BitmapUtils.decodeBitmapFromFile(file("missing.png").getPath(), 0, 0));
        assertNull(BitmapUtils.decodeBitmapFromUri(Uri.parse("content://none/images/1"), 0, 0));
        assertNull(BitmapUtils.decodeBitmapFromUri(addToMedia(null), 0, 0));
    }

    /** isInMediaStore finds a file only by its exact path. */
    @Test
    public void isInMediaStoreMatchesExactPath() {
        // Only a media row is added and in.png itself is never written, so the lookup goes by the
        // stored path alone. Both a shorter prefix and a longer name miss, so the match is neither
        // a prefix check nor a contains check.
        File f = file("in.png");
        addToMedia(f.getAbsolutePath());
        assertTrue(BitmapUtils.isInMediaStore(getApplication(), f));
        assertFalse(BitmapUtils.isInMediaStore(getApplication(), file("in.p")));
        assertFalse(BitmapUtils.isInMediaStore(getApplication(), file("in.png.jpg")));
    }
}
