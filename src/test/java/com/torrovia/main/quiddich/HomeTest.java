/*
 * Builds the Home list for several events and configurations, then checks the cell types it
 * produces, the dashboard buttons shown in each row, the bottom bar, and the activity or extra
 * each tap starts. The helper visibili walks listaCelle and, for each cell whose type starts with
 * "dash", reads the tags of the visible buttons among the ids in BOTTONI. Its result is therefore
 * the list of button codes in row order, which the tests compare with the configured codes. The
 * tall screen qualifier lets more rows be laid out at once, so rows lower in the list can be read.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import info.parser.config.Configurazione;
import info.parser.programmi.SessioneSala;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeTest {

	/**
	 * These are the four button ids a dashboard row can hold; visibili looks only at these.
	 */
	private static final int[] BOTTONI = {R.id.button0, R.id.button1, R.id.button2, R.id.button3};
	private final GlobalClass gc = Avvio.app();

	@Test
	public void homeDellAssociazioneNewsTessereEBarra() throws Exception {
		Home home = Avvio.home(Avvio.main(Avvio.primaClasse(new Intent(gc, PrimaClasse.class))));
		// The association's home has one news row followed by three dashboard rows, one for each
		// event.
		assertEquals(Arrays.asList("news", "dash11A", "dash12A", "dash13A"), Avvio.tipi(home));
		// una pagina per ognuna delle tre news del 158 sul server
		ViewPager pager = (ViewPager) Avvio.riga(home, 0).findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Registration is open",
				((TextView) pager.getChildAt(0).findViewById(R.id.title)).getText().toString());
		// The bar codes come in this order; "1" is checked below for having an icon.
		assertEquals(Arrays.asList("0", "1", "12", "13"), Avvio.barra(home));
		assertNotNull(Avvio.bottoneBarra(home, "1").getDrawable());

		// A tap on the news row (position 0) starts MainActivity with view "30", and so does
		// button1 of the last dashboard row.
		home.getListView().performItemClick(null, 0, 0);
		assertEquals("30", Avvio.avviata(MainActivity.class).getStringExtra("prossimavista"));
		Avvio.riga(home, 3).findViewById(R.id.button1).performClick();
		assertEquals("30", Avvio.avviata(MainActivity.class).getStringExtra("prossimavista"));
		Avvio.riga(home, 3).findViewById(R.id.button0).performClick();
		assertEquals("http://association.example",
				Avvio.avviata(WebViewCustom.class).getStringExtra("webview_url"));

		// An event row's button switches the event code and clears the configuration. It restarts
		// MainActivity with no target view, so the new event is loaded from scratch.
		Avvio.riga(home, 2).findViewById(R.id.button).performClick();
		assertEquals("157", gc.getCodNumEvento());
		assertNull(gc.getConfigurazione());
		assertNull(Avvio.avviata(MainActivity.class).getStringExtra("prossimavista"));
		Avvio.riga(home, 1).findViewById(R.id.button).performClick();
		assertEquals("159", gc.getCodNumEvento());
		// Switching to 159 doesn't store any first-download flag for that event.
		assertNull(InternalStorage.readObject(gc, "primodownload159"));
	}

	@Test
	public void eventoDelleTessereMostraLaDashboardEIBottoniAprono() throws Exception {
		Home home = Avvio.home(Avvio.main("159"));
		assertEquals(Arrays.asList("news", "dash2", "dash2"), Avvio.tipi(home));
		// For event 159 the two "dash2" rows together show codes 1, 9, 7 and 10 in this order.
		assertEquals(Arrays.asList("1", "9", "7", "10"), visibili(home));
		Button quests = (Button) Avvio.riga(home, 1).findViewById(R.id.button0);
		assertEquals("Quests", quests.getText());
		assertEquals("Information", ((Button) Avvio.riga(home, 2).findViewById(R.id.button1)).getText());
		assertEquals(Color.rgb(255, 183, 77),
				((ColorDrawable) Avvio.riga(home, 2).findViewById(R.id.sfondo1).getBackground()).getColor());

		quests.performClick();
		assertEquals("1", Avvio.attesa(MainActivity.class).getStringExtra("prossimavista"));
		Avvio.bottoneBarra(home, "9").performClick();
		assertEquals("9", Avvio.avviata(MainActivity.class).getStringExtra("prossimavista"));
	}

	@Test
	public void gameAppConUtenteLoggatoAggiungeMyCongressEChat() throws Exception {
		logData log = new logData();
		log.setLoggato("1");
		log.setUser("anna.rossi@example.org");
		log.setPsw("anna2027");
		// A stored logData with loggato "1" under "loguser157" gives the logged-in case that the
		// additional buttons depend on.
		InternalStorage.writeObject(gc, "loguser157", log);
		Avvio.primaClasse(new Intent(gc, PrimaClasse.class));
		gc.setEnableChat("si");
		gc.setCodNumEvento("157");
		Home home = Avvio.home(Avvio.main(new Intent(gc, MainActivity.class)));
		// Row 0 is "spazio_home", so the two dashboard rows hold three codes each. "15" is row 1's
		// first button (My Congress) and "19" is row 2's third (Chat).
		assertEquals(Arrays.asList("15", "1", "2", "10", "11", "19"), visibili(home));
		assertEquals("My Congress", ((Button) Avvio.riga(home, 1).findViewById(R.id.button0)).getText());
		assertEquals("Chat", ((Button) Avvio.riga(home, 2).findViewById(R.id.button2)).getText());
		assertEquals("spazio_home", Avvio.tipi(home).get(0));
		// nel gioco il bottone 1 apre la carta della prossima sessione
		Avvio.avviata(MainActivity.class); // scarta la carta gia' aperta al primo avvio
		Avvio.riga(home, 1).findViewById(R.id.button1).performClick();
		// The game's session card is opened with the extra "primacarta" set to "true".
		assertEquals("true", Avvio.attesa(SchedaSessione.class).getStringExtra("primacarta"));
	}

	@Test
	public void righeInformativeSoloPerIValoriPresenti() throws Exception {
		Avvio.primaClasse(new Intent(gc, PrimaClasse.class));
		gc.setDashboard("no");
		gc.setConfigurazione(Avvio.configurazione("158"));
		Home home = Avvio.home(Avvio.main(new Intent(gc, MainActivity.class)));
		// With the dashboard off, each configured value gets its own row, surrounded by spacing,
		// header and closing rows.
		assertEquals(Arrays.asList("immagine", "spazio1", "header", "titolo", "tipoevento", "luogoevento",
				"dataevento", "infoevento", "spazio2", "sitoweb", "mail", "twitter", "fb", "instagram",
				"spazio3", "chiusura", "gogologo"), Avvio.tipi(home));
		assertEquals("2027-04-15 / 2027-04-17",
				((TextView) Avvio.riga(home, 6).findViewById(R.id.data)).getText().toString());
		// Positions 9, 10 and 13 are the website, mail and instagram rows of the list above. Their
		// taps start a browser URL, a mailto intent and another URL.
		home.getListView().performItemClick(null, 9, 9);
		assertEquals("https://www.example.org/spring2027", shadowOf(gc).getNextStartedActivity().getDataString());
		home.getListView().performItemClick(null, 10, 10);
		assertEquals("mailto", shadowOf(gc).getNextStartedActivity().getData().getScheme());
		home.getListView().performItemClick(null, 13, 13);
		assertEquals("https://photos.example/spring2027", shadowOf(gc).getNextStartedActivity().getDataString());

		Configurazione conf = Avvio.configurazione("157");
		conf.setLocation("");
		conf.setDetails("");
		gc.setConfigurazione(conf);
		// With the location and details empty, the luogoevento and infoevento rows disappear. The
		// 157 configuration also yields no image or social rows.
		home = Avvio.home(Avvio.main(new Intent(gc, MainActivity.class)));
		assertEquals(Arrays.asList("spazio1", "header", "titolo", "tipoevento", "dataevento", "spazio2",
				"sitoweb", "mail", "spazio3", "chiusura", "gogologo"), Avvio.tipi(home));
	}

	/** Il gioco a quest finita senza news (offline o nessuna sul server) mostra la riga Final Quest. */
	@Test
	public void finalQuestSenzaNews() throws Exception {
		// The flag is stored per event under "finalQuest" plus the event code.
		PreferenceManager.getDefaultSharedPreferences(gc).edit().putString("finalQuest157", "true").commit();
		InternalStorage.writeObject(gc, "programma157",
				new ArrayList<SessioneSala>(List.of(Avvio.sessione("XXX", "Hall A", "2099-02-20 17:30:00"))));
		Home home = Avvio.home(Avvio.main("157"));
		assertEquals("finalQuest", Avvio.tipi(home).get(0));
		assertEquals("Final Quest", ((TextView) Avvio.riga(home, 0).findViewById(R.id.title)).getText().toString());
	}

	/**
	 * Righe e bottoni nascosti per 3, 5, 7, 8, 9, 10 e 13 codici: ogni codice ha il suo bottone visibile,
	 * anche quando la lista ridispone le righe.
	 */
	@Test
	public void righeEBottoniNascostiSecondoIlNumeroDiCodici() throws Exception {
		Avvio.primaClasse(new Intent(gc, PrimaClasse.class));
		gc.setCodNumEvento("159");
		String[] codici = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "13", "16"};
		// Each case holds the number of codes, the expected row type and the expected row count.
		// For example, {7, "dash3", 3} means codes "1" to "7" give three dash3 rows.
		Object[][] casi = {{3, "dash1", 3}, {5, "dash3", 2}, {7, "dash3", 3}, {8, "dash3", 3},
				{9, "dash3", 3}, {10, "dash4", 3}, {13, "dash4", 4}};
		for (Object[] caso : casi) {
			int n = (Integer) caso[0];
			List<String> attesi = Arrays.asList(codici).subList(0, n);
			Configurazione conf = Avvio.configurazione("159");
			// 0, 12, 14 e 99 non sono bottoni della dashboard
			conf.setCodiciBtnD("0-12-" + String.join("-", attesi) + "-14-99");
			gc.setConfigurazione(conf);
			Home home = Avvio.home(Avvio.main(new Intent(gc, MainActivity.class)));
			// The first cell is not a dashboard row, so it is left out of the row count.
			List<String> righe = new ArrayList<String>(Avvio.tipi(home).subList(1, Avvio.tipi(home).size()));
			assertEquals("righe per " + n, (int) (Integer) caso[2], righe.size());
			for (String riga : righe)
				assertEquals(caso[1], riga);
			assertEquals("bottoni per " + n, attesi, visibili(home));
			// The adapter's TYPE_MAX_COUNT must equal the number of cells, including the first
			// one.
			assertEquals("tipi per " + n, Avvio.tipi(home).size(), home.TYPE_MAX_COUNT);
			// la lista ridispone le righe (come quando si scorre): ogni riga tiene i suoi bottoni
			((BaseAdapter) home.getListAdapter()).notifyDataSetChanged();
			Avvio.fotogramma();
			assertEquals("di nuovo per " + n, attesi, visibili(home));
		}
	}

	/** Codici dei bottoni visibili della dashboard, riga per riga. */
	private static List<String> visibili(Home home) {
		List<String> codici = new ArrayList<String>();
		// Only cells whose type starts with "dash" are read. Their buttons are read in BOTTONI
		// order, so the result follows screen order.
		for (int i = 0; i < home.listaCelle.size(); i++) {
			if (!home.listaCelle.get(i).getTipoCella().startsWith("dash"))
				continue;
			for (int id : BOTTONI) {
				View bottone = Avvio.riga(home, i).findViewById(id);
				if (bottone != null && bottone.getVisibility() == View.VISIBLE)
					codici.add((String) bottone.getTag());
			}
		}
		return codici;
	}
}
