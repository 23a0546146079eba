/*
 * Tests the border dialog in the editor, building on EditorBase. Each test opens a solid red 40×30
 * PNG, clicks the border button and works the dialog found under the "border" tag. preview() polls
 * until the preview bitmap has the expected width, since that width shows which border size was
 * drawn. The tests cover the default apply, rotation, the size buttons and colour picker, Cancel,
 * the sticker checkbox and a missing file.
 */
package app.makeover.dialog;

import static app.testing.Loopback.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.makeover.beauty.MakeupYouFace.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class BorderDialogTest extends EditorBase {
    /**
     * Opaque red in ARGB, the colour of the photo that the border surrounds.
     */
    private static final int RED = 0xFFFF0000;

    /**
     * Waits through await because the preview can appear only after looper or background work; the
     * width identifies the drawn border size.
     */
    private Bitmap preview(int width) throws Exception {
        ImageView view = view("border", R.id.img_preview_border);
        assertTrue(await(() -> bitmap(view) != null && bitmap(view).getWidth() == width));
        return bitmap(view);
    }

    /**
     * The editor's current photo bitmap, read after Apply or Cancel to see whether the border was
     * drawn into it.
     */
    private Bitmap photo() {
        return bitmap((ImageView) editor.findViewById(R.id.photo_view));
    }

    /**
     * Stickers are children of this layer, so the count shows whether Apply added a sticker
     * instead of changing the photo.
     */
    private int stickers() {
        return ((FrameLayout) editor.findViewById(R.id.sticker_layer)).getChildCount();
    }

    /** The preview grows the photo by 15 px a side in white; Apply puts it in the photo view. */
    @Test
    public void appliesDefaultBorder() throws Exception {
        open(png("b.png", 40, 30, RED), false);
        click(R.id.btn_border);
        // Default border of 15 px a side: width 40 + 2×15 = 70, height 30 + 2×15 = 60.
        Bitmap bordered = preview(70);
        assertEquals(60, bordered.getHeight());
        // (14, 14) is the last border pixel and (15, 15) the first photo pixel.
        assertEquals(0xFFFFFFFF, bordered.getPixel(14, 14));
        assertEquals(RED, bordered.getPixel(15, 15));
        press("border", R.id.btn_apply_border);
        assertEquals(70, photo().getWidth());
        assertEquals(0, stickers());
    }

    /** Rotated while open, the rebuilt dialog previews the same photo and applies its border. */
    @Test
    public void appliesAfterRotation() throws Exception {
        open(png("b.png", 40, 30, RED), false);
        click(R.id.btn_border);
        rotate();
        preview(70);
        press("border", R.id.btn_apply_border);
        assertEquals(70, photo().getWidth());
    }

    /** + and - change the size, floored at 0; a picked colour redraws; Cancel restores. */
    @Test
    public void sizeFloorColourAndCancel() throws Exception {
        open(png("b.png", 40, 30, RED), false);
        click(R.id.btn_border);
        press("border", R.id.btn_border_size_add);
        // One + press gives 72 = 40 + 2×16, so the border grows by 1 px a side from 15 to 16.
        assertEquals(72, preview(72).getWidth());
        // From 16, sixteen presses reach 0; the seventeenth shows that the size stays at 0.
        for (int i = 0; i < 17; i++) {
            press("border", R.id.btn_border_size_sub);
        }
        assertEquals("Border size: 0", text("border", R.id.tv_border_size));
        // At size 0 the preview is as wide as the photo itself, 40.
        preview(40);
        press("border", R.id.btn_border_size_add);
        press("border", R.id.btn_border_color);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) shadowOf(picker).getView()).getChildAt(2).performClick();
        assertTrue(await(() -> {
            Bitmap b = bitmap((ImageView) view("border", R.id.img_preview_border));
            // 42 = 40 + 2×1 after one + press from 0, and pixel (0, 0) lies in the border, so it
            // carries the picked colour.
            return b.getWidth() == 42 && b.getPixel(0, 0) == 0xFFF44336;
        }));
        assertFalse(picker.isShowing());
        press("border", R.id.btn_apply_border);
        assertEquals(42, photo().getWidth());
        click(R.id.btn_border);
        press("border", R.id.btn_cancel_border);
        // After Cancel the photo is back at its unbordered width of 40, even though a border had
        // been applied before the dialog was reopened.
        assertEquals(40, photo().getWidth());
        assertEquals(null, dialog("border"));
    }

    /** The sticker box (forced and locked in sticker mode) adds a sticker; a missing file toasts. */
    @Test
    public void stickerBoxStickerModeAndMissingFile() throws Exception {
        File file = png("b.png", 40, 30, RED);
        open(file, false);
        click(R.id.btn_border);
        CheckBox box = view("border", R.id.checkbox_sticker);
        // Outside sticker mode the box starts unchecked.
        assertFalse(box.isChecked());
        preview(70);
        box.performClick();
        press("border", R.id.btn_apply_border);
        assertEquals(1, stickers());
        // With the box checked, Apply adds a sticker and leaves the photo at width 40.
        assertEquals(40, photo().getWidth());

        // open builds a new editor, so the sticker count below belongs to it, not to the first
        // one.
        open(file, true);
        click(R.id.btn_border);
        box = view("border", R.id.checkbox_sticker);
        assertTrue(box.isChecked() && !box.isClickable());
        preview(70);
        press("border", R.id.btn_apply_border);
        assertEquals(1, stickers());

        // The file does not exist, so the border button shows a toast instead of a usable dialog.
        open(new File(file.getParent(), "none.png"), false);
        click(R.id.btn_border);
        assertEquals(editor.getString(R.string.makeovers_can_not_add_image), ShadowToast.getTextOfLatestToast());
    }
}
