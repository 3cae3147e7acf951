/*
 * Click listener that stores a place, a Locations row holder, a context, an online flag and an
 * intent; its onClick body is empty, so a tap does nothing.
 */
package com.torrovia.main.quiddich;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrovia.parser.mappe.Place;

public class ClickOpenTimeTable extends Activity implements View.OnClickListener {
	Context vista;
	String type = null;
	View mainV= null;
	String chiave = null;
	String objectId = null;
	String status = null;
	String reason = null;
	Locations.ViewHolder holder;
	Object oggettoChiamata;
	Context context;
	boolean onLine;
	Intent intent;
	Place luogo;
	private ProgressDialog dialog;

	public ClickOpenTimeTable(Place luogo, Locations.ViewHolder holder, Context context,
			boolean onLine, Intent intent) {
		this.luogo = luogo;
		this.intent = intent;
		this.holder = holder;
		this.oggettoChiamata = oggettoChiamata;
		this.context = context;
		this.onLine = onLine;
	}

	public void onClick(View v){

	}

	

}
