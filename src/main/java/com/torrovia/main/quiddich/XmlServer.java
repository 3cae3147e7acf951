package com.torrovia.main.quiddich;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import android.content.Context;

/**
 * Scarica e legge le risposte XML del server, per i parser e il controllo della versione, e
 * rilegge offline quanto i parser ne hanno salvato.
 */
public final class XmlServer {

	private XmlServer() {}

	/** Il documento XML che il server manda a quell'indirizzo. */
	public static Document scarica(String url) throws ParserConfigurationException, IOException, SAXException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		InputStream in = connection.getInputStream();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		in.close();
		return doc;
	}

	/** Testo del primo figlio diretto con quel nome, "" quando manca. */
	public static String valore(Element padre, String nome) {
		for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeName().equals(nome)) {
				return n.getTextContent().trim();
			}
		}
		return "";
	}

	/** L'oggetto che un parser ha salvato sotto quella chiave. */
	public static Object salvato(Context context, String chiave) throws IOException {
		try {
			return InternalStorage.readObject(context, chiave);
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}
}
