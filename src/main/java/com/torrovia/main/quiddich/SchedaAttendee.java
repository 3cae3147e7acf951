/*
 * Shows one attendee, unwrapped from the CellaTabella in the "attendee" extra, as text lines: full
 * name, which is also the title, then role, company and mail.
 */
package com.torrovia.main.quiddich;

import android.os.Bundle;

import com.torrovia.parser.attendees.Attendee;

/**
 * Scheda di un partecipante (extra "attendee", una CellaTabella).
 */
public class SchedaAttendee extends SchedaTesto {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CellaTabella cella = (CellaTabella) getIntent().getSerializableExtra("attendee");
		Attendee attendee = cella.getAttendee();
		setTitle(attendee.getName() + " " + attendee.getSurname());

		aggiungiTesto(attendee.getName() + " " + attendee.getSurname());
		aggiungiTesto(attendee.getRole());
		aggiungiTesto(attendee.getCompany());
		aggiungiTesto(attendee.getMail());
	}
}
