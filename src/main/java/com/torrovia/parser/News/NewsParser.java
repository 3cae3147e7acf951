package com.torrovia.parser.News;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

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
 * Legge news.xml:
 * <elenco><news><code/><title/><author/><date/><category/><image/><text/></news>...</elenco>.
 * Le news sono salvate in "news" piu' il codice evento; offline si legge quel file.
 */
public class NewsParser {

	public List<News> carica(String url, boolean onLine, Context context)
			throws ParserConfigurationException, IOException, SAXException {
		GlobalClass gc = (GlobalClass) context.getApplicationContext();
		String chiave = "news" + gc.getCodNumEvento();
		List<News> listaNews = new ArrayList<News>();

		if (onLine) {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			in.close();

			NodeList elenco = doc.getDocumentElement().getElementsByTagName("news");
			for (int i = 0; i < elenco.getLength(); i++) {
				Element e = (Element) elenco.item(i);
				News news = new News();
				news.setCode(valore(e, "code"));
				news.setTitle(valore(e, "title"));
				news.setAuthor(valore(e, "author"));
				news.setDate(valore(e, "date"));
				news.setCategory(valore(e, "category"));
				news.setImage(valore(e, "image"));
				news.setText(valore(e, "text"));
				listaNews.add(news);
			}

			InternalStorage.writeObject(context, chiave, listaNews);
		} else {
			try {
				listaNews = (List<News>) InternalStorage.readObject(context, chiave);
			} catch (ClassNotFoundException e) {
				throw new IOException(e);
			}
		}
		return listaNews;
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
