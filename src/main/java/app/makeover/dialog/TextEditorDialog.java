/*
 * Full-screen dialog that edits a piece of text either as a caption or as a text sticker laid over
 * a chosen sticker background. onCreateView reads the last size, text, color, font path and style
 * for the current mode from Prefs, wires every control to onClick, and fills the font list from
 * the asset "fonts" folder. Size and font changes are written back to Prefs at once, while text,
 * color and style are saved only on apply. Apply either turns the EditText into a bitmap sticker
 * for the host activity (TEXT mode) or passes the caption's text and styling to it, then
 * dismisses. The activity field must be set before setData runs, through the Activity constructor
 * or by onCreate after a rebuild.
 */
package app.makeover.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.makeover.ui.base.BaseDialogFragment;
import app.constants.AppConstants;
import app.prefs.Prefs;
import app.colorpicker.ColorPickerDialog;
import app.model.Sticker;
import app.sticker.FontAdapter;
import app.util.DebugLog;

import com.makeover.beauty.MakeupYouFace.R;
import com.makeover.beauty.MakeupYouFace.ui.MakeOversCreativeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextEditorDialog extends BaseDialogFragment implements
        View.OnClickListener {

    public EditText editText;
    public Button nextButton;
    public Button backButton;
    public Button boldButton;
    public Button italicButton;
    public Button boldItalicButton;
    public Button normalButton;
    public Button cancelButton;
    public Button applyButton;
    /**
     * Starts at 25, setData replaces it with a resource default, and onCreateView replaces that
     * with any saved size for the mode.
     */
    public int fontSize = 25;
    /**
     * Only the fallback for the saved color; the color picker updates it without writing Prefs.
     */
    public int color = Color.BLUE;
    public ImageView gravityLeftButton;
    public ImageView gravityCenterButton;
    public AppConstants.TextMode mode;
    public ImageView colorButton;
    public ImageView subSizeButton;
    public ImageView addSizeButton;
    public Sticker currentItem;
    public List<Sticker> items;
    public String text = "";


    public TextView fontSizeText;

    /**
     * Shared by changeFont and the style buttons, so a style change keeps the chosen font and a
     * font change keeps the chosen style.
     */
    public Typeface typeface;
    public Activity activity;
    public String fontPath = "fonts/victoria.ttf";
    /**
     * Bare file names from the asset "fonts" folder; "fonts/" is added back whenever one is opened
     * or saved.
     */
    public ArrayList<String> fontNames;
    public int typefaceStyle = Typeface.NORMAL;
    public ListView fontList;

    public TextEditorDialog() {
    }

    public TextEditorDialog(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * For example, a path ending in "Heart.PNG" becomes "heart.png", then "heart", so the lookup
     * is for the drawable "makeovers_heart". getIdentifier returns 0 when no such drawable exists,
     * which falls back to the transparent pattern. A sticker with a null path leaves the
     * background unchanged, and any exception, such as a path with no last segment, is printed and
     * the background stays as it was.
     */
    public final void applyBackground() {
        try {
            if (currentItem != null && currentItem.getPath() != null) {
                // Background drawable named after the sticker's file
                int id = activity.getResources().getIdentifier(
                        "makeovers_"
                                + Uri.parse(currentItem.getPath()).getLastPathSegment().toLowerCase()
                                .replace(".png", ""), "drawable",
                        activity.getPackageName());
                if (id != 0) {
                    editText.setBackgroundResource(id);
                } else {
                    editText.setBackgroundResource(R.drawable.makeovers_transparent_pattern);
                }
            } else if (currentItem == null) {
                editText.setBackgroundResource(R.drawable.makeovers_transparent_pattern);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AssetManager.list can throw IOException, so callers wrap this; an empty folder gives an
     * empty list.
     */
    public final ArrayList<String> loadFontNames() throws Exception {
        ArrayList<String> listFonts = new ArrayList<>();
        String[] names = activity.getAssets().list("fonts");
        listFonts.addAll(Arrays.asList(names));
        return listFonts;
    }

    /**
     * Opens the picker on the current color; cancelling keeps it, and a pick updates both the
     * field and the EditText.
     */
    public void showColorPicker() {


        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(activity, color, false,
                new ColorPickerDialog.ColorPickListener() {
                    @Override
                    public void onCancel(ColorPickerDialog dialog) {

                    }

                    @Override
                    public void onColorPicked(ColorPickerDialog dialog, int color) {
                        TextEditorDialog.this.color = color;
                        editText.setTextColor(TextEditorDialog.this.color);
                    }
                });
        colorPickerDialog.show();

    }

    /**
     * mode decides the Prefs keys and layout used later, so this must run before the view is
     * created. The resource size set here survives only if Prefs holds no saved size.
     */
    public void setData(AppConstants.TextMode mode, Sticker currentItem, List<Sticker> items) {
        this.currentItem = currentItem;
        this.items = items;
        this.mode = mode;
        this.fontSize = activity.getResources()
                .getInteger(R.integer.message_box_text_default_size);
    }

    /**
     * Typeface.createFromAsset throws if the file can't be read. The current style is reapplied
     * with the new font, and the path is saved under the caption key in CAPTION mode and under the
     * message key otherwise.
     */
    public void changeFont(int position) {
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontNames.get(position));
        editText.setTypeface(typeface, typefaceStyle);
        if (mode == AppConstants.TextMode.CAPTION) {
            Prefs.putString(AppConstants.KEY_CAPTION_FONT, "fonts/"
                    + fontNames.get(position));
        } else {
            Prefs.putString(AppConstants.KEY_MESSAGE_FONT, "fonts/"
                    + fontNames.get(position));
        }
    }

    @Override
    public void onClick(View v) {
        // Each size click moves the size by one sp, for example 25 to 24. The new size is saved
        // for the mode, shown in the label, and applied to the EditText.
        switch (v.getId()) {
            case R.id.btn_sub: {
                fontSize -= 1;
                if (mode == AppConstants.TextMode.CAPTION) {
                    Prefs.putInt(AppConstants.KEY_CAPTION_SIZE, fontSize);
                } else {
                    Prefs.putInt(AppConstants.KEY_MESSAGE_SIZE, fontSize);
                }
                fontSizeText.setText(activity.getString(R.string.makeovers_fontsize) + ": " + fontSize);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            }

            break;
            case R.id.btn_add:

                fontSize += 1;
                if (mode == AppConstants.TextMode.CAPTION) {
                    Prefs.putInt(AppConstants.KEY_CAPTION_SIZE, fontSize);
                } else {
                    Prefs.putInt(AppConstants.KEY_MESSAGE_SIZE, fontSize);
                }
                fontSizeText.setText(activity.getString(R.string.makeovers_fontsize) + ": " + fontSize);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                break;
            case R.id.btn_color_selector:
                showColorPicker();
                break;
            case R.id.btn_gravity_left:
                // CENTER_VERTICAL sets no horizontal flag, so the text falls back to the default
                // start edge.
                editText.setGravity(Gravity.CENTER_VERTICAL);
                break;
            case R.id.btn_gravity_center:
                editText.setGravity(Gravity.CENTER);
                break;
            // Each style button keeps the current typeface and changes only the style that is
            // stored and applied.
            case R.id.btn_type_bold:
                typefaceStyle = Typeface.BOLD;
                editText.setTypeface(typeface, typefaceStyle);
                break;
            case R.id.btn_type_italic:
                typefaceStyle = Typeface.ITALIC;
                editText.setTypeface(typeface, typefaceStyle);
                break;
            case R.id.btn_type_bi:
                typefaceStyle = Typeface.BOLD_ITALIC;
                editText.setTypeface(typeface, typefaceStyle);
                break;
            case R.id.btn_type_n:
                typefaceStyle = Typeface.NORMAL;
                editText.setTypeface(typeface, typefaceStyle);
                break;
            case R.id.btn_apply:

                // Ends any input-method composition and takes focus from the field before its text
                // is read and drawn.
                editText.clearComposingText();
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                // TEXT mode saves text, color and style, then snapshots the field's drawing cache
                // into a bitmap for the host to add as a sticker. The cache is turned off and
                // destroyed once the copy is made.
                if (mode == AppConstants.TextMode.TEXT) {
                    Prefs.putString(AppConstants.KEY_MESSAGE_TEXT, editText
                            .getText().toString());
                    Prefs.putInt(AppConstants.KEY_MESSAGE_COLOR, editText
                            .getCurrentTextColor());

                    Prefs.putInt(
                            "MESSAGE_TYPEFACE",
                            typefaceStyle);
                    editText.setDrawingCacheEnabled(true);
                    Bitmap bmap = Bitmap.createBitmap(editText.getDrawingCache());
                    editText.setDrawingCacheEnabled(false);
                    if (activity instanceof MakeOversCreativeActivity) {
                        ((MakeOversCreativeActivity)activity).addTextSticker(bmap);
                    }
                    editText.destroyDrawingCache();
                } else {

                    // In every other mode, the caption values are saved and sent to the host only
                    // when it is MakeOversCreativeActivity.
                    if (activity instanceof MakeOversCreativeActivity) {
                        Prefs.putString(AppConstants.KEY_CAPTION_TEXT, editText
                                .getText().toString());
                        Prefs.putInt(AppConstants.KEY_CAPTION_COLOR, editText
                                .getCurrentTextColor());

                        Prefs.putInt(
                                "CAPTION_TYPEFACE",
                                typefaceStyle);
                        ((MakeOversCreativeActivity) activity).setCaption(editText.getText().toString(), fontSize, editText.getCurrentTextColor(), editText.getTypeface(), editText.getGravity());
                    }

                }
                if (activity instanceof MakeOversCreativeActivity) {
                    ((MakeOversCreativeActivity) activity).setEditingText(false);
                }
                // Tells the host that editing has ended before the dialog closes.
                dismiss();
                break;
            case R.id.btn_cancel:
                // Cancel clears only the field's text, font and alignment. typefaceStyle, the
                // other fields and Prefs stay as they were, and the dialog stays open.
                editText.setTypeface(null, Typeface.NORMAL);
                editText.setGravity(Gravity.LEFT);
                editText.setText("");
                break;
            case R.id.btn_back: {
                // At the first sticker, or with none from the list, the index stays 0, and the
                // same background is reapplied.
                int index = Math.max(items.indexOf(currentItem), 0);
                if (index > 0) {
                    index--;
                }
                currentItem = items.get(index);
                applyBackground();
            }

            break;
            case R.id.btn_next: {
                // indexOf returns -1 when currentItem is null or not in the list, and -1 steps to
                // 0, so the first sticker is shown.
                int index = items.indexOf(currentItem);
                DebugLog.logDebug("btn_next",items.size() + "btn_next: " + index + (currentItem != null));
                // At the last sticker the index stays, and the same background is reapplied.
                if (index < items.size() - 1) {
                    index++;
                }

                currentItem = items.get(index);
                applyBackground();
            }

            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog that the system rebuilt, after a rotation, takes its data from the saved state.
        activity = getActivity();
        if (savedInstanceState != null) {
            List<Sticker> savedItems = (List<Sticker>) savedInstanceState.getSerializable("items");
            int index = savedInstanceState.getInt("index");
            // A saved index of -1 means no current sticker was in the list, so currentItem is
            // restored as null.
            setData((AppConstants.TextMode) savedInstanceState.getSerializable("mode"),
                    index < 0 ? null : savedItems.get(index), savedItems);
        }
        // Set in onCreate so the full-screen style is in place before the dialog window is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mode", mode);
        // The list is copied into an ArrayList so that it can be stored as a Serializable.
        outState.putSerializable("items", new ArrayList<>(items));
        outState.putInt("index", items.indexOf(currentItem));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Every view lookup below must succeed, since each result is used without a null check.
        View v = inflater.inflate(R.layout.makeovers_message_box, container,
                false);
        editText = v.findViewById(R.id.ed_content);
        nextButton = v.findViewById(R.id.btn_next);
        boldButton = v.findViewById(R.id.btn_type_bold);
        backButton = v.findViewById(R.id.btn_back);
        boldItalicButton = v.findViewById(R.id.btn_type_bi);
        italicButton = v
                .findViewById(R.id.btn_type_italic);
        normalButton = v.findViewById(R.id.btn_type_n);

        gravityLeftButton = v
                .findViewById(R.id.btn_gravity_left);

        gravityCenterButton = v
                .findViewById(R.id.btn_gravity_center);
        colorButton = v
                .findViewById(R.id.btn_color_selector);
        subSizeButton = v
                .findViewById(R.id.btn_sub);
        addSizeButton = v
                .findViewById(R.id.btn_add);
        applyButton = v.findViewById(R.id.btn_apply);
        cancelButton = v
                .findViewById(R.id.btn_cancel);
        fontSizeText = v
                .findViewById(R.id.tv_font_size);
        fontList = v
                .findViewById(R.id.list_message_font);
        editText.clearComposingText();
        // Captions use a white pattern tinted by MULTIPLY with the host's caption background
        // color, so the pattern takes that color. They have no sticker to step through, so back
        // and next are hidden.
        if (mode == AppConstants.TextMode.CAPTION) {
            if (activity instanceof MakeOversCreativeActivity) {
                int captionColor = ((MakeOversCreativeActivity) activity).getCaptionBackgroundColor();
                editText.setBackgroundResource(R.drawable.makeovers_white_pattern);
                editText.getBackground().setColorFilter(captionColor, PorterDuff.Mode.MULTIPLY);
            }
            backButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            // Each saved value falls back to the field's current value, so defaults apply only to
            // a mode that has never been saved.
            fontSize = Prefs.getInt(
                    AppConstants.KEY_CAPTION_SIZE, fontSize);
            text = Prefs.getString(AppConstants.KEY_CAPTION_TEXT,
                    text);
            color = Prefs.getInt(
                    AppConstants.KEY_CAPTION_COLOR, color);
            fontPath = Prefs.getString(AppConstants.KEY_CAPTION_FONT,
                    fontPath);
            typefaceStyle = Prefs.getInt(
                    "CAPTION_TYPEFACE", Typeface.NORMAL);
        } else {
            // Text mode shows the current sticker's background and lets back and next move through
            // the stickers.
            applyBackground();
            backButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            fontSize = Prefs.getInt(
                    AppConstants.KEY_MESSAGE_SIZE, fontSize);
            text = Prefs.getString(AppConstants.KEY_MESSAGE_TEXT,
                    text);
            color = Prefs.getInt(
                    AppConstants.KEY_MESSAGE_COLOR, color);
            typefaceStyle = Prefs.getInt(
                    "MESSAGE_TYPEFACE", Typeface.NORMAL);
            fontPath = Prefs.getString(AppConstants.KEY_MESSAGE_FONT,
                    fontPath);
        }

        // Color, size and text go on the field before the font, so they apply even if the font
        // loading below fails.
        editText.setTextColor(color);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        editText.setText(text);
        fontSizeText.setText(activity.getString(R.string.makeovers_fontsize) + ": " + fontSize);

        nextButton.setOnClickListener(this);
        boldButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        italicButton.setOnClickListener(this);
        boldItalicButton.setOnClickListener(this);
        normalButton.setOnClickListener(this);
        gravityLeftButton.setOnClickListener(this);
        gravityCenterButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        subSizeButton.setOnClickListener(this);
        addSizeButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // If the font list fails to load, the saved font is not applied and the field keeps its
        // default typeface.
        try {
            fontNames = loadFontNames();

            typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);

            editText.setTypeface(typeface, typefaceStyle);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the toolbar's back control closes the dialog, and it saves nothing.
        setupToolbar(activity, v, R.string.panel_caption, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.app_toolbar_back) {
                    TextEditorDialog.this.dismiss();
                }
            }
        });
        try {
            // Picking a font in the list goes through changeFont, which saves it for the current
            // mode.
            FontAdapter fontAdapter = new FontAdapter(activity, fontNames, new FontAdapter.FontSelectListener() {
                @Override
                public void onFontSelected(int position) {
                    changeFont(position);
                }
            });
            fontList.setAdapter(fontAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

}
