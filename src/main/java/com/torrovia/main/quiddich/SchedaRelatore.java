/*
 * Shows one speaker, unwrapped from the CellaTabella in the "relatore" extra. The full name is the
 * title and first line, followed by affiliation and biography.
 */
package com.torrovia.main.quiddich;

import android.os.Bundle;

import com.torrovia.parser.speaker.Relatore;

/**
 * Scheda di un relatore (extra "relatore", una CellaTabella).
 */
public class SchedaRelatore extends SchedaTesto {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CellaTabella cella = (CellaTabella) getIntent().getSerializableExtra("relatore");
		Relatore relatore = cella.getRelatore();
		setTitle(relatore.getName() + " " + relatore.getSurname());

		aggiungiTesto(relatore.getName() + " " + relatore.getSurname());
		aggiungiTesto(relatore.getAffiliation());
		aggiungiTesto(relatore.getBio());
	}
}
