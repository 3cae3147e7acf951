/*
 * Hosts the event screens: a content frame for the chosen fragment, with a full-screen menu list
 * drawn over it and hidden by default. If no configuration is loaded, a background task loads the
 * current event's configuration into GlobalClass first. It then shows ElencoMeeting when the
 * "prossimavista" extra is "13" and Home otherwise, and builds the menu from the configuration.
 * Picking a menu row starts a new MainActivity with that row's code, so each choice stacks one
 * more activity.
 */
package com.torrovia.main.quiddich;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.torrovia.main.quiddich.model.NavDrawerItem;

import info.parser.config.ConfigParser;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Schermata principale: carica la configurazione dell'evento, mostra la vista chiesta con
 * "prossimavista" (13 = meeting, altrimenti Home) e il menu laterale.
 */
public class MainActivity extends Activity {

	ListView mDrawerList;
	private boolean drawerBloccato = false;
	private Fragment vista;
	private int idContenuto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout radice = new FrameLayout(this);
		FrameLayout contenuto = new FrameLayout(this);
		// A generated id lets the fragment transaction find this container without a layout
		// resource.
		idContenuto = View.generateViewId();
		contenuto.setId(idContenuto);
		radice.addView(contenuto);
		mDrawerList = new ListView(this);
		mDrawerList.setBackgroundColor(0xFFFFFFFF);
		// The list sits above the content and stays hidden until the home button toggles it.
		mDrawerList.setVisibility(View.GONE);
		radice.addView(mDrawerList, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(radice);

		GlobalClass gc = (GlobalClass) getApplicationContext();
		// A configuration already loaded for the same event is reused. Comunity clears it when
		// switching events, which forces a fresh load here.
		if (gc.getConfigurazione() == null) {
			new CaricaConfigurazione().execute();
		} else {
			mostraVista();
		}
	}

	/** Scarica (o legge dalla cache se offline) la configurazione dell'evento corrente. */
	class CaricaConfigurazione extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			GlobalClass gc = (GlobalClass) getApplicationContext();
			String codice = gc.getCodNumEvento();
			boolean onLine = CercaConnessione.isOnline(gc);
			try {
				gc.setConfigurazione(new ConfigParser().carica(
						"http://manage.events.example/xml/config.xml?event_id=" + codice,
						onLine, gc));
				// Stores the marker "si" under "primodownload" plus the event code. Only an online
				// load that did not throw writes it.
				if (onLine)
					InternalStorage.writeObject(gc, "primodownload" + codice, "si");
			} catch (Exception e) {
				e.printStackTrace();
				if (onLine) {
					try {
						// After an online failure, it retries once with an empty URL and the
						// offline flag, the same mode used when the device is offline. A failed
						// offline load gets no retry.
						gc.setConfigurazione(new ConfigParser().carica("", false, gc));
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			GlobalClass gc = (GlobalClass) getApplicationContext();
			// If both loads failed, the configuration stays null and nothing is shown. The
			// isFinishing check avoids a fragment transaction on an activity that is closing.
			if (gc.getConfigurazione() != null && !isFinishing())
				mostraVista();
		}
	}

	private void mostraVista() {
		GlobalClass gc = (GlobalClass) getApplicationContext();
		setTitle(gc.getTitoloEvento());
		String prossimavista = getIntent().getStringExtra("prossimavista");
		// Any other value, including a missing extra, shows Home.
		if ("13".equals(prossimavista))
			vista = new ElencoMeeting();
		else
			vista = new Home();
		getFragmentManager().beginTransaction().replace(idContenuto, vista).commit();
		creaMenu(gc);
	}

	/** Menu laterale: la cella d'intestazione e una riga per ogni codice del menu. */
	private void creaMenu(GlobalClass gc) {
		final ArrayList<Object> righe = new ArrayList<Object>();
		CellaTabella intestazione = new CellaTabella();
		intestazione.setStringUrl(gc.getUrlLogoEvento());
		righe.add(intestazione);
		// Menu codes come from codiciBtnD split on "-". For example, "0-3-12" gives rows for 0, 3
		// and 12 below the header.
		final String[] codici = Home.SplitUsingTokenizer(gc.getConfigurazione().getCodiciBtnD(), "-");
		for (String codice : codici) {
			String titolo = "";
			try {
				// Calls a getter by reflection: code 3 calls getMenu3 on the configuration. A code
				// without such a method leaves the title empty.
				titolo = (String) gc.getConfigurazione().getClass()
						.getMethod("getMenu" + codice).invoke(gc.getConfigurazione());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Looks up the drawable "icona" plus the code. An unknown name gives resource id 0.
			int icona = getResources().getIdentifier("icona" + codice, "drawable", getPackageName());
			righe.add(new NavDrawerItem(titolo, icona));
		}
		mDrawerList.setAdapter(new NavDrawerListAdapter(gc, righe));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mDrawerList.setVisibility(View.GONE);
				// Row 0 is the header, so row n maps to codici[n - 1]. With codes "0-3-12", row 2
				// opens code "3".
				if (position == 0)
					return;
				Intent intent = new Intent(MainActivity.this, MainActivity.class);
				intent.putExtra("prossimavista", codici[position - 1]);
				startActivityForResult(intent, 0);
			}
		});
		if (getActionBar() != null)
			getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			apriChiudiMenu();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Apre o chiude il menu laterale, se non e' bloccato. */
	public void apriChiudiMenu() {
		// An open menu can always be closed, but opening is refused once lockDrawer has run.
		if (mDrawerList.getVisibility() == View.VISIBLE)
			mDrawerList.setVisibility(View.GONE);
		else if (!drawerBloccato)
			mDrawerList.setVisibility(View.VISIBLE);
	}

	public void lockDrawer() {
		// The lock lasts for this activity instance, and nothing here unlocks it.
		drawerBloccato = true;
		mDrawerList.setVisibility(View.GONE);
	}

	/** Il codice scritto nel dialogo d'accesso passa alla Home. */
	public void onUserSelectValue(String valore) {
		// A code typed while the meeting list is shown is dropped.
		if (vista instanceof Home)
			((Home) vista).onUserSelectValue(valore);
	}
}
