package com.torrovia.main.quiddich;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrovia.parser.attendees.Attendee;

/**
 * Scheda di un partecipante (extra "attendee", una CellaTabella).
 */
public class SchedaAttendee extends Activity {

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

		CellaTabella cella = (CellaTabella) getIntent().getSerializableExtra("attendee");
		Attendee attendee = cella.getAttendee();
		setTitle(attendee.getName() + " " + attendee.getSurname());

		aggiungiTesto(attendee.getName() + " " + attendee.getSurname());
		aggiungiTesto(attendee.getRole());
		aggiungiTesto(attendee.getCompany());
		aggiungiTesto(attendee.getMail());
	}

	private void aggiungiTesto(String testo) {
		TextView textView = new TextView(this);
		textView.setText(testo);
		textView.setPadding(0, 10, 0, 10);
		layout.addView(textView);
	}
}
