/*
 * Online, it downloads the news XML, makes one News per news element with its seven fields, and
 * saves the list under "news" plus the event number. Offline, it returns what was last saved
 * there.
 */
package com.torrovia.parser.News;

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

/**
 * Legge news.xml:
 * <elenco><news><code/><title/><author/><date/><category/><image/><text/></news>...</elenco>.
 * Le news sono salvate in "news" piu' il codice evento; offline si legge quel file.
 */
public class NewsParser {

	public List<News> carica(String url, boolean onLine, Context context)
			throws ParserConfigurationException, IOException, SAXException {
		GlobalClass gc = (GlobalClass) context.getApplicationContext();
		// The key follows the event selected in GlobalClass at call time.
		String chiave = "news" + gc.getCodNumEvento();
		List<News> listaNews = new ArrayList<News>();

		if (onLine) {
			Document doc = XmlServer.scarica(url);

			// This matches news elements at any depth under the root, in document order, which
			// becomes the list order.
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

			// The list is written only after the whole document has parsed. A download or parse
			// exception leaves the previous saved file in place.
			InternalStorage.writeObject(context, chiave, listaNews);
		} else {
			listaNews = (List<News>) XmlServer.salvato(context, chiave);
		}
		return listaNews;
	}
}
