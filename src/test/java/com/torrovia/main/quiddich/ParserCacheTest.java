/*
 * Checks that NewsParser, MeetingParser and ConfigParser, called with true, download from their
 * URL and leave "news158", "meeting158" and "config158" in the app's files dir. Called with false,
 * they return that saved data and ignore the URL, which here is an empty string. The saved names
 * carry the event code set on GlobalClass, so setCodNumEvento comes before the calls.
 */
package com.torrovia.main.quiddich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrovia.parser.Meeting.Meeting;
import com.torrovia.parser.Meeting.MeetingParser;
import com.torrovia.parser.News.News;
import com.torrovia.parser.News.NewsParser;

import info.parser.config.ConfigParser;
import info.parser.config.Configurazione;
import info.parser.login.Evento;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** I parser salvano quanto scaricano nel file che i chiamanti leggono, e offline leggono quel file. */
@RunWith(RobolectricTestRunner.class)
public class ParserCacheTest {

	@Test
	public void scaricanoSalvanoELeggonoOffline() throws Exception {
		GlobalClass gc = (GlobalClass) RuntimeEnvironment.getApplication();
		// This code is the suffix of the three saved files checked below.
		gc.setCodNumEvento("158");

		List<News> news = new NewsParser().carica(
				"http://manage.eventplanner.example/xml/news.xml?event_id=158&lang=en-US", true, gc);
		List<Evento> meeting = new MeetingParser().carica(
				"https://manage.events.example/xml/meetings.xml?event_id=158&lang=en-US&email=anna.rossi@example.org",
				true, gc);
		Configurazione conf = new ConfigParser().carica(
				"http://manage.events.example/xml/config.xml?event_id=158", true, gc);
		assertEquals("Registration is open", news.get(0).getTitle());
		List<Meeting> m = meeting.get(0).getMeetings();
		// Code and status of the first three meetings are joined into one string, so one assertion
		// checks their order and values together.
		assertEquals("M1 1,M2 0,M3 2", m.get(0).getCode() + " " + m.get(0).getStatus() + ","
				+ m.get(1).getCode() + " " + m.get(1).getStatus() + ","
				+ m.get(2).getCode() + " " + m.get(2).getStatus());
		assertEquals("1-2-3-4-5-13", conf.getCodiciBtnD());
		// Each file is named in the assertion message, so a failure shows which save is missing.
		for (String nome : new String[] { "news158", "meeting158", "config158" })
			assertTrue(nome, new File(gc.getFilesDir(), nome).exists());

		// offline: l'url non viene usato
		assertEquals(3, new NewsParser().carica("", false, gc).size());
		assertEquals("Research collaboration",
				new MeetingParser().carica("", false, gc).get(0).getMeetings().get(0).getSubject());
		assertEquals("Spring Congress 2027", new ConfigParser().carica("", false, gc).getTitoloEvento());
	}
}
