package com.torrovia.main.quiddich;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Base delle schede di dettaglio: una colonna di testi che scorre.
 */
public class SchedaTesto extends Activity {

	LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ScrollView scroll = new ScrollView(this);
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);
		scroll.addView(layout);
		setContentView(scroll);
	}

	void aggiungiTesto(String testo) {
		TextView textView = new TextView(this);
		textView.setText(testo);
		textView.setPadding(0, 10, 0, 10);
		layout.addView(textView);
	}
}
