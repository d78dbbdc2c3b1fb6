/*
 * Shared base for the comment dialogs. It inflates one comment layout, stretches the window to the
 * full screen width, and wires the root view, cancel button, send button and input field to
 * listener objects that each receive this dialog. The actual sending is left to a subclass's
 * submit. Each instance makes a tag in onCreateView, reports it through getUniqueTag, and onStop
 * cancels the API calls that carry it. Closing goes through confirmClose, which asks before
 * dropping typed text, or through hideKeyboardAndDismiss.
 */
package com.lormeno.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lormeno.R;
import com.lormeno.view.customview.MyEditText;

import java.util.UUID;

import unnamed.ApiCalls;
import unnamed.CancelClickListener;
import unnamed.CloseCallbackListener;
import unnamed.CommentTextWatcher;
import unnamed.DialogRootClickListener;
import unnamed.ExitConfirmListener;
import unnamed.ReportTag;
import unnamed.SendClickListener;
import unnamed.SoftInputHideTask;
import unnamed.StayListener;

/**
 * 创建回答，发表评论的公共部分
 */
public abstract class BaseCommentDialog extends DialogFragment implements DialogInterface.OnKeyListener, ReportTag {
	/**
	 * Subclasses read this in submit, where the trimmed text length decides whether anything is
	 * posted.
	 */
	protected MyEditText	commentInput;
	public TextView			sendButton;
	/**
	 * Set through setDismissCallback and null until then.
	 */
	public Runnable			dismissCallback;

	private TextView		cancelButton;
	/**
	 * Filled in onCreateView, so it is null before the view is first created.
	 */
	private String			uniqueTag;											// 用以标明string，做未完成网络请求的标识
	/**
	 * Kept between calls so that confirmClose can tell whether a prompt is already on screen.
	 */
	private AlertDialog confirmDialog = null;

	// 切换软键盘
	public static void showKeyboard(final Context context) {
		// toggleSoftInput flips the current state, so calling this while the keyboard is already
		// up hides it instead of showing it.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public final void confirmClose() {
		// Whitespace-only input counts as empty, so the dialog closes at once without asking.
		if (!TextUtils.isEmpty(commentInput.getText().toString().trim())) {
			// A new prompt is built only when none exists or the last one is no longer showing, so
			// repeated calls do not stack prompts.
			if (null == confirmDialog || !confirmDialog.isShowing()) {
				confirmDialog = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog)
						.create();
				confirmDialog.setMessage(this.getString(com.lormeno.R.string.comment_not_issued));
				confirmDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.getString(com.lormeno.R.string.comment_continue),
						new ExitConfirmListener(this));

				confirmDialog.setButton(AlertDialog.BUTTON_NEGATIVE, this.getString(com.lormeno.R.string.comment_not_save), new StayListener(this));
				confirmDialog.show();
			}
		} else {
			hideKeyboardAndDismiss();
		}
	}

	public abstract void submit(TextView sendButton);

	public final void setDismissCallback(final Runnable callback) {
		dismissCallback = callback;
	}

	public final void showToast(final String message, final int resourceId) {
		View view = LayoutInflater.from(getContext()).inflate(com.lormeno.R.layout.toast_layout, null);
		ImageView iconView = (ImageView) view.findViewById(R.id.icon);
		TextView toastText = (TextView) view.findViewById(R.id.text);
		toastText.setText(message);
		iconView.setImageDrawable(getResources().getDrawable(resourceId));
		Toast toast = new Toast(getContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public final void hideKeyboardAndDismiss() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 and HIDE_NOT_ALWAYS toggle the keyboard before dismiss(): it is hidden if shown,
		// but a keyboard forced open is not hidden.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		dismiss();
	}

	@Override
	public String getUniqueTag() {
		return uniqueTag;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Class name, "@" and a random UUID, e.g. com.lormeno.view.dialog.CommentReplyDialog@
		// followed by 36 UUID characters, so two instances of one class get distinct tags.
		uniqueTag = getClass().getName() + "@" + UUID.randomUUID();
		return inflater.inflate(com.lormeno.R.layout.comment_dialog, container, false);
	}

	@Override
	public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
		// Only key code 0 is consumed and closes the dialog; returning false for any other key
		// lets the dialog handle it as usual.
		if (keyCode == 0) {
			hideKeyboardAndDismiss();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 显式调用toggleSoftInput切换键盘，适配不同手机
		if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
			InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// On all other manufacturers the keyboard is toggled right away each time the fragment
			// resumes.
			inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			// 华为机型延迟处理软键盘
			if (null != getView()) {
				// For the named manufacturer the work goes to SoftInputHideTask, posted on the
				// root view 125 ms later; if getView() is null, nothing is posted.
				getView().postDelayed(new SoftInputHideTask(this), 125);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// getDialog() exists by onStart, so key events can be routed to onKey here.
		dialog.setOnKeyListener(this);

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Width becomes the display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, so the
		// dialog spans edge to edge; height keeps its themed value.
		lp.width = getResources().getDisplayMetrics().widthPixels;
		dialog.getWindow().setAttributes(lp);
	}

	@Override
	public void onStop() {
		super.onStop();
		// This runs on every stop, not only on dismiss, so moving the app to the background also
		// cancels requests carrying this tag.
		ApiCalls.cancelCalls(uniqueTag);
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The root view and the controls below get listener objects that hold this dialog so they
		// can call back into it.
		view.setOnClickListener(new DialogRootClickListener(this));
		cancelButton = (TextView) view.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		sendButton = (TextView) view.findViewById(R.id.send);
		sendButton.setOnClickListener(new SendClickListener(this));
		// Send starts not clickable, so a tap does nothing until it is made clickable again.
		sendButton.setClickable(false);
		commentInput = (MyEditText) view.findViewById(R.id.commentInput);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		// MyEditText's close callback is bound to this dialog as well.
		commentInput.setCloseCallback(new CloseCallbackListener(this));
	}
}
