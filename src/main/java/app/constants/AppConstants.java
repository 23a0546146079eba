/*
 * Holds shared string keys and location prefixes, plus static helpers that format a date and a
 * byte count and open a share chooser for plain text. The helpers keep no state and do not depend
 * on each other; only the two path constants read the environment, once, when the class loads.
 */
package app.constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.format.DateUtils;

import java.util.Locale;

import app.ads.config.AdConfig;

public class AppConstants {

    public enum TextMode {
        CAPTION,
        TEXT
    }

    /**
     * Keys come in matching caption and message sets, one each for text, size, colour and font.
     */
    public static final String KEY_CAPTION_TEXT = "CAPTION_TEXT";
    public static final String KEY_CAPTION_SIZE = "CAPTION_SIZE";
    public static final String KEY_CAPTION_COLOR = "CAPTION_COLOR";
    public static final String KEY_CAPTION_FONT = "CAPTION_FONT";
    public static final String KEY_MESSAGE_TEXT = "MESSAGE_TEXT";
    public static final String KEY_MESSAGE_SIZE = "MESSAGE_SIZE";
    public static final String KEY_MESSAGE_COLOR = "MESSAGE_COLOR";
    public static final String KEY_MESSAGE_FONT = "MESSAGE_FONT";

    public static final String FILE_PREFIX = "file://";
    /**
     * The external storage root, with a trailing slash.
     */
    public static final String EXTERNAL_STORAGE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    /**
     * Local files pass as they are; a relative path is a file on the app's host.
     */
    public static final String OTHER_URL_PREFIX = FILE_PREFIX;
    public static final String URL_PREFIX = AdConfig.baseUrlHttp;

    public static String formatDate(Context context, long time) {
        // time is in milliseconds since the epoch, as DateUtils takes it; the output shows date,
        // year and time.
        return DateUtils.formatDateTime(context, time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Readable size in steps of 1024, e.g. 2048 gives "2.00 KB".
     */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // The unit index stops at TB, so larger sizes stay in TB: 2^50 bytes divides four times
        // and gives "1024.00 TB". A negative size never divides and prints as bytes.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes print with no decimals, e.g. 500 gives "500 B", while 1536 gives "1.50 KB";
        // Locale.US keeps the dot as the decimal mark.
        return String.format(Locale.US, unit == 0 ? "%.0f %s" : "%.2f %s", value, units[unit]);
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser gets a null title, so the system shows its default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
