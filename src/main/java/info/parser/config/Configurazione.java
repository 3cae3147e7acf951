/*
 * Holds one event's settings as text, one field per setting, each with a getter and setter that
 * store and return the value unchanged. Every field starts as "", so a setting never filled in
 * reads back as "" rather than null. Nothing here trims, checks or converts a value. The class is
 * Serializable with a fixed version number, so a filled instance can be written out whole and read
 * back later.
 */
package info.parser.config;

import java.io.Serializable;

/**
 * Configurazione di un evento, letta da config.xml. Ogni valore e' il testo del tag con lo stesso
 * nome, "" quando il tag manca.
 */
public class Configurazione implements Serializable{

	/**
	 * Kept at 1 so a saved copy still reads after the fields change. Java matches fields by name:
	 * a field added later reads back as null (not "") from an older copy, a dropped field is
	 * skipped, a renamed one acts as a drop plus an add, and a field whose type changes makes the
	 * read fail.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Twenty-four numbered menu slots, menu0 to menu23, each its own field and accessor pair with
	 * no array behind them. Code that walks the slots must map each number to its method, and one
	 * more slot needs a new field and two methods.
	 */
	private String menu0 = "";
	private String menu1 = "";
	private String menu2 = "";
	private String menu3 = "";
	private String menu4 = "";
	private String menu5 = "";
	private String menu6 = "";
	private String menu7 = "";
	private String menu8 = "";
	private String menu9 = "";
	private String menu10 = "";
	private String menu11 = "";
	private String menu12 = "";
	private String menu13 = "";
	private String menu14 = "";
	private String menu15 = "";
	private String menu16 = "";
	private String menu17 = "";
	private String menu18 = "";
	private String menu19 = "";
	private String menu20 = "";
	private String menu21 = "";
	private String menu22 = "";
	private String menu23 = "";
	private String sfondoHome = "";
	/**
	 * codiciBtn and codiciBtnD each hold a single string; nothing in this class splits it into
	 * separate codes.
	 */
	private String codiciBtn = "";
	private String codiciBtnD = "";
	private String link = "";
	/**
	 * tipoAccesso and accessType are separate fields with separate accessors, so setting one
	 * leaves the other unchanged; the same holds for codiceEvento, codTitEvento and titoloEvento.
	 */
	private String tipoAccesso = "";
	private String accessType = "";
	private String codiceP = "";
	private String titoloEvento = "";
	private String typeEvento = "";
	private String location = "";
	/**
	 * dataStart and dataEnd stay as the raw text. If they are ever ordered by string comparison,
	 * that matches time order only when both use one fixed-width format.
	 */
	private String dataStart = "";
	private String dataEnd = "";
	private String details = "";
	private String site = "";
	/**
	 * mail, site and the social fields are stored exactly as given; no address or link format is
	 * checked here.
	 */
	private String mail = "";
	private String twitter = "";
	private String facebook = "";
	private String youtube = "";
	private String pinterest = "";
	private String instagram = "";
	private String urlLogoEvento = "";
	/**
	 * r, g, b, r2, g2 and b2 are text like the rest, so a caller that needs a number must parse
	 * them itself and decide what "" means; the same goes for headerWidth and headerHeigth.
	 */
	private String r = "";
	private String g = "";
	private String b = "";
	private String r2 = "";
	private String g2 = "";
	private String b2 = "";
	private String headerWidth = "";
	private String headerHeigth = "";
	private String askU = "";
	private String codiceEvento = "";
	private String codTitEvento = "";

	/**
	 * Getters return the stored reference; since String is immutable, a caller cannot change this
	 * instance through the returned value.
	 */
	public String getMenu0() {
		return menu0;
	}

	/**
	 * Setters store the argument with no null check. After setMenu0(null), getMenu0 returns null
	 * and that field no longer follows the start-as-"" rule; the same holds for every setter.
	 */
	public void setMenu0(String menu0) {
		this.menu0 = menu0;
	}

	public String getMenu1() {
		return menu1;
	}

	public void setMenu1(String menu1) {
		this.menu1 = menu1;
	}

	public String getMenu2() {
		return menu2;
	}

	public void setMenu2(String menu2) {
		this.menu2 = menu2;
	}

	public String getMenu3() {
		return menu3;
	}

	public void setMenu3(String menu3) {
		this.menu3 = menu3;
	}

	public String getMenu4() {
		return menu4;
	}

	public void setMenu4(String menu4) {
		this.menu4 = menu4;
	}

	public String getMenu5() {
		return menu5;
	}

	public void setMenu5(String menu5) {
		this.menu5 = menu5;
	}

	public String getMenu6() {
		return menu6;
	}

	public void setMenu6(String menu6) {
		this.menu6 = menu6;
	}

	public String getMenu7() {
		return menu7;
	}

	public void setMenu7(String menu7) {
		this.menu7 = menu7;
	}

	public String getMenu8() {
		return menu8;
	}

	public void setMenu8(String menu8) {
		this.menu8 = menu8;
	}

	public String getMenu9() {
		return menu9;
	}

	public void setMenu9(String menu9) {
		this.menu9 = menu9;
	}

	public String getMenu10() {
		return menu10;
	}

	public void setMenu10(String menu10) {
		this.menu10 = menu10;
	}

	public String getMenu11() {
		return menu11;
	}

	public void setMenu11(String menu11) {
		this.menu11 = menu11;
	}

	public String getMenu12() {
		return menu12;
	}

	public void setMenu12(String menu12) {
		this.menu12 = menu12;
	}

	public String getMenu13() {
		return menu13;
	}

	public void setMenu13(String menu13) {
		this.menu13 = menu13;
	}

	public String getMenu14() {
		return menu14;
	}

	public void setMenu14(String menu14) {
		this.menu14 = menu14;
	}

	public String getMenu15() {
		return menu15;
	}

	public void setMenu15(String menu15) {
		this.menu15 = menu15;
	}

	public String getMenu16() {
		return menu16;
	}

	public void setMenu16(String menu16) {
		this.menu16 = menu16;
	}

	public String getMenu17() {
		return menu17;
	}

	public void setMenu17(String menu17) {
		this.menu17 = menu17;
	}

	public String getMenu18() {
		return menu18;
	}

	public void setMenu18(String menu18) {
		this.menu18 = menu18;
	}

	public String getMenu19() {
		return menu19;
	}

	public void setMenu19(String menu19) {
		this.menu19 = menu19;
	}

	public String getMenu20() {
		return menu20;
	}

	public void setMenu20(String menu20) {
		this.menu20 = menu20;
	}

	public String getMenu21() {
		return menu21;
	}

	public void setMenu21(String menu21) {
		this.menu21 = menu21;
	}

	public String getMenu22() {
		return menu22;
	}

	public void setMenu22(String menu22) {
		this.menu22 = menu22;
	}

	public String getMenu23() {
		return menu23;
	}

	public void setMenu23(String menu23) {
		this.menu23 = menu23;
	}

	public String getSfondoHome() {
		return sfondoHome;
	}

	public void setSfondoHome(String sfondoHome) {
		this.sfondoHome = sfondoHome;
	}

	public String getCodiciBtn() {
		return codiciBtn;
	}

	public void setCodiciBtn(String codiciBtn) {
		this.codiciBtn = codiciBtn;
	}

	public String getCodiciBtnD() {
		return codiciBtnD;
	}

	public void setCodiciBtnD(String codiciBtnD) {
		this.codiciBtnD = codiciBtnD;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTipoAccesso() {
		return tipoAccesso;
	}

	public void setTipoAccesso(String tipoAccesso) {
		this.tipoAccesso = tipoAccesso;
	}

	public String getCodiceP() {
		return codiceP;
	}

	public void setCodiceP(String codiceP) {
		this.codiceP = codiceP;
	}

	public String getTitoloEvento() {
		return titoloEvento;
	}

	public void setTitoloEvento(String titoloEvento) {
		this.titoloEvento = titoloEvento;
	}

	public String getTypeEvento() {
		return typeEvento;
	}

	public void setTypeEvento(String typeEvento) {
		this.typeEvento = typeEvento;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDataStart() {
		return dataStart;
	}

	public void setDataStart(String dataStart) {
		this.dataStart = dataStart;
	}

	public String getDataEnd() {
		return dataEnd;
	}

	public void setDataEnd(String dataEnd) {
		this.dataEnd = dataEnd;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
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

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getYoutube() {
		return youtube;
	}

	public void setYoutube(String youtube) {
		this.youtube = youtube;
	}

	public String getPinterest() {
		return pinterest;
	}

	public void setPinterest(String pinterest) {
		this.pinterest = pinterest;
	}

	public String getInstagram() {
		return instagram;
	}

	public void setInstagram(String instagram) {
		this.instagram = instagram;
	}

	public String getUrlLogoEvento() {
		return urlLogoEvento;
	}

	public void setUrlLogoEvento(String urlLogoEvento) {
		this.urlLogoEvento = urlLogoEvento;
	}

	public String getR() {
		return r;
	}

	public void setR(String r) {
		this.r = r;
	}

	public String getG() {
		return g;
	}

	public void setG(String g) {
		this.g = g;
	}

	public String getB() {
		return b;
	}

	public void setB(String b) {
		this.b = b;
	}

	public String getR2() {
		return r2;
	}

	public void setR2(String r2) {
		this.r2 = r2;
	}

	public String getG2() {
		return g2;
	}

	public void setG2(String g2) {
		this.g2 = g2;
	}

	public String getB2() {
		return b2;
	}

	public void setB2(String b2) {
		this.b2 = b2;
	}

	public String getHeaderWidth() {
		return headerWidth;
	}

	public void setHeaderWidth(String headerWidth) {
		this.headerWidth = headerWidth;
	}

	public String getHeaderHeigth() {
		return headerHeigth;
	}

	public void setHeaderHeigth(String headerHeigth) {
		this.headerHeigth = headerHeigth;
	}

	public String getAskU() {
		return askU;
	}

	public void setAskU(String askU) {
		this.askU = askU;
	}

	public String getCodiceEvento() {
		return codiceEvento;
	}

	public void setCodiceEvento(String codiceEvento) {
		this.codiceEvento = codiceEvento;
	}

	public String getCodTitEvento() {
		return codTitEvento;
	}

	public void setCodTitEvento(String codTitEvento) {
		this.codTitEvento = codTitEvento;
	}

	/**
	 * These accessors sit last although their field is declared beside tipoAccesso. Moving methods
	 * does not affect serialization, which with a fixed version number depends only on the fields.
	 */
	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}
}
