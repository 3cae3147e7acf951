package com.torrovia.main.quiddich;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowChoreographer;

import com.torrovia.parser.attendees.Attendee;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests of issue 5 (not a test). */
final class Aiuto {

	private Aiuto() {}

	/**
	 * Runs the main looper until the condition holds (at most about 8 s). Frames run only as the
	 * clock moves: Home's layout listener sets layout params on every pass, so with frames run at
	 * once an idle() would never end (tests that show Home pause the frames before their first
	 * activity, whose setup() idles).
	 */
	static boolean aspetta(BooleanSupplier condizione) throws InterruptedException {
		ShadowChoreographer.setPaused(true);
		for (int i = 0; i < 80; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condizione.getAsBoolean())
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	/** The texts of the TextViews under the view, in order. */
	static List<String> testi(View view) {
		List<String> testi = new ArrayList<String>();
		raccogli(view, testi);
		return testi;
	}

	private static void raccogli(View view, List<String> testi) {
		if (view instanceof TextView)
			testi.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				raccogli(((ViewGroup) view).getChildAt(i), testi);
	}

	static Attendee attendee(String nome, String cognome, String mail, String meetingAv) {
		Attendee a = new Attendee();
		a.setName(nome);
		a.setSurname(cognome);
		a.setMail(mail);
		a.setMeetingAv(meetingAv);
		return a;
	}

	static logData log(String loggato, String user, String psw, String codEvento) {
		logData log = new logData();
		log.setLoggato(loggato);
		log.setUser(user);
		log.setPsw(psw);
		log.setCodEvento(codEvento);
		return log;
	}

	/** The dashboard button (a Button; the bottom bar has ImageButtons) with that tag, or null. */
	static View bottone(Activity activity, String tag) {
		return cerca(activity.getWindow().getDecorView(), tag);
	}

	private static View cerca(View view, String tag) {
		if (view instanceof Button && tag.equals(view.getTag()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View trovato = cerca(((ViewGroup) view).getChildAt(i), tag);
				if (trovato != null)
					return trovato;
			}
		return null;
	}

	/** The first ImageView under the view: the favourite star of SchedaSessione / SchedaRelazione. */
	static ImageView stella(View view) {
		if (view instanceof ImageView)
			return (ImageView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ImageView trovata = stella(((ViewGroup) view).getChildAt(i));
				if (trovata != null)
					return trovata;
			}
		return null;
	}
}
