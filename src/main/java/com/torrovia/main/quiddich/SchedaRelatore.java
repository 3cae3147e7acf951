package com.torrovia.main.quiddich;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrovia.parser.speaker.Relatore;

/**
 * Scheda di un relatore (extra "relatore", una CellaTabella).
 */
public class SchedaRelatore extends Activity {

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

		CellaTabella cella = (CellaTabella) getIntent().getSerializableExtra("relatore");
		Relatore relatore = cella.getRelatore();
		setTitle(relatore.getName() + " " + relatore.getSurname());

		aggiungiTesto(relatore.getName() + " " + relatore.getSurname());
		aggiungiTesto(relatore.getAffiliation());
		aggiungiTesto(relatore.getBio());
	}

	private void aggiungiTesto(String testo) {
		TextView textView = new TextView(this);
		textView.setText(testo);
		textView.setPadding(0, 10, 0, 10);
		layout.addView(textView);
	}
}
