package com.torrovia.main.quiddich;

import java.io.Serializable;

/**
 * Login salvato per un evento nel file "loguser" + codice evento. codEvento resta null finche'
 * nessun login e' stato salvato.
 */
public class logData implements Serializable {

	private String loggato = "";
	private String user = "";
	private String psw = "";
	private String codEvento = null;
	private String urlImage = "";

	public String getLoggato() {
		return loggato;
	}

	public void setLoggato(String loggato) {
		this.loggato = loggato;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPsw() {
		return psw;
	}

	public void setPsw(String psw) {
		this.psw = psw;
	}

	public String getCodEvento() {
		return codEvento;
	}

	public void setCodEvento(String codEvento) {
		this.codEvento = codEvento;
	}

	public String getUrlImage() {
		return urlImage;
	}

	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}
}
