/*
 * Tests how push messages become notifications and where they lead. notifica broadcasts a receive
 * intent with message, title, type and target "T1", runs a frame, and checks that exactly one
 * notification carries that title. It then cancels it and returns the first intent saved in its
 * content PendingIntent. The first test follows that intent through PrimaClasse into
 * MainActivity's alert dialog. The second checks the routing extras set for each message type.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final GlobalClass gc = Avvio.app();
	private final NotificationManager nm =
			(NotificationManager) gc.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void messaggioPushApreLaHomeConLAvvisoUnaVolta() throws Exception {
		Intent aperto = notifica("url", "Lunch", "Lunch is served in the foyer");
		// The notification opens PrimaClasse, which passes the title and message on to
		// MainActivity.
		assertEquals(PrimaClasse.class.getName(), aperto.getComponent().getClassName());

		MainActivity main = Avvio.main(Avvio.primaClasse(aperto));
		// MainActivity shows the message in an AlertPushDialog tagged "Alert_Dialog".
		AlertPushDialog avviso = (AlertPushDialog) main.getFragmentManager().findFragmentByTag("Alert_Dialog");
		AlertDialog dialogo = (AlertDialog) avviso.getDialog();
		assertEquals("Lunch", shadowOf(dialogo).getTitle());
		assertEquals("Lunch is served in the foyer", shadowOf(dialogo).getMessage());

		dialogo.dismiss();
		// After dismissal, a pause and resume must not bring the dialog back, because the intent's
		// title extra is now empty.
		Avvio.controller.pause().resume();
		Avvio.fotogramma();
		assertNull(main.getFragmentManager().findFragmentByTag("Alert_Dialog"));
		assertEquals("", main.getIntent().getStringExtra("titolo"));
	}

	@Test
	public void chatUrlEMeetingInstradatiSecondoIlTipo() throws Exception {
		// PrimaClasse sets the default event, which the meeting routing below compares with.
		Avvio.primaClasse(new Intent(gc, PrimaClasse.class));
		Intent chat = notifica("chat", "Anna", "Hi");
		assertEquals("19", chat.getStringExtra("prossimavista"));
		assertEquals("chatmessage", chat.getStringExtra("type"));
		assertEquals("T1", chat.getStringExtra("objId"));
		Intent url = notifica("url", "Site", "New page");
		assertEquals("0", url.getStringExtra("prossimavista"));
		assertEquals("url", url.getStringExtra("type"));
		// meeting dell'evento delle notifiche: alla home; di un altro evento: "meeting"
		assertEquals("home", notifica("meeting", "Meeting", "Accepted").getStringExtra("type"));
		gc.setCodNumEvento("148");
		Intent meeting = notifica("meeting", "Meeting", "Accepted");
		assertEquals("meeting", meeting.getStringExtra("type"));
		assertEquals("Accepted", meeting.getStringExtra("messaggio"));
		// a message with no type still shows, and opens the app with no routing
		assertNull(notifica(null, "News", "Hello").getStringExtra("prossimavista"));
	}

	/** Manda il messaggio come il servizio push e restituisce l'intent della notifica pubblicata. */
	private Intent notifica(String tipo, String titolo, String testo) {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		push.putExtra("message", testo);
		push.putExtra("title", titolo);
		push.putExtra("type", tipo);
		push.putExtra("target", "T1");
		gc.sendBroadcast(push);
		Avvio.fotogramma();
		List<Notification> tutte = shadowOf(nm).getAllNotifications();
		// cancelAll at the end of each call keeps this count from including the previous
		// notification.
		assertEquals(1, tutte.size());
		assertEquals(titolo, shadowOf(tutte.get(0)).getContentTitle());
		nm.cancelAll();
		// The first saved intent of the content PendingIntent is the one the notification opens.
		return shadowOf(tutte.get(0).contentIntent).getSavedIntents()[0];
	}
}
