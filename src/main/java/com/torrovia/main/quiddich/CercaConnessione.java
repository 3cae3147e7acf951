/*
 * Reports whether the device has an active network that is connected or connecting. Having no
 * active network counts as offline.
 */
package com.torrovia.main.quiddich;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Controlla se il dispositivo e' connesso alla rete.
 */
public class CercaConnessione {

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}
}
