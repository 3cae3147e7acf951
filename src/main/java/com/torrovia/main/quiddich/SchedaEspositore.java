/*
 * Shows one exhibitor, unwrapped from the CellaTabella in the "espositore" extra, as text lines:
 * name, which is also the title, then stand, description, site and mail.
 */
package com.torrovia.main.quiddich;

import android.os.Bundle;

import info.parser.espositori.Espositore;

/**
 * Scheda di un espositore (extra "espositore", una CellaTabella).
 */
public class SchedaEspositore extends SchedaTesto {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CellaTabella cella = (CellaTabella) getIntent().getSerializableExtra("espositore");
		Espositore espositore = cella.getEspositore();
		setTitle(espositore.getName());

		aggiungiTesto(espositore.getName());
		// Adds a "Stand " prefix, so "B12" shows as "Stand B12".
		aggiungiTesto("Stand " + espositore.getStand());
		aggiungiTesto(espositore.getDescription());
		aggiungiTesto(espositore.getSite());
		aggiungiTesto(espositore.getMail());
	}
}
