/*
 * Online, it downloads the meetings XML and builds one Evento per evento element via
 * LoginParser.leggiEvento. It appends a Meeting for each nested meeting element, then saves the
 * list under "meeting" plus the event number. Offline, it returns the list last saved under that
 * key, so the same event must be selected in GlobalClass when reading back.
 */
package com.torrovia.parser.Meeting;

import static com.torrovia.main.quiddich.XmlServer.valore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import android.content.Context;

import com.torrovia.main.quiddich.GlobalClass;
import com.torrovia.main.quiddich.InternalStorage;
import com.torrovia.main.quiddich.XmlServer;

import info.parser.login.Evento;
import info.parser.login.LoginParser;

/**
 * Legge meetings.xml:
 * <eventi><evento><code/><title/><date/><location/><icon/><meeting><code/><sender_name/>...</meeting>...</evento>...</eventi>.
 * Gli eventi con i loro meeting sono salvati in "meeting" piu' il codice evento; offline si legge
 * quel file.
 */
public class MeetingParser {

	public List<Evento> carica(String url, boolean onLine, Context context)
			throws ParserConfigurationException, IOException, SAXException {
		GlobalClass gc = (GlobalClass) context.getApplicationContext();
		String chiave = "meeting" + gc.getCodNumEvento();
		List<Evento> listaEventi = new ArrayList<Evento>();

		if (onLine) {
			Document doc = XmlServer.scarica(url);

			// getElementsByTagName searches all descendants, not only direct children, so an
			// evento element at any depth becomes an Evento.
			NodeList eventi = doc.getDocumentElement().getElementsByTagName("evento");
			for (int i = 0; i < eventi.getLength(); i++) {
				Element e = (Element) eventi.item(i);
				Evento evento = LoginParser.leggiEvento(e);

				// This likewise finds meeting elements at any depth under the evento. The values
				// below come from valore, which reads only direct children and gives "" when one
				// is missing.
				NodeList meetings = e.getElementsByTagName("meeting");
				for (int z = 0; z < meetings.getLength(); z++) {
					Element m = (Element) meetings.item(z);
					Meeting meeting = new Meeting();
					meeting.setCode(valore(m, "code"));
					meeting.setSender_name(valore(m, "sender_name"));
					meeting.setSender_surname(valore(m, "sender_surname"));
					meeting.setSender_mail(valore(m, "sender_mail"));
					meeting.setSender_photo(valore(m, "sender_photo"));
					meeting.setRecipient_name(valore(m, "recipient_name"));
					meeting.setRecipient_surname(valore(m, "recipient_surname"));
					meeting.setRecipient_mail(valore(m, "recipient_mail"));
					meeting.setIcon(valore(m, "icon"));
					meeting.setSubject(valore(m, "subject"));
					meeting.setMessage(valore(m, "message"));
					meeting.setEvent_title(valore(m, "event_title"));
					meeting.setDatetime(valore(m, "datetime"));
					meeting.setLocation(valore(m, "location"));
					meeting.setStatus(valore(m, "status"));
					evento.getMeetings().add(meeting);
				}
				listaEventi.add(evento);
			}

			// The saved file is overwritten on every online load, including with an empty list
			// when the XML has no evento.
			InternalStorage.writeObject(context, chiave, listaEventi);
		} else {
			// A class-not-found error on read reaches the caller as IOException, wrapped by
			// salvato.
			listaEventi = (List<Evento>) XmlServer.salvato(context, chiave);
		}
		return listaEventi;
	}
}
