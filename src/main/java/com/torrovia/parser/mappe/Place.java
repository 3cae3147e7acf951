/*
 * Serializable holder for one place or map entry. Whether image or the coordinate pair applies
 * depends on typemap.
 */
package com.torrovia.parser.mappe;

import java.io.Serializable;

/**
 * Un luogo o una mappa dell'evento. typemap "f" e' una planimetria (image), ogni altro valore
 * una posizione geografica (latitude, longitude).
 */
public class Place implements Serializable{

	/**
	 * A fixed version id lets saved places deserialize after the class is rebuilt.
	 */
	private static final long serialVersionUID = 1L;

	private String code = "";
	private String name = "";
	private String typemap = "";
	private String image = "";
	/**
	 * Latitude and longitude are kept as strings that reading code must parse. The empty default
	 * makes Double.parseDouble throw.
	 */
	private String latitude = "";
	private String longitude = "";
	private String address = "";
	/**
	 * Address and description default to "", so a place with neither shows empty text.
	 */
	private String description = "";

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

	public String getTypemap() {
		return typemap;
	}

	public void setTypemap(String typemap) {
		this.typemap = typemap;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
