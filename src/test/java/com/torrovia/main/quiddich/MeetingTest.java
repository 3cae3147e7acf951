/*
 * Robolectric tests for the meeting list screen ElencoMeeting, which MainActivity shows when
 * started with the "prossimavista" extra "13". apriMeeting builds MainActivity and polls with
 * Avvio.aspetta until the first fragment is an ElencoMeeting whose list adapter is set, then keeps
 * that fragment in vista. righe renders every adapter row and collects its texts, so assertions
 * compare plain strings. Each test sets the event code and user on the shared GlobalClass before
 * opening the screen. The tests cover the online rows and the detail screen, the offline saved
 * copy, a reattached fragment, a screen closed while loading, and the home button gated by the
 * attendee's availability.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.torrovia.parser.Meeting.Meeting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

	/**
	 * The Robolectric application. Tests set the event, the user and saved files on it before any
	 * screen reads them.
	 */
	private final GlobalClass gc = (GlobalClass) RuntimeEnvironment.getApplication();
	/**
	 * Set by apriMeeting to the fragment it found last. The reattach check detaches and attaches
	 * this same instance.
	 */
	private ElencoMeeting vista;

	/** MainActivity with prossimavista "13", once its ElencoMeeting has filled the list. */
	private ListView apriMeeting() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(gc, MainActivity.class).putExtra("prossimavista", "13")).setup().get();
		// The list fills only after setup returns, so the test polls until the adapter is set. A
		// null adapter means the load has not finished.
		assertTrue(Avvio.aspetta(() -> {
			List<Fragment> f = main.getFragmentManager().getFragments();
			return !f.isEmpty() && f.get(0) instanceof ElencoMeeting
					&& ((ElencoMeeting) f.get(0)).getListAdapter() != null;
		}));
		// Takes the first fragment, the same one the wait above checked.
		vista = (ElencoMeeting) main.getFragmentManager().getFragments().get(0);
		return vista.getListView();
	}

	/**
	 * Each row view is built without a recycled view and flattened to its texts by Avvio.testi. An
	 * empty adapter gives an empty list.
	 */
	private static List<List<String>> righe(ListView lista) {
		List<List<String>> righe = new ArrayList<List<String>>();
		for (int i = 0; i < lista.getAdapter().getCount(); i++)
			righe.add(Avvio.testi(lista.getAdapter().getView(i, null, lista)));
		return righe;
	}

	@Test
	public void vista13ElencaIMeetingDelServerEApreIlDettaglio() throws Exception {
		gc.setCodNumEvento("158");
		gc.setUserId("anna.rossi@example.org");
		// The saved attendee list for event 158 holds only the current user. With it, sent
		// meetings get "Me: " before the subject, received ones get the sender's first name and a
		// colon, and "Meeting with" names the other side.
		InternalStorage.writeObject(gc, "Attendees158", new ArrayList<Object>(Arrays.asList(
				Avvio.attendee("Anna", "Rossi", "anna.rossi@example.org", "1"))));
		ListView lista = apriMeeting();

		// newest first; "Me: " only on those Anna sent; "Meeting with" names the recipient
		assertEquals(Arrays.asList(
				Arrays.asList("Spring Congress 2027", "Meeting with: Giulia Verdi", "Me: Poster discussion", "17/04/27 - 15:45", "Declined"),
				Arrays.asList("Spring Congress 2027", "Meeting with: Anna Rossi", "Giulia:Coffee before the sessions", "16/04/27 - 09:00", "Pending"),
				Arrays.asList("Spring Congress 2027", "Meeting with: Marco Bianchi", "Me: Research collaboration", "15/04/27 - 10:30", "Accepted")),
				righe(lista));

		// Row 1 is the received meeting. Its click must start DettaglioMeeting, and that same
		// intent is used to build the detail activity, which must show subject, sender, recipient,
		// status and place.
		shadowOf(lista).performItemClick(1);
		Intent aperta = shadowOf(gc).getNextStartedActivity();
		assertEquals(DettaglioMeeting.class.getName(), aperta.getComponent().getClassName());
		DettaglioMeeting dettaglio = Robolectric.buildActivity(DettaglioMeeting.class, aperta).setup().get();
		assertTrue(Avvio.testi(dettaglio.getWindow().getDecorView()).containsAll(Arrays.asList(
				"Coffee before the sessions", "From: Giulia Verdi", "To: Anna Rossi", "Pending", "Coffee area")));
	}

	@Test
	public void senzaProfiloNessunMeEOfflineLaListaSalvata() throws Exception {
		gc.setCodNumEvento("148");
		gc.setUserId("marco.bianchi@example.org");
		// No attendee list is saved for event 148, so no row gets "Me: ", not even the one the
		// user sent. Every subject is led by the sender's first name.
		List<List<String>> online = righe(apriMeeting());
		assertEquals(3, online.size());
		assertEquals("Giulia:Follow-up", online.get(0).get(2));
		assertEquals("Marco:Case review", online.get(2).get(2));

		ConnectivityManager cm = (ConnectivityManager) gc.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the screen must read the copy the online load saved and show
		// identical rows.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(online, righe(apriMeeting()));

		// the view made again (back from the back stack) loads again, without repeating rows
		Object prima = vista.getListAdapter();
		// Detach then attach recreates the fragment's view and starts a new load. Waiting for a
		// new adapter instance proves that load ran, and equality with the online rows proves no
		// rows were appended twice.
		vista.getFragmentManager().beginTransaction().detach(vista).commitNow();
		vista.getFragmentManager().beginTransaction().attach(vista).commitNow();
		assertTrue(Avvio.aspetta(() -> vista.getListAdapter() != prima));
		assertEquals(online, righe(vista.getListView()));

		// offline, with no saved copy for this event: an empty list
		gc.setCodNumEvento("157");
		// Event 157 has no saved file and the network is still off, so the list opens with zero
		// rows instead of failing.
		assertEquals(0, righe(apriMeeting()).size());
	}

	@Test
	public void loSchermoChiusoMentreCaricaNonFallisce() throws Exception {
		gc.setCodNumEvento("148");
		// Avvio.chiusaMentreCarica closes the screen while it loads. The fragment must still be an
		// ElencoMeeting, and the download must still be saved as "meeting148".
		assertTrue(Avvio.chiusaMentreCarica(new Intent(gc, MainActivity.class).putExtra("prossimavista", "13"))
				instanceof ElencoMeeting);
		assertTrue(new File(gc.getFilesDir(), "meeting148").exists());
	}

	@Test
	public void bottoneMeetingDel148GuardaLaDisponibilitaDellUtente() throws Exception {
		// Paused frames run only as the clock advances. PrimaClasse is set up first to fill in the
		// app defaults, and the activity it starts is cleared so only starts caused by the button
		// remain.
		ShadowChoreographer.setPaused(true);
		Robolectric.buildActivity(PrimaClasse.class).setup();
		shadowOf(gc).clearNextStartedActivities();
		gc.setCodNumEvento("148");
		gc.setUserId("marco.bianchi@example.org");
		gc.setPswUser("marco2027");
		// A saved login, an "unlock" event preference and an attendee entry with availability "0"
		// prepare event 148's home, where the "13" button is awaited.
		InternalStorage.writeObject(gc, "loguser148", Avvio.log("1", "marco.bianchi@example.org", "marco2027", "148"));
		gc.getSharedPreferences("event148", Context.MODE_PRIVATE).edit().putString("event148lock", "unlock").commit();
		InternalStorage.writeObject(gc, "Attendees148", new ArrayList<Object>(Arrays.asList(
				Avvio.attendee("Marco", "Bianchi", "marco.bianchi@example.org", "0"))));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(gc, MainActivity.class)).setup().get();
		View[] bottone = new View[1];
		assertTrue(Avvio.aspetta(() -> (bottone[0] = Avvio.bottone(main, "13")) != null));

		// availability "0": the prompt, no screen
		bottone[0].performClick();
		assertTrue(Avvio.aspetta(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Attention".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		// With availability "0" the click shows the "Attention" dialog and starts no activity.
		assertNull(shadowOf(gc).getNextStartedActivity());

		// available: view 13
		InternalStorage.writeObject(gc, "Attendees148", new ArrayList<Object>(Arrays.asList(
				Avvio.attendee("Marco", "Bianchi", "marco.bianchi@example.org", "1"))));
		// The attendee file now says "1" while the view is the same, so the button reads
		// availability at click time and opens MainActivity for view "13".
		bottone[0].performClick();
		Intent[] aperta = new Intent[1];
		assertTrue(Avvio.aspetta(() -> (aperta[0] = shadowOf(gc).getNextStartedActivity()) != null));
		assertEquals(MainActivity.class.getName(), aperta[0].getComponent().getClassName());
		assertEquals("13", aperta[0].getStringExtra("prossimavista"));
	}
}
