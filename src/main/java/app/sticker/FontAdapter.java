/*
 * Feeds a list of font file names to a list view: each row is a TextView that shows the name in
 * the typeface loaded from assets/fonts, and a tap reports the row's position to the listener. The
 * list is kept by reference, not copied.
 */
package app.sticker;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the font files in assets/fonts, each shown in its own face. A tap selects the row.
 */
public class FontAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String> fontNames;
    private final FontSelectListener listener;

    public interface FontSelectListener {
        void onFontSelected(int position);
    }

    public FontAdapter(Activity activity, List<String> fontNames, FontSelectListener listener) {
        this.activity = activity;
        this.fontNames = fontNames;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return fontNames.size();
    }

    @Override
    public Object getItem(int position) {
        return fontNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; any other view is replaced by a new
        // one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // Padding is 24 raw pixels per side, not dp, so it looks smaller on dense screens.
        row.setPadding(24, 24, 24, 24);
        row.setText(fontNames.get(position));
        // The typeface is created from the asset on every bind; nothing caches it.
        row.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontNames.get(position)));
        // The click listener is set again on each bind, so a reused row reports its new position.
        row.setOnClickListener(v -> listener.onFontSelected(position));
        return row;
    }
}
