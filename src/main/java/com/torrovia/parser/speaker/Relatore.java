/*
 * Serializable holder for one speaker's text details. Every field starts as "" and has a plain
 * getter and setter.
 */
package com.torrovia.parser.speaker;

import java.io.Serializable;

/**
 * Un relatore dell'evento.
 */
public class Relatore implements Serializable{

	/**
	 * A fixed version id lets stored speaker objects be read back.
	 */
	private static final long serialVersionUID = 1L;

	private String code = "";
	private String name = "";
	private String surname = "";
	private String affiliation = "";
	private String photo = "";
	/**
	 * The bio is plain text, with no trimming or length limit applied here.
	 */
	private String bio = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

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

	public String getAffiliation() {
		return affiliation;
	}

	public void setAffiliation(String affiliation) {
		this.affiliation = affiliation;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

}
