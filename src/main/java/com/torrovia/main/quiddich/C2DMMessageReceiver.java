/*
 * Turns push messages from the C2DM RECEIVE broadcast into system notifications. onReceive copies
 * the message's string extras and passes them to showNotification. showNotification fills an
 * Intent for PrimaClasse according to the message type, wraps it in a PendingIntent and posts the
 * notification under a random id. The meeting case also reads the current event codes from the
 * GlobalClass application object. createNotification uses a similar type switch to build an Intent
 * for MainActivity.
 */
package com.torrovia.main.quiddich;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Random;

public class C2DMMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action reaching this receiver is ignored; extras absent from the message
		// arrive as null strings.
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			Log.w("C2DM", "Received message");		
			final String message = intent.getStringExtra("message");
			final String titolo = intent.getStringExtra("title");
			final String sottotitolo = intent.getStringExtra("subtitle");
			final String type = intent.getStringExtra("type");
			final String target = intent.getStringExtra("target");
			final String sound = intent.getStringExtra("sound");
			final String vibrate = intent.getStringExtra("vibrate");
			final String idnotifica = intent.getStringExtra("idnotifica");
			final String fchi = intent.getStringExtra("fchi");
			final String ftipo= intent.getStringExtra("ftipo");
			final String fquando = intent.getStringExtra("fquando");
			final String fcosa = intent.getStringExtra("fcosa");

			// createNotification takes fchi, fcosa, fquando and ftipo in a different order from
			// showNotification, so a call moved from one method to the other must reorder those
			// arguments.
			showNotification(context, message, titolo, sottotitolo, sound, vibrate, type, target,fchi,ftipo,fquando,fcosa,idnotifica);
		}						
	}
	
	/**
	 * Every type test puts the literal on the left, so a null or unknown type matches no branch
	 * and the notification simply opens PrimaClasse with no extras.
	 */
	public void showNotification( Context context,String message,  String titolo, String sottotitolo, String sound, String vibrate, String type, String target,String fchi,String ftipo,String fquando,String fcosa,String idnotifica) {
		 
		final Random random = new Random();
		// With FLAG_UPDATE_CURRENT, if a PendingIntent already exists under the same request code
		// and an equal intent, its extras are replaced by the new ones.
		int contentIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
		 
		Intent nuovoIntent = new Intent(context, PrimaClasse.class);
		// The application object must be a GlobalClass or this cast throws ClassCastException; its
		// values are read only in the meeting branch.
		GlobalClass gc = (GlobalClass)context.getApplicationContext();
		
		// Chat messages are the only case that asks for view "19"; the channel and user extras are
		// sent as empty strings.
		if("chat".equals(type)){
			 
			 nuovoIntent.putExtra("prossimavista","19");
			 nuovoIntent.putExtra("messaggio", message);
			 nuovoIntent.putExtra("titolo", titolo);
			 nuovoIntent.putExtra("objId", target);
			 nuovoIntent.putExtra("type", "chatmessage");
	         nuovoIntent.putExtra("channel", "");
	         nuovoIntent.putExtra("user_id", "");
	         nuovoIntent.putExtra("user_name", "");
		
	    }
		// url and home fill the same extras and differ only in the type value passed on.
		if("url".equals(type)){
			
			
			 nuovoIntent.putExtra("prossimavista","0");
			 nuovoIntent.putExtra("messaggio", message);
			 nuovoIntent.putExtra("titolo", titolo);
			 nuovoIntent.putExtra("objId", target);
			 nuovoIntent.putExtra("type", "url");
			
		
		}
	
		if("home".equals(type)) {		 
			 nuovoIntent.putExtra("prossimavista","0");
			 nuovoIntent.putExtra("messaggio", message);
			 nuovoIntent.putExtra("titolo", titolo);
			 nuovoIntent.putExtra("objId", target);
			 nuovoIntent.putExtra("type", "home");

		}
	
		
		if("meeting".equals(type)) {
			
			// Both branches of this test put the same extras, so the multi-group setting does not
			// change the result; only the event comparison does.
			if(gc.getMultiGroupAssoc().equals("")){
				// When the event code held by the application equals the event of the
				// notification, the message is routed as "home". For example, codes "E1" and "E1"
				// give "home", while "E1" and "E2" give "meeting".
				if (gc.getCodNumEvento().equals(gc.getEventoNotifica()) ) {
					
					
					 nuovoIntent.putExtra("prossimavista","0");
					 nuovoIntent.putExtra("messaggio", message);
					 nuovoIntent.putExtra("titolo", titolo);
					 nuovoIntent.putExtra("objId", target);
					 nuovoIntent.putExtra("type", "home");

					
				}else {
					
					
					 nuovoIntent.putExtra("prossimavista","0");
					 nuovoIntent.putExtra("messaggio", message);
					 nuovoIntent.putExtra("titolo", titolo);
					 nuovoIntent.putExtra("objId", target);
					 nuovoIntent.putExtra("type", "meeting");
					 
				}
			}else{
				if (gc.getCodNumEvento().equals(gc.getEventoNotifica())) {
					

					 nuovoIntent.putExtra("prossimavista","0");
					 nuovoIntent.putExtra("messaggio", message);
					 nuovoIntent.putExtra("titolo", titolo);
					 nuovoIntent.putExtra("objId", target);
					 nuovoIntent.putExtra("type", "home");
				} else {
					

					 nuovoIntent.putExtra("prossimavista","0");
					 nuovoIntent.putExtra("messaggio", message);
					 nuovoIntent.putExtra("titolo", titolo);
					 nuovoIntent.putExtra("objId", target);
					 nuovoIntent.putExtra("type", "meeting");
				}
			}
		}
		// With CLEAR_TOP, an existing PrimaClasse instance receives the intent after the
		// activities above it are closed, instead of a new copy being stacked.
		nuovoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// nextInt(8999) yields 0 to 8998, so ids run from 1000 to 9998; a draw of 4321 gives 5321.
		// The same id serves as the PendingIntent request code and the notification id, which
		// keeps separate notifications from sharing extras. A repeated id replaces the earlier
		// notification.
		int notifyID = 1000 + random.nextInt(8999);
		
		PendingIntent pi = PendingIntent.getActivities(context, notifyID,new Intent[]{nuovoIntent}, contentIntentFlags);
		
		// Auto-cancel removes the notification when it is tapped. Sound is the only default added,
		// whatever the sound and vibrate extras say.
		Notification notification = new Notification.Builder(context)
			   .setSmallIcon(R.drawable.icona72)
			   .setContentTitle(titolo)
			   .setContentText(message)
			   .setAutoCancel(true)
			   .setContentIntent(pi)
			   .build();

		// Send the notification to the system.
		notification.defaults |= Notification.DEFAULT_SOUND;
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notifyID, notification);

		
	}
	
	
	// Builds a notification and the matching intent, but does not post it.
	public void createNotification(Context context, String msg,String titolo, String sottotitolo, String sound, String vibrate, String type, String target,String fchi,String fcosa,String fquando,String ftipo,String idnotifica) {
		// nuovoIntent stays null when type matches none of the branches below.
		Intent nuovoIntent=null;
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	
			Notification notif = new Notification(R.drawable.icona72,  
					"message", System.currentTimeMillis());
	
			// Hide the notification after it is selected
			notif.flags |= Notification.FLAG_AUTO_CANCEL;
			// sound, vibrate and type must not be null, since equals is called on them; only the
			// value "1" turns on the default sound or vibration.
			if (sound.equals("1")) notif.defaults |= Notification.DEFAULT_SOUND;
	
			if (vibrate.equals("1")) notif.defaults |= Notification.DEFAULT_VIBRATE;
			// Only the home case sets CLEAR_TOP and forwards the fchi, fcosa, fquando and ftipo
			// values.
			if(type.equals("home")) {
			nuovoIntent = new Intent(context, MainActivity.class);
			nuovoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Random random = new Random();
			random.nextInt(8999);
				
				 nuovoIntent.putExtra("prossimavista","0");
				 nuovoIntent.putExtra("messaggio", msg);
				 nuovoIntent.putExtra("titolo", titolo);
				 nuovoIntent.putExtra("objId", target);
				 nuovoIntent.putExtra("type", "home");
				 nuovoIntent.putExtra("idnotifica", "idnotifica");
				 nuovoIntent.putExtra("fchi",fchi);
				 nuovoIntent.putExtra("fcosa", fcosa);
				 nuovoIntent.putExtra("fquando",fquando);
				 nuovoIntent.putExtra("ftipo", ftipo);
		
			}
		
			// evento, articolo and url put the same extras and differ only in type.
			if(type.equals("evento")) {
				 
				nuovoIntent = new Intent(context, MainActivity.class);
				 nuovoIntent.putExtra("prossimavista","0");
				 nuovoIntent.putExtra("messaggio", msg);
				 nuovoIntent.putExtra("titolo", titolo);
				 nuovoIntent.putExtra("objId", target);
				 nuovoIntent.putExtra("type", "evento");
				 
			
			}
			if(type.equals("articolo")) {		 
				nuovoIntent = new Intent(context, MainActivity.class);
				 nuovoIntent.putExtra("prossimavista","0");
				 nuovoIntent.putExtra("messaggio", msg);
				 nuovoIntent.putExtra("titolo", titolo);
				 nuovoIntent.putExtra("objId", target);
				 nuovoIntent.putExtra("type", "articolo");

			}
			
			if(type.equals("url")) {
				nuovoIntent = new Intent(context, MainActivity.class);
				 nuovoIntent.putExtra("prossimavista","0");
				 nuovoIntent.putExtra("messaggio", msg);
				 nuovoIntent.putExtra("titolo", titolo);
				 nuovoIntent.putExtra("objId", target);
				 nuovoIntent.putExtra("type", "url");

			}
			
			// cinema and concorso leave out objId, so the receiving activity gets no target for
			// them.
			if(type.equals("cinema")) {
				nuovoIntent = new Intent(context, MainActivity.class);
				 nuovoIntent.putExtra("prossimavista","0");
				 nuovoIntent.putExtra("messaggio", msg);
				 nuovoIntent.putExtra("titolo", titolo);
				
				 nuovoIntent.putExtra("type", "cinema");

			}
			
			if(type.equals("concorso")) {		 
				nuovoIntent = new Intent(context, MainActivity.class);
				 nuovoIntent.putExtra("prossimavista","0");
				 nuovoIntent.putExtra("messaggio", msg);
				 nuovoIntent.putExtra("titolo", titolo);
				
				 nuovoIntent.putExtra("type", "concorso");

			}
		}
	

	
}
