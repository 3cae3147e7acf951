/*
 * Shows a centred logo and the event title from the loaded configuration. After two seconds it
 * starts MainActivity and finishes itself, so back does not return to the splash.
 */
package com.torrovia.main.quiddich;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.parser.config.Configurazione;

/**
 * Splash dell'evento: mostra logo e titolo della configurazione caricata, poi apre MainActivity.
 * Home ha gia' messo splashview a "1", quindi al rientro la splash non si riapre.
 */
public class SpashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		ImageView logo = new ImageView(this);
		TextView titolo = new TextView(this);
		titolo.setGravity(Gravity.CENTER);
		layout.addView(logo);
		layout.addView(titolo);
		setContentView(layout);

		GlobalClass gc = (GlobalClass) getApplicationContext();
		Configurazione configurazione = gc.getConfigurazione();
		// With no configuration loaded, the screen stays blank but still moves on after the delay.
		if (configurazione != null) {
			titolo.setText(configurazione.getTitoloEvento());
			ImageLoader.getInstance().displayImage(configurazione.getUrlLogoEvento(), logo);
		}

		// A main-looper handler runs the jump on the UI thread. The 2000 ms delay is how long the
		// splash stays up.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(getBaseContext(), MainActivity.class));
				finish();
			}
		}, 2000);
	}
}
