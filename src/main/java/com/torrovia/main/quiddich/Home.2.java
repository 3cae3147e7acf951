package com.torrovia.main.quiddich;
import android.app.ListFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.AdapterView;

import com.torrovia.parser.News.News;
import com.torrovia.parser.News.NewsParser;

import info.parser.config.Configurazione;
import info.parser.login.Evento;
import info.parser.login.Login;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Home screen list. It fills listaCelle either with event information rows or with dashboard rows,
 * and stores the row index of each kind of cell in the TYPE_* fields.
 */
public class Home extends ListFragment implements AdapterView.OnItemClickListener {


	//USER INTERFACE

	static Context context;



	//GESTIONE DEI CONTATORI

	// numero di bottoni del menu dinamico
	int totBT;

	// tipo di dashboard in base al numero di bottoni
	int typeD;



	/**
	 * Row index of each cell kind in listaCelle, or -1 when that kind was not added.
	 * TYPE_MAX_COUNT is set from the last index used, plus one.
	 */
	public int TYPE_LOGO = -1;
	public int TYPE_SPAZIO1 = -1;
	public int TYPE_TITOLO = -1;
	public int TYPE_TIPOEVENTO = -1;
	public int TYPE_LUOGOEVENTO = -1;
	public int TYPE_DATAEVENTO = -1;
	public int TYPE_INFOEVENTO = -1;
	public int TYPE_SPAZIO2 = -1;
	public int TYPE_SITE = -1;
	public int TYPE_MAIL = -1;
	public int TYPE_TW = -1;
	public int TYPE_FW = -1;
	public int TYPE_BOTTONE2 = -1;
	public int TYPE_BOTTONE3 = -1;
	public int TYPE_PINTERST = -1;
	public int TYPE_INSTAGRAM = -1;
	public int TYPE_SPAZIO3 = -1;
	public int TYPE_CHIUSURA = -1;
	public int TYPE_GOGOLOGO = -1;
	public int TYPE_MAX_COUNT = -1;


	// definizione delle variabili utilizzate
	boolean onLine = false;

	boolean news = false;

	//INFORMAZIONI CONFIGURAZIONE

	GlobalClass configurazione = null;
	Configurazione varglobal = null;

	//INFORMAZIONI NEWS

	List<News> listaNews = new ArrayList<News>();


	//INFORMAZIONI CHAT

	logData logChat = new logData();

	// codici dei bottoni del menu
	String[] arraymenu = new String[0];

	// codici dei bottoni del menu dinamico
	String[] arraymenuD = new String[0];

	// celle della lista mostrata nella home
	List<CellaTabella> listaCelle = new ArrayList<CellaTabella>();


	/**
	 * Loads news, the saved chat login and the saved login events, then appends cells to
	 * listaCelle. It always returns "ok". Parse and read exceptions are only printed, so the
	 * earlier values stay in place.
	 */
	private String creaListaCelle(){

		//riempio la global class
		configurazione = ((GlobalClass) getActivity().getApplicationContext());
		varglobal = configurazione.getConfigurazione();

		GlobalClass varrif = ((GlobalClass) getActivity().getApplicationContext());
		configurazione = ((GlobalClass) getActivity().getApplicationContext());

		//NEWS
		NewsParser parser = new NewsParser();

		listaNews = new ArrayList<News>();

		try {
			// The news URL carries the event code and language, and onLine is passed to the
			// parser. If parsing throws, listaNews stays the empty list created just above, and
			// the dashboard then uses spazio_home for row 0.
			listaNews=  parser.carica("http://manage.eventplanner.example/xml/news.xml?event_id="+varrif.getCodNumEvento() + "&lang=" +varrif.getLanguage(), onLine, getActivity().getApplicationContext());
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		try {
			// If reading throws, logChat keeps the value it had before.
			logChat = readFromFile();


		} catch (OptionalDataException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}



		//definizione oggetti
		String tabCELLE;
		String tabCELLE_APP;

		// Both values are "-"-separated button codes. The second one drives the dashboard buttons.
		tabCELLE = varglobal.getCodiciBtn();
		tabCELLE_APP = varglobal.getCodiciBtnD();


		//allineare opzioni game e psw
		if (varrif.getScanApp().equals("true")){
			logChat.setLoggato("1");
			logChat.setPsw("YOUR_SCAN_PASSWORD");

		}
		//gestione game
		boolean partecipazioneGame = false;

		//Controllo permessi gara e user/psd giusto.
		//Leggere serializzati login
		Login listaLog = new Login();
		listaLog = readLoginEvento();
		List<Evento> eventi = new ArrayList<Evento>();
		eventi = listaLog.getEventi();
		// Game participation is granted when a saved login event matches this event code and has a
		// non-empty attendee id, or when this event is the game app.
		if (logChat.getLoggato().equals("1")){
			varrif.setUserId(logChat.getUser());
			varrif.setPswUser(logChat.getPsw());
			for (int i=0; i<eventi.size(); i++){
				if (eventi.get(i).getCode().equals(varrif.getCodNumEvento()) && !eventi.get(i).getAttendeeId().equals("")){
					partecipazioneGame = true;
				}
			}

			if (varrif.getGameApp().equals(varrif.getCodNumEvento())){
				partecipazioneGame = true;
			}


			if (partecipazioneGame){
				// The "15-" check stops the codes from being wrapped twice. varglobal is also
				// updated, so a later call sees "15-" and skips this. Example: "3-7" becomes
				// "15-3-7-19". The "-99" suffix goes only into the local string.
				if (tabCELLE_APP.indexOf("15-") == -1){
					varglobal.setCodiciBtnD("15-"+varglobal.getCodiciBtnD()+"-19");
					tabCELLE_APP = "15-"+tabCELLE_APP+"-19";
					if (logChat.getPsw().equals("YOUR_SCAN_PASSWORD")){
						tabCELLE_APP = tabCELLE_APP +"-99";
					}
				}
			}
		}


		arraymenu = SplitUsingTokenizer(tabCELLE, "-");
		arraymenuD = SplitUsingTokenizer(tabCELLE_APP, "-");

		// Codes 0, 99, 12 and 14 are never counted as dashboard buttons. 19 is dropped when chat
		// is disabled. List.remove(Object) removes only the first match, so a code that appears
		// twice keeps one copy.
		List<String> mylist = new ArrayList<String>(Arrays.asList(arraymenuD));
		mylist.remove("0");
		mylist.remove("99");
		mylist.remove("12");
		mylist.remove("14");
		if (varrif.getEnableChat().equals("no")){
			mylist.remove("19");
		}


		arraymenuD = (String[]) mylist.toArray(new String[0]);

		// totBT and every size branch below use the filtered count, not the raw code string.
		totBT = arraymenuD.length;


		CellaTabella cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);

		// Information list without a dashboard. riga starts at -1 so the first row gets index 0
		// whether or not there is a logo. Example: no logo puts spazio1 at 0; with a logo, the
		// logo is at 0 and spazio1 at 1.
		if (varrif.getDashboard().equals("no")){

			// lista informativa dell'evento senza dashboard
			int riga = -1;

			// Optional rows are added only when their config value is non-empty, and only then
			// advance riga. This keeps each TYPE_* equal to its cell's position.
			if (!configurazione.getUrlLogoEvento().equals("")){
				TYPE_LOGO = 0;
				cell.setTipoCella("immagine");
				cell.setStringUrl(configurazione.getUrlLogoEvento());
				cell.setClickType("no");
				listaCelle.add(cell);
				riga = 0;
			}

			riga = riga+1;
			TYPE_SPAZIO1=riga;
			cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
			cell.setTipoCella("spazio1");

			cell.setClickType("no");
			listaCelle.add(cell);

			riga = riga+1;
			TYPE_TITOLO=riga;
			cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
			cell.setTipoCella("header");

			cell.setClickType("no");
			listaCelle.add(cell);

			riga = riga+1;
			TYPE_TITOLO=riga;
			cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
			cell.setTipoCella("titolo");

			cell.setClickType("no");
			listaCelle.add(cell);

			riga = riga+1;
			TYPE_TIPOEVENTO=riga;
			cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
			cell.setTipoCella("tipoevento");

			cell.setClickType("no");
			listaCelle.add(cell);

			if (!configurazione.getLocation().equals("")){
				riga = riga+1;
				TYPE_LUOGOEVENTO=riga;
				cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
				cell.setTipoCella("luogoevento");

				cell.setClickType("no");
				listaCelle.add(cell);
			}

			riga = riga+1;
			TYPE_DATAEVENTO=riga;
			cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
			cell.setTipoCella("dataevento");

			cell.setClickType("no");
			listaCelle.add(cell);

			if (!configurazione.getDetails().equals("")){
				riga = riga+1;
				TYPE_INFOEVENTO=riga;
				cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
				cell.setTipoCella("infoevento");

				cell.setClickType("no");
				listaCelle.add(cell);
			}

			riga = riga+1;
			TYPE_SPAZIO2=riga;
			cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
			cell.setTipoCella("spazio2");

			cell.setClickType("no");
			listaCelle.add(cell);

			if (!configurazione.getSite().equals("")){
				riga = riga+1;
				TYPE_SITE=riga;
				cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
				cell.setTipoCella("sitoweb");

				cell.setClickType("si");
				cell.setStringUrl(configurazione.getSite());
				listaCelle.add(cell);
			}

			if (!configurazione.getMail().equals("")){
				riga = riga+1;
				TYPE_MAIL=riga;
				cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
				cell.setTipoCella("mail");

				cell.setClickType("si");
				cell.setStringUrl(configurazione.getMail());
				listaCelle.add(cell);
			}

			if (!configurazione.getTwitter().equals("")){
				riga = riga+1;
				TYPE_TW=riga;
				cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
				cell.setTipoCella("twitter");

				cell.setClickType("si");
				cell.setStringUrl(configurazione.getTwitter());
				listaCelle.add(cell);
			}

			if (!configurazione.getFacebook().equals("")){
				riga = riga+1;
				TYPE_FW=riga;
				cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
				cell.setTipoCella("fb");

				cell.setClickType("si");
				cell.setStringUrl(configurazione.getFacebook());
				listaCelle.add(cell);
			}

			if (!configurazione.getPinterest().equals("")){
				riga = riga+1;
				TYPE_PINTERST=riga;
				cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
				cell.setTipoCella("pinterest");

				cell.setClickType("si");
				cell.setStringUrl(configurazione.getPinterest());
				listaCelle.add(cell);
			}

			if (!configurazione.getInstagram().equals("")){
				riga = riga+1;
				TYPE_INSTAGRAM=riga;
				cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
				cell.setTipoCella("instagram");

				cell.setClickType("si");
				cell.setStringUrl(configurazione.getInstagram());
				listaCelle.add(cell);
			}

			riga = riga+1;
			TYPE_SPAZIO3=riga;
			cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
			cell.setTipoCella("spazio3");

			cell.setClickType("no");
			listaCelle.add(cell);

			riga = riga+1;
			TYPE_CHIUSURA=riga;
			cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
			cell.setTipoCella("chiusura");

			cell.setClickType("no");
			listaCelle.add(cell);

			riga = riga+1;
			TYPE_GOGOLOGO=riga;
			cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
			cell.setTipoCella("gogologo");

			cell.setClickType("si");
			listaCelle.add(cell);

			// Row count is the last index plus one.
			TYPE_MAX_COUNT = riga+1;

		}else{

			// The finalQuest flag is stored per event under "finalQuest" plus the event code. The
			// default "" counts as not set.
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
			String defaultValue = "";
			String finalQuest = sharedPref.getString("finalQuest"+configurazione.getCodNumEvento(), defaultValue);



			//CREAZIONE DASHBOARD
			// zona news
			if (varrif.getCodNumEvento().equals(varrif.getGameApp())){

				if (!finalQuest.equals("true")){

					if(listaNews.size()>0){
						news = true;
						TYPE_SPAZIO3=0;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("news");
						cell.setNews(listaNews.get(0));

						cell.setClickType("no");
						listaCelle.add(cell);
					}else{
						TYPE_SPAZIO3=0;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("spazio_home");

						cell.setClickType("no");
						listaCelle.add(cell);
					}

				}else{
					TYPE_SPAZIO3=0;
					cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
					cell.setTipoCella("finalQuest");
					cell.setNews(listaNews.get(0));

					cell.setClickType("no");
					listaCelle.add(cell);
				}

			}else{

				if(listaNews.size()>0){
					news = true;
					TYPE_SPAZIO3=0;
					cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
					cell.setTipoCella("news");
					cell.setNews(listaNews.get(0));

					cell.setClickType("no");
					listaCelle.add(cell);
				}else{
					TYPE_SPAZIO3=0;
					cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
					cell.setTipoCella("spazio_home");

					cell.setClickType("no");
					listaCelle.add(cell);
				}

			}

			// For the notification event with a multi group association, three fixed dash rows
			// follow row 0, so there are 4 rows in all.
			if(varrif.getCodiceEvento().equals(varrif.getEventoNotifica())&&!varrif.getMultiGroupAssoc().equals("")){
				TYPE_SPAZIO3=1;
				cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
				cell.setTipoCella("dash11A");

				cell.setClickType("no");
				listaCelle.add(cell);

				TYPE_SPAZIO3=2;
				cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
				cell.setTipoCella("dash12A");

				cell.setClickType("no");
				listaCelle.add(cell);

				TYPE_SPAZIO3=3;
				cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
				cell.setTipoCella("dash13A");

				cell.setClickType("no");
				listaCelle.add(cell);
				TYPE_MAX_COUNT = 4;

			}else{

				// Dashboard size comes from the filtered button count. 0-3 gives typeD 1 with one
				// dash1 row per button. 4 gives typeD 2 with two dash2 rows. 5-9 gives typeD 3
				// with two dash3 rows, or three when there are more than 6. 10 or more gives typeD
				// 4 with dash4 rows. The ranges do not overlap, so only one block runs. Example: 8
				// buttons gives dash3 rows at 1, 2 and 3, and TYPE_MAX_COUNT 4.
				int btn = 0;
				if (arraymenuD.length <4){ //SOLO QUATTRO CASI
					typeD = 1;
					for (int i=0; i<arraymenuD.length; i++){
						btn = btn+1;
						TYPE_BOTTONE2=btn;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash1");

						cell.setClickType("yes");
						listaCelle.add(cell);

					}

					TYPE_MAX_COUNT = btn+1;
				}

				if (arraymenuD.length >3 && arraymenuD.length<5){
					typeD = 2;
					btn = btn+1;
					TYPE_BOTTONE2=btn;
					cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
					cell.setTipoCella("dash2");

					cell.setClickType("yes");
					listaCelle.add(cell);

					btn = btn+1;
					TYPE_BOTTONE2=btn;
					cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
					cell.setTipoCella("dash2");

					cell.setClickType("yes");
					listaCelle.add(cell);


					TYPE_MAX_COUNT = btn+1;
				}

				if (arraymenuD.length<10 && arraymenuD.length>4){
					typeD = 3;

					if ((arraymenuD.length>6)){
						btn=btn+1;
						TYPE_BOTTONE3=btn;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash3");

						cell.setClickType("yes");
						listaCelle.add(cell);



						TYPE_BOTTONE3=TYPE_BOTTONE3+1;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash3");

						cell.setClickType("yes");
						listaCelle.add(cell);

						btn=TYPE_BOTTONE3+1;
						TYPE_BOTTONE3=btn;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash3");

						cell.setClickType("yes");
						listaCelle.add(cell);


						TYPE_MAX_COUNT = btn+1;

					}else{
						btn=btn+1;
						TYPE_BOTTONE3=btn;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash3");

						cell.setClickType("yes");
						listaCelle.add(cell);

						btn = btn+1;
						TYPE_BOTTONE3=btn;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash3");

						cell.setClickType("yes");
						listaCelle.add(cell);

						TYPE_MAX_COUNT = btn+1;
					}
				}

				if (arraymenuD.length>9){
					typeD = 4;
					btn = btn+1;
					TYPE_BOTTONE3=btn;

					if (arraymenuD.length>12){
						btn = btn+1;
						TYPE_BOTTONE3=btn;

						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash4");

						cell.setClickType("yes");
						listaCelle.add(cell);

						btn = btn+1;
						TYPE_BOTTONE3=btn;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash4");

						cell.setClickType("yes");
						listaCelle.add(cell);

						btn = btn+1;
						TYPE_BOTTONE3=btn;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash4");
						cell.setClickType("yes");
						listaCelle.add(cell);

						btn = btn+1;
						TYPE_BOTTONE3=btn;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash4");

						cell.setClickType("yes");
						listaCelle.add(cell);

						TYPE_MAX_COUNT = btn+1;

					}else{
						btn = btn+1;
						TYPE_BOTTONE3=btn;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash4");

						cell.setClickType("yes");
						listaCelle.add(cell);

						btn = btn+1;
						TYPE_BOTTONE3=btn;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash4");

						cell.setClickType("yes");
						listaCelle.add(cell);

						btn = btn+1;
						TYPE_BOTTONE3=btn;
						cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);
						cell.setTipoCella("dash4");

						cell.setClickType("yes");
						listaCelle.add(cell);

						TYPE_MAX_COUNT = btn+1;
					}
				}
			}

		}







		return "ok";
	}




	/**
	 * Reads the serialized Login saved for this event. The file is "elenco" plus the event code,
	 * or "elenco157" when this event is the game app. It uses the static context field, which must
	 * be set before this is called. When the file is missing, an empty new Login is returned.
	 */
	private Login readLoginEvento(){
		GlobalClass gol = (GlobalClass) getActivity().getApplicationContext();

		ObjectInputStream input = null;
		Login eventiSalvati = new Login();

		FileInputStream fis = null;
		File pathFile;
		if (gol.getGameApp().equals(gol.getCodNumEvento())){
			pathFile = new File(context.getFilesDir(),"elenco" + "157");
		}else{
			pathFile = new File(context.getFilesDir(),"elenco" + gol.getCodNumEvento());
		}
		try {
			fis = new FileInputStream(pathFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (fis != null)
		{
			try {
				input = new ObjectInputStream(fis);
			} catch (StreamCorruptedException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {

				eventiSalvati = (Login) input.readObject();

			} catch (OptionalDataException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}



		}
		return eventiSalvati;
	}

}
