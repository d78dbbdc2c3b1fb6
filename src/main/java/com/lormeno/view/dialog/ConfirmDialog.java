/*
 * Confirmation dialog shown through show2, show3 or show4. The show methods store the message,
 * button texts and callbacks in fields, and onViewCreated later copies them into the inflated
 * views. Empty button texts fall back to string resources. The callbacks are not run in this
 * class; the click listeners receive the dialog and read them through the static getters.
 * hideButtons sets a flag that hides the negative button's parent either at once or when the view
 * is built.
 */
package com.lormeno.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormeno.R;

import unnamed.ConfirmRootClickListener;
import unnamed.NegativeClickListener;
import unnamed.PositiveClickListener;

public class ConfirmDialog extends DialogFragment implements DialogInterface.OnKeyListener {
	/**
	 * Kept as a field so hideButtons takes effect whether it is called before or after the view
	 * exists.
	 */
	private boolean	buttonsHidden;
	private TextView messageView;
	private TextView	negativeButton;
	private TextView	positiveButton;
	private Runnable	positiveCallback;
	private Runnable	negativeCallback;
	private CharSequence message;
	private CharSequence negativeText;
	private CharSequence positiveText;

	/**
	 * Static accessors let listener objects outside this class read the private callbacks; either
	 * may be null.
	 */
	public static Runnable getNegativeCallback(ConfirmDialog confirmDialog) {
		return confirmDialog.negativeCallback;
	}

	public static Runnable getPositiveCallback(ConfirmDialog confirmDialog) {
		return confirmDialog.positiveCallback;
	}

	public final void show4(final Context context, final FragmentManager fragmentManager, final String tag,
			final CharSequence message, final CharSequence negativeText, final CharSequence positiveText,
			final Runnable positiveCallback, final Runnable negativeCallback) {
		// The style has to be set before show(), since it is applied when the fragment creates its
		// dialog.
		setStyle(DialogFragment.STYLE_NO_TITLE, com.lormeno.R.style.ConfirmDialogTheme);
		this.message = message;

		// Null and empty text both select the default, e.g. passing "" gives the str_video_j
		// string.
		if (!TextUtils.isEmpty(negativeText)) {
			this.negativeText = negativeText;
		} else {
			this.negativeText = context.getString(com.lormeno.R.string.str_video_j);
		}

		if (!TextUtils.isEmpty(positiveText)) {
			this.positiveText = positiveText;
		} else {
			this.positiveText = context.getString(com.lormeno.R.string.str_video_k);
		}

		this.positiveCallback = positiveCallback;
		this.negativeCallback = negativeCallback;
		// show() can throw, e.g. IllegalStateException after the activity has saved its state; the
		// exception is only printed and the dialog does not appear.
		try {
			show(fragmentManager, tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void show3(final Context context, final FragmentManager fragmentManager, final String tag,
			final CharSequence message, final CharSequence positiveText, final Runnable callback) {
		// show3 passes no negative text and no negative callback, and show2 also passes no
		// positive text, so show2 ends up using both default labels.
		show4(context, fragmentManager, tag, message, null, positiveText, callback, null);
	}

	public final void show2(final Context context, final FragmentManager fragmentManager, final String tag,
			final CharSequence message, final Runnable callback) {
		show3(context, fragmentManager, tag, message, null, callback);
	}

	/**
	 * The argument is not read. The flag is always set, but the row is hidden here only if the
	 * view already exists.
	 */
	public final void hideButtons(@SuppressWarnings("unused") final boolean cancelable) {
		buttonsHidden = true;
		if (null != negativeButton) {
			ViewGroup parent = (ViewGroup) (negativeButton.getParent());
			if (null != parent) {
				// buttonsHidden was just set to true, so this always picks GONE.
				parent.setVisibility(buttonsHidden ? View.GONE : View.VISIBLE);
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(com.lormeno.R.layout.confirm_dialog, container, false);
	}

	@Override
	public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
		if (keyCode == 0) {
			dismiss();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// Back presses and outside taps do not cancel the dialog; onKey dismisses it on key code
		// 0.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(this);
		dialog.setOnDismissListener(null);
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.setOnClickListener(new ConfirmRootClickListener(this));
		messageView = (TextView) view.findViewById(R.id.text);
		negativeButton = (TextView) view.findViewById(R.id.negative);
		// Fields filled by a show method are applied here; if none was called, the texts are null
		// and show nothing.
		negativeButton.setText(negativeText);
		negativeButton.setOnClickListener(new NegativeClickListener(this));

		ViewGroup parent = (ViewGroup) (negativeButton.getParent());
		if (null != parent) {
			parent.setVisibility(buttonsHidden ? View.GONE : View.VISIBLE);
		}

		positiveButton = (TextView) view.findViewById(R.id.positive);
		messageView.setText(message);
		positiveButton.setText(positiveText);
		positiveButton.setOnClickListener(new PositiveClickListener(this));

		// With the negative button's parent gone, the positive button gets the single-button
		// background.
		if (buttonsHidden) {
			positiveButton.setBackgroundResource(com.lormeno.R.drawable.bg_dialog_single_button);
		}
	}
}
