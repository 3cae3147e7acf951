/*
 * Lists the events of the configured group as tappable text rows, fetched with fixed guest
 * credentials and the app token. FillDataTask does the fetch off the main thread and fills
 * listaEventi. Its onPostExecute then adds one row per event on the UI thread. Tapping a row
 * switches GlobalClass to that event, clears the loaded configuration and previous menu, and
 * starts MainActivity, which then loads the new configuration.
 */
package com.torrovia.main.quiddich;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import info.parser.login.Evento;
import info.parser.login.Login;
import info.parser.login.LoginParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Community: elenca gli eventi del gruppo (come ospite) e apre MainActivity sull'evento scelto.
 */
public class Comunity extends Activity {

	LinearLayout layout;
	/**
	 * Starts empty, so a failed fetch shows no rows instead of hitting a null list.
	 */
	List<Evento> listaEventi = new ArrayList<Evento>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ScrollView scroll = new ScrollView(this);
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(layout);
		setContentView(scroll);
		setTitle("Community");

		new FillDataTask().execute();
	}

	class FillDataTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			GlobalClass gc = (GlobalClass) getApplicationContext();
			boolean onLine = CercaConnessione.isOnline(getApplicationContext());
			try {
				Login login = new LoginParser().carica(
						"http://manage.events.example/xml/eventlist.xml?mail=guest1000&psw=guest1000&group="
								+ gc.getMultiGroup() + "&event_id=&token=" + gc.getToken(),
						onLine, getApplicationContext());
				// Only a non-null event list replaces the empty one. Parse and I/O failures are
				// only logged, so the screen simply stays blank.
				if (login != null && login.getEventi() != null)
					listaEventi = new ArrayList<Evento>(login.getEventi());
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
			return true;
		}

		@Override
		protected void onPostExecute(Object result) {
			for (final Evento evento : listaEventi) {
				TextView riga = new TextView(Comunity.this);
				riga.setText(evento.getTitle() + "\n" + evento.getDate() + " " + evento.getLocation());
				riga.setPadding(20, 20, 20, 20);
				riga.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GlobalClass gc = (GlobalClass) getApplicationContext();
						gc.setCodNumEvento(evento.getCode());
						// Clearing the configuration makes MainActivity download the chosen
						// event's configuration instead of reusing the previous event's.
						gc.setConfigurazione(null);
						gc.setMenuPrecendente("");
						startActivity(new Intent(getBaseContext(), MainActivity.class));
						// finish removes the community list from the back stack.
						finish();
					}
				});
				layout.addView(riga);
			}
		}
	}
}
