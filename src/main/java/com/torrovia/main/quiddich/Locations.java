package com.torrovia.main.quiddich;

import android.app.ListFragment;
import android.widget.TextView;

/**
 * Elenco dei luoghi: qui serve solo la ViewHolder delle sue celle, usata da ClickOpenTimeTable.
 */
public class Locations extends ListFragment {

	public static class ViewHolder {
		public TextView textView;
	}
}
