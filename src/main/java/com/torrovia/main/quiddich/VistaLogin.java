/*
 * Builds the login form in code. On the button it checks that both fields are filled, stores the
 * credentials in GlobalClass, and hands over to ElencoEventi with the extra "loginGo", closing
 * itself.
 */
package com.torrovia.main.quiddich;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Login con mail e password: apre l'elenco eventi, che verifica le credenziali sul server.
 */
public class VistaLogin extends Activity {

	EditText mail;
	EditText password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Login");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		mail = new EditText(this);
		mail.setHint("Mail");
		mail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		password = new EditText(this);
		password.setHint("Password");
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Button login = new Button(this);
		login.setText("Login");
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				accedi();
			}
		});
		layout.addView(mail);
		layout.addView(password);
		layout.addView(login);
		setContentView(layout);
	}

	void accedi() {
		// The mail is trimmed but the password is taken as typed, so spaces in the password count.
		String utente = mail.getText().toString().trim();
		String psw = password.getText().toString();
		// If either field is empty, it stops here with a toast and nothing is stored.
		if (utente.equals("") || psw.equals("")) {
			Toast.makeText(this, "Please insert mail and password", Toast.LENGTH_LONG).show();
			return;
		}
		GlobalClass gc = (GlobalClass) getApplicationContext();
		gc.setUserId(utente);
		gc.setPswUser(psw);
		gc.setMenuPrecendente("login");
		Intent intent = new Intent(this, ElencoEventi.class);
		intent.putExtra("loginGo", "Ok");
		startActivity(intent);
		// finish removes the form from the back stack, so back from the events list does not
		// return to it.
		finish();
	}
}
