/*
 * Online, it downloads the configuration XML, copies each named child of the root into a new
 * Configurazione, and saves it under "config" plus the event number. Offline, it returns the
 * object last saved there. Each missing tag becomes "", so a partial file still yields a complete
 * object with blank values.
 */
package info.parser.config;

import static com.torrovia.main.quiddich.XmlServer.valore;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import android.content.Context;

import com.torrovia.main.quiddich.GlobalClass;
import com.torrovia.main.quiddich.InternalStorage;
import com.torrovia.main.quiddich.XmlServer;

/**
 * Legge config.xml: <configurazione> con un tag per ogni campo di Configurazione (menu0, ...,
 * codiciBtn, codiciBtnD, tipoAccesso, r, g, b, ...). La configurazione e' salvata in "config" piu'
 * il codice evento; offline si legge quel file.
 */
public class ConfigParser {

	public Configurazione carica(String url, boolean onLine, Context context)
			throws ParserConfigurationException, IOException, SAXException {
		GlobalClass gc = (GlobalClass) context.getApplicationContext();
		// The key uses the event number in GlobalClass at call time. The event must be selected
		// before loading, and after an event switch this reads a different file.
		String chiave = "config" + gc.getCodNumEvento();
		// The new object is filled only online. Offline it is replaced by the stored one.
		Configurazione conf = new Configurazione();

		if (onLine) {
			Document doc = XmlServer.scarica(url);

			Element root = doc.getDocumentElement();
			// valore returns the trimmed text of the first direct child with that name, so a
			// duplicated tag keeps its first value.
			conf.setMenu0(valore(root, "menu0"));
			conf.setMenu1(valore(root, "menu1"));
			conf.setMenu2(valore(root, "menu2"));
			conf.setMenu3(valore(root, "menu3"));
			conf.setMenu4(valore(root, "menu4"));
			conf.setMenu5(valore(root, "menu5"));
			conf.setMenu6(valore(root, "menu6"));
			conf.setMenu7(valore(root, "menu7"));
			conf.setMenu8(valore(root, "menu8"));
			conf.setMenu9(valore(root, "menu9"));
			conf.setMenu10(valore(root, "menu10"));
			conf.setMenu11(valore(root, "menu11"));
			conf.setMenu12(valore(root, "menu12"));
			conf.setMenu13(valore(root, "menu13"));
			conf.setMenu14(valore(root, "menu14"));
			conf.setMenu15(valore(root, "menu15"));
			conf.setMenu16(valore(root, "menu16"));
			conf.setMenu17(valore(root, "menu17"));
			conf.setMenu18(valore(root, "menu18"));
			conf.setMenu19(valore(root, "menu19"));
			conf.setMenu20(valore(root, "menu20"));
			conf.setMenu21(valore(root, "menu21"));
			conf.setMenu22(valore(root, "menu22"));
			conf.setMenu23(valore(root, "menu23"));
			conf.setSfondoHome(valore(root, "sfondoHome"));
			conf.setCodiciBtn(valore(root, "codiciBtn"));
			conf.setCodiciBtnD(valore(root, "codiciBtnD"));
			conf.setLink(valore(root, "link"));
			conf.setTipoAccesso(valore(root, "tipoAccesso"));
			conf.setAccessType(valore(root, "accessType"));
			conf.setCodiceP(valore(root, "codiceP"));
			conf.setTitoloEvento(valore(root, "titoloEvento"));
			conf.setTypeEvento(valore(root, "typeEvento"));
			conf.setLocation(valore(root, "location"));
			conf.setDataStart(valore(root, "dataStart"));
			conf.setDataEnd(valore(root, "dataEnd"));
			conf.setDetails(valore(root, "details"));
			conf.setSite(valore(root, "site"));
			conf.setMail(valore(root, "mail"));
			conf.setTwitter(valore(root, "twitter"));
			conf.setFacebook(valore(root, "facebook"));
			conf.setYoutube(valore(root, "youtube"));
			conf.setPinterest(valore(root, "pinterest"));
			conf.setInstagram(valore(root, "instagram"));
			conf.setUrlLogoEvento(valore(root, "urlLogoEvento"));
			// Colour parts stay text here: for example, <r> 12 </r> is stored as "12". Converting
			// them to numbers is left to the caller.
			conf.setR(valore(root, "r"));
			conf.setG(valore(root, "g"));
			conf.setB(valore(root, "b"));
			conf.setR2(valore(root, "r2"));
			conf.setG2(valore(root, "g2"));
			conf.setB2(valore(root, "b2"));
			conf.setHeaderWidth(valore(root, "headerWidth"));
			// The tag is spelled headerHeigth, matching the setter, so the XML must use this
			// spelling or the value is "".
			conf.setHeaderHeigth(valore(root, "headerHeigth"));
			conf.setAskU(valore(root, "askU"));
			conf.setCodiceEvento(valore(root, "codiceEvento"));
			conf.setCodTitEvento(valore(root, "codTitEvento"));

			// The object is saved only after every field is read. A failed download or parse
			// throws before this line and leaves the old file.
			InternalStorage.writeObject(context, chiave, conf);
		} else {
			// A class-not-found error on read is rethrown as IOException by salvato.
			conf = (Configurazione) XmlServer.salvato(context, chiave);
		}
		return conf;
	}
}
