/*
 * Shows a full-screen list of one file's properties: name, size, path, last-modified date, and
 * whether it is readable, writable and hidden. The file comes from the constructor and is written
 * to the saved state under "file", so a dialog rebuilt by the system reads it back in onCreate.
 * onCreate also resets the context to the host activity, which formatSize and the date formatting
 * use. The toolbar listener dismisses only for the back control's id.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.makeover.ui.base.BaseDialogFragment;
import app.constants.AppConstants;
import com.makeover.beauty.MakeupYouFace.R;

import java.io.File;

public class FilePropertiesDialog extends BaseDialogFragment {

    public File file;

    public Context context;

    public FilePropertiesDialog() {
    }

    public FilePropertiesDialog(Context context, File file){
        this.file = file;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog that the system rebuilt, after a rotation, takes its file from the saved state.
        context = getActivity();
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("file");
        }
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("file", file);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The file must be non-null here, since every row reads from it.
        View view = inflater.inflate(R.layout.makeovers_dialog_properties, container, false);

        TextView tvName = view.findViewById(R.id.file_name);
        tvName.setText(file.getName());

        TextView tvFileSize = view.findViewById(R.id.information_size);
        tvFileSize.setText(formatSize(file.length()));

        TextView tvLocation = view.findViewById(R.id.information_location);
        tvLocation.setText(file.getPath());

        TextView tvModified= view.findViewById(R.id.information_modified);
        tvModified.setText(AppConstants.formatDate(context, file.lastModified()));

        TextView tvCanRead= view.findViewById(R.id.information_canread);
        tvCanRead.setText(file.canRead() ? R.string.makeovers_yes : R.string.makeovers_no);

        TextView tvCanWrite= view.findViewById(R.id.information_canwrite);
        tvCanWrite.setText(file.canWrite() ? R.string.makeovers_yes : R.string.makeovers_no);

        TextView tvIsHidden = view.findViewById(R.id.information_ishidden );
        tvIsHidden.setText(file.isHidden() ? R.string.makeovers_yes : R.string.makeovers_no);

        setupToolbar(
            getContext(),
            view, R.string.makeovers_menu_properties,
            0,
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Other clicks passed to this listener are ignored.
                    if (v.getId() == R.id.app_toolbar_back){
                        dismiss();
                    }
                }
            });
        return view;
    }

    /**
     * Sizes of 1024 bytes or more show AppConstants.formatFileSize's text with the raw byte string
     * in parentheses; smaller sizes show only the raw string. For example, 2048 gives
     * formatFileSize(2048) followed by the makeovers_file_size text for 2048 in brackets, while
     * 512 gives only the makeovers_file_size text for 512.
     */
    public final String formatSize(long size){
        if(size >= 1024) {
            return AppConstants.formatFileSize(size) +
                " (" + context.getResources().getString(R.string.makeovers_file_size, size)+ ")";
        }
        return context.getResources().getString(R.string.makeovers_file_size, size);
    }
}
