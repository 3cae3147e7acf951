package com.torrovia.main.quiddich;

import android.os.Bundle;
import android.widget.ImageView;

import info.parser.programmi.RelazioneProgramma;
import info.parser.programmi.SessioneSala;

/**
 * Scheda di una sessione (extra "sessione", una CellaTabella) con la stella dei preferiti.
 */
public class SchedaSessione extends SchedaTesto {

	boolean onLine;

	public static class ViewHolder {
		public ImageView preferito;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CellaTabella cella = (CellaTabella) getIntent().getSerializableExtra("sessione");
		SessioneSala sessione = cella.getSessioneSala();
		onLine = CercaConnessione.isOnline(getApplicationContext());

		setTitle(sessione.getTitle());

		// aperta come prima carta del gioco
		if ("true".equals(getIntent().getStringExtra("primacarta")))
			aggiungiTesto("Your first card");

		aggiungiTesto(sessione.getTitle());

		// la stella e' piena se la sessione e' gia' tra i preferiti dell'evento
		String tag = tagPreferito(oggetto -> oggetto instanceof SessioneSala
				&& ((SessioneSala) oggetto).getCodsessgogo().equals(sessione.getCodsessgogo()));
		ViewHolder holder = new ViewHolder();
		holder.preferito = stella(tag);
		holder.preferito.setOnClickListener(new ClickPreferito2(tag, holder, sessione,
				getApplicationContext(), onLine));
		layout.addView(holder.preferito);

		aggiungiTesto(sessione.getStart() + " - " + sessione.getEnd());
		aggiungiTesto(sessione.getRoom());
		aggiungiTesto(sessione.getDescription());
		if (sessione.getRelazioni() != null) {
			for (RelazioneProgramma relazione : sessione.getRelazioni())
				aggiungiTesto(relazione.getStart() + " " + relazione.getTitle() + "\n" + relazione.getSpeakers());
		}
	}
}
