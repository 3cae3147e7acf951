/*
 * Builds a dialog with one masked text field and an OK button. Pressing OK hands the typed text to
 * the hosting MainActivity, which passes it on to Home only while Home is the shown view.
 */
package com.torrovia.main.quiddich;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

/**
 * Chiede il codice d'accesso e lo passa a MainActivity.onUserSelectValue.
 */
public class AlertDialogInput extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final EditText input = new EditText(getActivity());
		// The password variation hides the characters as they are typed.
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		return new AlertDialog.Builder(getActivity()).setTitle("Please insert here your code")
				.setView(input)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					// Casts the host to MainActivity, so the click throws ClassCastException if
					// this dialog is shown from any other activity.
					public void onClick(DialogInterface dialog, int which) {
						((MainActivity) getActivity()).onUserSelectValue(input.getText().toString());
					}
				}).create();
	}
}
