package info.parser.login;

import static com.torrovia.main.quiddich.XmlServer.valore;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import android.content.Context;

import com.torrovia.main.quiddich.GlobalClass;
import com.torrovia.main.quiddich.InternalStorage;
import com.torrovia.main.quiddich.XmlServer;

/**
 * Legge eventlist.xml:
 * <login><code>0</code><mail>..</mail><evento><code/><title/><date/><location/><icon/><attendeeId/></evento>...</login>.
 * Un login riuscito (code "0") e' salvato in "elenco" piu' il codice evento; offline si legge quel file.
 */
public class LoginParser {

	public Login carica(String url, boolean onLine, Context context)
			throws ParserConfigurationException, IOException, SAXException {
		GlobalClass gc = (GlobalClass) context.getApplicationContext();
		String chiave = "elenco" + gc.getCodNumEvento();
		Login login = new Login();

		if (onLine) {
			Document doc = XmlServer.scarica(url);

			Element root = doc.getDocumentElement();
			login.setCode(valore(root, "code"));
			login.setMail(valore(root, "mail"));
			NodeList eventi = root.getElementsByTagName("evento");
			for (int i = 0; i < eventi.getLength(); i++) {
				Element e = (Element) eventi.item(i);
				Evento evento = leggiEvento(e);
				evento.setAttendeeId(valore(e, "attendeeId"));
				login.getEventi().add(evento);
			}

			// a refused login does not replace the saved event list
			if (login.getCode().equals("0")) {
				InternalStorage.writeObject(context, chiave, login);
			}
		} else {
			login = (Login) XmlServer.salvato(context, chiave);
		}
		return login;
	}

	/** Un elemento <evento>, come lo mandano sia eventlist.xml che meetings.xml. */
	public static Evento leggiEvento(Element e) {
		Evento evento = new Evento();
		evento.setCode(valore(e, "code"));
		evento.setTitle(valore(e, "title"));
		evento.setDate(valore(e, "date"));
		evento.setLocation(valore(e, "location"));
		evento.setIcon(valore(e, "icon"));
		return evento;
	}
}
