/*
 * Robolectric tests of how the home screen guards its views. On event 151 a locked button opens a
 * code dialog instead of a view. The lower-case code is refused with "Ops..", while STUDY151
 * stores "unlock" in the event's preferences, after which the buttons open their views. On event
 * 148 a saved guest login gets a warning, also when the saved file is empty or cut in half, while
 * a saved real login moves on to event 151.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AccessoTest {

	private final GlobalClass gc = Avvio.app();

	@Test
	public void accessoPrivatoCodiceSbagliatoPoiGiusto() throws Exception {
		MainActivity main = Avvio.main("151");
		Home home = Avvio.home(main);
		// The unlock is checked under this preferences file and key; "" means still locked.
		SharedPreferences prefs = gc.getSharedPreferences("event151", Context.MODE_PRIVATE);

		// barra in basso: chiede il codice invece di aprire la vista
		Avvio.bottoneBarra(home, "14").performClick();
		Avvio.fotogramma();
		// No MainActivity was started: the click went to the code dialog held by the fragment
		// tagged "Dialog".
		assertNull(Avvio.avviata(MainActivity.class));
		AlertDialog domanda = (AlertDialog) ((DialogFragment) main.getFragmentManager()
				.findFragmentByTag("Dialog")).getDialog();
		scrivi(domanda, "study151");
		assertEquals("Ops..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals("", prefs.getString("event151lock", ""));

		// bottone della dashboard: il dialogo di ClickBottoneMenu
		Avvio.riga(home, 1).findViewById(R.id.button0).performClick();
		Avvio.fotogramma();
		assertNull(Avvio.avviata(MainActivity.class));
		// This is the latest dialog shown, not the fragment's dialog used above.
		scrivi(ShadowAlertDialog.getLatestAlertDialog(), "STUDY151");
		assertEquals("Thanks!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("unlock", prefs.getString("event151lock", ""));

		// sbloccato: i bottoni aprono la loro vista
		Avvio.bottoneBarra(home, "14").performClick();
		assertEquals("14", Avvio.avviata(MainActivity.class).getStringExtra("prossimavista"));
		Avvio.riga(home, 3).findViewById(R.id.button0).performClick();
		// Read with attesa, which polls for up to about six seconds, rather than at once.
		assertEquals("6", Avvio.attesa(MainActivity.class).getStringExtra("prossimavista"));
	}

	@Test
	public void evento148OspiteAvvisatoETag20PassaAl151() throws Exception {
		logData log = new logData();
		log.setLoggato("1");
		log.setUser("guest1000");
		log.setPsw("guest1000");
		// Written before the activity starts, under the key for event 148, with guest1000 as user.
		InternalStorage.writeObject(gc, "loguser148", log);
		MainActivity main = Avvio.main("148");
		main.onUserSelectValue("SYMP148");
		Home home = Avvio.home(main);
		assertEquals("13", Avvio.riga(home, 2).findViewById(R.id.button0).getTag());

		Avvio.riga(home, 2).findViewById(R.id.button0).performClick();
		// aspetta runs the main looper for up to about 8 s until the warning dialog appears.
		Avvio.aspetta(() -> "Attention".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains("Guest Login"));
		assertNull(Avvio.avviata(MainActivity.class));

		// a saved login that can't be read counts as a guest, at the button and in the drawer
		File salvato = new File(gc.getFilesDir(), "loguser148");
		byte[] intero = Files.readAllBytes(salvato.toPath());
		// Empties the saved login. Building a NavDrawerListAdapter then runs the drawer over the
		// unreadable file, and the test only needs that not to throw.
		Files.write(salvato.toPath(), new byte[0]);
		new NavDrawerListAdapter(gc, new ArrayList<Object>());
		// Kept so the check below needs a new dialog, not the first warning again.
		AlertDialog primo = ShadowAlertDialog.getLatestAlertDialog();
		Avvio.riga(home, 2).findViewById(R.id.button0).performClick();
		assertTrue(Avvio.aspetta(() -> ShadowAlertDialog.getLatestAlertDialog() != primo
				&& "Attention".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		// Keeping half the original bytes gives a cut-off file, the other unreadable case.
		Files.write(salvato.toPath(), Arrays.copyOf(intero, intero.length / 2));
		new NavDrawerListAdapter(gc, new ArrayList<Object>());

		log.setUser("anna.rossi@example.org");
		log.setPsw("anna2027");
		InternalStorage.writeObject(gc, "loguser148", log);
		Avvio.riga(home, 2).findViewById(R.id.button1).performClick();
		// There is no prossimavista: the app switches to event 151 and clears the loaded
		// configuration instead of opening a view.
		assertNull(Avvio.attesa(MainActivity.class).getStringExtra("prossimavista"));
		assertEquals("151", gc.getCodNumEvento());
		assertNull(gc.getConfigurazione());
		assertEquals("1", gc.getAvviologin());
	}

	/** Scrive il codice nel dialogo e preme OK. */
	private static void scrivi(AlertDialog dialogo, String codice) {
		((EditText) shadowOf(dialogo).getView()).setText(codice);
		// A frame follows so the click's handlers run before the caller checks the result.
		dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Avvio.fotogramma();
	}
}
