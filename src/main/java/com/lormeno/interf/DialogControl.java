/*
 * Shows a waiting ProgressDialog with default, resource or plain text, and hides it.
 */
package com.lormeno.interf;

import android.app.ProgressDialog;

public interface DialogControl {
	ProgressDialog showWaitDialog();
	ProgressDialog showWaitDialog(int resid);
	ProgressDialog showWaitDialog(String text);
	void hideWaitDialog();
}
