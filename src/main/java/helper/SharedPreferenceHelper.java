/*
 * Static wrapper over the default SharedPreferences. initialize must run once before save, or save
 * has no preferences object to use.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Salva coppie chiave/valore nelle preferenze predefinite dell'app.
 */
public class SharedPreferenceHelper {

	private static SharedPreferences preferences;

	public static void initialize(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void save(String key, String value) {
		// apply writes asynchronously and returns at once.
		preferences.edit().putString(key, value).apply();
	}
}
