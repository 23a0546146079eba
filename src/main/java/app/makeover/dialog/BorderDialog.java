/*
 * Shows a full-screen dialog that previews an image with a solid border and passes the bordered
 * bitmap back to the host activity. Setting the image URI maps its path to a file under external
 * storage and loads it asynchronously through the shared image loader. Each load runs through
 * BitmapUtils.fixOrientation and then has the border painted on. Every change of size or color
 * repeats that whole load instead of reworking the last result. The field bitmap holds the newest
 * preview and is what Apply hands on, as a replacement image or as a sticker. Only the URI is kept
 * across recreation, so a rebuilt dialog reloads its preview from it.
 */
package app.makeover.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeover.beauty.MakeupYouFace.BaseApplication;
import com.makeover.beauty.MakeupYouFace.R;
import com.makeover.beauty.MakeupYouFace.ui.MakeOversCreativeActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

import app.common.ToastUtils;
import app.constants.AppConstants;
import app.makeover.ui.base.BaseDialogFragment;
import app.util.BitmapUtils;
import app.colorpicker.ColorPickerDialog;

public class BorderDialog
    extends BaseDialogFragment implements View.OnClickListener {
    private Button applyButton;
    private Button cancelButton;
    private ImageView previewView;

    private MakeOversCreativeActivity activity;
    private ImageView sizeAddButton;
    private ImageView sizeSubButton;
    private ImageView colorButton;
    private TextView sizeLabel;
    /**
     * Border width in bitmap pixels on each side. The minus button stops it at 0, and the plus
     * button has no upper limit.
     */
    private int borderSize = 15;
    /**
     * Border color used until the color picker returns another one.
     */
    private int borderColor = Color.WHITE;
    /**
     * Latest bordered preview. It stays null until the first load completes, and Apply then
     * dismisses without handing anything on.
     */
    private Bitmap bitmap;
    /**
     * Source of every preview reload. It is set only through setImageUri and is written to the
     * saved state.
     */
    private Uri imageUri;
    private CheckBox stickerCheckBox;

    /**
     * No-argument form for fragment recreation; activity is filled in later by onCreate.
     */
    public BorderDialog() {
    }

    /**
     * The activity stored here is replaced in onCreate by getActivity(), so both construction
     * paths end with the same host.
     */
    public BorderDialog(final MakeOversCreativeActivity activity) {
        this.activity = activity;

    }

    private void loadPreview(final Uri imageUri) {

        // Turns a provider-style path into a file path by replacing the "/external_files/" segment
        // with the storage root. A path without that segment passes through unchanged.
        String path = imageUri.getPath().replace("/external_files/", AppConstants.EXTERNAL_STORAGE_PATH);

        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(activity,R.string.makeovers_can_not_add_image);
            return;
        }

        // The existence check uses the plain path, so the loader prefix is added only after it.
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.showToast(activity,R.string.makeovers_can_not_add_image);
            return;
        }

        // Adds FILE_PREFIX only when it is absent, so a path that already has it is not prefixed
        // twice.
        if (!path.startsWith(AppConstants.FILE_PREFIX)) {
            path = AppConstants.FILE_PREFIX + path;
        }

        BaseApplication.getImageLoader()
            .loadImage(path, BaseApplication.getImageOptions(), new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String uri, final View view) {

                    super.onLoadingStarted(uri, view);
                }

                @Override
                public void onLoadingComplete(String uri, final View view, Bitmap loadedImage) {

                    // A null result leaves the current preview and bitmap untouched.
                    if (loadedImage == null) {
                        return;
                    }

                    // The loader's URI is parsed back to a path so that fixOrientation gets a file
                    // location.
                    Bitmap decodedBitmap = BitmapUtils.fixOrientation(loadedImage, Uri.parse(uri).getPath());
                    // The border is drawn on the freshly decoded image, not on the previous
                    // preview, so borders never stack up as size or color change.
                    bitmap = drawBorder(decodedBitmap, borderSize, borderColor);
                    previewView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadingFailed(String uri, final View view, FailReason failReason) {
                    ToastUtils.showToast(activity,R.string.makeovers_can_not_add_image);
                    super.onLoadingFailed(uri, view, failReason);
                }

                @Override
                public void onLoadingCancelled(String uri, final View view) {

                    super.onLoadingCancelled(uri, view);
                }
            });
    }

    /**
     * Builds a larger canvas, fills it with the color and draws the image offset by size. For
     * example, a 100x80 image with size 15 gives a 130x110 result with a 15-pixel band on every
     * side; size 0 gives a copy of the same dimensions.
     */
    private Bitmap drawBorder(final Bitmap bmp, int size, int borderColor) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int widthWithBorder = width + 2 * size;
        int heightWithBorder = height + 2 * size;

        Bitmap bmpWithBorder = Bitmap.createBitmap(widthWithBorder, heightWithBorder, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.drawColor(borderColor);
        canvas.drawBitmap(bmp, size, size, null);

        return bmpWithBorder;

    }

    /**
     * Opens the picker at the current color. Picking a color reloads the preview with it, and
     * cancelling leaves the color and preview unchanged.
     */
    public void showColorPicker() {

        new ColorPickerDialog(activity, borderColor, false, new ColorPickerDialog.ColorPickListener() {

            @Override
            public void onColorPicked(final ColorPickerDialog dialog, int color) {

                borderColor = color;
                loadPreview(imageUri);

            }

            @Override
            public void onCancel(final ColorPickerDialog dialog) {

            }
        }).show();
    }

    /**
     * Stores the URI and starts a load. Later size and color changes reload from this same URI.
     */
    public void setImageUri(Uri imageUri) {

        this.imageUri = imageUri;
        loadPreview(imageUri);
    }

    @Override
    public void onClick(final View view) {

        switch (view.getId()) {

            case R.id.btn_cancel_border:
                // Cancel asks the host to restore the image from the URI before closing.
                activity.restoreImage(imageUri, false);
                dismiss();
                break;

            case R.id.btn_apply_border:
                if (bitmap != null) {
                    // An unchecked box replaces the working image, and a checked box adds the
                    // result as a sticker. In sticker mode the box is forced on, so Apply always
                    // adds a sticker.
                    if (!stickerCheckBox.isChecked()) {
                        activity.updateImage(bitmap, true);
                    } else {
                        activity.addSticker(bitmap);
                    }
                }
                dismiss();
                break;

            case R.id.btn_border_size_add:
                borderSize++;
                // The label updates at once, while the new preview arrives only when the
                // asynchronous load finishes.
                sizeLabel.setText(activity.getString(R.string.makeovers_border_size_text) + ": " + borderSize);
                loadPreview(imageUri);
                break;

            case R.id.btn_border_size_sub:
                // The guard keeps the size at 0 or more, because a negative size would make
                // drawBorder shrink the canvas below the image size.
                if (borderSize > 0) {
                    borderSize--;
                }
                sizeLabel.setText(activity.getString(R.string.makeovers_border_size_text) + ": " + borderSize);
                loadPreview(imageUri);
                break;

            case R.id.btn_border_color:
                showColorPicker();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Taking the host from getActivity() gives a dialog built with the no-argument constructor
        // its activity. The cast requires the host to be MakeOversCreativeActivity.
        activity = (MakeOversCreativeActivity) getActivity();
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Border size and color are not saved, so a rebuilt dialog starts again at 15 pixels and
        // white.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.makeovers_dialog_border, parent, false);
        previewView = view.findViewById(R.id.img_preview_border);
        sizeAddButton = view.findViewById(R.id.btn_border_size_add);
        sizeSubButton = view.findViewById(R.id.btn_border_size_sub);

        colorButton = view.findViewById(R.id.btn_border_color);

        sizeLabel = view.findViewById(R.id.tv_border_size);
        applyButton = view.findViewById(R.id.btn_apply_border);
        cancelButton = view.findViewById(R.id.btn_cancel_border);
        stickerCheckBox = view.findViewById(R.id.checkbox_sticker);
        // In sticker mode the box is locked on. Otherwise it starts unchecked and the user can
        // change it.
        if(activity.isStickerMode()){
            stickerCheckBox.setChecked(true);
            stickerCheckBox.setClickable(false);
        }else{
            stickerCheckBox.setChecked(false);
            stickerCheckBox.setClickable(true);
        }
        applyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sizeAddButton.setOnClickListener(this);
        sizeSubButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        sizeLabel.setText(activity.getString(R.string.makeovers_border_size_text) + ": " + borderSize);

        // The toolbar back button only dismisses and does not call restoreImage as Cancel does.
        setupToolbar(activity, view, R.string.makeovers_dialog_border_title, 0, new View.OnClickListener() {

            @Override
            public void onClick(final View view) {

                if (view.getId() == R.id.app_toolbar_back) {
                    dismiss();
                }
            }
        });
        // A dialog that the system rebuilt, after a rotation, loads the saved image again.
        if (savedInstanceState != null) {
            setImageUri((Uri) savedInstanceState.getParcelable("imageUri"));
        }

        return view;
    }
}
