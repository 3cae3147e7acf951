/*
 * Serializable value object describing one cell of a table or list. It holds a cell type, click
 * type, URL, search text and height, plus references to the parsed program, speaker, exhibitor,
 * place, attendee, abstract, file, news, meeting or notification objects the cell shows. Several
 * constructors fill different subsets of these fields, and the rest are set through setters.
 */
package com.torrovia.main.quiddich;

import com.torrovia.main.gogofiles.GoGoFile;
import com.torrovia.parser.Meeting.Meeting;
import com.torrovia.parser.News.News;
import com.torrovia.parser.abstracts.Abstract;
import com.torrovia.parser.attendees.Attendee;
import com.torrovia.parser.mappe.Place;
import com.torrovia.parser.notifiche.Notifica;
import com.torrovia.parser.speaker.Relatore;

import info.parser.chisiamo.CellaChiSiamo;
import info.parser.espositori.Espositore;
import info.parser.programmi.RelatoreProgramma;
import info.parser.programmi.RelazioneProgramma;
import info.parser.programmi.SessioneOrario;
import info.parser.programmi.SessioneSala;

import java.io.Serializable;
import java.util.List;

/**
 * Oggetto che rappresente una cella di una tabella / Lista
 *
 */
public class CellaTabella implements Serializable{
	
	/**
	 * Java serialization of a cell also writes every non-null referenced object, so those types
	 * must be serializable as well. String fields start as "" rather than null, so a constructor
	 * that never sets them leaves empty text.
	 */
	private String tipoCella = "";
	private String stringUrl = "";
	private String clickType = "";
	private String cerca = "";
	/**
	 * vuoto, like cellachisiamo, is set only by the constructor that takes a CellaChiSiamo and has
	 * no accessor.
	 */
	private String vuoto = "";
	private String nomeatt = "";
	/**
	 * codeAbstract, datestring and nomeatt, like notifica, news and meeting, are set by no
	 * constructor, only through their setters.
	 */
	private String codeAbstract = "";
	private String datestring = ""; 
	/**
	 * Object and list fields start as null; each constructor sets only the ones in its parameter
	 * list.
	 */
	private SessioneOrario sessioneOrario = null;
	private SessioneSala sessioneSala = null;
	private RelazioneProgramma relazioneProgramma = null;
	private RelatoreProgramma relatoreProgramma = null;
	private Place luogo = null;
	private CellaChiSiamo cellachisiamo = null;
	private Espositore espositore = null;
	private Relatore relatore = null;
	private RelatoreBio relatorebio =null;
	private Attendee attendee = null;
	private Abstract singleabstract = null;
	private Notifica notifica = null;
	private GoGoFile file = null;
	private News news = null;
	private Meeting meeting = null;
	 /**
	  * Lfiles and files are separate lists of the same type. getLfiles and setLfiles touch only
	  * Lfiles, getFiles and setFiles touch only files, and no constructor sets either list.
	  */
	 private List<GoGoFile> Lfiles = null;
	private List<Espositore> espositori = null;
	private List<Place> luoghi = null;
	private List<GoGoFile> files = null;
	
	public Notifica getNotifica() {
		return notifica;
	}

	public void setNotifica(Notifica notifica) {
		this.notifica = notifica;
	}

	public List<GoGoFile> getLfiles() {
		return Lfiles;
	}

	/**
	 * The parameter name differs from the field only in case, so the field is assigned without
	 * this.
	 */
	public void setLfiles(List<GoGoFile> lfiles) {
		Lfiles = lfiles;
	}

	public String getCodeAbstract() {
		return codeAbstract;
	}

	public void setCodeAbstract(String codeAbstract) {
		this.codeAbstract = codeAbstract;
	}

	public Abstract getSingleabstract() {
		return singleabstract;
	}

	public String getNomeatt() {
		return nomeatt;
	}

	public void setNomeatt(String nomeatt) {
		this.nomeatt = nomeatt;
	}

	public void setSingleabstract(Abstract singleabstract) {
		this.singleabstract = singleabstract;
	}

	public News getNews() {
		return news;
	}

	public void setNews(News news) {
		this.news = news;
	}

	public Meeting getMeeting() {
		return meeting;
	}

	public void setMeeting(Meeting meeting) {
		this.meeting = meeting;
	}

	public GoGoFile getFile() {
		return file;
	}
	public List<GoGoFile> getFiles() {
		return files;
	}

	public void setFiles(List<GoGoFile> files) {
		this.files = files;
	}
	public void setFile(GoGoFile file) {
		this.file = file;
	}

	public String getDatestring() {
		return datestring;
	}

	public void setDatestring(String datestring) {
		this.datestring = datestring;
	}

	public Place getLuogo() {
		return luogo;
	}

	public void setLuogo(Place luogo) {
		this.luogo = luogo;
	}

	public String getCerca() {
		return cerca;
	}

	public void setCerca(String cerca) {
		this.cerca = cerca;
	}

	public RelatoreBio getRelatorebio() {
		return relatorebio;
	}

	public void setRelatorebio(RelatoreBio relatorebio) {
		this.relatorebio = relatorebio;
	}

	public List<Place> getLuoghi() {
		return luoghi;
	}

	public void setLuoghi(List<Place> luoghi) {
		this.luoghi = luoghi;
	}

	public Attendee getAttendee() {
		return attendee;
	}

	public void setAttendee(Attendee attendee) {
		this.attendee = attendee;
	}

	public Relatore getRelatore() {
		return relatore;
	}

	public void setRelatore(Relatore relatore) {
		this.relatore = relatore;
	}

	/**
	 * altezza has package access and no initializer, so constructors that do not take it leave it
	 * at 0.
	 */
	int altezza;
	
	
/**
 * Leaves every field at its default; callers fill the cell through setters.
 */
public CellaTabella(){
	}

	/**
	 * Besides the program and exhibitor data, this sets relatorebio, attendee and luoghi; cerca,
	 * luogo, singleabstract and file keep their defaults.
	 */
	public CellaTabella(int altezza,String tipoCella,String stringUrl,String clickType, SessioneOrario sessioneOrario,
			SessioneSala sessioneSala, RelazioneProgramma relazioneProgramma,
			RelatoreProgramma relatoreProgramma, Espositore espositore,Relatore relatore,RelatoreBio relatorebio,
			Attendee attendee,List<Espositore> espositori,List<Place> luoghi) {
		super();
		this.altezza = altezza;
		this.tipoCella = tipoCella;
		this.stringUrl = stringUrl;
		this.clickType = clickType;
		this.sessioneOrario = sessioneOrario;
		this.sessioneSala = sessioneSala;
		this.relazioneProgramma = relazioneProgramma;
		this.relatoreProgramma = relatoreProgramma;
		this.espositore = espositore;
		this.relatore = relatore;
		this.relatorebio = relatorebio;
		this.attendee = attendee;
		this.espositori = espositori;
		this.luoghi = luoghi;
	}
	
	/**
	 * Same as the fourteen-argument form without relatorebio, attendee and luoghi, which stay
	 * null.
	 */
	public CellaTabella(int altezza,String tipoCella,String stringUrl,String clickType, SessioneOrario sessioneOrario,
			SessioneSala sessioneSala, RelazioneProgramma relazioneProgramma,
			RelatoreProgramma relatoreProgramma, Espositore espositore,Relatore relatore,List<Espositore> espositori) {
		super();
		this.altezza = altezza;
		this.tipoCella = tipoCella;
		this.stringUrl = stringUrl;
		this.clickType = clickType;
		this.sessioneOrario = sessioneOrario;
		this.sessioneSala = sessioneSala;
		this.relazioneProgramma = relazioneProgramma;
		this.relatoreProgramma = relatoreProgramma;
		this.espositore = espositore;
		this.relatore = relatore;
		this.espositori = espositori;
	}
	
	/**
	 * Also drops relatore, so only the program, exhibitor and exhibitor-list data are set.
	 */
	public CellaTabella(int altezza,String tipoCella,String stringUrl,String clickType, SessioneOrario sessioneOrario,
			SessioneSala sessioneSala, RelazioneProgramma relazioneProgramma,
			RelatoreProgramma relatoreProgramma, Espositore espositore,List<Espositore> espositori) {
		super();
		this.altezza = altezza;
		this.tipoCella = tipoCella;
		this.stringUrl = stringUrl;
		this.clickType = clickType;
		this.sessioneOrario = sessioneOrario;
		this.sessioneSala = sessioneSala;
		this.relazioneProgramma = relazioneProgramma;
		this.relatoreProgramma = relatoreProgramma;
		this.espositore = espositore;
		this.espositori = espositori;
	}

	/**
	 * The widest constructor adds cerca, luogo, singleabstract and file. It still leaves notifica,
	 * news, meeting, the file lists and the remaining strings to the setters.
	 */
	public CellaTabella(int altezza, String tipoCella,String stringUrl,String clickType, String cerca,
			SessioneOrario sessioneOrario, SessioneSala sessioneSala,
			RelazioneProgramma relazioneProgramma,
			RelatoreProgramma relatoreProgramma, Place luogo,
			Espositore espositore, Relatore relatore,RelatoreBio relatorebio,
			Attendee attendee,Abstract singleabstract,GoGoFile file,List<Espositore> espositori,List<Place> luoghi) {
		super();
		this.altezza = altezza;
		this.tipoCella = tipoCella;
		this.stringUrl = stringUrl;
		this.clickType = clickType;
		this.cerca = cerca;
		this.sessioneOrario = sessioneOrario;
		this.sessioneSala = sessioneSala;
		this.relazioneProgramma = relazioneProgramma;
		this.relatoreProgramma = relatoreProgramma;
		this.luogo = luogo;
		this.espositore = espositore;
		this.relatore = relatore;
		this.relatorebio = relatorebio;
		this.attendee = attendee;
		this.singleabstract = singleabstract;
		this.file = file;
		this.espositori = espositori;
		this.luoghi = luoghi;
	}

	/**
	 * Does not take altezza, stringUrl, clickType or sessioneOrario, so they keep 0, "", "" and
	 * null. This is the only constructor that sets cellachisiamo and vuoto.
	 */
	public CellaTabella(String tipoCella, String cerca,
			SessioneSala sessioneSala, RelazioneProgramma relazioneProgramma,
			RelatoreProgramma relatoreProgramma, Place luogo,CellaChiSiamo cellachisiamo, Relatore relatore,
			Attendee attendee,String vuoto) {
	
		this.tipoCella = tipoCella;
		this.cerca = cerca;
		this.sessioneSala = sessioneSala;
		this.relazioneProgramma = relazioneProgramma;
		this.relatoreProgramma = relatoreProgramma;
		this.luogo = luogo;
		this.cellachisiamo = cellachisiamo;
		this.relatore = relatore;
		this.attendee = attendee;
		this.vuoto = vuoto;
	}

	/**
	 * Sets the same fields as the previous constructor, except that it takes an Espositore instead
	 * of the CellaChiSiamo and has no vuoto. The two take ten and nine arguments, so calls never
	 * clash.
	 */
	public CellaTabella(String tipoCella, String cerca,
			SessioneSala sessioneSala, RelazioneProgramma relazioneProgramma,
			RelatoreProgramma relatoreProgramma, Place luogo,Espositore espositore, Relatore relatore,
			Attendee attendee) {
	
		this.tipoCella = tipoCella;
		this.cerca = cerca;
		this.sessioneSala = sessioneSala;
		this.relazioneProgramma = relazioneProgramma;
		this.relatoreProgramma = relatoreProgramma;
		this.luogo = luogo;
		this.espositore = espositore;
		this.relatore = relatore;
		this.attendee = attendee;
	}

	/**
	 * Sets only luoghi; the type and click strings stay "".
	 */
	public CellaTabella(List<Place> luoghi) {
		super();
		this.luoghi = luoghi;
	}

	public int getAltezza() {
		return altezza;
	}

	public String getTipoCella() {
		return tipoCella;
	}

	public String getStringUrl() {
		return stringUrl;
	}

	public void setStringUrl(String stringUrl) {
		this.stringUrl = stringUrl;
	}

	public String getClickType() {
		return clickType;
	}

	public SessioneOrario getSessioneOrario() {
		return sessioneOrario;
	}

	public SessioneSala getSessioneSala() {
		return sessioneSala;
	}

	public RelazioneProgramma getRelazioneProgramma() {
		return relazioneProgramma;
	}

	public RelatoreProgramma getRelatoreProgramma() {
		return relatoreProgramma;
	}

	

	public Espositore getEspositore() {
		return espositore;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this cell.
	 */
	public List<Espositore> getEspositori() {
		return espositori;
	}

	public void setAltezza(int altezza) {
		this.altezza = altezza;
	}

	public void setTipoCella(String tipoCella) {
		this.tipoCella = tipoCella;
	}

	public void setClickType(String clickType) {
		this.clickType = clickType;
	}

	public void setSessioneOrario(SessioneOrario sessioneOrario) {
		this.sessioneOrario = sessioneOrario;
	}

	public void setSessioneSala(SessioneSala sessioneSala) {
		this.sessioneSala = sessioneSala;
	}

	public void setRelazioneProgramma(RelazioneProgramma relazioneProgramma) {
		this.relazioneProgramma = relazioneProgramma;
	}

	public void setRelatoreProgramma(RelatoreProgramma relatoreProgramma) {
		this.relatoreProgramma = relatoreProgramma;
	}

	

	public void setEspositore(Espositore espositore) {
		this.espositore = espositore;
	}

	public void setEspositori(List<Espositore> espositori) {
		this.espositori = espositori;
	}
	
}
