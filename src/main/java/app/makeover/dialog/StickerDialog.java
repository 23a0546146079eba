/*
 * Shows a full-screen grid of stickers. Tapping one reports the sticker and its position to the
 * listener and then closes the dialog. Every dismiss through this class first tells the host
 * activity through onStickerDialogDismiss. The sticker list is kept across recreation, and the
 * host activity then becomes the listener.
 */
package app.makeover.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.makeover.beauty.MakeupYouFace.R;
import com.makeover.beauty.MakeupYouFace.ui.MakeOversCreativeActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.Sticker;
import app.sticker.StickerAdapter;
import app.makeover.ui.base.BaseDialogFragment;

public class StickerDialog
	extends BaseDialogFragment {

	/**
	 * Stays null until setStickers is called or the saved state restores it.
	 */
	private List<Sticker> stickers;

	Activity activity;

	private GridView stickerGrid;
	private StickerAdapter stickerAdapter;
	private StickerSelectListener listener;

	public interface StickerSelectListener {

		void onStickerSelected(Sticker sticker,int position);
	}

	public StickerDialog() {
	}

	public StickerDialog(Activity activity) {
		this.activity = activity;
	}


	/**
	 * Builds a new adapter, but binds it only once the grid exists. onCreateView otherwise builds
	 * its own from the stored list.
	 */
	public void setStickers(List<Sticker> stickers) {

		this.stickers = stickers;
		stickerAdapter = new StickerAdapter(activity, this.stickers);
		if (stickerGrid != null && stickerAdapter != null) {
			stickerGrid.setAdapter(stickerAdapter);
		}
	}

	public void setListener(StickerSelectListener listener) {

		this.listener = listener;
	}
	/**
	 * The host is notified before the framework dismiss. The cast requires the host to be
	 * MakeOversCreativeActivity.
	 */
	@Override
	public void dismiss() {
		((MakeOversCreativeActivity)activity).onStickerDialogDismiss();
		super.dismiss();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// A dialog that the system rebuilt, after a rotation, takes its stickers from the saved
		// state and reports to its host.
		activity = getActivity();
		if (savedInstanceState != null) {
			stickers = (List<Sticker>) savedInstanceState.getSerializable("stickers");
			// After recreation the host activity must implement StickerSelectListener, or this
			// cast throws.
			listener = (StickerSelectListener) activity;
		}
		setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Copies into an ArrayList so that a Serializable list is written.
		outState.putSerializable("stickers", new ArrayList<>(stickers));
	}

	@Override
	public View onCreateView(
		LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.makeovers_more_sticker_dialog, parent, false);

		stickerGrid = view.findViewById(R.id.grid_sticker);
		// A new adapter built from the current list covers both setStickers before the view
		// existed and restored state.
		stickerAdapter = new StickerAdapter(activity, this.stickers);
		stickerGrid.setAdapter(stickerAdapter);
		stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> adapter,
				final View arg1,
				final int position,
				long id) {

				// With no list, no sticker is reported but the dialog still closes.
				if (stickers != null) {
					// The position indexes the same list the adapter shows, so it matches the
					// tapped cell.
					listener.onStickerSelected(stickers.get(position),position);
				}
				dismiss();
			}
		});

		// The back button goes through the overridden dismiss(), so the host is notified here too.
		setupToolbar(activity, view, R.string.more_sticker, 0, new View.OnClickListener() {

			@Override
			public void onClick(final View view) {

				if (view.getId() == R.id.app_toolbar_back) {
					dismiss();
				}
			}
		});

		return view;
	}

}
