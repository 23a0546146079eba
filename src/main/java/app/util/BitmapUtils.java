/*
 * Decodes images into bitmaps from bytes, file paths, content URIs and http URLs, downsampling by
 * a power of two when a target size is given; it also flips, rotates, fixes EXIF orientation and
 * saves bitmaps. Each sized decode first reads the image bounds, turns them into a sample size
 * with calcSampleSize, then decodes again with that size, so stream sources are opened twice.
 * decodeBitmapFromUri routes a URI to the file, content or URL decoder. The content-resolver paths
 * use the static appContext, so setAppContext must run before them. Exceptions are caught and
 * printed rather than thrown, and callers see null, false or a fallback value instead.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {
    /**
     * getInstance creates this lazily; every method is static, so the instance carries no state.
     */
    public static BitmapUtils instance = null;
    /**
     * Set through setAppContext. decodePicasaMedia and getPathFromUri read it, and while it is
     * null their caught exception makes them return null.
     */
    public static Context appContext = null;
    public static String logTag = "MakeOversBitmapUtils";

    public static BitmapUtils getInstance() {
        if (instance == null) {
            instance = new BitmapUtils();
        }
        return instance;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Looks up the file's absolute path in the DATA column of external images and returns true
     * only if the query yields at least one row. A null cursor or any exception gives false.
     */
    public static boolean isInMediaStore(Context context, File file) {
        try {
            String filePath = file.getAbsolutePath();
            ContentResolver cr = context.getContentResolver();
            String[] projection = {MediaStore.Images.Media._ID};
            String selection = MediaStore.Images.Media.DATA + "=? ";
            String[] selectionArgs = new String[]{filePath};
            // Try-with-resources closes the cursor even when the method returns from inside the
            // block.
            try (Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null)) {
                if(cursor!=null && cursor.moveToFirst())   {
                    return true;
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Starts at 1 and doubles while either half-dimension divided by the sample is still at least
     * the target, so the result is a power of two. Example: 4000x3000 to 1000x1000 halves to
     * 2000x1500. Sample 1 passes (2000>=1000), 2 passes (1000>=1000), and 4 fails for both sides
     * (500 and 375), giving 4 and a decode of 1000x750. A source no larger than the target on both
     * sides gives 1. Callers here pass only positive targets.
     */
    public static int calcSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        int inSampleSize = 1;
        if (srcHeight > dstHeight || srcWidth > dstWidth) {
            try {
                int halfHeight = srcHeight / 2;
                int halfWidth = srcWidth / 2;
                while ((halfWidth / inSampleSize) >= dstWidth
                        || (halfHeight / inSampleSize) >= dstHeight) {
                    inSampleSize *= 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return inSampleSize;
    }

    public static int calcSampleSizeFromStream(InputStream input, int dstWidth, int dstHeight) {
        DebugLog.logDebug(logTag, "# calcSampleSize: " + dstWidth + ", " + dstHeight);
        int inSampleSize = 1;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This is a bounds-only decode: it fills outWidth and outHeight without allocating
            // pixels. It reads from the stream, so the real decode needs a freshly opened one.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, o);
            // If the header cannot be read, BitmapFactory reports sizes of -1, which
            // calcSampleSize turns into 1.
            inSampleSize = BitmapUtils.calcSampleSize(o.outWidth, o.outHeight, dstWidth, dstHeight);
            DebugLog.logDebug(logTag, "Original size: " + o.outWidth + ", " + o.outHeight + ". SampleSize = " + inSampleSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inSampleSize;
    }

    public static int calcSampleSizeFromFile(String file, int dstWidth, int dstHeight) {
        DebugLog.logDebug(logTag, "# calcSampleSize: " + dstWidth + ", " + dstHeight);
        int inSampleSize = 1;

        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // Same bounds-only pass as the stream version, reading the file header by path.
            BitmapFactory.decodeFile(file, o);
            inSampleSize = BitmapUtils.calcSampleSize(o.outWidth, o.outHeight, dstWidth, dstHeight);
            DebugLog.logDebug(logTag, "Original size: " + o.outWidth + ", " + o.outHeight + ". SampleSize = " + inSampleSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inSampleSize;
    }

    public static int calcSampleSizeFromBytes(byte[] bytes, int dstWidth, int dstHeight) {
        DebugLog.logDebug(logTag, "# calcSampleSize: " + dstWidth + ", " + dstHeight);
        int inSampleSize = 1;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // A null array throws here, and the caught exception leaves the sample size at 1.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
            inSampleSize = BitmapUtils.calcSampleSize(o.outWidth, o.outHeight, dstWidth, dstHeight);
            DebugLog.logDebug(logTag, "Original size: " + o.outWidth + ", " + o.outHeight + ". SampleSize = " + inSampleSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inSampleSize;
    }

    /**
     * Does a full decode at the given sample size into a mutable ARGB_8888 bitmap; turning
     * inScaled off keeps the pixel size free of density scaling. Returns null if the data cannot
     * be decoded or memory runs out.
     */
    public static Bitmap decodeBytes(byte[] bytes, int sampleSize) {
        DebugLog.logDebug(logTag, "## decodeBitmapFromData file...");
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            options.inMutable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            options.inScaled = false;
            options.inDither = false; // Disable Dithering mode

            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (OutOfMemoryError om) {
            om.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Bitmap decodeBitmapFromData(byte[] bytes, int width, int height) {
        DebugLog.logDebug(logTag, "## decodeBitmapFromData...");
        Bitmap resultBitmap = null;
        try {
            int sampleSize = 1;
            // A missing or non-positive target keeps the sample size at 1, so the image decodes at
            // full size.
            if (width > 0 && height > 0) {
                sampleSize = BitmapUtils.calcSampleSizeFromBytes(bytes, width, height);
                resultBitmap = BitmapUtils.decodeBytes(bytes, sampleSize);
            } else {
                resultBitmap = BitmapUtils.decodeBytes(bytes, sampleSize);
            }
        } catch (OutOfMemoryError om) {
            om.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultBitmap;
    }

    public static Bitmap decodeBitmapFromFile(String file, int width, int height) {
        DebugLog.logDebug(logTag, "## decodeBitmapFromFile file = " + file);
        Bitmap bitmap = null;
        try {
            int sampleSize = 1;
            if (width > 0 && height > 0) {
                sampleSize = BitmapUtils.calcSampleSizeFromFile(file, width, height);
            }
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inJustDecodeBounds = false;
            bmpFactoryOptions.inSampleSize = sampleSize;
            bmpFactoryOptions.inMutable = true;

            bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);
            // A null result from decodeFile throws at this log line, because the message is built
            // before logDebug checks its flag; the catch turns it into a null return.
            DebugLog.logDebug(logTag, "Bitmap size: " + bitmap.getWidth() + ", " + bitmap.getHeight());
        } catch (OutOfMemoryError om) {
            om.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Get bitmap from Uri
     *
     * @param uri    Uri of image
     * @param width  wanted width of bitmap
     * @param height wanted height of bitmap
     * @return Bitmap
     */
    public static Bitmap decodeBitmapFromUri(Uri uri, int width, int height) {
        DebugLog.logDebug(logTag, "# decodeBitmapFromURI = " + uri);
        String filePath = uri.toString();
        if (filePath.startsWith("content:")) {
            filePath = getPathFromUri(uri);
        } else if (filePath.startsWith("file://")) {
            filePath = filePath.substring("file://".length());
        }
        // Only getPathFromUri can produce null here.
        if (filePath == null) {
            return null;
        }

        if (filePath.startsWith("http")) {
            return decodeBitmapFromUrl(filePath, width, height);
        } else if (filePath.startsWith("content://com.google.android.gallery3d")) {
            return decodePicasaMedia(filePath, width, height);
        } else if (filePath.startsWith("content://com.google.android.apps.photos.content")
            || filePath.startsWith("content://com.android.providers.media.documents")) {
            return decodePicasaMedia(filePath, width, height);
        } else {
            return decodeBitmapFromFile(filePath, width, height);
        }
    }

    /**
     * Decodes a content URI string through appContext's content resolver; a null decode result
     * throws at the log line and becomes a null return.
     */
    public static Bitmap decodePicasaMedia(String sourceUri, int width, int height) {
        DebugLog.logDebug(logTag, "# decodePicasaMedia "+ sourceUri);
        Bitmap resultBitmap = null;
        try {
            int sampleSize = 1;
            if (width > 0 && height > 0) {
                try {
                    // This first stream serves only the bounds pass. If opening or reading it
                    // fails, the sample size stays 1 and the decode below still runs.
                    InputStream input = appContext.getContentResolver().openInputStream(Uri.parse(sourceUri));
                    sampleSize = BitmapUtils.calcSampleSizeFromStream(input, width, height);
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inJustDecodeBounds = false;
            bmpFactoryOptions.inSampleSize = sampleSize;
            bmpFactoryOptions.inMutable = true;
            // A second stream is opened because the bounds pass consumed the first;
            // try-with-resources closes it.
            try (InputStream input = appContext.getContentResolver().openInputStream(Uri.parse(sourceUri))) {
                resultBitmap = BitmapFactory.decodeStream(input, null, bmpFactoryOptions);
            }
            DebugLog.logDebug(logTag, "Bitmap size: " + resultBitmap.getWidth() + ", " + resultBitmap.getHeight());
        } catch (OutOfMemoryError om) {
            om.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultBitmap;
    }

    /**
     * Get image path from content://media uri
     */
    public static String getPathFromUri(Uri uri) {
        if (uri.toString().startsWith("content://com.android.gallery3d.provider")) {
            uri = Uri.parse (uri.toString().replace("com.android.gallery3d", "com.google.android.gallery3d"));
        }
        String dataColumn = MediaStore.Images.Media.DATA;
        String nameColumn = MediaStore.Images.Media.DISPLAY_NAME;
        String[] projection = {dataColumn, nameColumn};
        // A null cursor, an empty result for other providers or a missing column gives null.
        String filePath = null;
        try (Cursor cursor = appContext.getContentResolver().query(uri, projection, null, null, null)) {
            cursor.moveToFirst();
            // For these three providers the URI string itself is returned, but only after the
            // query and moveToFirst succeed, so a failing query gives null for them as well.
            if (uri.toString().startsWith("content://com.google.android.gallery3d") ||
                    uri.toString().startsWith("content://com.google.android.apps.photos.content") ||
                    uri.toString().startsWith("content://com.android.providers.media.documents")) {
                filePath = uri.toString();
            } else {
                filePath = cursor.getString(cursor.getColumnIndexOrThrow(dataColumn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filePath;
    }

    /**
     * Get Bitmap from http Uri with base width and height to scale to smallest size
     *
     * @param uri    http uri of image
     * @param width  base width
     * @param height base height
     */
    public static Bitmap decodeBitmapFromUrl(String uri, int width, int height) {
        DebugLog.logDebug(logTag, "# decodeBitmapFromURL Url = " + uri);
        Bitmap bitmap = null;
        int sampleSize = 1;
        try {
            // A malformed URL throws here, and the method returns null.
            URL url = new URL(uri);
            if (width > 0 && height > 0) {
                try {
                    // This first connection only measures the image; the download is repeated
                    // below for the real decode. Both downloads block the calling thread.
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        sampleSize = BitmapUtils.calcSampleSizeFromStream(input, width, height);
                        input.close();
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inJustDecodeBounds = false;
            bmpFactoryOptions.inSampleSize = sampleSize;
            bmpFactoryOptions.inMutable = true;
            // A second connection carries the full decode and is disconnected in finally whether
            // or not decoding succeeds.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input, null, bmpFactoryOptions);
                input.close();
            } finally {
                connection.disconnect();
            }
            DebugLog.logDebug(logTag, "Bitmap size: " + bitmap.getWidth() + ", " + bitmap.getHeight());
        } catch (OutOfMemoryError om) {
            om.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Flip Bitmap horizontal or vertical
     * @param source Bitmap source
     * @param flipType 0: flip vertical, 1: flip horizontal
     * @return new Bitmap after flipped
     */
    public static Bitmap flipBitmap(Bitmap source, int flipType) {
        DebugLog.logDebug(logTag, "# getFlipBitmap ...");
        try {
            // Type 0 negates y (vertical flip) and type 1 negates x (horizontal flip). Any other
            // value leaves the identity matrix, so no flip is applied. createBitmap shifts the
            // mirrored result back into positive coordinates, with filtering on.
            Matrix matrix = new Matrix();
            if (flipType == 0) {
                matrix.preScale(1.0f, -1.0f);
            } else if (flipType == 1) {
                matrix.preScale(-1.0f, 1.0f);
            }
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (OutOfMemoryError o) {
            o.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rotate the Input Bitmap Degrees
     *
     * @param bitmap  Bitmap need to rotate
     * @param degrees the rotate degrees: 90, 180, 270....
     * @return new Bitmap rotated
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            Matrix mtx = new Matrix();
            // Rotation is about the origin, and createBitmap sizes the result to the rotated
            // bounds. So 90 or 270 degrees turns 400x300 into 300x400, and other angles give a
            // larger bounding box.
            mtx.postRotate(degrees);

            return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
        } catch (OutOfMemoryError om) {
            om.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean saveAsJpeg(Bitmap bitmap, String filePath) {
        boolean ret = true;
        try {
            File file = new File(filePath);
            // Any existing file is deleted before writing; the return value reflects only whether
            // an exception was thrown.
            if (file.exists()) file.delete();

            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = false;
        }
        return ret;
    }

    public static boolean saveAsPng(Bitmap bitmap, String filePath) {
        boolean ret = true;

        try {
            File file = new File(filePath);
            if (file.exists()) file.delete();

            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = false;
        }
        return ret;
    }

    public static void mirrorHorizontal(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // One row buffer is reused for every row: each row is read, reversed in place and
            // written back. Width 5 swaps columns 0 with 4 and 1 with 3 and leaves column 2. The
            // bitmap must be mutable, or setPixels throws and the catch leaves the bitmap
            // unchanged.
            int[] rowPixels = new int[width];

            for (int i = 0; i < height; i++) {
                bitmap.getPixels(rowPixels, 0, width, 0, i, width, 1);
                for (int j = 0; j < width / 2; j++) {
                    int index = width - j - 1;
                    int temp = rowPixels[j];
                    rowPixels[j] = rowPixels[index];
                    rowPixels[index] = temp;
                }
                bitmap.setPixels(rowPixels, 0, width, 0, i, width, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void flipVertical(Bitmap bitmap) {
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            int[] upPixels = new int[w];
            int[] downPixels = new int[w];

            // Swaps rows i and h-1-i across the top half, reading both rows before writing either.
            // Height 5 swaps row 0 with 4 and row 1 with 3 and leaves row 2. Like
            // mirrorHorizontal, this needs a mutable bitmap.
            for (int i = 0; i < h/2; i++) {
                int index = h - i - 1;
                bitmap.getPixels(upPixels, 0, w, 0, i, w, 1);
                bitmap.getPixels(downPixels, 0, w, 0, index, w, 1);
                bitmap.setPixels(downPixels, 0, w, 0, i, w, 1);
                bitmap.setPixels(upPixels, 0, w, 0, index, w, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed orientation if image need to rotate
     */
    public static Bitmap fixOrientation(Bitmap bitmap, String filePath) {
        // Rotation cases return a new bitmap and recycle the input, so the caller must use only
        // the returned one; a failed rotation returns the input. Flip cases change the input in
        // place and return it. Other EXIF values, or an unreadable EXIF block, return the input
        // unchanged.
        Bitmap ret = bitmap;
        try {
            // The EXIF data is read from filePath, so it must be the file the bitmap was decoded
            // from; a missing tag counts as normal orientation.
            ExifInterface exif = new ExifInterface(filePath);
            int sourceOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (sourceOrientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    ret = rotateBitmap(bitmap, 90);
                    // Recycling only after a non-null result means a failed rotation never hands
                    // back a recycled bitmap.
                    if (ret != null) bitmap.recycle(); else ret = bitmap;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    ret = rotateBitmap(bitmap, 180);
                    if (ret != null) bitmap.recycle(); else ret = bitmap;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ret = rotateBitmap(bitmap, 270);
                    if (ret != null) bitmap.recycle(); else ret = bitmap;
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    // The in-place flips rely on a mutable bitmap, such as the ones this class's
                    // decoders produce.
                    mirrorHorizontal(bitmap);
                    ret = bitmap;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    flipVertical(bitmap);
                    ret = bitmap;
                    break;
            }
        } catch (OutOfMemoryError om) {
            om.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
