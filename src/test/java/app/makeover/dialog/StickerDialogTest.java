/*
 * Tests the sticker dialog opened by the sticker button under the "sticker" tag. A grid item click
 * adds a sticker view to the editor's sticker layer and closes the dialog. The same holds after
 * the editor is recreated.
 */
package app.makeover.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;
import android.widget.GridView;

import com.makeover.beauty.MakeupYouFace.R;

import org.junit.Test;

public class StickerDialogTest extends EditorBase {

    /** A tapped sticker is added to the photo and the dialog closes; toolbar back also closes. */
    @Test
    public void tappedStickerIsAdded() throws Exception {
        open(png("s.png", 40, 30, 0xFF00FF00), false);
        click(R.id.btn_sticker);
        GridView grid = view("sticker", R.id.grid_sticker);
        // Three stickers in the grid without any reward unlocked.
        assertEquals(3, grid.getAdapter().getCount());
        // Calls the grid's item-click listener for position 1 directly; no row view is needed.
        grid.performItemClick(null, 1, 0);
        // Closing is a fragment transaction, so it is run before the dialog lookup.
        editor.getFragmentManager().executePendingTransactions();
        assertEquals(1, ((FrameLayout) editor.findViewById(R.id.sticker_layer)).getChildCount());
        assertNull(dialog("sticker"));
        click(R.id.btn_sticker);
        press("sticker", R.id.app_toolbar_back);
        assertNull(dialog("sticker"));
    }

    /** Rotated while open, the rebuilt dialog still adds a tapped sticker. */
    @Test
    public void addsStickerAfterRotation() throws Exception {
        open(png("s.png", 40, 30, 0xFF00FF00), false);
        click(R.id.btn_sticker);
        rotate();
        ((GridView) view("sticker", R.id.grid_sticker)).performItemClick(null, 1, 0);
        editor.getFragmentManager().executePendingTransactions();
        assertEquals(1, ((FrameLayout) editor.findViewById(R.id.sticker_layer)).getChildCount());
    }
}
