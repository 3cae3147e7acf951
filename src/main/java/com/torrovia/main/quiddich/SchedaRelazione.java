/*
 * Shows one programme session, unwrapped from the CellaTabella in the "relazione" extra, as text
 * lines with a favourite star after the title. The star's tag comes from tagPreferito, using a
 * predicate that matches sessions by codrelazgogo. Clicks on the star go to ClickPreferito with
 * the tag, holder, session and connectivity flag.
 */
package com.torrovia.main.quiddich;

import android.os.Bundle;
import android.widget.ImageView;

import info.parser.programmi.RelazioneProgramma;

/**
 * Scheda di una relazione (extra "relazione", una CellaTabella) con la stella dei preferiti.
 */
public class SchedaRelazione extends SchedaTesto {

	boolean onLine;

	public static class ViewHolder {
		public ImageView preferito;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CellaTabella cella = (CellaTabella) getIntent().getSerializableExtra("relazione");
		RelazioneProgramma relazione = cella.getRelazioneProgramma();
		// Connectivity is read once at creation and passed to ClickPreferito. It is not refreshed
		// if the network changes while the screen is open.
		onLine = CercaConnessione.isOnline(getApplicationContext());

		setTitle(relazione.getTitle());

		aggiungiTesto(relazione.getTitle());

		// la stella e' piena se la relazione e' gia' tra i preferiti dell'evento
		String tag = tagPreferito(oggetto -> oggetto instanceof RelazioneProgramma
				&& ((RelazioneProgramma) oggetto).getCodrelazgogo().equals(relazione.getCodrelazgogo()));
		ViewHolder holder = new ViewHolder();
		holder.preferito = stella(tag);
		holder.preferito.setOnClickListener(new ClickPreferito(tag, holder, relazione,
				getApplicationContext(), onLine));
		// Added before the remaining lines, so the star sits between the title and the session
		// type.
		layout.addView(holder.preferito);

		aggiungiTesto(relazione.getType());
		aggiungiTesto(relazione.getSpeakers());
		aggiungiTesto(relazione.getStart() + " - " + relazione.getEnd());
		aggiungiTesto(relazione.getRoom());
		aggiungiTesto(relazione.getDescription());
	}
}
