/*
 * Covers VistaLogin and ElencoEventi. statoApp gives GlobalClass the values that earlier screens
 * leave behind. apriElenco places credentials in GlobalClass, starts the list with loginGo "Ok",
 * and waits until the adapter is set. The tests check field validation, saving the user under
 * "loguser" plus the event code, and the event list. The list shows the newest event first, and
 * the notification event is left out of it. The tests also check when the list opens an event by
 * itself, the wrong-password dialog, the offline list read from "elenco" plus the event code, and
 * the home menu item.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import info.parser.config.Configurazione;
import info.parser.login.Evento;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login (VistaLogin) ed elenco eventi (ElencoEventi) contro il server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private GlobalClass app() {
		return (GlobalClass) RuntimeEnvironment.getApplication();
	}

	/**
	 * Lo stato che PrimaClasse e MainActivity lasciano prima del login (gruppo e associazione
	 * "IQA", evento della notifica 158).
	 */
	private GlobalClass statoApp(String menuPrecedente) {
		// Every test obtains the same application object, so these values replace whatever an
		// earlier step set.
		GlobalClass gc = app();
		gc.setCommunity("false");
		gc.setMulti("no");
		gc.setLogin("true");
		gc.setEnableChat("no");
		gc.setMultiGroup("IQA");
		gc.setMultiGroupAssoc("IQA");
		gc.setCodNumEvento("158");
		gc.setEventoNotifica("158");
		gc.setConfigurazione(new Configurazione());
		gc.setMenuPrecendente(menuPrecedente);
		return gc;
	}

	private ElencoEventi apriElenco(String mail, String psw) {
		app().setUserId(mail);
		app().setPswUser(psw);
		// The "Ok" extra is what VistaLogin adds after a valid login. Here it starts the list
		// directly, without going through the login screen.
		Intent intent = new Intent(app(), ElencoEventi.class).putExtra("loginGo", "Ok");
		final ElencoEventi elenco = Robolectric.buildActivity(ElencoEventi.class, intent).setup().get();
		attendi(() -> elenco.getListAdapter() != null);
		return elenco;
	}

	private static void attendi(BooleanSupplier condizione) {
		// The helper polls up to 100 times at 100 ms each, about 10 seconds, and idles the main
		// looper between checks so that posted results run. If the condition still fails, it fails
		// with "timeout".
		for (int i = 0; i < 100 && !condizione.getAsBoolean(); i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timeout", condizione.getAsBoolean());
	}

	private static String codici(ListAdapter adapter) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++)
			sb.append(i == 0 ? "" : ",").append(((Evento) adapter.getItem(i)).getCode());
		return sb.toString();
	}

	private String prossima() {
		Intent intent = shadowOf(app()).getNextStartedActivity();
		// getNextStartedActivity removes the intent it returns, so each call sees the next start;
		// it returns null when no activity was started.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void campoVuotoRifiutatoConMessaggio() {
		VistaLogin login = Robolectric.buildActivity(VistaLogin.class).setup().get();
		// Only the mail is filled in, so the password check fails before any activity starts.
		login.mail.setText("anna.rossi@example.org");
		login.accedi();
		assertEquals("Please insert mail and password", ShadowToast.getTextOfLatestToast());
		assertNull(prossima());
		assertFalse(login.isFinishing());
	}

	@Test
	public void loginGiustoSalvaUtenteElencaEventiEApreMain() throws Exception {
		GlobalClass gc = statoApp("");
		VistaLogin login = Robolectric.buildActivity(VistaLogin.class).setup().get();
		// The mixed-case mail is stored in lower case, as the assertion on the saved user shows.
		login.mail.setText("Anna.Rossi@example.org");
		login.password.setText("anna2027");
		login.accedi();
		assertTrue(login.isFinishing());
		Intent intent = shadowOf(gc).getNextStartedActivity();
		assertEquals("Ok", intent.getStringExtra("loginGo"));
		assertEquals("login", gc.getMenuPrecendente());

		final ElencoEventi elenco = Robolectric.buildActivity(ElencoEventi.class, intent).setup().get();
		attendi(() -> elenco.getListAdapter() != null);
		logData log = (logData) InternalStorage.readObject(gc, "loguser158");
		assertEquals("1", log.getLoggato());
		assertEquals("anna.rossi@example.org", log.getUser());
		assertEquals("anna2027", log.getPsw());
		// piu' recente prima, senza l'evento della notifica (158)
		assertEquals("159,157,151,148", codici(elenco.getListAdapter()));
		assertEquals(MainActivity.class.getName(), prossima());
		assertTrue(elenco.isFinishing());
		// After a login with a notification event, MainActivity opens on event 158 even though the
		// list leaves it out. The configuration is cleared so that it gets reloaded.
		assertEquals("158", gc.getCodNumEvento());
		assertNull(gc.getConfigurazione());
		assertEquals("elencoeventi", gc.getMenuPrecendente());
	}

	@Test
	public void unSoloEventoApreQuellEvento() {
		GlobalClass gc = statoApp("login");
		// This user has only event 151, which opens by itself even though the list is shown.
		ElencoEventi elenco = apriElenco("luca.neri@example.org", "luca&2027");
		assertEquals("151", codici(elenco.getListAdapter()));
		assertEquals(MainActivity.class.getName(), prossima());
		assertEquals("151", gc.getCodNumEvento());
		assertNull(gc.getConfigurazione());
	}

	@Test
	public void daHomeLaListaRestaEIlToccoApreLEvento() {
		GlobalClass gc = statoApp("home");
		ElencoEventi elenco = apriElenco("giulia.verdi@example.org", "giulia2027");
		// Coming from the home screen with two events, the list stays open and nothing is started.
		assertEquals("157,148", codici(elenco.getListAdapter()));
		assertNull(prossima());
		assertFalse(elenco.isFinishing());

		ListView lista = elenco.getListView();
		// Position 1 is event 148, so the tap selects it and clears the configuration.
		lista.performItemClick(null, 1, 1);
		assertEquals(MainActivity.class.getName(), prossima());
		assertEquals("148", gc.getCodNumEvento());
		assertNull(gc.getConfigurazione());
		assertEquals("elencoeventi", gc.getMenuPrecendente());
	}

	@Test
	public void passwordErrataMostraIlDialogoESalvaNiente() {
		GlobalClass gc = statoApp("login");
		apriElenco("anna.rossi@example.org", "sbagliata");
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Username or Password are incorrect!",
				shadowOf(dialogo).getMessage().toString());
		// A failed login writes neither the user file nor the event list file.
		assertFalse(new File(gc.getFilesDir(), "loguser158").exists());
		assertFalse(new File(gc.getFilesDir(), "elenco158").exists());
		assertNull(prossima());

		// The dialog's positive button sends the user back to VistaLogin.
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(VistaLogin.class.getName(), prossima());
	}

	@Test
	public void offlineMostraLElencoSalvato() {
		GlobalClass gc = statoApp("home");
		apriElenco("marco.bianchi@example.org", "marco2027");
		assertTrue(new File(gc.getFilesDir(), "elenco158").exists());

		ConnectivityManager cm = (ConnectivityManager) gc.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the list work offline. With empty credentials it can only
		// show the file that the previous login saved.
		shadowOf(cm).setActiveNetworkInfo(null);
		gc.setUserId("");
		gc.setPswUser("");
		final ElencoEventi offline = Robolectric.buildActivity(ElencoEventi.class).setup().get();
		attendi(() -> offline.getListAdapter() != null);
		assertEquals("159,151,148", codici(offline.getListAdapter()));
		assertNull(prossima());
	}

	@Test
	public void menuApreMainOHomeAssociazione() throws Exception {
		GlobalClass gc = statoApp("home");
		ElencoEventi elenco = apriElenco("giulia.verdi@example.org", "giulia2027");
		// With group association "IQA" the home item goes to MainActivity and stores "no" as the
		// first-download flag. Only the value "si" leads to VistaHomeAssoc.
		shadowOf(elenco).clickMenuItem(android.R.id.home);
		assertEquals(MainActivity.class.getName(), prossima());
		assertEquals("no", InternalStorage.readObject(gc, "primodownload158"));
		assertEquals("elencoeventi", gc.getMenuPrecendente());

		gc.setMultiGroupAssoc("si");
		shadowOf(elenco).clickMenuItem(android.R.id.home);
		assertEquals(VistaHomeAssoc.class.getName(), prossima());
	}
}
