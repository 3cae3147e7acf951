/*
 * Tests how the programme of sessions is used: the game app's first card and its button, the
 * "Final Quest" row, and the search rules of ProgrammaParser over a programme saved as "programma"
 * plus the event code. home sets up PrimaClasse for the defaults, clears the activity it started,
 * switches GlobalClass to the given event and game app, and opens MainActivity. prossima polls
 * until an activity is started. sessione checks that the activity is SchedaSessione and returns
 * the code of the session it shows.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import info.parser.programmi.ProgrammaParser;
import info.parser.programmi.SessioneSala;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgrammaTest {

	private final GlobalClass gc = (GlobalClass) RuntimeEnvironment.getApplication();

	/** The app as PrimaClasse leaves it, on event codice with game app gioco, with Home open. */
	private MainActivity home(String codice, String gioco) throws Exception {
		// Frames advance only with the clock, since a dashboard's layout listener asks for a new
		// layout on every pass.
		ShadowChoreographer.setPaused(true);
		Robolectric.buildActivity(PrimaClasse.class).setup();
		// Drops PrimaClasse's own start, so prossima sees only later ones.
		shadowOf(gc).clearNextStartedActivities();
		gc.setCodNumEvento(codice);
		gc.setGameApp(gioco);
		return Robolectric.buildActivity(MainActivity.class, new Intent(gc, MainActivity.class)).setup().get();
	}

	private Intent prossima() throws Exception {
		Intent[] aperta = new Intent[1];
		// The array slot lets the lambda hand out the intent it found.
		assertTrue(Avvio.aspetta(() -> (aperta[0] = shadowOf(gc).getNextStartedActivity()) != null));
		return aperta[0];
	}

	private static String sessione(Intent intent) {
		assertEquals(SchedaSessione.class.getName(), intent.getComponent().getClassName());
		return ((CellaTabella) intent.getSerializableExtra("sessione")).getSessioneSala().getCodsessgogo();
	}

	@Test
	public void laPrimaCartaDelGiocoEIlTastoUno() throws Exception {
		// Avvio.programmaDelGioco prepares the stored programme whose next session is "DOPO".
		Avvio.programmaDelGioco();
		MainActivity main = home("157", "157");
		// first start of the game app: the stored programme's next session, once
		Intent carta = prossima();
		assertEquals("DOPO", sessione(carta));
		// The card opened at start has no "primacarta" extra. The button's card sets it to "true"
		// and comes from the server's programme, "S157-1".
		assertNull(carta.getStringExtra("primacarta"));

		// the button: the first session of the programme the server sends
		assertTrue(Avvio.aspetta(() -> Avvio.bottone(main, "1") != null));
		Avvio.bottone(main, "1").performClick();
		Intent tasto = prossima();
		assertEquals("S157-1", sessione(tasto));
		assertEquals("true", tasto.getStringExtra("primacarta"));
	}

	@Test
	public void laRigaFinalQuestApreLaSessioneXXX() throws Exception {
		// With these two preferences set, event 159's home list must start with a "Final Quest"
		// row whose click opens session "XXX".
		PreferenceManager.getDefaultSharedPreferences(gc).edit()
				.putString("finalQuest159", "true").putString("onboard", "ok").commit();
		MainActivity main = home("159", "159");
		assertTrue(Avvio.aspetta(() -> main.findViewById(android.R.id.list) != null
				&& ((ListView) main.findViewById(android.R.id.list)).getChildCount() > 0));
		ListView lista = main.findViewById(android.R.id.list);
		assertTrue(Avvio.testi(lista.getChildAt(0)).contains("Final Quest"));
		shadowOf(lista).performItemClick(0);
		assertEquals("XXX", sessione(prossima()));
	}

	private static String codice(SessioneSala sessione) {
		// Returns null for a missing session, so a failed search can be asserted as null.
		return sessione == null ? null : sessione.getCodsessgogo();
	}

	@Test
	public void regoleDellaRicercaNelProgramma() throws Exception {
		gc.setCodNumEvento("158");
		// Three sessions are saved out of start order: one in the past and two in the far future,
		// one in each hall. The results below therefore depend on sorting by start.
		InternalStorage.writeObject(gc, "programma158", new ArrayList<SessioneSala>(List.of(
				Avvio.sessione("PASSATA", "Hall A", "2026-01-10 09:00:00"),
				Avvio.sessione("TARDI", "Hall B", "2099-05-01 09:00:00"),
				Avvio.sessione("PRESTO", "Hall A", "2099-03-01 09:00:00"))));
		ProgrammaParser p = new ProgrammaParser();
		// the stored programme, by start; next = first not yet begun
		assertEquals("PASSATA", codice(p.findsession("", "", false, gc)));
		assertEquals("PRESTO", codice(p.findsession("", "", true, gc)));
		assertEquals("TARDI", codice(p.findsession("TARDI", "", true, gc)));
		assertEquals("TARDI", codice(p.findsession("", "Hall B", false, gc)));
		assertEquals("PRESTO", codice(p.findsession("", "Hall A", true, gc)));
		// A code match on a session already begun gives null when the next session is asked for.
		// An unknown code gives null either way.
		assertNull(p.findsession("PASSATA", "", true, gc));
		assertNull(p.findsession("XXX", "", false, gc));
		// update: the server's programme replaces the stored one
		assertEquals("S158-1", codice(p.findsessionUpdate("", "", false, true, gc)));
		assertNull(p.findsession("PRESTO", "", false, gc));
	}
}
