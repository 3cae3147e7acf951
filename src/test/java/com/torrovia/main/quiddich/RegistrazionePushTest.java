/*
 * Tests push registration. A REGISTRATION broadcast carrying "registration_id" sends the token to
 * the push server and stores it in GlobalClass, in default preferences under "authentication" and
 * in "token.txt". One carrying "error" does neither. RegistrationService sends a REGISTER request
 * and stops itself. The first test loads the configuration for event 158 and sets the language
 * first, since the server's record holds the event and locale, then reads that record back by
 * token.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import info.parser.config.ConfigParser;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registrazione push: il token arriva al server stand-in ed e' salvato; RegistrationService la chiede. */
@RunWith(RobolectricTestRunner.class)
public class RegistrazionePushTest {

	/**
	 * The action both broadcasts use.
	 */
	private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	private GlobalClass app() {
		return (GlobalClass) RuntimeEnvironment.getApplication();
	}

	@Test
	public void ilTokenVaAlServerEVieneSalvato() throws Exception {
		GlobalClass gc = app();
		gc.setCodNumEvento("158");
		gc.setLanguage("it-IT");
		gc.setConfigurazione(new ConfigParser().carica(
				"http://manage.events.example/xml/config.xml?event_id=158", true, gc));
		// A random token keeps a record left from an earlier run from matching.
		String token = "tok-" + UUID.randomUUID();

		// Setting the package directs the broadcast to this app's receiver.
		gc.sendBroadcast(new Intent(REGISTRATION).setPackage(gc.getPackageName())
				.putExtra("registration_id", token));
		// sent and saved off the main thread
		assertTrue(Avvio.aspetta(() -> new File(gc.getFilesDir(), "token.txt").exists()));

		String registrato;
		try (Scanner s = new Scanner(new URL("https://push.events.example/api/readtoken.php?token=" + token)
				.openStream(), "UTF-8")) {
			// The "\A" delimiter reads the whole response as one token, and removing whitespace
			// lets the XML be compared as a single line.
			registrato = s.useDelimiter("\\A").next().replaceAll("\\s", "");
		}
		// The record must hold token, event 158, device, logged flag and locale in this order.
		assertTrue(registrato, registrato.contains("<token>" + token + "</token><event_id>158</event_id>"
				+ "<device>a</device><logged>1</logged><locale_code>it-IT</locale_code>"));
		assertEquals(token, gc.getToken());
		assertEquals(token, PreferenceManager.getDefaultSharedPreferences(gc).getString("authentication", null));
		assertEquals(token, new String(Files.readAllBytes(new File(gc.getFilesDir(), "token.txt").toPath()),
				StandardCharsets.UTF_8));
	}

	@Test
	public void unErroreNonInviaENonSalva() {
		GlobalClass gc = app();
		gc.sendBroadcast(new Intent(REGISTRATION).setPackage(gc.getPackageName())
				.putExtra("error", "SERVICE_NOT_AVAILABLE"));
		// Idling the main looper delivers the broadcast before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		// The token stays an empty string, and neither preference nor file is written.
		assertEquals("", gc.getToken());
		assertNull(PreferenceManager.getDefaultSharedPreferences(gc).getString("authentication", null));
		assertFalse(new File(gc.getFilesDir(), "token.txt").exists());
	}

	@Test
	public void registrationServiceChiedeLaRegistrazioneESiFerma() {
		RegistrationService servizio = Robolectric.buildService(RegistrationService.class).create()
				.startCommand(0, 1).get();
		Intent richiesta = shadowOf(app()).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", richiesta.getAction());
		assertEquals("com.google.android.gsf", richiesta.getPackage());
		// The service must stop itself once the request is sent.
		assertTrue(shadowOf(servizio).isStoppedBySelf());
	}
}
