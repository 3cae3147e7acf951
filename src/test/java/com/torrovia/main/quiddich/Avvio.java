package com.torrovia.main.quiddich;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.torrovia.parser.attendees.Attendee;
import info.parser.config.ConfigParser;
import info.parser.config.Configurazione;
import info.parser.programmi.SessioneSala;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Avvio dell'app per i test: PrimaClasse, poi MainActivity con la Home sul server di prova. */
final class Avvio {

	static ActivityController<MainActivity> controller;

	private Avvio() {}

	static GlobalClass app() {
		return (GlobalClass) RuntimeEnvironment.getApplication();
	}

	/** Lancia PrimaClasse con quell'intent e restituisce l'intent della MainActivity che apre. */
	static Intent primaClasse(Intent lancio) {
		Robolectric.buildActivity(PrimaClasse.class, lancio).setup();
		return avviata(MainActivity.class);
	}

	/** La prossima schermata avviata di quella classe (le altre avviate prima sono scartate). */
	static Intent avviata(Class<?> classe) {
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedActivity()) != null)
			if (intent.getComponent().getClassName().equals(classe.getName()))
				return intent;
		return null;
	}

	/** Come avviata, aspettando fino a qualche secondo che un lavoro in corso la apra. */
	static Intent attesa(Class<?> classe) throws InterruptedException {
		for (int i = 0; i < 60; i++) {
			Intent intent = avviata(classe);
			if (intent != null)
				return intent;
			Thread.sleep(100);
			fotogramma();
		}
		return null;
	}

	/** Configurazione dell'evento scaricata dal server di prova. */
	static Configurazione configurazione(String evento) throws Exception {
		String prima = app().getCodNumEvento();
		app().setCodNumEvento(evento);
		Configurazione conf = new ConfigParser().carica(
				"http://manage.events.example/xml/config.xml?event_id=" + evento, true, app());
		app().setCodNumEvento(prima);
		return conf;
	}

	/** Una sessione di un programma che il test salva da se' (l'app lo legge prima del server). */
	static SessioneSala sessione(String codice, String sala, String inizio) {
		SessioneSala sessione = new SessioneSala();
		sessione.setCodsessgogo(codice);
		sessione.setRoom(sala);
		sessione.setStart(inizio);
		return sessione;
	}

	/**
	 * Salva il programma del 157 (il gioco) come lo salva l'app: una sessione gia' iniziata e una
	 * lontana, cosi' la "prossima sessione" e' DOPO qualunque sia la data di oggi.
	 */
	static void programmaDelGioco() throws Exception {
		InternalStorage.writeObject(app(), "programma157", new ArrayList<SessioneSala>(List.of(
				sessione("PRIMA", "Room 1", "2026-01-10 09:00:00"), sessione("DOPO", "Lab", "2099-02-20 09:00:00"))));
	}

	/** Apre la MainActivity e aspetta che la vista (la Home con la sua lista) sia pronta. */
	static MainActivity main(Intent intent) throws Exception {
		// Home's layout listener asks for a new layout on every pass: frames run only as the clock
		// advances, or idle() would never end
		ShadowChoreographer.setPaused(true);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		final MainActivity main = controller.get();
		aspetta(() -> vista(main) != null
				&& (!(vista(main) instanceof Home) || home(main).getListAdapter() != null));
		for (int i = 0; i < 5; i++)
			fotogramma();
		return main;
	}

	/**
	 * Apre la MainActivity trattenendo i lavori in background: quando la configurazione ha aperto
	 * la vista, la schermata si chiude e solo allora i lavori trattenuti girano. Restituisce la vista.
	 */
	static Fragment chiusaMentreCarica(Intent intent) {
		List<Runnable> lavori = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(lavori::add);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
		lavori.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment vista = vista(main.get());
		main.pause().stop().destroy();
		while (!lavori.isEmpty())
			lavori.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		return vista;
	}

	/** Avvio come dal launcher, poi MainActivity per quell'evento. */
	static MainActivity main(String evento) throws Exception {
		Intent intent = primaClasse(new Intent(app(), PrimaClasse.class));
		app().setCodNumEvento(evento);
		return main(intent);
	}

	static Fragment vista(MainActivity main) {
		List<Fragment> lista = main.getFragmentManager().getFragments();
		return lista.isEmpty() ? null : lista.get(0);
	}

	static Home home(MainActivity main) {
		return (Home) vista(main);
	}

	/** Tipi delle celle della Home, nell'ordine. */
	static List<String> tipi(Home home) {
		List<String> tipi = new ArrayList<String>();
		for (CellaTabella cella : home.listaCelle)
			tipi.add(cella.getTipoCella());
		return tipi;
	}

	/** La riga gia' disposta per quella posizione della lista. */
	static View riga(Home home, int posizione) {
		ListView lista = home.getListView();
		return lista.getChildAt(posizione - lista.getFirstVisiblePosition());
	}

	/** Codici dei bottoni della barra in basso. */
	static List<String> barra(Home home) {
		List<String> codici = new ArrayList<String>();
		ViewGroup layout = (ViewGroup) home.getView().findViewById(R.id.layout);
		for (int i = 0; i < layout.getChildCount(); i++)
			if (layout.getChildAt(i) instanceof ImageButton)
				codici.add((String) layout.getChildAt(i).getTag());
		return codici;
	}

	/** Il bottone della barra in basso con quel codice. */
	static ImageButton bottoneBarra(Home home, String codice) {
		ViewGroup layout = (ViewGroup) home.getView().findViewById(R.id.layout);
		for (int i = 0; i < layout.getChildCount(); i++)
			if (layout.getChildAt(i) instanceof ImageButton && codice.equals(layout.getChildAt(i).getTag()))
				return (ImageButton) layout.getChildAt(i);
		return null;
	}

	/**
	 * Runs the main looper until the condition holds (at most about 8 s). Frames run only as the
	 * clock moves: Home's layout listener sets layout params on every pass, so with frames run at
	 * once an idle() would never end (tests that show Home pause the frames before their first
	 * activity, whose setup() idles).
	 */
	static boolean aspetta(BooleanSupplier condizione) throws InterruptedException {
		ShadowChoreographer.setPaused(true);
		for (int i = 0; i < 80; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condizione.getAsBoolean())
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	/** Un fotogramma: i messaggi del thread principale e un passo di disegno. */
	static void fotogramma() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Lascia finire i lavori in corso (AsyncTask) e i messaggi che mandano al thread principale. */
	static void attendi() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			fotogramma();
		}
	}

	/** The texts of the TextViews under the view, in order. */
	static List<String> testi(View view) {
		List<String> testi = new ArrayList<String>();
		raccogli(view, testi);
		return testi;
	}

	private static void raccogli(View view, List<String> testi) {
		if (view instanceof TextView)
			testi.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				raccogli(((ViewGroup) view).getChildAt(i), testi);
	}

	static Attendee attendee(String nome, String cognome, String mail, String meetingAv) {
		Attendee a = new Attendee();
		a.setName(nome);
		a.setSurname(cognome);
		a.setMail(mail);
		a.setMeetingAv(meetingAv);
		return a;
	}

	static logData log(String loggato, String user, String psw, String codEvento) {
		logData log = new logData();
		log.setLoggato(loggato);
		log.setUser(user);
		log.setPsw(psw);
		log.setCodEvento(codEvento);
		return log;
	}

	/** The dashboard button (a Button; the bottom bar has ImageButtons) with that tag, or null. */
	static View bottone(Activity activity, String tag) {
		return cerca(activity.getWindow().getDecorView(), tag);
	}

	private static View cerca(View view, String tag) {
		if (view instanceof Button && tag.equals(view.getTag()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View trovato = cerca(((ViewGroup) view).getChildAt(i), tag);
				if (trovato != null)
					return trovato;
			}
		return null;
	}

	/** The first ImageView under the view: the favourite star of SchedaSessione / SchedaRelazione. */
	static ImageView stella(View view) {
		if (view instanceof ImageView)
			return (ImageView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ImageView trovata = stella(((ViewGroup) view).getChildAt(i));
				if (trovata != null)
					return trovata;
			}
		return null;
	}
}
