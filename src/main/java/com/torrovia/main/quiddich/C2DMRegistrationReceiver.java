/*
 * Handles C2DM registration replies by reporting the token to a push server and then storing it
 * locally. onReceive starts a background thread under goAsync. On that thread,
 * sendRegistrationIdToServer reads the event code and language from the GlobalClass application
 * and calls tryReg. saveRegistrationId then writes the token to the default preferences and to a
 * private file.
 */
package com.torrovia.main.quiddich;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class C2DMRegistrationReceiver extends BroadcastReceiver {
	
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();
		Log.w("C2DM", "Registration Receiver called");
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			Log.w("C2DM", "Received registration ID");
			final String registrationId = intent
			.getStringExtra("registration_id");
			String error = intent.getStringExtra("error");
			// Logs only whether a token is present, never its value.
			Log.d("C2DM", "dmControl: registrationId present = " + (registrationId != null) + ", error = " + error);
			
			final String deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

			// Error replies carry no registration_id, so nothing is sent or stored for them. The
			// token is sent before it is saved, off the main thread, which may not use the network.
			if (null != registrationId) {
				// goAsync keeps the broadcast alive after onReceive returns; finish is called only
				// after both sending and saving are done.
				final PendingResult risultato = goAsync();
				new Thread(new Runnable() {
					public void run() {
						// The application context is passed because sendRegistrationIdToServer
						// casts it to GlobalClass.
						sendRegistrationIdToServer(deviceId,registrationId,context.getApplicationContext());
						saveRegistrationId(context, registrationId);
						risultato.finish();
					}
				}).start();
			}
		}
	}
	private void saveRegistrationId(Context context,
			String registrationId) {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("authentication", registrationId);
			// commit writes synchronously, which is acceptable here because this runs on the
			// worker thread.
			editor.commit();
			writeToFileToken(registrationId,context);
			
			}

	private void writeToFileToken(String token,Context context) {
		/*
		 * write the token into token.txt in the app's private storage
		 */
		
		try {
		
	    // MODE_PRIVATE truncates token.txt, so the file holds only the latest token; a failed
	    // write is only logged.
	    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("token.txt", Context.MODE_PRIVATE));
	    outputStreamWriter.write(token);
	    outputStreamWriter.close();
	  }
	  catch (IOException e) {
	    Log.e("Exception", "File write failed: " + e.toString());
	  }
	}
	
public void sendRegistrationIdToServer(String phoneUId,String token,Context context) {
	
	GlobalClass gc = (GlobalClass) context;
	
	String nomeEvento = gc.getCodiceEvento();
	String titolo = gc.getCodTitEvento();
	// The token is stored on the application object before the request, so it is kept there even
	// if the upload fails.
	gc.setToken(token);
	// The device and logged parameters are always sent as "a" and "1".
	tryReg(token, nomeEvento, "a", "1", titolo, gc.getLanguage());
	}

	protected String tryReg(String token,String event_id,String device,
	String logged,String titEvento,String locale_code) {
	// datiToSend stays null if any IOException occurs, so the method returns the response body on
	// success and null on failure.
	String datiToSend = null;
	try {
	// All parameters travel in the URL query string. The POST body stays empty because the writer
	// is closed without anything being written.
	String data = "token=" + encodeParam(token) + "&event_id=" + encodeParam(event_id) + "&device=" + encodeParam(device) + "&logged=" + encodeParam(logged) + "&locale_code=" + encodeParam(locale_code);
	HttpURLConnection connection = (HttpURLConnection) new URL(
	"https://push.events.example/api/writetoken.php?" + data).openConnection();
	connection.setDoOutput(true);
	connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
	connection.setRequestMethod("POST");
	OutputStreamWriter wr = new OutputStreamWriter(
				connection.getOutputStream());
	wr.flush();
	wr.close();
	InputStreamReader inputStreamReader = new InputStreamReader(
				connection.getInputStream());
	BufferedReader reader = new BufferedReader(inputStreamReader);
	StringBuilder sb = new StringBuilder();
	String line = null;
	while ((line = reader.readLine()) != null) {
	// Every line, including the last, gets a trailing newline.
	sb.append(line + '\n');
	}
	datiToSend = sb.toString();
	inputStreamReader.close();
	reader.close();
	return datiToSend;
	} catch (IOException e) {
	// Error
	return datiToSend;
	}
	}
	
	/**
	 * String.valueOf turns null into the text "null", so a missing value is sent as "null"; a
	 * space is encoded as "+".
	 */
	static String encodeParam(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}
	
	public void createNotification(Context context, String msg) {
	}
	
}
