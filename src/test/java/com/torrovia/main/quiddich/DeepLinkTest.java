package com.torrovia.main.quiddich;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.torrovia.parser.mappe.Place;
import com.torrovia.parser.speaker.Relatore;

import info.parser.espositori.Espositore;
import info.parser.programmi.RelazioneProgramma;
import info.parser.programmi.SessioneSala;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

	private final GlobalClass gc = (GlobalClass) RuntimeEnvironment.getApplication();

	/** The per-type search lists of event 158, as the program's other screens would save them. */
	@Before
	public void listeDiRicerca() throws Exception {
		Relatore relatore = new Relatore();
		relatore.setName("Paolo");
		relatore.setSurname("Gialli");
		Place sala = new Place();
		sala.setName("Hall A");
		// Place type "f" opens DetailMappaImage and "g" opens DetailMappaGeo, as
		// ilLinkApreLaSchedaDelTipoChiesto checks.
		sala.setTypemap("f");
		Place centro = new Place();
		centro.setName("Congress Centre");
		centro.setTypemap("g");
		Espositore espositore = new Espositore();
		espositore.setName("OptoMed");
		RelazioneProgramma relazione = relazione("R158-2", "New frontiers in imaging", "r");
		// The key letters differ from the link types: exhibitors stored under "a" are opened by
		// type=e, attendees under "e" by type=a, and talks under "l" by type=i.
		InternalStorage.writeObject(gc, "listacercar158", lista(relatore));
		InternalStorage.writeObject(gc, "listacercap158", lista(sala, centro));
		InternalStorage.writeObject(gc, "listacercaa158", lista(espositore));
		InternalStorage.writeObject(gc, "listacercae158", lista(Avvio.attendee("Giulia", "Verdi", "giulia.verdi@example.org", "1")));
		// These are seven items in all; leaving out the "m" talk gives the 6 that the tests assert
		// for the merged list.
		InternalStorage.writeObject(gc, "listacercal158", lista(relazione, relazione("R158-1", "Welcome address", "m")));
	}

	static RelazioneProgramma relazione(String codice, String titolo, String tipo) {
		RelazioneProgramma relazione = new RelazioneProgramma();
		relazione.setCodrelazgogo(codice);
		relazione.setTitle(titolo);
		relazione.setType(tipo);
		return relazione;
	}

	private static ArrayList<Object> lista(Object... elementi) {
		return new ArrayList<Object>(Arrays.asList(elementi));
	}

	/**
	 * The chain a link runs: PrimaClasse with the VIEW intent, the MainActivity it starts, Home's
	 * CreaCerca to its end; then the screen started next (null when none), built.
	 */
	private Activity segui(String link) throws Exception {
		ShadowChoreographer.setPaused(true);
		// Clearing the record of shown dialogs makes the ProgressDialog check below see only the
		// dialog of this run.
		ShadowDialog.reset();
		Robolectric.buildActivity(PrimaClasse.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
		// PrimaClasse must start MainActivity next, and that very intent is replayed to build it.
		Intent main = shadowOf(gc).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, main).setup();
		// A ProgressDialog that was shown and is no longer showing is taken as the end of loading;
		// only after that is the next started activity read.
		assertTrue(Avvio.aspetta(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs())
				if (d instanceof ProgressDialog && !d.isShowing())
					return true;
			return false;
		}));
		Intent aperta = shadowOf(gc).getNextStartedActivity();
		// Null means the link matched nothing and no screen was opened.
		if (aperta == null)
			return null;
		// The class is resolved from the intent's component name, so one helper builds every kind
		// of detail screen.
		return Robolectric.buildActivity(Class.forName(aperta.getComponent().getClassName())
				.asSubclass(Activity.class), aperta).setup().get();
	}

	@Test
	public void loSchermoLasciatoMentreCaricaNonApreNulla() throws Exception {
		Robolectric.buildActivity(PrimaClasse.class, new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://open?type=r&target=gialli"))).setup();
		// The search list is still built (6 entries), but because the screen was closed during
		// loading, no detail screen is started afterwards.
		assertTrue(Avvio.chiusaMentreCarica(shadowOf(gc).getNextStartedActivity()) instanceof Home);
		assertEquals(6, gc.getListaCerca().size());
		assertNull(shadowOf(gc).getNextStartedActivity());
	}

	private void apre(String link, Class<?> schermata, String titolo) throws Exception {
		Activity aperta = segui(link);
		assertNotNull(link, aperta);
		assertEquals(link, schermata, aperta.getClass());
		assertEquals(link, titolo, aperta.getTitle().toString());
	}

	@Test
	public void ilLinkApreLaSchedaDelTipoChiesto() throws Exception {
		// Targets are lowercase fragments of the shown name, for example "hall" finds "Hall A" and
		// "centre" finds "Congress Centre".
		apre("scheme://open?type=r&target=gialli", SchedaRelatore.class, "Paolo Gialli");
		apre("scheme://open?type=p&target=hall", DetailMappaImage.class, "Hall A");
		apre("scheme://open?type=p&target=centre", DetailMappaGeo.class, "Congress Centre");
		apre("scheme://open?type=e&target=optomed", SchedaEspositore.class, "OptoMed");
		apre("scheme://open?type=a&target=giulia", SchedaAttendee.class, "Giulia Verdi");
		apre("scheme://open?type=i&target=frontiers", SchedaRelazione.class, "New frontiers in imaging");

		// sessions only come from a held search list
		SessioneSala sessione = new SessioneSala();
		sessione.setCodsessgogo("S158-1");
		sessione.setTitle("Opening Session");
		// The entry has type "s" and lowercase text containing "opening", which the type=s link
		// below finds.
		gc.getListaCerca().add(new CellaTabella("s", "opening session", sessione, null, null, null, null, null, null));
		apre("scheme://open?type=s&target=opening", SchedaSessione.class, "Opening Session");
	}

	@Test
	public void codiceStaffEObiettiviSenzaRiscontro() throws Exception {
		// a saved search list that can't be read is built again from the single lists
		Files.write(new File(gc.getFilesDir(), "listacercagen158").toPath(), new byte[0]);
		assertNull(segui("scheme://open?type=r&target=nessuno"));
		assertEquals(6, gc.getListaCerca().size());
		// talks of type "m" are left out of the search
		assertNull(segui("scheme://open?type=i&target=welcome"));

		// The staff type leads back to PrimaClasse and sets the logged state, storing the target
		// as the user password.
		Activity prima = segui("scheme://open?type=staff&target=STAFF_CODE_PLACEHOLDER");
		assertTrue(prima instanceof PrimaClasse);
		assertTrue(gc.isLoggato());
		assertEquals("STAFF_CODE_PLACEHOLDER", gc.getPswUser());
	}
}
