/*
 * Holds one exhibitor's details as text fields that start as "" and are stored and returned
 * unchanged by their accessors, so an exhibitor never filled in reads back "" for every field.
 * Being Serializable with a fixed version number, it can be written out and read back; a field
 * added later reads back as null from an older saved copy.
 */
package info.parser.espositori;

import java.io.Serializable;

/**
 * Un espositore dell'evento.
 */
public class Espositore implements Serializable{

	private static final long serialVersionUID = 1L;

	private String code = "";
	private String name = "";
	private String stand = "";
	private String logo = "";
	private String description = "";
	private String site = "";
	private String mail = "";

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

	public String getStand() {
		return stand;
	}

	public void setStand(String stand) {
		this.stand = stand;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

}
