/*
 * Holds one side-menu row. Only title and icon are set, both by the constructor.
 */
package com.torrovia.main.quiddich.model;

/**
 * Riga del menu laterale: icona, titolo e contatore.
 */
public class NavDrawerItem {

	private String title;
	private int icon;
	/**
	 * The count starts at "0" and hidden, and no setter changes either.
	 */
	private String count = "0";
	private boolean isCounterVisible = false;

	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public String getCount() {
		return count;
	}

	public boolean getCounterVisibility() {
		return isCounterVisible;
	}
}
