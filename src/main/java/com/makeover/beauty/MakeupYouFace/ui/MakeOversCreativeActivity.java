/*
 * Runs the photo editor. It decodes the photo named by the launching Intent's data Uri at screen
 * size and shows it under a layer of sticker views and a caption view. Its buttons open the
 * border, sticker, text, caption and reward dialogs, which call its public methods to replace the
 * photo, add bitmap stickers or set the caption. Reward states from the RewardManager singleton go
 * to the single reward dialog, and a reward adds the reward stickers to the list that the sticker
 * dialog gets on its next opening.
 */
package com.makeover.beauty.MakeupYouFace.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeover.beauty.MakeupYouFace.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.constants.AppConstants;
import app.makeover.dialog.BorderDialog;
import app.makeover.dialog.RewardDialog;
import app.makeover.dialog.StickerDialog;
import app.makeover.dialog.TextEditorDialog;
import app.model.Sticker;
import app.util.BitmapUtils;
import app.util.RewardManager;

/**
 * The editor: shows the photo of the Intent's data Uri with stickers and a caption over it, and
 * opens the border, sticker, text, caption and reward dialogs.
 */
public class MakeOversCreativeActivity extends Activity implements View.OnClickListener,
        StickerDialog.StickerSelectListener, RewardDialog.RewardCallback, RewardManager.RewardListener {
    /**
     * Intent extra: the editor makes stickers, so the border dialog adds its result as a sticker.
     */
    public static final String EXTRA_STICKER_MODE = "sticker_mode";

    private ImageView photoView;
    private FrameLayout stickerLayer;
    private TextView captionView;
    private Uri imageUri;
    private Bitmap photo;
    private boolean editingText;
    /**
     * Read from the caption_background colour resource in onCreate and exposed through
     * getCaptionBackgroundColor.
     */
    private int captionBackgroundColor;
    private RewardDialog rewardDialog;

    /**
     * A growable copy, so a reward can append to it; it starts with the three bundled stickers.
     */
    private final List<Sticker> stickers = new ArrayList<>(Arrays.asList(
            new Sticker(R.drawable.makeovers_sticker_star, "sticker_star.png"),
            new Sticker(R.drawable.makeovers_sticker_heart, "sticker_heart.png"),
            new Sticker(R.drawable.makeovers_sticker_flower, "sticker_flower.png")));
    /**
     * A fixed-size list that is only copied into stickers after a reward.
     */
    private final List<Sticker> rewardStickers = Arrays.asList(
            new Sticker(R.drawable.makeovers_reward_crown, "reward_crown.png"),
            new Sticker(R.drawable.makeovers_reward_gem, "reward_gem.png"),
            new Sticker(R.drawable.makeovers_reward_sun, "reward_sun.png"));
    /**
     * Text backgrounds: TextEditorDialog shows the drawable makeovers_<name> for a path <name>.png.
     */
    private final List<Sticker> textBackgrounds = Arrays.asList(
            new Sticker(R.drawable.makeovers_bg_yellow, "bg_yellow.png"),
            new Sticker(R.drawable.makeovers_bg_pink, "bg_pink.png"),
            new Sticker(R.drawable.makeovers_bg_green, "bg_green.png"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a rotation the system has rebuilt a reward dialog that was showing.
        rewardDialog = (RewardDialog) getFragmentManager().findFragmentByTag("reward");
        setContentView(R.layout.makeovers_creative);
        photoView = findViewById(R.id.photo_view);
        stickerLayer = findViewById(R.id.sticker_layer);
        captionView = findViewById(R.id.caption_view);
        captionBackgroundColor = getColor(R.color.caption_background);
        captionView.setBackgroundColor(captionBackgroundColor);
        for (int id : new int[]{R.id.btn_border, R.id.btn_sticker, R.id.btn_text, R.id.btn_caption, R.id.btn_rewards}) {
            findViewById(id).setOnClickListener(this);
        }
        // init runs on every creation, so after a rotation the singleton sends its states to the
        // new activity instance.
        RewardManager.getInstance().init(this, this);
        imageUri = getIntent().getData();
        // The photo is decoded again from the Intent on every creation, rotation included, since
        // the bitmap is not saved; stickers are not cleared.
        restoreImage(imageUri, false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_border) {
            BorderDialog borderDialog = new BorderDialog(this);
            // The Uri is passed only after showDialog has run the fragment transaction, so the
            // dialog's view already exists when the Uri arrives.
            showDialog(borderDialog, "border");
            borderDialog.setImageUri(imageUri);
        } else if (id == R.id.btn_sticker) {
            StickerDialog stickerDialog = new StickerDialog(this);
            // Each opening builds a new dialog from the current list, so stickers added by a
            // reward appear on the next opening.
            stickerDialog.setStickers(stickers);
            stickerDialog.setListener(this);
            showDialog(stickerDialog, "sticker");
        } else if (id == R.id.btn_text || id == R.id.btn_caption) {
            TextEditorDialog textDialog = new TextEditorDialog(this);
            if (id == R.id.btn_text) {
                // Text mode starts on the first background; caption mode gets no starting
                // background but still gets the list to choose from.
                textDialog.setData(AppConstants.TextMode.TEXT, textBackgrounds.get(0), textBackgrounds);
            } else {
                textDialog.setData(AppConstants.TextMode.CAPTION, null, textBackgrounds);
            }
            setEditingText(true);
            showDialog(textDialog, "text");
        } else if (id == R.id.btn_rewards) {
            // One dialog for the editor's life, so its watch count and cooldown carry over.
            if (rewardDialog == null) {
                rewardDialog = new RewardDialog(this, this);
                rewardDialog.setRewards(rewardStickers);
            }
            rewardDialog.show(getFragmentManager(), "reward");
        }
    }

    private void showDialog(android.app.DialogFragment dialog, String tag) {
        dialog.show(getFragmentManager(), tag);
        // The dialogs' views must exist before they load into them.
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Shows the photo at uri again, a file:// Uri or a FileProvider Uri under /external_files/.
     */
    public void restoreImage(Uri uri, boolean clearStickers) {
        String path = uri.getPath().replace("/external_files/", AppConstants.EXTERNAL_STORAGE_PATH);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The screen's width and height in pixels are passed as the decode bounds.
        Bitmap bitmap = BitmapUtils.decodeBitmapFromFile(path, metrics.widthPixels, metrics.heightPixels);
        // If decoding fails, the current photo stays; stickers are still cleared when asked.
        if (bitmap != null) {
            // recycleOld is false here, so the replaced bitmap is not recycled.
            updateImage(BitmapUtils.fixOrientation(bitmap, path), false);
        }
        if (clearStickers) {
            stickerLayer.removeAllViews();
        }
    }

    /**
     * Replaces the photo. recycleOld frees the replaced bitmap.
     */
    public void updateImage(Bitmap bitmap, boolean recycleOld) {
        Bitmap old = photo;
        photo = bitmap;
        photoView.setImageBitmap(bitmap);
        // The identity check stops a caller that passes the current bitmap from recycling the one
        // now shown.
        if (recycleOld && old != null && old != bitmap) {
            old.recycle();
        }
    }

    public void addSticker(Bitmap bitmap) {
        ImageView sticker = new ImageView(this);
        sticker.setImageBitmap(bitmap);
        // Each sticker is centred over the photo at its own size, and later stickers are drawn
        // over earlier ones.
        stickerLayer.addView(sticker, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void addTextSticker(Bitmap bitmap) {
        addSticker(bitmap);
    }

    public void setCaption(String text, int size, int color, Typeface typeface, int gravity) {
        captionView.setText(text);
        // The size is read as scaled pixels (sp), so it follows the user's font scale.
        captionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        captionView.setTextColor(color);
        captionView.setTypeface(typeface);
        captionView.setGravity(gravity);
        // An empty text hides the caption view entirely, so it takes no space.
        captionView.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public int getCaptionBackgroundColor() {
        return captionBackgroundColor;
    }

    public void setEditingText(boolean editingText) {
        this.editingText = editingText;
    }

    /**
     * Read from the launching Intent on each call; false when the extra is absent.
     */
    public boolean isStickerMode() {
        return getIntent().getBooleanExtra(EXTRA_STICKER_MODE, false);
    }

    /**
     * Nothing is held for the sticker dialog, so there is nothing to undo when it closes.
     */
    public void onStickerDialogDismiss() {
    }

    @Override
    public void onStickerSelected(Sticker sticker, int position) {
        // Bundled stickers decode from resources; any other sticker decodes from its path, with 0
        // passed for both bounds.
        Bitmap bitmap = sticker.isResource()
                ? BitmapFactory.decodeResource(getResources(), sticker.getResourceId())
                : BitmapUtils.decodeBitmapFromFile(sticker.getPath(), 0, 0);
        // A failed decode adds nothing.
        if (bitmap != null) {
            addSticker(bitmap);
        }
    }

    @Override
    public void onRewardStateChanged(int state) {
        // containsAll checks the same Sticker instances, so a repeated reward does not add the
        // reward stickers twice.
        if (state == RewardManager.STATE_REWARDED && !stickers.containsAll(rewardStickers)) {
            stickers.addAll(rewardStickers);
        }
        // States that arrive before the reward dialog exists are not shown anywhere, though a
        // reward still adds the stickers.
        if (rewardDialog != null) {
            rewardDialog.updateRewardState(state);
        }
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onRewardRequested() {
    }
}
