/*
 * Tests the text dialog, which serves both the Text and Caption buttons under the "text" tag.
 * edit() and background() read the content field and the resource id of its background.
 * pickColourAndFont clicks the third colour in the picker and the first font row. Most checks read
 * the Prefs keys that Apply writes, and show that text and caption settings are kept apart.
 * Background tests step through the backgrounds with Next and Back and compare resource ids.
 */
package app.makeover.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.makeover.beauty.MakeupYouFace.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import app.constants.AppConstants;
import app.model.Sticker;
import app.prefs.Prefs;

public class TextEditorDialogTest extends EditorBase {
    /**
     * The colour that the third picker entry yields; BorderDialogTest expects the same value.
     */
    private static final int PICKED = 0xFFF44336;

    private EditText edit() {
        return view("text", R.id.ed_content);
    }

    private int background() {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so backgrounds
        // compare as ids instead of by pixels.
        return shadowOf(edit().getBackground()).getCreatedFromResId();
    }

    private void pickColourAndFont() {
        press("text", R.id.btn_color_selector);
        ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(2).performClick();
        ListView fonts = view("text", R.id.list_message_font);
        // getView with no recycled row builds a fresh row, and clicking it runs the font selection
        // wired on that row.
        fonts.getAdapter().getView(0, null, fonts).performClick();
    }

    /** Apply adds a text sticker and stores its size, colour, font and style. */
    @Test
    public void appliesTextSticker() throws Exception {
        open(png("t.png", 40, 30, 0xFF808080), false);
        click(R.id.btn_text);
        edit().setText("Hello");
        // Sizes change by 1 from a default of 25: one add gives the 26 stored below, and one sub
        // gives 24 in the caption test.
        press("text", R.id.btn_add);
        pickColourAndFont();
        press("text", R.id.btn_type_bold);
        press("text", R.id.btn_apply);
        assertEquals(1, ((FrameLayout) editor.findViewById(R.id.sticker_layer)).getChildCount());
        assertEquals("Hello", Prefs.getString(AppConstants.KEY_MESSAGE_TEXT, null));
        assertEquals(26, Prefs.getInt(AppConstants.KEY_MESSAGE_SIZE, 0));
        assertEquals(PICKED, Prefs.getInt(AppConstants.KEY_MESSAGE_COLOR, 0));
        assertEquals("fonts/victoria.ttf", Prefs.getString(AppConstants.KEY_MESSAGE_FONT, null));
        // Typeface style is stored under a literal key, not an AppConstants name.
        assertEquals(Typeface.BOLD, Prefs.getInt("MESSAGE_TYPEFACE", -1));
    }

    /** The caption keeps its own Prefs apart from Text's, and both are restored on reopening. */
    @Test
    public void captionKeepsItsOwnPrefs() throws Exception {
        open(png("t.png", 40, 30, 0xFF808080), false);
        click(R.id.btn_text);
        edit().setText("Sticker");
        // One sub press takes the text size to 24.
        press("text", R.id.btn_sub);
        press("text", R.id.btn_apply);
        click(R.id.btn_caption);
        // Caption mode starts empty and hides Next, so Text's content and backgrounds do not carry
        // over.
        assertEquals("", edit().getText().toString());
        assertEquals(View.GONE, view("text", R.id.btn_next).getVisibility());
        edit().setText("Caption");
        press("text", R.id.btn_add);
        pickColourAndFont();
        press("text", R.id.btn_apply);
        TextView caption = editor.findViewById(R.id.caption_view);
        assertEquals(View.VISIBLE, caption.getVisibility());
        assertEquals("Caption", caption.getText().toString());
        assertEquals(PICKED, caption.getCurrentTextColor());
        assertEquals(26, Prefs.getInt(AppConstants.KEY_CAPTION_SIZE, 0));
        assertEquals("fonts/victoria.ttf", Prefs.getString(AppConstants.KEY_CAPTION_FONT, null));
        // Text's own settings stay at the values Apply stored earlier: size 24 and no font, since
        // no font was picked in Text mode.
        assertEquals(24, Prefs.getInt(AppConstants.KEY_MESSAGE_SIZE, 0));
        assertEquals(null, Prefs.getString(AppConstants.KEY_MESSAGE_FONT, null));
        click(R.id.btn_text);
        assertEquals("Sticker", edit().getText().toString());
        assertEquals("Font size: 24", ((TextView) view("text", R.id.tv_font_size)).getText().toString());
        // Toolbar back closes without applying; reopening the caption then shows its saved text
        // and colour.
        press("text", R.id.app_toolbar_back);
        click(R.id.btn_caption);
        assertEquals("Caption", edit().getText().toString());
        assertEquals(PICKED, edit().getCurrentTextColor());
    }

    /** Next reaches the last background and stays; Back stops at the first. */
    @Test
    public void nextAndBackCycleToBothEnds() throws Exception {
        open(png("t.png", 40, 30, 0xFF808080), false);
        click(R.id.btn_text);
        // Backgrounds run yellow, pink, green: Next from yellow gives pink, green, then green
        // again at the end. Back gives pink, yellow, then yellow again at the start.
        int[] expected = {R.drawable.makeovers_bg_pink, R.drawable.makeovers_bg_green, R.drawable.makeovers_bg_green,
                R.drawable.makeovers_bg_pink, R.drawable.makeovers_bg_yellow, R.drawable.makeovers_bg_yellow};
        assertEquals(R.drawable.makeovers_bg_yellow, background());
        for (int i = 0; i < expected.length; i++) {
            // The first three presses are Next and the last three Back.
            press("text", i < 3 ? R.id.btn_next : R.id.btn_back);
            assertEquals(expected[i], background());
        }
    }

    /** Rotated while open, the rebuilt dialog keeps its mode and backgrounds; Back from no background shows the first. */
    @Test
    public void keepsBackgroundsOnRotationAndBacksFromNone() throws Exception {
        open(png("t.png", 40, 30, 0xFF808080), false);
        click(R.id.btn_text);
        press("text", R.id.btn_next);
        // After one Next the rebuilt dialog must still show pink, the second background.
        rotate();
        assertEquals(R.drawable.makeovers_bg_pink, background());
        press("text", R.id.btn_next);
        assertEquals(R.drawable.makeovers_bg_green, background());
        press("text", R.id.btn_apply);
        assertEquals(1, ((FrameLayout) editor.findViewById(R.id.sticker_layer)).getChildCount());

        // Built directly in TEXT mode with a one-item background list; shown under "text" so the
        // helpers find it.
        TextEditorDialog dialog = new TextEditorDialog(editor);
        dialog.setData(AppConstants.TextMode.TEXT, null,
                Arrays.asList(new Sticker(R.drawable.makeovers_bg_pink, "bg_pink.png")));
        dialog.show(editor.getFragmentManager(), "text");
        // Commits the show so view() can reach the dialog's views.
        editor.getFragmentManager().executePendingTransactions();
        press("text", R.id.btn_back);
        // With only one background, Back lands on it.
        assertEquals(R.drawable.makeovers_bg_pink, background());
    }
}
