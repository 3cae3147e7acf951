/*
 * Handles a tap on a home menu entry and routes the user to the screen its tag selects. A progress
 * dialog appears first. For "Private" access without a stored "unlock" flag, onClick asks for a
 * code and hands it to MainActivity instead of routing. Otherwise FillDataTask picks a route
 * string in gotoM in the background, and onPostExecute acts on it on the UI thread. The two share
 * the tag, gotoM and dialog fields, and the dialog is dismissed on every route.
 */
package com.torrovia.main.quiddich;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.torrovia.parser.attendees.Attendee;

import info.parser.config.Configurazione;
import info.parser.programmi.ProgrammaParser;
import info.parser.programmi.SessioneSala;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class ClickBottoneMenu extends FragmentActivity implements View.OnClickListener {
	Context vista;
	String type = null;
	View mainV= null;
	String chiave = null;
	String objectId = null;
	String status = null;
	String reason = null;
	/**
	 * Menu entry id: "1", "13" and "20" pick special routes, and it is otherwise passed on as the
	 * "prossimavista" extra of MainActivity.
	 */
	String tag;
	Home.ViewHolder holder;
	Object oggettoChiamata;
	Context context;
	boolean onLine;
	/**
	 * Opened at the start of onClick; each branch that ends the click dismisses it before showing
	 * anything else.
	 */
	private ProgressDialog dialog;
	/**
	 * Hosts the dialogs and starts the next screens; it is cast to MainActivity, so it must be
	 * one.
	 */
	Activity attivita;
	/**
	 * Written by doInBackground and read by onPostExecute; it ends up as "guestalert",
	 * "meetingauth" or "normal".
	 */
	String gotoM = "";
	public String m_Text = "";

	/**
	 * Context is cast to GlobalClass in every handler, so it must be the application's GlobalClass
	 * instance.
	 */
	public ClickBottoneMenu(String tag,
			Home.ViewHolder holder, Context context,
			boolean onLine, Activity attivita) {
		this.tag = tag;
		this.holder = holder;
		this.oggettoChiamata = oggettoChiamata;
		this.context = context;
		this.onLine = onLine;
		this.attivita = attivita;
	}

	public void onClick(View v){
		dialog = ProgressDialog.show(attivita,
				"Loading...", "Please wait...", true);
		GlobalClass global = (GlobalClass) context;
		Configurazione configurazione = global.configurazione;
		// Both the preferences file name and the lock key ("<link>lock") come from the
		// configuration link, so each configuration keeps its own lock state.
		SharedPreferences prefs = context
				.getSharedPreferences(configurazione.getLink(), Context.MODE_PRIVATE);
		// A missing key reads as "", which counts as locked.
		String lockCondition = prefs.getString(
				configurazione.getLink() + "lock", "");

		// Only private access checks the lock; any other access type goes straight to the
		// background task.
		if (global.configurazione.getTipoAccesso().equals("Private")) {
			if(!lockCondition.equals("unlock")){
				// No task runs on this path, so the progress dialog is closed before the code
				// prompt.
				dialog.dismiss();

				AlertDialog.Builder builder = new AlertDialog.Builder(
						attivita);
				builder.setTitle("Please insert here your code");

				// Set up the input
				final EditText input = new EditText(attivita);
				// Masks the typed code like a password.
				input.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				builder.setView(input);

				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// Whether the code is accepted is decided in
						// MainActivity.onUserSelectValue; this path never starts FillDataTask.
						m_Text = input.getText().toString();
						((MainActivity) attivita)
						.onUserSelectValue(m_Text);
						dialog.dismiss();
					}
				});
				builder.show();
			}else{
				FillDataTask task = new FillDataTask();
				task.execute();
			}
		}else{
			FillDataTask task = new FillDataTask();
			task.execute();
		}

	}

	/**
	 * Reads the logData serialized in "loguser" plus the event code under the app files dir. A
	 * missing file, an unreadable stream header, OptionalDataException or ClassNotFoundException
	 * gives a fresh logData. A missing file also sets loggato to "".
	 */
	private logData readFromFile() throws OptionalDataException,
	IOException {
		logData log;
		logData log2;
		GlobalClass global = (GlobalClass) context;


		log = new logData();
		File yourFile = new File(context.getFilesDir(),
				"loguser" + global.getCodNumEvento());
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(yourFile);
		} catch (FileNotFoundException e) {
			log.setLoggato("");
			return log;
		}
		ObjectInputStream is = null;
		try {
			is = new ObjectInputStream(stream);
		} catch (StreamCorruptedException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The header could not be read, so only the raw stream is open; it is closed and a fresh
		// logData is returned.
		if (is == null) {
			stream.close();
			return log;
		}
		try {



			try {
				log2 = (logData) is.readObject();
				return log2;
			} catch (OptionalDataException e) {
				e.printStackTrace();
				return log;
			} catch (IOException e) {
				log2 = (logData) is.readObject();
				return log2;
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Closes the object stream on every exit of the read block, including the early
			// returns.
			is.close();
		}


		return log;
	}

	/**
	 * Runs the login lookup off the UI thread, then navigates in onPostExecute on the UI thread.
	 */
	class FillDataTask extends AsyncTask<Object, Object, Object> {


		protected Object doInBackground(Object... arg0) {

			GlobalClass global = (GlobalClass) context;
			ArrayList<String> dateProgramma = new ArrayList<String>();
			List<Object> preferiti = null;

			try {
				preferiti = (List<Object>) InternalStorage
						.readObject(
								context,
								"preferiti"
										+ global.getCodNumEvento());

			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			logData log;
			logData log2;

			log = new logData();

			// On a read error, log keeps the fresh logData created above.
			try {
				log = readFromFile();
			} catch (OptionalDataException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if(log != null){


				// Only event "148" routes by login state. For example, user "guest1000" or a null
				// user with tag "20" gives "guestalert", a named user with tag "13" gives
				// "meetingauth", and every other case gives "normal".
				if(global
						.getCodNumEvento()
						.equals("148")){

					String userCondition = "loggato";
					if(log.getUser() != null){
						if(log.getUser().equals("guest1000")){
							userCondition = "guest";

						}


					}else{
						userCondition = "guest";
					}

					if(userCondition.equals("guest")){
						if(tag.equals("13") || tag.equals("20")){
							gotoM = "guestalert";
						}else{
							gotoM = "normal";
						}

					}else if(userCondition.equals("loggato")){
						if(tag.equals("13")){
							gotoM = "meetingauth";
						}else{
							gotoM = "normal";
						}
					}
				}else{
					gotoM = "normal";
				}

			}else{
				gotoM = "normal";
			}


			return true;
		}

		protected void onPostExecute(Object result) {
			GlobalClass global = (GlobalClass) context;
			// gotoM holds a single value, so at most one of the three blocks below runs.
			if(gotoM.equals("guestalert")){
				dialog.dismiss();

				AlertDialog.Builder builder = new AlertDialog.Builder(
						attivita);
				builder.setTitle("Attention");
				builder.setMessage("Remember that with Guest Login is not possible for you to use personalized features.");
				builder.setCancelable(true);
				builder.setPositiveButton("Login",
						new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Login opens VistaLogin and closes the current activity.
						Intent intent = new Intent(
								attivita,
								VistaLogin.class);
						((MainActivity) attivita)
						.startActivity(intent);
						attivita.finish();

					}
				});
				builder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel(); 
					}
				});
				AlertDialog alert = builder.create();
				alert.show();


			}
			if(gotoM.equals("meetingauth")){
				dialog.dismiss();

				BottoniBassi bottoniBassi = new BottoniBassi();
				Attendee oggetto = new Attendee();
				// Looks up the attendee by the user id stored in GlobalClass; a meeting
				// availability of "0" leads to the setup prompt instead of view "13".
				oggetto = bottoniBassi.findAttedeebymail(context,attivita,global.getUserId_2());

				if(oggetto.getMeetingAv().equals("0")){


					AlertDialog.Builder builder = new AlertDialog.Builder(
							attivita);
					builder.setTitle("Attention");
					builder.setMessage("To make your profile available on the Glaucoma Coffee Shop you need to set up meeting availability in your profile under My Congress area");
					builder.setCancelable(true);
					builder.setPositiveButton("Authorize",
							new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// Authorize opens MainActivity on view "15".
							Intent intent = new Intent(
									context,
									MainActivity.class);
							intent.putExtra("prossimavista",
									"15");
							attivita
							.startActivityForResult(
									intent,
									0);

						}
					});
					builder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel(); 
						}
					});
					AlertDialog alert = builder.create();
					alert.show();

				}else{
					// Opens view "13" in MainActivity.
					tag = "13";
					Intent intent = new Intent(context,
							MainActivity.class);
					intent.putExtra("prossimavista", tag);
					attivita
					.startActivityForResult(
							intent,
							0);
				}
			}



			if(gotoM.equals("normal")){
				// Tag "20" switches the app to event "151". It clears the loaded configuration,
				// stores null under "primodownload151", marks "home" as the previous menu and
				// restarts MainActivity with no "prossimavista" extra.
				if(tag.equals("20")){
					dialog.dismiss();
					global.setAvviologin("1");
					global.setCodNumEvento("151");
					global.setConfigurazione(null);

					try {
						InternalStorage.writeObject(
								attivita
								.getApplicationContext(),
								"primodownload"
										+ "151",
										null);
					} catch (IOException e) {
						e.printStackTrace();
					}
					global.setMenuPrecendente("home");
					Intent intent = new Intent(context,
							MainActivity.class);
					attivita
					.startActivityForResult(intent,
							0);
				}else{

					dialog.dismiss();
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(attivita
									.getApplicationContext());

					// Game type saved per event under "gametype<event code>"; "" when unset.
					String preferenze = sharedPreferences
							.getString(
									"gametype"
											+ global
											.getCodNumEvento(),
											"");



					// Tag "1" inside the game event looks for a session through ProgrammaParser.
					// If one is found and the game type is not "collection", SchedaSessione opens
					// with "primacarta" and this activity finishes. Every other case opens
					// MainActivity on view "1".
					if(tag.equals("1")&&global.getCodNumEvento().equals(global.getGameApp())){
						ProgrammaParser programmaParser = new ProgrammaParser();
						SessioneSala sessione =  programmaParser
								.findsessionUpdate(
										"",
										"",
										false,
										true, attivita.getApplicationContext());

						if(sessione != null){
							if(!preferenze.equals("collection")){
								// Wraps the session in a CellaTabella so that it travels as the
								// "sessione" extra that SchedaSessione receives.
								CellaTabella oggettoTabella = new CellaTabella(0,null,null,null,null,null,null,null,null,null);
								oggettoTabella.setSessioneSala(sessione);
								Intent intent = new Intent(context,  SchedaSessione.class);
								intent.putExtra("sessione", oggettoTabella);
								intent.putExtra("primacarta", "true");

								attivita.startActivityForResult(
										intent,
										0);
								attivita.finish();
							}else{
								Intent intent = new Intent(context,
										MainActivity.class);
								intent.putExtra("prossimavista", tag);
								attivita
								.startActivityForResult(intent,
										0);
							}
						}else{
							Intent intent = new Intent(context,
									MainActivity.class);
							intent.putExtra("prossimavista", tag);
							attivita
							.startActivityForResult(intent,
									0);
						}


					}else{
						Intent intent = new Intent(context,
								MainActivity.class);
						intent.putExtra("prossimavista", tag);
						attivita
						.startActivityForResult(intent,
								0);

					}

				}

			}
		}


	}

}
