package com.torrovia.main.quiddich;

import android.os.Bundle;
import android.widget.ImageView;

import info.parser.programmi.RelazioneProgramma;
import info.parser.programmi.SessioneSala;

import java.io.IOException;
import java.util.List;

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
		GlobalClass gc = (GlobalClass) getApplicationContext();
		String tag = "0";
		try {
			List<Object> preferiti = (List<Object>) InternalStorage.readObject(getApplicationContext(),
					"preferiti" + gc.getCodNumEvento());
			if (preferiti != null) {
				for (Object oggetto : preferiti) {
					if (oggetto instanceof SessioneSala
							&& ((SessioneSala) oggetto).getCodsessgogo().equals(sessione.getCodsessgogo()))
						tag = "1";
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		ViewHolder holder = new ViewHolder();
		holder.preferito = new ImageView(this);
		holder.preferito.setTag(tag);
		if (tag.equals("1"))
			holder.preferito.setImageResource(R.drawable.star);
		else
			holder.preferito.setImageResource(R.drawable.starg);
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
