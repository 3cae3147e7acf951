/*
 * Sends one push registration request to the platform messaging service and stops itself
 * immediately. Nothing binds to it.
 */
package com.torrovia.main.quiddich;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Chiede al servizio push una registrazione; la risposta arriva a C2DMRegistrationReceiver.
 */
public class RegistrationService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Intent registrazione = new Intent("com.google.android.c2dm.intent.REGISTER");
		registrazione.setPackage("com.google.android.gsf");
		// The "app" extra carries a broadcast PendingIntent that identifies the requesting
		// package. Newer platform levels require an explicit mutability flag on it.
		registrazione.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(),
				PendingIntent.FLAG_IMMUTABLE));
		registrazione.putExtra("sender", "push@events.example");
		try {
			// startService can throw at runtime, for example when the target package is absent or
			// background starts are disallowed. The error is only logged.
			startService(registrazione);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		stopSelf();
		// Not sticky: the system does not restart the service after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
