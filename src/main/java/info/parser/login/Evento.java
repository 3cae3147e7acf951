/*
 * Holds one event of a user. The text fields start as "" and meetings starts as an empty list, so
 * a fresh instance gives no null. getMeetings hands out the list itself, so adding to it changes
 * this event, and setMeetings keeps the caller's list without copying.
 */
package info.parser.login;

import com.torrovia.parser.Meeting.Meeting;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Un evento dell'utente. date e' "yyyy-MM-dd"; attendeeId e' "" quando l'utente non partecipa.
 * meetings e' riempita solo da MeetingParser.
 */
public class Evento implements Serializable{

	private static final long serialVersionUID = 1L;

	private String code = "";
	private String title = "";
	private String date = "";
	private String location = "";
	private String icon = "";
	private String attendeeId = "";
	/**
	 * Saving an event writes this list too, so every Meeting in it must be Serializable or the
	 * write fails.
	 */
	private List<Meeting> meetings = new ArrayList<Meeting>();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAttendeeId() {
		return attendeeId;
	}

	public void setAttendeeId(String attendeeId) {
		this.attendeeId = attendeeId;
	}

	public List<Meeting> getMeetings() {
		return meetings;
	}

	public void setMeetings(List<Meeting> meetings) {
		this.meetings = meetings;
	}

}
