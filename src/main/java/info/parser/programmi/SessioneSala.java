/*
 * Holds one programme session with its talks. Text fields start as "" and relazioni as an empty
 * list, which ProgrammaParser appends to through getRelazioni. findsessionUpdate orders sessions
 * and spots upcoming ones by comparing start as plain text, which works only while every start
 * keeps one fixed-width format.
 */
package info.parser.programmi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Una sessione del programma in una sala. start ed end sono "yyyy-MM-dd HH:mm:ss".
 */
public class SessioneSala implements Serializable{

	private static final long serialVersionUID = 1L;

	private String codsessgogo = "";
	private String title = "";
	private String room = "";
	private String start = "";
	private String end = "";
	private String description = "";
	private String header = "";
	/**
	 * getRelazioni returns this list itself, and setRelazioni stores the caller's list uncopied.
	 * Saving a session writes the list, so its elements must be Serializable.
	 */
	private List<RelazioneProgramma> relazioni = new ArrayList<RelazioneProgramma>();

	public String getCodsessgogo() {
		return codsessgogo;
	}

	public void setCodsessgogo(String codsessgogo) {
		this.codsessgogo = codsessgogo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public List<RelazioneProgramma> getRelazioni() {
		return relazioni;
	}

	public void setRelazioni(List<RelazioneProgramma> relazioni) {
		this.relazioni = relazioni;
	}

}
