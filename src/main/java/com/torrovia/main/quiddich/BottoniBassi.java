package com.torrovia.main.quiddich;

import android.app.Activity;
import android.content.Context;

import com.torrovia.parser.attendees.Attendee;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Ricerca dell'attendee dell'evento a partire dalla mail.
 */
public class BottoniBassi {

	/**
	 * Reads the event's attendee list ("Attendees" plus the event code) and returns the attendee
	 * with that mail; when none matches, a new Attendee whose meeting availability is "0".
	 */
	@SuppressWarnings("unchecked")
	public Attendee findAttedeebymail(Context context, Activity activity, String mail) {
		GlobalClass gc = (GlobalClass) context.getApplicationContext();
		List<Attendee> att_lista = new ArrayList<Attendee>();
		try {
			att_lista = (List<Attendee>) InternalStorage.readObject(context, "Attendees" + gc.getCodNumEvento());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		for (int aind = 0; aind < att_lista.size(); aind++) {
			Attendee att_singolo = att_lista.get(aind);
			if (att_singolo.getMail().equals(mail)) {
				return att_singolo;
			}
		}

		Attendee nessuno = new Attendee();
		nessuno.setMeetingAv("0");
		return nessuno;
	}
}
