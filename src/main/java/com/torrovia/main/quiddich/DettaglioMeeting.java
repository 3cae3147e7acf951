/*
 * Shows one meeting from the "meeting" extra as stacked text lines: subject, sender, recipient,
 * event, time, place, a status word and the message. The subject is also the screen title.
 */
package com.torrovia.main.quiddich;

import android.os.Bundle;

import com.torrovia.parser.Meeting.Meeting;

/**
 * Dettaglio di un meeting (extra "meeting", un Meeting).
 */
public class DettaglioMeeting extends SchedaTesto {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Meeting meeting = (Meeting) getIntent().getSerializableExtra("meeting");
		setTitle(meeting.getSubject());

		aggiungiTesto(meeting.getSubject());
		aggiungiTesto("From: " + meeting.getSender_name() + " " + meeting.getSender_surname());
		aggiungiTesto("To: " + meeting.getRecipient_name() + " " + meeting.getRecipient_surname());
		aggiungiTesto(meeting.getEvent_title());
		aggiungiTesto(meeting.getDatetime());
		aggiungiTesto(meeting.getLocation());
		// stato come nella lista dei meeting: "1" accettato, "0" in attesa, "2" rifiutato
		if (meeting.getStatus().equals("1"))
			aggiungiTesto("Accepted");
		// The three status checks are independent. Any code other than "0", "1" or "2" adds no
		// status line at all.
		if (meeting.getStatus().equals("0"))
			aggiungiTesto("Pending");
		if (meeting.getStatus().equals("2"))
			aggiungiTesto("Declined");
		aggiungiTesto(meeting.getMessage());
	}
}
