/*
 * Holds one talk of a session as text fields that start as "" and are stored and returned
 * unchanged. ProgrammaParser fills each field from the child tag of the same name and appends the
 * object to its session's relazioni list. Being Serializable lets it be saved along with the
 * sessions.
 */
package info.parser.programmi;

import java.io.Serializable;

/**
 * Una relazione (intervento) di una sessione. type "m" indica un intervento che la ricerca non
 * mostra.
 */
public class RelazioneProgramma implements Serializable{

	private static final long serialVersionUID = 1L;

	private String codrelazgogo = "";
	private String title = "";
	/**
	 * type holds the raw tag text; nothing in this class compares it with "m" or any other value.
	 */
	private String type = "";
	private String speakers = "";
	private String start = "";
	private String end = "";
	private String room = "";
	private String description = "";

	public String getCodrelazgogo() {
		return codrelazgogo;
	}

	public void setCodrelazgogo(String codrelazgogo) {
		this.codrelazgogo = codrelazgogo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSpeakers() {
		return speakers;
	}

	public void setSpeakers(String speakers) {
		this.speakers = speakers;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
