package info.parser.login;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Risposta di eventlist.xml: code "0" quando mail e password sono giuste, e gli eventi dell'utente.
 */
public class Login implements Serializable{

	private static final long serialVersionUID = 1L;

	private String code = "";
	private String mail = "";
	private List<Evento> eventi = new ArrayList<Evento>();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public List<Evento> getEventi() {
		return eventi;
	}

	public void setEventi(List<Evento> eventi) {
		this.eventi = eventi;
	}

}
