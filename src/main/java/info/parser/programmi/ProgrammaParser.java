/*
 * Turns the programme XML into SessioneSala objects, each holding its RelazioneProgramma children,
 * and keeps a serialized copy per event so the list can be rebuilt without a network. carica
 * either downloads, parses and overwrites the saved copy, or reads that copy back.
 * findsessionUpdate chooses between the two and falls back to the saved copy when the first try
 * fails. It then sorts by start text and returns the first session that passes its filters. Both
 * methods build the saved name from the event number in the application object, so that number
 * must be set before either runs.
 */
package info.parser.programmi;

import static com.torrovia.main.quiddich.XmlServer.valore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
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

/**
 * Legge programme.xml:
 * <programma><versione/><sessione><codsessgogo/><title/><room/><start/><end/><description/><header/>
 * <relazione><codrelazgogo/><title/><type/><speakers/><start/><end/><room/><description/></relazione>...
 * </sessione>...</programma>.
 * Le sessioni sono salvate in "programma" piu' il codice evento; offline si legge quel file.
 */
public class ProgrammaParser {

	public List<SessioneSala> carica(String url, boolean onLine, Context context)
			throws ParserConfigurationException, IOException, SAXException {
		GlobalClass gc = (GlobalClass) context.getApplicationContext();
		// One key per event number, so events keep separate saved programmes; findsessionUpdate
		// checks for a file of this same name.
		String chiave = "programma" + gc.getCodNumEvento();
		List<SessioneSala> sessioni = new ArrayList<SessioneSala>();

		if (onLine) {
			Document doc = XmlServer.scarica(url);

			NodeList elenco = doc.getDocumentElement().getElementsByTagName("sessione");
			for (int i = 0; i < elenco.getLength(); i++) {
				Element e = (Element) elenco.item(i);
				SessioneSala sessione = new SessioneSala();
				sessione.setCodsessgogo(valore(e, "codsessgogo"));
				sessione.setTitle(valore(e, "title"));
				sessione.setRoom(valore(e, "room"));
				sessione.setStart(valore(e, "start"));
				sessione.setEnd(valore(e, "end"));
				sessione.setDescription(valore(e, "description"));
				sessione.setHeader(valore(e, "header"));

				// getElementsByTagName searches all descendants, so relazione tags nested deeper
				// inside a session are collected too.
				NodeList relazioni = e.getElementsByTagName("relazione");
				for (int z = 0; z < relazioni.getLength(); z++) {
					Element r = (Element) relazioni.item(z);
					RelazioneProgramma relazione = new RelazioneProgramma();
					relazione.setCodrelazgogo(valore(r, "codrelazgogo"));
					relazione.setTitle(valore(r, "title"));
					relazione.setType(valore(r, "type"));
					relazione.setSpeakers(valore(r, "speakers"));
					relazione.setStart(valore(r, "start"));
					relazione.setEnd(valore(r, "end"));
					relazione.setRoom(valore(r, "room"));
					relazione.setDescription(valore(r, "description"));
					sessione.getRelazioni().add(relazione);
				}
				sessioni.add(sessione);
			}

			// Written on every online load, even when no session was found, so an empty download
			// replaces the earlier copy.
			InternalStorage.writeObject(context, chiave, sessioni);
		} else {
			sessioni = (List<SessioneSala>) XmlServer.salvato(context, chiave);
		}
		return sessioni;
	}

	public SessioneSala findsession(String code, String room, boolean next, Context context) {
		return findsessionUpdate(code, room, next, false, context);
	}

	/**
	 * Cerca nel programma dell'evento, in ordine di inizio, la prima sessione con quel codice, in
	 * quella sala e, con next, non ancora iniziata; code o room vuoti non filtrano. Con update, o
	 * quando il programma non e' ancora salvato, lo scarica prima; se non si scarica usa quello
	 * salvato. null quando nessuna sessione va bene.
	 */
	public SessioneSala findsessionUpdate(String code, String room, boolean next, boolean update, Context context) {
		GlobalClass gc = (GlobalClass) context.getApplicationContext();
		String url = "http://manage.events.example/xml/programme.xml?event_id=" + gc.getCodNumEvento();
		boolean scarica = update || !new File(context.getFilesDir(), "programma" + gc.getCodNumEvento()).exists();
		List<SessioneSala> sessioni = new ArrayList<SessioneSala>();

		try {
			sessioni = carica(url, scarica, context);
		} catch (Exception e) {
			e.printStackTrace();
			// The second try reads the saved copy only. If it also throws, sessioni is still the
			// empty list and the method returns null.
			try {
				sessioni = carica(url, false, context);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

		// Start is compared as text, which follows time order because the format is fixed-width:
		// "2026-01-10 09:00:00" sorts before "2099-02-20 09:00:00".
		Collections.sort(sessioni, new Comparator<SessioneSala>() {
			@Override
			public int compare(SessioneSala s1, SessioneSala s2) {
				return s1.getStart().compareTo(s2.getStart());
			}
		});
		String adesso = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

		for (SessioneSala sessione : sessioni) {
			if (!code.equals("") && !sessione.getCodsessgogo().equals(code)) {
				continue;
			}
			if (!room.equals("") && !sessione.getRoom().equals(room)) {
				continue;
			}
			// A session starting exactly at adesso counts as begun and is skipped; adesso uses the
			// device's default time zone.
			if (next && sessione.getStart().compareTo(adesso) <= 0) {
				continue;
			}
			return sessione;
		}
		return null;
	}
}
