/*
 * Shows a titled message with an OK button that only dismisses it. The caller decides whether back
 * or outside taps may cancel it.
 */
package com.torrovia.main.quiddich;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Messaggio con titolo e un bottone OK.
 */
public class MyAlertDialog extends DialogFragment {

	String messaggio;
	String titolo;
	boolean cancellabile;

	public MyAlertDialog() {}

	public MyAlertDialog(String messaggio, String titolo, boolean cancellabile) {
		this.messaggio = messaggio;
		this.titolo = titolo;
		this.cancellabile = cancellabile;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The no-argument constructor leaves cancellabile false, which makes the dialog
		// non-cancellable.
		setCancelable(cancellabile);
		return new AlertDialog.Builder(getActivity()).setTitle(titolo).setMessage(messaggio)
				.setPositiveButton("OK", null).create();
	}
}
