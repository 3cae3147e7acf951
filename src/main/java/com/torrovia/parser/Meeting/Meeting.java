/*
 * Serializable holder for one meeting. MeetingParser fills it field by field from the XML tags of
 * the same names and adds it to its Evento's meeting list.
 */
package com.torrovia.parser.Meeting;

import java.io.Serializable;

/**
 * Un incontro fra due partecipanti. datetime e' "yyyy-MM-dd HH:mm:ss"; status "0" in attesa,
 * "1" accettato, "2" rifiutato.
 */
public class Meeting implements Serializable{

	/**
	 * A fixed version id keeps lists written to internal storage readable. Changing it makes files
	 * saved earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts as "" rather than null. MeetingParser sets each one through valore, which
	 * returns "" for a missing tag, so after parsing the getters do not return null.
	 */
	private String code = "";
	private String sender_name = "";
	private String sender_surname = "";
	private String sender_mail = "";
	private String sender_photo = "";
	private String recipient_name = "";
	private String recipient_surname = "";
	private String recipient_mail = "";
	/**
	 * Taken from the meeting's own icon tag, separate from the icon of the enclosing event.
	 */
	private String icon = "";
	private String subject = "";
	private String message = "";
	private String event_title = "";
	/**
	 * Kept as text, and nothing here parses or checks the format, so callers must convert it.
	 */
	private String datetime = "";
	private String location = "";
	/**
	 * Stored as text. valore trims the tag, so a server value " 1 " arrives as "1".
	 */
	private String status = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSender_name() {
		return sender_name;
	}

	public void setSender_name(String sender_name) {
		this.sender_name = sender_name;
	}

	public String getSender_surname() {
		return sender_surname;
	}

	public void setSender_surname(String sender_surname) {
		this.sender_surname = sender_surname;
	}

	public String getSender_mail() {
		return sender_mail;
	}

	public void setSender_mail(String sender_mail) {
		this.sender_mail = sender_mail;
	}

	public String getSender_photo() {
		return sender_photo;
	}

	public void setSender_photo(String sender_photo) {
		this.sender_photo = sender_photo;
	}

	public String getRecipient_name() {
		return recipient_name;
	}

	public void setRecipient_name(String recipient_name) {
		this.recipient_name = recipient_name;
	}

	public String getRecipient_surname() {
		return recipient_surname;
	}

	public void setRecipient_surname(String recipient_surname) {
		this.recipient_surname = recipient_surname;
	}

	public String getRecipient_mail() {
		return recipient_mail;
	}

	public void setRecipient_mail(String recipient_mail) {
		this.recipient_mail = recipient_mail;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getEvent_title() {
		return event_title;
	}

	public void setEvent_title(String event_title) {
		this.event_title = event_title;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
