package com.torrovia.main.quiddich;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Home dell'associazione: torna all'evento dell'associazione (getEventoNotifica) e apre
 * MainActivity, che ne ricarica la configurazione.
 */
public class VistaHomeAssoc extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GlobalClass gc = (GlobalClass) getApplicationContext();
		gc.setCodNumEvento(gc.getEventoNotifica());
		gc.setConfigurazione(null);
		startActivity(new Intent(getBaseContext(), MainActivity.class));
		finish();
	}
}
