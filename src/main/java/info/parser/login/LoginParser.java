package info.parser.login;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import android.content.Context;

import com.torrovia.main.quiddich.GlobalClass;
import com.torrovia.main.quiddich.InternalStorage;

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
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			in.close();

			Element root = doc.getDocumentElement();
			login.setCode(valore(root, "code"));
			login.setMail(valore(root, "mail"));
			NodeList eventi = root.getElementsByTagName("evento");
			for (int i = 0; i < eventi.getLength(); i++) {
				Element e = (Element) eventi.item(i);
				Evento evento = new Evento();
				evento.setCode(valore(e, "code"));
				evento.setTitle(valore(e, "title"));
				evento.setDate(valore(e, "date"));
				evento.setLocation(valore(e, "location"));
				evento.setIcon(valore(e, "icon"));
				evento.setAttendeeId(valore(e, "attendeeId"));
				login.getEventi().add(evento);
			}

			// a refused login does not replace the saved event list
			if (login.getCode().equals("0")) {
				InternalStorage.writeObject(context, chiave, login);
			}
		} else {
			try {
				login = (Login) InternalStorage.readObject(context, chiave);
			} catch (ClassNotFoundException e) {
				throw new IOException(e);
			}
		}
		return login;
	}

	/** Testo del primo figlio diretto con quel nome, "" quando manca. */
	private String valore(Element padre, String nome) {
		for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeName().equals(nome)) {
				return n.getTextContent().trim();
			}
		}
		return "";
	}
}
