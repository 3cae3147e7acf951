package com.torrovia.main.quiddich;

import android.os.Bundle;
import android.widget.ImageView;

import info.parser.programmi.RelazioneProgramma;

import java.io.IOException;
import java.util.List;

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
		onLine = CercaConnessione.isOnline(getApplicationContext());

		setTitle(relazione.getTitle());

		aggiungiTesto(relazione.getTitle());

		// la stella e' piena se la relazione e' gia' tra i preferiti dell'evento
		GlobalClass gc = (GlobalClass) getApplicationContext();
		String tag = "0";
		try {
			List<Object> preferiti = (List<Object>) InternalStorage.readObject(getApplicationContext(),
					"preferiti" + gc.getCodNumEvento());
			if (preferiti != null) {
				for (Object oggetto : preferiti) {
					if (oggetto instanceof RelazioneProgramma
							&& ((RelazioneProgramma) oggetto).getCodrelazgogo().equals(relazione.getCodrelazgogo()))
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
		holder.preferito.setOnClickListener(new ClickPreferito(tag, holder, relazione,
				getApplicationContext(), onLine));
		layout.addView(holder.preferito);

		aggiungiTesto(relazione.getType());
		aggiungiTesto(relazione.getSpeakers());
		aggiungiTesto(relazione.getStart() + " - " + relazione.getEnd());
		aggiungiTesto(relazione.getRoom());
		aggiungiTesto(relazione.getDescription());
	}
}
