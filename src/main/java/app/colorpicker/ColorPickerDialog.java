package app.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import com.makeover.beauty.MakeupYouFace.R;

/**
 * A dialog of colour swatches from the colour_picker_colors array, each with a thin edge. The
 * current colour's swatch is outlined heavier. A tap picks its colour; cancel or back reports onCancel.
 */
public class ColorPickerDialog {
    private static final int COLUMNS = 6;

    private final Context context;
    private final int color;
    private final ColorPickListener listener;

    public interface ColorPickListener {
        void onColorPicked(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    /**
     * supportsAlpha asks for an alpha control; the swatches here are all opaque, so it is not used.
     */
    public ColorPickerDialog(Context context, int color, boolean supportsAlpha, ColorPickListener listener) {
        this.context = context;
        this.color = color;
        this.listener = listener;
    }

    public void show() {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        TypedArray colors = context.getResources().obtainTypedArray(R.array.color_picker_colors);
        for (int i = 0; i < colors.length(); i++) {
            final int swatchColor = colors.getColor(i, Color.BLACK);
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(swatchColor);
            // A thin edge shows every swatch (white too) on the dialog; the current one is outlined heavier.
            swatch.setStroke(swatchColor == color ? size / 8 : Math.max(1, size / 48), Color.DKGRAY);
            View view = new View(context);
            view.setBackground(swatch);
            view.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onColorPicked(this, swatchColor);
            });
            grid.addView(view, size, size);
        }
        colors.recycle();
        dialog.show();
    }
}
