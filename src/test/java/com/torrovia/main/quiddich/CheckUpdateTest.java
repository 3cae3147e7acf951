/*
 * Checks how the update check reacts to the programme version that the server reports for event
 * 158. A stored local version that differs from the server's makes the Home show the
 * "Alert_Update" dialog and store the server's value. A first download stores the server's value
 * without a dialog. Later direct checks leave the stored "4" unchanged and show nothing.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {

	private final GlobalClass gc = Avvio.app();

	@Test
	public void programmaCambiatoSulServerAvvisaESalvaLaVersione() throws Exception {
		Intent intent = Avvio.primaClasse(new Intent(gc, PrimaClasse.class));
		// Storing "3" before MainActivity starts makes the local version differ from the server's
		// "4", which is the case that must raise the alert.
		InternalStorage.writeObject(gc, "localprog158", "3");
		final FragmentManager fm = Avvio.main(intent).getFragmentManager();
		// The dialog fragment appears asynchronously, so the lookup waits for the tag before
		// casting it.
		Avvio.aspetta(() -> fm.findFragmentByTag("Alert_Update") != null);
		AlertDialog avviso = (AlertDialog) ((DialogFragment) fm.findFragmentByTag("Alert_Update")).getDialog();
		assertEquals("Update", shadowOf(avviso).getTitle());
		assertEquals("The programme of the event has been updated.", shadowOf(avviso).getMessage());
		assertEquals("4", InternalStorage.readObject(gc, "localprog158"));
	}

	@Test
	public void primaVersioneVersioneUgualeESenzaReteNonAvvisano() throws Exception {
		// primo download: nessuna versione locale, la Home salva quella del server senza avviso
		FragmentManager fm = Avvio.main("158").getFragmentManager();
		Avvio.attendi();
		assertEquals("4", InternalStorage.readObject(gc, "localprog158"));
		assertNull(fm.findFragmentByTag("Alert_Update"));

		// One call passes the version already stored, and the other passes a different one with
		// the second flag false.
		new CheckUpdate(gc, true, fm, "4").CheckVal();
		new CheckUpdate(gc, false, fm, "1").CheckVal();
		Avvio.attendi();
		assertNull(fm.findFragmentByTag("Alert_Update"));
		assertEquals("4", InternalStorage.readObject(gc, "localprog158"));
	}
}
