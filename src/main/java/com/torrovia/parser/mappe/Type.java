package com.torrovia.parser.mappe;

import java.io.Serializable;

/**
 * Intestazione di un gruppo in una lista.
 */
public class Type implements Serializable{

	private static final long serialVersionUID = 1L;

	private String type = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
