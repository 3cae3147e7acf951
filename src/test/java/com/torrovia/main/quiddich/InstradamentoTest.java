/*
 * Checks the activity the Home starts once loading ends. Event 148 with nobody logged in goes to
 * VistaLogin. Event 158 with access type "1" shows VideoOnce once, records "videostart" as "ok",
 * and then goes to login. Splash view "0" opens the splash and becomes "1". The game event 157
 * opens the next session card only on its first start.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import info.parser.config.Configurazione;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dove porta la Home a dati caricati (FillDataTask.onPostExecute). */
@RunWith(RobolectricTestRunner.class)
public class InstradamentoTest {

	private final GlobalClass gc = Avvio.app();

	@Test
	public void loginNecessarioOppureVideoAllaPrimaVoltaDel158() throws Exception {
		// 148 vuole il login (accessType 1) e nessuno e' entrato
		assertTrue(Avvio.main("148").isFinishing());
		assertNotNull(Avvio.avviata(VistaLogin.class));

		assertTrue(primoAvvio158().isFinishing());
		assertNotNull(Avvio.avviata(VideoOnce.class));
		assertEquals("ok", PreferenceManager.getDefaultSharedPreferences(gc).getString("videostart", ""));
		// il video solo la prima volta, poi il login
		primoAvvio158();
		assertNotNull(Avvio.avviata(VistaLogin.class));
	}

	@Test
	public void splashOppurePrimaSessioneDelGioco() throws Exception {
		Intent intent = Avvio.primaClasse(new Intent(gc, PrimaClasse.class));
		gc.setSplashview("0");
		assertTrue(Avvio.main(intent).isFinishing());
		assertNotNull(Avvio.avviata(SpashScreen.class));
		assertEquals("1", gc.getSplashview());

		Avvio.programmaDelGioco();
		Avvio.main("157");
		CellaTabella carta = (CellaTabella) Avvio.avviata(SchedaSessione.class).getSerializableExtra("sessione");
		// The card shows the session coded "DOPO" from the programme that programmaDelGioco
		// stores.
		assertEquals("DOPO", carta.getSessioneSala().getCodsessgogo());
		Avvio.main("157");
		// On the second start of 157 no card is opened.
		assertNull(Avvio.avviata(SchedaSessione.class));
	}

	/** Primo avvio senza splash e senza associazione, con il login richiesto dalla configurazione. */
	private MainActivity primoAvvio158() throws Exception {
		Intent intent = Avvio.primaClasse(new Intent(gc, PrimaClasse.class));
		gc.setSplashview("0");
		gc.setMultiGroupAssoc("");
		gc.setEventoNotifica("");
		Configurazione conf = Avvio.configurazione("158");
		conf.setAccessType("1");
		gc.setConfigurazione(conf);
		return Avvio.main(intent);
	}
}
