/*
 * Serializable holder for a profile's name and surname. Both start empty, so an unmatched profile
 * reads as blank rather than null.
 */
package com.torrovia.main.quiddich;

import java.io.Serializable;

/**
 * Nome e cognome di un profilo.
 */
public class RelatoreBio implements Serializable {

	private String name = "";
	private String surname = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}
}
