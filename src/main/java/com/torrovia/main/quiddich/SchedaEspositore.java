package com.torrovia.main.quiddich;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import info.parser.espositori.Espositore;

/**
 * Scheda di un espositore (extra "espositore", una CellaTabella).
 */
public class SchedaEspositore extends Activity {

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

		CellaTabella cella = (CellaTabella) getIntent().getSerializableExtra("espositore");
		Espositore espositore = cella.getEspositore();
		setTitle(espositore.getName());

		aggiungiTesto(espositore.getName());
		aggiungiTesto("Stand " + espositore.getStand());
		aggiungiTesto(espositore.getDescription());
		aggiungiTesto(espositore.getSite());
		aggiungiTesto(espositore.getMail());
	}

	private void aggiungiTesto(String testo) {
		TextView textView = new TextView(this);
		textView.setText(testo);
		textView.setPadding(0, 10, 0, 10);
		layout.addView(textView);
	}
}
