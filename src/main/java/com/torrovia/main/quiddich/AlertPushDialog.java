/*
 * Shows a push notification's title and message in a plain dialog whose OK button only dismisses
 * it.
 */
package com.torrovia.main.quiddich;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

/**
 * Mostra il titolo e il testo di una notifica push.
 */
public class AlertPushDialog extends DialogFragment {

	String messaggio;
	String titolo;
	String type;
	String objId;
	Context context;
	boolean flag;

	/**
	 * The framework recreates fragments through a public no-argument constructor. A dialog rebuilt
	 * that way has a null title and message, because the fields are not restored.
	 */
	public AlertPushDialog() {}

	public AlertPushDialog(String messaggio, String titolo, String type, String objId,
			Context context, boolean flag) {
		this.messaggio = messaggio;
		this.titolo = titolo;
		this.type = type;
		this.objId = objId;
		this.context = context;
		this.flag = flag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Only titolo and messaggio reach the dialog.
		return new AlertDialog.Builder(getActivity()).setTitle(titolo).setMessage(messaggio)
				.setPositiveButton("OK", null).create();
	}
}
