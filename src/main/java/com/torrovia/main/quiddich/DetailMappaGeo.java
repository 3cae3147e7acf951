package com.torrovia.main.quiddich;

import android.os.Bundle;

import com.torrovia.parser.mappe.Place;

/**
 * Luogo su mappa geografica (extra "mappa", un Place): nome, indirizzo e coordinate.
 */
public class DetailMappaGeo extends SchedaTesto {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Place luogo = (Place) getIntent().getSerializableExtra("mappa");
		setTitle(luogo.getName());

		aggiungiTesto(luogo.getName());
		aggiungiTesto(luogo.getAddress());
		aggiungiTesto(luogo.getLatitude() + ", " + luogo.getLongitude());
		aggiungiTesto(luogo.getDescription());
	}
}
