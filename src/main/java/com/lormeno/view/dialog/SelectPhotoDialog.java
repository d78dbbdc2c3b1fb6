/*
 * Shows a full-screen popup for picking a photo source, through a single shared instance created
 * lazily by a holder class. Each showPopDialog call inflates a fresh layout and popup and keeps
 * only the newest popup for dismissDialog. It wires three rows: camera, photo and cancel. Every
 * row closes the popup first; camera and photo then call the SelectListener held by the singleton,
 * so the listener set last applies to every popup.
 */
package com.lormeno.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lormeno.R;

public class SelectPhotoDialog {
	private PopupWindow headIconPopWin;
	private SelectListener listener;

	private SelectPhotoDialog() {
	}

	public static final SelectPhotoDialog getInstance() {
		return IntanceHolder.INSTANCE;
	}

	public SelectListener getListener() {
		return listener;
	}

	public void setListener(SelectListener listener) {
		this.listener = listener;
	}

	public void showPopDialog(Activity context) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		View layout = inflater.inflate(R.layout.fragment_change_head, null);
		// -1 is MATCH_PARENT for both width and height, and focusable true lets the popup take
		// touches and the back key.
		headIconPopWin = new PopupWindow(layout, -1, -1, true);
		headIconPopWin.showAtLocation(layout, Gravity.CENTER, 0, 0);

		RelativeLayout camera = (RelativeLayout) layout
				.findViewById(R.id.fch_camera);
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismissDialog();
				listener.OnNormalRegClick();
			}
		});

		RelativeLayout photo = (RelativeLayout) layout
				.findViewById(R.id.fch_photo);
		photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismissDialog();
				if (listener != null)
					listener.OnExportRegClick();
			}
		});

		RelativeLayout cancel = (RelativeLayout) layout
				.findViewById(R.id.fch_cacle_rl);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismissDialog();
			}
		});
	}

	/**
	 * Only the most recently shown popup is tracked; the null check covers calls made before any
	 * popup was shown.
	 */
	public void dismissDialog() {
		if (headIconPopWin != null) {
			headIconPopWin.dismiss();
		}
	}

	public interface SelectListener {
		void OnNormalRegClick();

		void OnExportRegClick();
	}

	/**
	 * An initialization-on-demand holder: the JVM creates INSTANCE on the first getInstance call,
	 * thread-safely and without locking.
	 */
	private static class IntanceHolder {
		private static final SelectPhotoDialog INSTANCE = new SelectPhotoDialog();
	}
}
