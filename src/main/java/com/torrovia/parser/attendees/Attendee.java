/*
 * Serializable holder for one event attendee. All fields are strings that start as "".
 */
package com.torrovia.parser.attendees;

import java.io.Serializable;

/**
 * Un partecipante all'evento. url e' la foto; meetingAv "0" quando non accetta incontri.
 */
public class Attendee implements Serializable{

	/**
	 * A fixed version id keeps stored attendee objects readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The empty-string defaults mean an attendee built without setters shows blank text rather
	 * than null.
	 */
	private String code = "";
	private String name = "";
	private String surname = "";
	private String mail = "";
	private String url = "";
	private String company = "";
	private String role = "";
	/**
	 * This is a text flag, not a boolean, so code checking it must use string equality such as
	 * "0".equals(...).
	 */
	private String meetingAv = "";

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

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getMeetingAv() {
		return meetingAv;
	}

	public void setMeetingAv(String meetingAv) {
		this.meetingAv = meetingAv;
	}

}
