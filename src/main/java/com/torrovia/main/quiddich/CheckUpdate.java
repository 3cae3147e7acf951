/*
 * Compares the event programme version on the server with the caller's stored one, off the main
 * thread. When they differ, it saves the new version and shows an update dialog. CheckVal starts
 * the check only if the object was built with onLine true. The context must be the GlobalClass
 * application, because the task casts it.
 */
package com.torrovia.main.quiddich;

import android.app.FragmentManager;
import android.content.Context;
import android.os.AsyncTask;


/**
 * Confronta la versione del programma dell'evento sul server con quella salvata; se e' cambiata
 * lo dice all'utente e salva la nuova in "localprog" + codice evento.
 */
public class CheckUpdate {

	Context context;
	boolean onLine;
	FragmentManager fragmentManager;
	String versioneLocale;

	public CheckUpdate(Context context, boolean onLine, FragmentManager fragmentManager,
			String versioneLocale) {
		this.context = context;
		this.onLine = onLine;
		this.fragmentManager = fragmentManager;
		this.versioneLocale = versioneLocale;
	}

	public void CheckVal() {
		if (onLine)
			new ControllaVersione().execute();
	}

	class ControllaVersione extends AsyncTask<Object, Object, String> {
		@Override
		protected String doInBackground(Object... params) {
			GlobalClass gc = (GlobalClass) context;
			try {
				String versione = XmlServer.scarica("http://manage.events.example/xml/version.xml?event_id="
						+ gc.getCodNumEvento()).getDocumentElement().getTextContent().trim();
				// Equal versions mean there is nothing to do. Returning null keeps onPostExecute
				// silent, and network or parse failures also end in null.
				if (versione.equals(versioneLocale))
					return null;
				InternalStorage.writeObject(context, "localprog" + gc.getCodNumEvento(), versione);
				return versione;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String versione) {
			// With no previous local version, the new one is still saved but no dialog appears:
			// local null and server "4" writes "4" silently. A destroyed fragment manager also
			// skips the dialog.
			if (versione != null && versioneLocale != null && !fragmentManager.isDestroyed()) {
				MyAlertDialog alert = new MyAlertDialog(
						"The programme of the event has been updated.", "Update", true);
				alert.show(fragmentManager, "Alert_Update");
			}
		}
	}
}
