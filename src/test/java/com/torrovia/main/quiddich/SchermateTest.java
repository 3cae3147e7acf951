/*
 * Drives several app screens under Robolectric, sharing one application object whose event fields
 * the screens read and write, and checks what each screen loads, which event code it leaves set
 * and which activity it starts next.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import info.parser.config.ConfigParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SchermateTest {

	/**
	 * The test assumes Robolectric's application is a GlobalClass; otherwise this cast fails
	 * before any test runs.
	 */
	private final GlobalClass gc = (GlobalClass) RuntimeEnvironment.getApplication();

	private Activity apri(Class<? extends Activity> schermata, Intent intent) {
		// setClass points the given intent at the requested screen and keeps its extras; setup()
		// drives the activity through its start-up lifecycle before it is returned.
		return Robolectric.buildActivity(schermata, intent.setClass(gc, schermata)).setup().get();
	}

	private String prossima() {
		// Each call takes the oldest pending start off the queue, so a start is reported only
		// once, and null means nothing was started since the last call.
		Intent aperta = shadowOf(gc).getNextStartedActivity();
		return aperta == null ? null : aperta.getComponent().getClassName();
	}

	@Test
	public void schermateDiPassaggioEPaginaWeb() throws Exception {
		Activity web = apri(WebViewCustom.class, new Intent().putExtra("webview_url", "http://association.example"));
		// The WebView is expected to be the first child of the content view.
		WebView pagina = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://association.example", shadowOf(pagina).getLastLoadedUrl());

		// the association home goes back to the notification event
		gc.setEventoNotifica("158");
		// The current event starts out different from the notification event, so the next check
		// shows that the home screen copied the notification event over it.
		gc.setCodNumEvento("157");
		assertTrue(apri(VistaHomeAssoc.class, new Intent()).isFinishing());
		assertEquals("158", gc.getCodNumEvento());
		assertEquals(MainActivity.class.getName(), prossima());

		assertTrue(apri(VideoOnce.class, new Intent()).isFinishing());
		assertEquals(VistaLogin.class.getName(), prossima());

		gc.setConfigurazione(new ConfigParser().carica(
				"http://manage.events.example/xml/config.xml?event_id=158", true, gc));
		Activity splash = apri(SpashScreen.class, new Intent());
		assertTrue(Avvio.testi(splash.findViewById(android.R.id.content)).contains("Spring Congress 2027"));
		// The splash screen must not move on at once; advancing the main looper two seconds then
		// runs its delayed start of MainActivity.
		assertNull(prossima());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MainActivity.class.getName(), prossima());

		// the community lists the group's events; a tap opens that event
		gc.setMultiGroup("IQA");
		Activity comunita = apri(Comunity.class, new Intent());
		ViewGroup righe = (ViewGroup) ((ViewGroup) comunita.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(Avvio.aspetta(() -> ((ViewGroup) righe.getChildAt(0)).getChildCount() == 5));
		// The third child of the first row holds the event title that the tap acts on.
		TextView riga = (TextView) ((ViewGroup) righe.getChildAt(0)).getChildAt(2);
		assertTrue(riga.getText().toString().startsWith("Congress Treasure Hunt"));
		riga.performClick();
		assertEquals("159", gc.getCodNumEvento());
		assertEquals(MainActivity.class.getName(), prossima());
	}
}
