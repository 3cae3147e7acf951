/*
 * Checks MainActivity on event 158. Online, the configuration comes from the server, the title is
 * set, the Home is shown and "primodownload158" is set to "si". Offline, the configuration comes
 * from the saved "config158" copy and no download happens. It also covers the side menu built from
 * the menu codes, the locked drawer, the dialog for a wrong code, and the "prossimavista" extra
 * that chooses the view to show.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.torrovia.main.quiddich.model.NavDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final GlobalClass gc = Avvio.app();

	@Test
	public void configurazioneDalServerPoiDallaCacheSenzaRete() throws Exception {
		MainActivity main = Avvio.main("158");
		assertEquals("Spring Congress 2027", gc.getConfigurazione().getTitoloEvento());
		assertEquals("Spring Congress 2027", main.getTitle());
		assertTrue(Avvio.vista(main) instanceof Home);
		assertEquals("si", InternalStorage.readObject(gc, "primodownload158"));

		// senza rete: la configurazione viene dalla copia salvata e non c'e' un nuovo download
		gc.setConfigurazione(null);
		// Clearing the flag means a new download would set it again; finding it still null
		// afterwards shows that none happened.
		InternalStorage.writeObject(gc, "primodownload158", null);
		shadowOf((ConnectivityManager) gc.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// an event list saved unreadable doesn't stop the Home
		Files.write(new File(gc.getFilesDir(), "elenco158").toPath(), new byte[0]);
		main = Avvio.main(new Intent(gc, MainActivity.class));
		// This value comes from the cached configuration, because the network is off and the
		// configuration held in memory was cleared.
		assertEquals("1-2-3-4-5-13", gc.getConfigurazione().getCodiciBtnD());
		assertNotNull(Avvio.home(main).getListAdapter());
		assertNull(InternalStorage.readObject(gc, "primodownload158"));
		assertTrue(new File(gc.getFilesDir(), "config158").exists());
	}

	@Test
	public void menuLateraleVistaMeetingECodiceAllaHome() throws Exception {
		MainActivity main = Avvio.main("158");
		// intestazione + una riga per codice del menu (1-2-3-4-5-13)
		assertEquals(7, main.mDrawerList.getAdapter().getCount());
		assertTrue(main.mDrawerList.getAdapter().getItem(0) instanceof CellaTabella);
		assertEquals("Speakers", ((NavDrawerItem) main.mDrawerList.getAdapter().getItem(2)).getTitle());
		assertEquals("Meetings", ((NavDrawerItem) main.mDrawerList.getAdapter().getItem(6)).getTitle());

		main.apriChiudiMenu();
		assertEquals(View.VISIBLE, main.mDrawerList.getVisibility());
		Avvio.fotogramma();
		assertEquals("Speakers", ((TextView) main.mDrawerList.getChildAt(2).findViewById(R.id.title)).getText());
		// A tap closes the drawer and restarts MainActivity with the code of the item at position
		// 2.
		main.mDrawerList.performItemClick(null, 2, 2);
		assertEquals(View.GONE, main.mDrawerList.getVisibility());
		assertEquals("2", Avvio.avviata(MainActivity.class).getStringExtra("prossimavista"));

		// Once the drawer is locked, toggling no longer shows the menu.
		main.lockDrawer();
		main.apriChiudiMenu();
		assertEquals(View.GONE, main.mDrawerList.getVisibility());

		// il codice scritto nel dialogo arriva alla Home
		main.onUserSelectValue("SBAGLIATO");
		Avvio.fotogramma();
		// A code that doesn't match gives the "Ops.." alert.
		assertEquals("Ops..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		Intent meeting = new Intent(gc, MainActivity.class);
		meeting.putExtra("prossimavista", "13");
		// View "13" is the meeting list, the same code as the "Meetings" menu item.
		assertTrue(Avvio.vista(Avvio.main(meeting)) instanceof ElencoMeeting);
	}
}
