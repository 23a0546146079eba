/*
 * Shows a confirmation dialog for a delete and tells the host activity when the user confirms it.
 * onCreate replaces the context with the host activity before onCreateView runs. That context
 * supplies the strings that overwrite the title, message and OK label, and it is the object that
 * gets notified. OK dismisses and then calls onDeleteConfirmed, but only when the host is a
 * MakeOversViewModeActivity; No and Cancel just dismiss.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.makeover.ui.base.BaseDialogFragment;
import com.makeover.beauty.MakeupYouFace.R;
import com.makeover.beauty.MakeupYouFace.ui.MakeOversViewModeActivity;

public class DeleteConfirmDialog extends BaseDialogFragment {

    public Context context;
    public TextView titleView;
    public TextView contentView;
    public Button okButton;
    public Button cancelButton;
    public Button noButton;

    public DeleteConfirmDialog() {
    }

    /**
     * The context given here is replaced in onCreate, so it matters only until then.
     */
    public DeleteConfirmDialog(Context context){
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog that the system rebuilt, after a rotation, has only its host to go by.
        context = getActivity();
        // The theme is set in onCreate because setStyle has no effect once the dialog has been
        // built.
        setStyle(STYLE_NORMAL, R.style.DialogRewardTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.makeovers_dialog_confirm, container, false);
        titleView = view.findViewById(R.id.dialog_confirm_title);
        contentView = view.findViewById(R.id.dialog_confirm_content);
        okButton = view.findViewById(R.id.btn_ok);
        noButton = view.findViewById(R.id.btn_no);
        cancelButton = view.findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first closes the dialog even when the host is some other activity and
                // nothing is notified.
                dismiss();
                if (context instanceof MakeOversViewModeActivity){
                    ((MakeOversViewModeActivity) context).onDeleteConfirmed();
                }
            }
        });

        // No behaves the same as Cancel: neither one reaches the host.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // These texts replace whatever the layout holds. They come from the host activity.
        titleView.setText(context.getResources().getString(R.string.makeovers_waring));
        contentView.setText(context.getResources().getString(R.string.makeovers_doyouwanttodelete));
        okButton.setText(context.getResources().getString(R.string.makeovers_delete));

        return view;
    }

}
