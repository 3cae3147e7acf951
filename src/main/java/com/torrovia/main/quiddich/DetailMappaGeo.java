package com.torrovia.main.quiddich;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrovia.parser.mappe.Place;

/**
 * Luogo su mappa geografica (extra "mappa", un Place): nome, indirizzo e coordinate.
 */
public class DetailMappaGeo extends Activity {

	LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ScrollView scroll = new ScrollView(this);
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);
		scroll.addView(layout);
		setContentView(scroll);

		Place luogo = (Place) getIntent().getSerializableExtra("mappa");
		setTitle(luogo.getName());

		aggiungiTesto(luogo.getName());
		aggiungiTesto(luogo.getAddress());
		aggiungiTesto(luogo.getLatitude() + ", " + luogo.getLongitude());
		aggiungiTesto(luogo.getDescription());
	}

	private void aggiungiTesto(String testo) {
		TextView textView = new TextView(this);
		textView.setText(testo);
		textView.setPadding(0, 10, 0, 10);
		layout.addView(textView);
	}
}
