/*
 * Holds app-wide state for the process lifetime: launch flags and session values set by screens
 * through plain setters, the current event code, and the event's loaded Configurazione. Event
 * values such as colours, header size, texts and links are read through conf(). Before a
 * configuration is loaded, they come from an empty Configurazione instead of failing on null.
 * onCreate also initialises the shared image loader the screens use. Other classes reach this
 * state by casting the application context.
 */
package com.torrovia.main.quiddich;

import android.app.Application;
import android.content.res.Resources;

import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torrovia.parser.attendees.Attendee;

import info.parser.config.Configurazione;

import java.util.ArrayList;
import java.util.List;

/**
 * Stato globale dell'app: impostazioni dell'avvio, utente, evento corrente e la sua
 * configurazione, da cui vengono i valori dell'evento.
 */
public class GlobalClass extends Application {

	private String community = "";
	private String scanApp = "";
	private String scanType = "";
	private String token_evento = "";
	private String cerca = "";
	private String splashon = "";
	private String loginOnlyCode = "";
	private String multi = "";
	private String multiGroup = "";
	private String login = "";
	private String guest = "";
	private String dashboard = "";
	private String avviologin = "";
	private String enableChat = "";
	private String multiGroupAssoc = "";
	/**
	 * Current event code. It keys cached files such as "Attendees" plus this code, and is sent as
	 * event_id in server requests.
	 */
	private String codNumEvento = "";
	private String eventoNotifica = "";
	private String gameApp = "";
	private String codPCO = "";
	private String splashview = "";
	private String menuPrecendente = "";
	/**
	 * scheme, typeS and targetS start as null, unlike the empty-string fields above, so their
	 * getters return null until set.
	 */
	private String scheme = null;
	private String typeS = null;
	private String targetS = null;
	/**
	 * getMyProfile matches this value against each attendee's mail.
	 */
	private String userId = "";
	private String pswUser = "";
	/**
	 * Set through setMail but never read back by getMail, which returns the event's mail from the
	 * configuration.
	 */
	private String mail = "";
	private String language = "";
	private String token = "";
	private String vistaAttuale = "";
	private boolean loggato = false;
	/**
	 * Never null, because setListaCerca replaces null with an empty list.
	 */
	private List<CellaTabella> listaCerca = new ArrayList<CellaTabella>();
	/**
	 * Null means not yet loaded. MainActivity checks this to decide whether to download the
	 * configuration.
	 */
	public Configurazione configurazione = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before any displayImage call. Doing it in the application's onCreate guarantees
		// that for every screen.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public Tracker getDefaultTracker() {
		return new Tracker();
	}

	// il beacon monitoring non viene avviato in questa app
	public void stoppamonitor() {
	}

	public void stopparanging() {
	}

	/**
	 * Profilo dell'utente loggato, dalla lista dei partecipanti dell'evento; vuoto se non c'e'.
	 */
	@SuppressWarnings("unchecked")
	public RelatoreBio getMyProfile() {
		// Starts with an empty name and surname, so a missing file, a failed read or no match
		// still returns a profile rather than null.
		RelatoreBio profilo = new RelatoreBio();
		try {
			List<Attendee> lista = (List<Attendee>) InternalStorage.readObject(this,
					"Attendees" + codNumEvento);
			// Scans the whole list. If several attendees share the mail, the last one found wins.
			for (Attendee attendee : lista) {
				if (attendee.getMail().equals(userId)) {
					profilo.setName(attendee.getName());
					profilo.setSurname(attendee.getSurname());
				}
			}
		} catch (Exception e) {
			// Any failure, including a null list read from the file, is only logged and leaves the
			// profile empty.
			e.printStackTrace();
		}
		return profilo;
	}

	private Configurazione conf() {
		// Builds a fresh Configurazione on every call while nothing is loaded, so getters return
		// whatever its defaults are.
		return configurazione != null ? configurazione : new Configurazione();
	}

	private static int numero(String valore) {
		try {
			// Trims, then parses: " 12 " gives 12, while "", "abc" or null all give 0. Colour and
			// size getters therefore never throw.
			return Integer.parseInt(valore.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	// dimensioni dello schermo
	public int getAppWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getAppHeigth() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	private int dimensioneSistema(String nome) {
		Resources res = getResources();
		// Looks up a platform dimension by name. getIdentifier returns 0 when the device has no
		// such resource, which yields 0 pixels.
		int id = res.getIdentifier(nome, "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public int getStatusBarHeigth() {
		return dimensioneSistema("status_bar_height");
	}

	public int getNavBarHeigth() {
		return dimensioneSistema("navigation_bar_height");
	}

	// valori dell'evento, dalla configurazione caricata
	public int getR() {
		return numero(conf().getR());
	}

	public int getG() {
		return numero(conf().getG());
	}

	public int getB() {
		return numero(conf().getB());
	}

	public int getR2() {
		return numero(conf().getR2());
	}

	public int getG2() {
		return numero(conf().getG2());
	}

	public int getB2() {
		return numero(conf().getB2());
	}

	public int getHeaderWidth() {
		return numero(conf().getHeaderWidth());
	}

	public int getHeaderHeigth() {
		return numero(conf().getHeaderHeigth());
	}

	/** Numero dei bottoni in basso: uno per codice in codiciBtn ("0-3-12"). */
	public int getTotBtn() {
		// Counts the dash-separated codes, for example "0-3-12" gives 3.
		return Home.SplitUsingTokenizer(conf().getCodiciBtn(), "-").length;
	}

	public boolean getAskU() {
		// Exact, case-sensitive match: only "true" gives true, so "True" or "1" read as false.
		return conf().getAskU().equals("true");
	}

	public String getAccessType() {
		return conf().getAccessType();
	}

	public String getTitoloEvento() {
		return conf().getTitoloEvento();
	}

	public String getTypeEvento() {
		return conf().getTypeEvento();
	}

	public String getLocation() {
		return conf().getLocation();
	}

	public String getDataStart() {
		return conf().getDataStart();
	}

	public String getDataEnd() {
		return conf().getDataEnd();
	}

	public String getDetails() {
		return conf().getDetails();
	}

	public String getSite() {
		return conf().getSite();
	}

	public String getMail() {
		return conf().getMail();
	}

	public String getTwitter() {
		return conf().getTwitter();
	}

	public String getFacebook() {
		return conf().getFacebook();
	}

	public String getYoutube() {
		return conf().getYoutube();
	}

	public String getPinterest() {
		return conf().getPinterest();
	}

	public String getInstagram() {
		return conf().getInstagram();
	}

	public String getUrlLogoEvento() {
		return conf().getUrlLogoEvento();
	}

	public String getCodiceEvento() {
		return conf().getCodiceEvento();
	}

	public String getCodTitEvento() {
		return conf().getCodTitEvento();
	}

	// stato dell'app
	public Configurazione getConfigurazione() {
		return configurazione;
	}

	public void setConfigurazione(Configurazione configurazione) {
		this.configurazione = configurazione;
	}

	public List<CellaTabella> getListaCerca() {
		return listaCerca;
	}

	public void setListaCerca(List<CellaTabella> listaCerca) {
		this.listaCerca = listaCerca != null ? listaCerca : new ArrayList<CellaTabella>();
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getScanApp() {
		return scanApp;
	}

	public void setScanApp(String scanApp) {
		this.scanApp = scanApp;
	}

	public void setScanType(String scanType) {
		this.scanType = scanType;
	}

	public void setToken_evento(String token_evento) {
		this.token_evento = token_evento;
	}

	public String getCerca() {
		return cerca;
	}

	public void setCerca(String cerca) {
		this.cerca = cerca;
	}

	public String getSplashon() {
		return splashon;
	}

	public void setSplashon(String splashon) {
		this.splashon = splashon;
	}

	public void setLoginOnlyCode(String loginOnlyCode) {
		this.loginOnlyCode = loginOnlyCode;
	}

	public String getMulti() {
		return multi;
	}

	public void setMulti(String multi) {
		this.multi = multi;
	}

	public String getMultiGroup() {
		return multiGroup;
	}

	public void setMultiGroup(String multiGroup) {
		this.multiGroup = multiGroup;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setGuest(String guest) {
		this.guest = guest;
	}

	public String getDashboard() {
		return dashboard;
	}

	public void setDashboard(String dashboard) {
		this.dashboard = dashboard;
	}

	public String getAvviologin() {
		return avviologin;
	}

	public void setAvviologin(String avviologin) {
		this.avviologin = avviologin;
	}

	public String getEnableChat() {
		return enableChat;
	}

	public void setEnableChat(String enableChat) {
		this.enableChat = enableChat;
	}

	public String getMultiGroupAssoc() {
		return multiGroupAssoc;
	}

	public void setMultiGroupAssoc(String multiGroupAssoc) {
		this.multiGroupAssoc = multiGroupAssoc;
	}

	public String getCodNumEvento() {
		return codNumEvento;
	}

	public void setCodNumEvento(String codNumEvento) {
		this.codNumEvento = codNumEvento;
	}

	public String getEventoNotifica() {
		return eventoNotifica;
	}

	public void setEventoNotifica(String eventoNotifica) {
		this.eventoNotifica = eventoNotifica;
	}

	public String getGameApp() {
		return gameApp;
	}

	public void setGameApp(String gameApp) {
		this.gameApp = gameApp;
	}

	public void setCodPCO(String codPCO) {
		this.codPCO = codPCO;
	}

	public String getSplashview() {
		return splashview;
	}

	public void setSplashview(String splashview) {
		this.splashview = splashview;
	}

	public String getMenuPrecendente() {
		return menuPrecendente;
	}

	public void setMenuPrecendente(String menuPrecendente) {
		this.menuPrecendente = menuPrecendente;
	}

	public String getScheme() {
		return scheme;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public String getTypeS() {
		return typeS;
	}

	public void setTypeS(String typeS) {
		this.typeS = typeS;
	}

	public String getTargetS() {
		return targetS;
	}

	public void setTargetS(String targetS) {
		this.targetS = targetS;
	}

	/**
	 * The only getter for userId.
	 */
	public String getUserId_2() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPswUser() {
		return pswUser;
	}

	public void setPswUser(String pswUser) {
		this.pswUser = pswUser;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setVistaAttuale(String vistaAttuale) {
		this.vistaAttuale = vistaAttuale;
	}

	public boolean isLoggato() {
		return loggato;
	}

	public void setLoggato(boolean loggato) {
		this.loggato = loggato;
	}
}
