/*
 * Tests the favourite star on the talk screen SchedaRelazione and the session screen
 * SchedaSessione. A click adds or removes the shown item in the list saved as "preferiti158".
 * stella opens a screen with the cell as an extra and finds its star, preferito checks the star's
 * tag and picture, and preferiti reads the saved list back. After each click a fresh screen is
 * opened, so the star's state is shown to come from the saved list.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import info.parser.programmi.RelazioneProgramma;
import info.parser.programmi.SessioneSala;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferitiTest {

	private final GlobalClass gc = (GlobalClass) RuntimeEnvironment.getApplication();

	/** Opens the screen with the cell and returns its star. */
	private ImageView stella(Class<? extends Activity> scheda, String extra, CellaTabella cella) {
		// Every call builds a new activity, so the star it returns starts from the saved list, not
		// from an earlier click.
		Activity activity = Robolectric.buildActivity(scheda,
				new Intent(gc, scheda).putExtra(extra, cella)).setup().get();
		return Avvio.stella(activity.findViewById(android.R.id.content));
	}

	/** Asserts the star's tag and picture: "1" and star for a favourite, "0" and starg if not. */
	private static void preferito(boolean si, ImageView stella) {
		assertEquals(si ? "1" : "0", stella.getTag());
		// The picture is compared through the resource it was created from, "star" for a favourite
		// and "starg" otherwise.
		assertEquals(si ? R.drawable.star : R.drawable.starg, shadowOf(stella.getDrawable()).getCreatedFromResId());
	}

	@SuppressWarnings("unchecked")
	private List<Object> preferiti() throws Exception {
		// Returns the saved list as stored. The unchecked cast relies on the file holding a List.
		return (List<Object>) InternalStorage.readObject(gc, "preferiti158");
	}

	@Test
	public void laStellaDellaRelazioneAggiungeEToglieIlPreferito() throws Exception {
		gc.setCodNumEvento("158");
		CellaTabella cella = new CellaTabella();
		// Only the talk is set on the cell, so its star concerns talk "R158-2".
		cella.setRelazioneProgramma(DeepLinkTest.relazione("R158-2", "New frontiers in imaging", "r"));

		ImageView stella = stella(SchedaRelazione.class, "relazione", cella);
		preferito(false, stella);
		stella.performClick();
		preferito(true, stella);
		// The first click saves the talk, found back by its code.
		assertEquals("R158-2", ((RelazioneProgramma) preferiti().get(0)).getCodrelazgogo());

		stella = stella(SchedaRelazione.class, "relazione", cella);
		preferito(true, stella);
		stella.performClick();
		preferito(false, stella);
		// The click on the reopened screen removes the talk and leaves an empty list. A third
		// screen then shows the star off.
		assertTrue(preferiti().isEmpty());
		preferito(false, stella(SchedaRelazione.class, "relazione", cella));
	}

	@Test
	public void laStellaDellaSessioneTieneGliAltriPreferiti() throws Exception {
		gc.setCodNumEvento("158");
		RelazioneProgramma relazione = DeepLinkTest.relazione("S158-1", "Welcome address", "m");
		// The list starts with a talk that has the same code as the session. The session's star
		// must start off, so matching tells a talk from a session, not only code from code.
		InternalStorage.writeObject(gc, "preferiti158", new ArrayList<Object>(List.of(relazione)));
		SessioneSala sessione = new SessioneSala();
		sessione.setCodsessgogo("S158-1");
		sessione.setTitle("Opening Session");
		CellaTabella cella = new CellaTabella();
		cella.setSessioneSala(sessione);

		// a talk with the same code is not the session
		ImageView stella = stella(SchedaSessione.class, "sessione", cella);
		preferito(false, stella);
		stella.performClick();
		// Adding the session keeps the talk, giving two entries.
		assertEquals(2, preferiti().size());
		stella = stella(SchedaSessione.class, "sessione", cella);
		preferito(true, stella);
		stella.performClick();
		assertEquals(1, preferiti().size());
		// Removing the session leaves just the talk.
		assertTrue(preferiti().get(0) instanceof RelazioneProgramma);
		preferito(false, stella(SchedaSessione.class, "sessione", cella));
	}
}
