package com.torrovia.main.quiddich;

import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrovia.parser.mappe.Place;

/**
 * Luogo con mappa a immagine (extra "mappa", un Place di tipo "f"): nome, immagine e descrizione.
 */
public class DetailMappaImage extends SchedaTesto {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Place luogo = (Place) getIntent().getSerializableExtra("mappa");
		setTitle(luogo.getName());

		aggiungiTesto(luogo.getName());
		ImageView mappa = new ImageView(this);
		mappa.setAdjustViewBounds(true);
		layout.addView(mappa);
		ImageLoader.getInstance().displayImage(luogo.getImage(), mappa);
		aggiungiTesto(luogo.getDescription());
	}
}
