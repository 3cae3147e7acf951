// Stand-in for the event servers manage.events.example, manage.eventplanner.example and push.events.example (not the real service).
// Run: java stubs/server/EventServer.java <datadir> [keystore]   (see start.sh). Answers are computed from the
// request and the data files under <datadir>, read anew at each request.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EventServer {

	static File dati;
	// token -> the parameters of its last writetoken request
	static Map<String, Map<String, String>> tokens = new ConcurrentHashMap<>();

	public static void main(String[] args) throws Exception {
		dati = new File(args[0]);
		String keystore = args.length > 1 ? args[1] : "target/server/keystore.jks";
		char[] password = "changeit".toCharArray();

		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", EventServer::gestisci);
		http.setExecutor(Executors.newFixedThreadPool(4));
		http.start();

		KeyStore ks = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(keystore)) {
			ks.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", EventServer::gestisci);
		https.setExecutor(Executors.newFixedThreadPool(4));
		https.start();
		System.out.println("event server stand-in on 127.0.0.1:80 and :443, data " + dati.getAbsolutePath());
	}

	/** An answer other than 200. */
	static class Errore extends Exception {
		final int stato;

		Errore(int stato, String messaggio) {
			super(messaggio);
			this.stato = stato;
		}
	}

	static void gestisci(HttpExchange ex) throws IOException {
		int stato = 200;
		String tipo = "text/xml; charset=utf-8";
		byte[] corpo;
		try {
			String metodo = ex.getRequestMethod();
			Map<String, String> p = parametri(ex.getRequestURI().getRawQuery());
			if (metodo.equals("POST")) {
				// form fields in the body count as well
				p.putAll(parametri(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			}
			String path = ex.getRequestURI().getPath();
			if (path.equals("/api/writetoken.php")) {
				if (!metodo.equals("POST")) {
					throw new Errore(405, "POST only");
				}
				corpo = writetoken(p).getBytes(StandardCharsets.UTF_8);
				tipo = "text/plain; charset=utf-8";
			} else if (path.startsWith("/img/")) {
				// placeholder images: one file per name the data hands out, any other name is 404
				if (!metodo.equals("GET")) {
					throw new Errore(405, "GET only");
				}
				File img = new File(dati, "img");
				File file = new File(img, path.substring(5));
				if (!img.equals(file.getParentFile()) || !file.isFile()) {
					throw new Errore(404, "no image " + path);
				}
				corpo = Files.readAllBytes(file.toPath());
				tipo = URLConnection.guessContentTypeFromName(file.getName());
			} else {
				if (!metodo.equals("GET")) {
					throw new Errore(405, "GET only");
				}
				Document doc;
				switch (path) {
				case "/xml/eventlist.xml": doc = eventlist(p); break;
				case "/xml/news.xml": doc = news(p); break;
				case "/xml/meetings.xml": doc = meetings(p); break;
				case "/xml/config.xml": doc = config(p); break;
				case "/xml/version.xml": doc = programma(p, false); break;
				case "/xml/programme.xml": doc = programma(p, true); break;
				case "/api/readtoken.php": doc = readtoken(p); break;
				default: throw new Errore(404, "unknown path " + path);
				}
				corpo = scrivi(doc);
			}
		} catch (Errore e) {
			stato = e.stato;
			tipo = "text/plain; charset=utf-8";
			corpo = (e.getMessage() + "\n").getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			stato = 500;
			tipo = "text/plain; charset=utf-8";
			corpo = (e + "\n").getBytes(StandardCharsets.UTF_8);
		}
		System.out.println(stato + " " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI());
		ex.getResponseHeaders().set("Content-Type", tipo);
		ex.sendResponseHeaders(stato, corpo.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(corpo);
		}
	}

	// ---------------------------------------------------------------- endpoints

	/** /xml/eventlist.xml?mail&psw&group&event_id&token: code "0" and the user's events, else code "1". */
	static Document eventlist(Map<String, String> p) throws Exception {
		Document out = nuovo("login");
		Element root = out.getDocumentElement();
		String mail = p.getOrDefault("mail", "");
		Element utente = utente(mail);
		if (utente == null || !utente.getAttribute("password").equals(p.getOrDefault("psw", ""))) {
			aggiungi(root, "code", "1");
			return out;
		}
		aggiungi(root, "code", "0");
		aggiungi(root, "mail", utente.getAttribute("mail"));
		String gruppo = p.getOrDefault("group", "");
		NodeList eventi = leggi("events.xml").getElementsByTagName("event");
		for (int i = 0; i < eventi.getLength(); i++) {
			Element e = (Element) eventi.item(i);
			Element partecipante = partecipante(e, mail);
			if (partecipante == null || (!gruppo.equals("") && !gruppo.equals(e.getAttribute("group")))) {
				continue;
			}
			Element evento = aggiungiEvento(root, e);
			aggiungi(evento, "attendeeId", partecipante.getAttribute("id"));
		}
		return out;
	}

	/** /xml/news.xml?event_id&lang: the event's news without a language or in that language. */
	static Document news(Map<String, String> p) throws Exception {
		Element evento = evento(p);
		String lingua = p.getOrDefault("lang", "");
		Document out = nuovo("elenco");
		NodeList news = leggi("news.xml").getElementsByTagName("news");
		for (int i = 0; i < news.getLength(); i++) {
			Element n = (Element) news.item(i);
			if (!n.getAttribute("event").equals(evento.getAttribute("code"))
					|| !(n.getAttribute("lang").equals("") || n.getAttribute("lang").equals(lingua))) {
				continue;
			}
			Element item = aggiungi(out.getDocumentElement(), "news", null);
			for (String campo : new String[] { "code", "title", "author", "date", "category", "image" }) {
				aggiungi(item, campo, n.getAttribute(campo));
			}
			aggiungi(item, "text", n.getTextContent().trim());
		}
		return out;
	}

	/** /xml/meetings.xml?event_id&lang&email: the event with the meetings where email is sender or recipient. */
	static Document meetings(Map<String, String> p) throws Exception {
		Element e = evento(p);
		String mail = p.getOrDefault("email", "");
		Document out = nuovo("eventi");
		Element evento = aggiungiEvento(out.getDocumentElement(), e);
		NodeList meetings = leggi("meetings.xml").getElementsByTagName("meeting");
		for (int i = 0; i < meetings.getLength(); i++) {
			Element m = (Element) meetings.item(i);
			if (!m.getAttribute("event").equals(e.getAttribute("code"))
					|| !(m.getAttribute("sender").equalsIgnoreCase(mail) || m.getAttribute("recipient").equalsIgnoreCase(mail))) {
				continue;
			}
			Element mittente = utente(m.getAttribute("sender"));
			Element destinatario = utente(m.getAttribute("recipient"));
			Element item = aggiungi(evento, "meeting", null);
			aggiungi(item, "code", m.getAttribute("code"));
			aggiungi(item, "sender_name", mittente.getAttribute("name"));
			aggiungi(item, "sender_surname", mittente.getAttribute("surname"));
			aggiungi(item, "sender_mail", mittente.getAttribute("mail"));
			aggiungi(item, "sender_photo", mittente.getAttribute("photo"));
			aggiungi(item, "recipient_name", destinatario.getAttribute("name"));
			aggiungi(item, "recipient_surname", destinatario.getAttribute("surname"));
			aggiungi(item, "recipient_mail", destinatario.getAttribute("mail"));
			aggiungi(item, "icon", e.getAttribute("icon"));
			aggiungi(item, "subject", m.getAttribute("subject"));
			aggiungi(item, "message", m.getTextContent().trim());
			aggiungi(item, "event_title", e.getAttribute("title"));
			aggiungi(item, "datetime", m.getAttribute("datetime"));
			aggiungi(item, "location", m.getAttribute("location"));
			aggiungi(item, "status", m.getAttribute("status"));
		}
		return out;
	}

	/** /xml/config.xml?event_id: one tag per key of config/<event>.properties. */
	static Document config(Map<String, String> p) throws Exception {
		Element e = evento(p);
		Properties conf = new Properties();
		File file = new File(dati, "config/" + e.getAttribute("code") + ".properties");
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			conf.load(in);
		} catch (FileNotFoundException ex) {
			throw new Errore(404, "no configuration for event " + e.getAttribute("code"));
		}
		Document out = nuovo("configurazione");
		for (String chiave : new TreeSet<>(conf.stringPropertyNames())) {
			aggiungi(out.getDocumentElement(), chiave, conf.getProperty(chiave));
		}
		return out;
	}

	/** /xml/version.xml?event_id (only the version) and /xml/programme.xml?event_id (with the sessions). */
	static Document programma(Map<String, String> p, boolean sessioni) throws Exception {
		Element e = evento(p);
		Element programma = null;
		NodeList programmi = leggi("programme.xml").getElementsByTagName("programma");
		for (int i = 0; i < programmi.getLength(); i++) {
			if (((Element) programmi.item(i)).getAttribute("event").equals(e.getAttribute("code"))) {
				programma = (Element) programmi.item(i);
			}
		}
		if (programma == null) {
			throw new Errore(404, "no programme for event " + e.getAttribute("code"));
		}
		Document out = nuovo("programma");
		aggiungi(out.getDocumentElement(), "versione", programma.getAttribute("version"));
		if (!sessioni) {
			return out;
		}
		NodeList elenco = programma.getElementsByTagName("sessione");
		for (int i = 0; i < elenco.getLength(); i++) {
			Element s = (Element) elenco.item(i);
			Element sessione = aggiungi(out.getDocumentElement(), "sessione", null);
			aggiungi(sessione, "codsessgogo", s.getAttribute("code"));
			for (String campo : new String[] { "title", "room", "start", "end", "header", "description" }) {
				aggiungi(sessione, campo, s.getAttribute(campo));
			}
			NodeList relazioni = s.getElementsByTagName("relazione");
			for (int z = 0; z < relazioni.getLength(); z++) {
				Element r = (Element) relazioni.item(z);
				Element relazione = aggiungi(sessione, "relazione", null);
				aggiungi(relazione, "codrelazgogo", r.getAttribute("code"));
				for (String campo : new String[] { "title", "type", "speakers", "start", "end" }) {
					aggiungi(relazione, campo, r.getAttribute(campo));
				}
				aggiungi(relazione, "room", s.getAttribute("room"));
				aggiungi(relazione, "description", r.getTextContent().trim());
			}
		}
		return out;
	}

	/** POST /api/writetoken.php?token&event_id&device&logged&locale_code: records the token. */
	static String writetoken(Map<String, String> p) throws Errore {
		String token = p.getOrDefault("token", "");
		if (token.equals("") || token.equals("null")) {
			throw new Errore(400, "token missing");
		}
		Map<String, String> dati = new HashMap<>();
		for (String campo : new String[] { "token", "event_id", "device", "logged", "locale_code" }) {
			dati.put(campo, p.getOrDefault(campo, ""));
		}
		tokens.put(token, dati);
		return "ok\n";
	}

	/** GET /api/readtoken.php?token: what the last writetoken recorded for that token. */
	static Document readtoken(Map<String, String> p) throws Exception {
		Map<String, String> dati = tokens.get(p.getOrDefault("token", ""));
		if (dati == null) {
			throw new Errore(404, "unknown token");
		}
		Document out = nuovo("registrazione");
		for (String campo : new String[] { "token", "event_id", "device", "logged", "locale_code" }) {
			aggiungi(out.getDocumentElement(), campo, dati.get(campo));
		}
		return out;
	}

	// ---------------------------------------------------------------- data

	static Document leggi(String nome) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dati, nome));
	}

	/** The user with that mail in users.xml, or null. */
	static Element utente(String mail) throws Exception {
		NodeList utenti = leggi("users.xml").getElementsByTagName("user");
		for (int i = 0; i < utenti.getLength(); i++) {
			Element u = (Element) utenti.item(i);
			if (u.getAttribute("mail").equalsIgnoreCase(mail)) {
				return u;
			}
		}
		return null;
	}

	/** The event named by the event_id parameter, else 404. */
	static Element evento(Map<String, String> p) throws Exception {
		String codice = p.getOrDefault("event_id", "");
		NodeList eventi = leggi("events.xml").getElementsByTagName("event");
		for (int i = 0; i < eventi.getLength(); i++) {
			Element e = (Element) eventi.item(i);
			if (e.getAttribute("code").equals(codice)) {
				return e;
			}
		}
		throw new Errore(404, "unknown event " + codice);
	}

	/** The event's attendee entry for that mail, or null. */
	static Element partecipante(Element evento, String mail) {
		NodeList partecipanti = evento.getElementsByTagName("attendee");
		for (int i = 0; i < partecipanti.getLength(); i++) {
			Element a = (Element) partecipanti.item(i);
			if (a.getAttribute("mail").equalsIgnoreCase(mail)) {
				return a;
			}
		}
		return null;
	}

	static Element aggiungiEvento(Element padre, Element e) {
		Element evento = aggiungi(padre, "evento", null);
		for (String campo : new String[] { "code", "title", "date", "location", "icon" }) {
			aggiungi(evento, campo, e.getAttribute(campo));
		}
		return evento;
	}

	// ---------------------------------------------------------------- XML and query helpers

	static Document nuovo(String radice) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		doc.appendChild(doc.createElement(radice));
		return doc;
	}

	static Element aggiungi(Element padre, String nome, String testo) {
		Element e = padre.getOwnerDocument().createElement(nome);
		if (testo != null) {
			e.setTextContent(testo);
		}
		padre.appendChild(e);
		return e;
	}

	static byte[] scrivi(Document doc) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		t.transform(new DOMSource(doc), new StreamResult(out));
		return out.toByteArray();
	}

	static Map<String, String> parametri(String query) {
		Map<String, String> p = new HashMap<>();
		if (query == null || query.equals("")) {
			return p;
		}
		for (String coppia : query.split("&")) {
			int uguale = coppia.indexOf('=');
			String chiave = uguale < 0 ? coppia : coppia.substring(0, uguale);
			String valore = uguale < 0 ? "" : coppia.substring(uguale + 1);
			p.put(URLDecoder.decode(chiave, StandardCharsets.UTF_8), URLDecoder.decode(valore, StandardCharsets.UTF_8));
		}
		return p;
	}
}
