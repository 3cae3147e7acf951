/*
 * Builds a vertical column of views inside a ScrollView and offers helpers that subclasses call
 * after super.onCreate. aggiungiTesto appends a text row, tagPreferito checks the event's saved
 * favourites, and stella turns that tag into a star view.
 */
package com.torrovia.main.quiddich;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.function.Predicate;

/**
 * Base delle schede di dettaglio: una colonna di testi che scorre.
 */
public class SchedaTesto extends Activity {

	/**
	 * Set in onCreate. aggiungiTesto and subclasses add views to it, so they must run after
	 * super.onCreate.
	 */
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

	/** "1" quando tra i preferiti dell'evento c'e' un oggetto che e' questo, altrimenti "0". */
	String tagPreferito(Predicate<Object> questo) {
		GlobalClass gc = (GlobalClass) getApplicationContext();
		String tag = "0";
		try {
			// The favourites file is per event, keyed by "preferiti" plus the event number. A read
			// error is only printed and leaves the tag at "0".
			List<Object> preferiti = (List<Object>) InternalStorage.readObject(getApplicationContext(),
					"preferiti" + gc.getCodNumEvento());
			if (preferiti != null) {
				for (Object oggetto : preferiti) {
					// The loop does not stop at the first match, and any match gives "1".
					if (questo.test(oggetto))
						tag = "1";
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return tag;
	}

	/** La stella dei preferiti con quel tag: piena per "1", grigia altrimenti. */
	ImageView stella(String tag) {
		ImageView stella = new ImageView(this);
		stella.setTag(tag);
		if (tag.equals("1"))
			stella.setImageResource(R.drawable.star);
		else
			stella.setImageResource(R.drawable.starg);
		return stella;
	}
}
