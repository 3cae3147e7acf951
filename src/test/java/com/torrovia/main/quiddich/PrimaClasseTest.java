/*
 * Tests the start activity PrimaClasse. It fills GlobalClass with the default event, association
 * and game app and a language taken from the device locale, restores a login saved for the default
 * event, keeps the scheme, type and target of a deep link, and hands notification extras on to
 * MainActivity. Locale and saved files are set before setup, since PrimaClasse reads them when it
 * is created.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PrimaClasseTest {

	private GlobalClass app() {
		return (GlobalClass) RuntimeEnvironment.getApplication();
	}

	@Test
	@Config(qualifiers = "it-rIT")
	public void senzaLoginSalvatoImpostaIDefaultEApreLaMain() {
		Robolectric.buildActivity(PrimaClasse.class).setup();
		GlobalClass gc = app();
		assertEquals("158", gc.getCodNumEvento());
		assertEquals("IQA", gc.getMultiGroupAssoc());
		assertEquals("157", gc.getGameApp());
		assertEquals("it-IT", gc.getLanguage());
		// With no saved login the user is logged out, RegistrationService is started, and
		// MainActivity is opened next.
		assertFalse(gc.isLoggato());
		assertEquals(RegistrationService.class.getName(),
				shadowOf(gc).getNextStartedService().getComponent().getClassName());
		assertEquals(MainActivity.class.getName(),
				shadowOf(gc).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void linguaNonElencataDaStringaVuota() {
		Robolectric.buildActivity(PrimaClasse.class).setup();
		// A Japanese locale is not one PrimaClasse lists, so the language is an empty string.
		assertEquals("", app().getLanguage());
	}

	@Test
	public void loginSalvatoVieneRipristinato() throws Exception {
		logData log = new logData();
		log.setLoggato("1");
		log.setUser("anna@club.example");
		log.setPsw("segreta");
		log.setCodEvento("158");
		// The login is saved as "loguser" plus the default event "158", so PrimaClasse finds it
		// without the event being set first.
		InternalStorage.writeObject(app(), "loguser158", log);

		Robolectric.buildActivity(PrimaClasse.class).setup();
		GlobalClass gc = app();
		assertTrue(gc.isLoggato());
		assertEquals("anna@club.example", gc.getUserId_2());
		assertEquals("segreta", gc.getPswUser());
		assertEquals(MainActivity.class.getName(),
				shadowOf(gc).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deepLinkSalvaTipoEObiettivo() {
		// The query parameters type and target are stored together with the URI's scheme.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://open?type=r&target=x"));
		Robolectric.buildActivity(PrimaClasse.class, link).setup();
		assertEquals("scheme", app().getScheme());
		assertEquals("r", app().getTypeS());
		assertEquals("x", app().getTargetS());
	}

	@Test
	public void gliExtraDellaNotificaPassanoAllaMain() {
		Intent notifica = new Intent(app(), PrimaClasse.class);
		notifica.putExtra("titolo", "Benvenuti");
		notifica.putExtra("prossimavista", "0");
		// Title and view code must reach MainActivity's intent unchanged.
		Robolectric.buildActivity(PrimaClasse.class, notifica).setup();
		Intent aperta = shadowOf(app()).getNextStartedActivity();
		assertEquals("Benvenuti", aperta.getStringExtra("titolo"));
		assertEquals("0", aperta.getStringExtra("prossimavista"));
	}
}
