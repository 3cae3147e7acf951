/*
 * A list fragment whose onCreateView sets the static application context, builds the bottom bar
 * and starts FillDataTask. That task's worker step, creaListaCelle, reads the news feed, the saved
 * login and the dash-separated code strings of the configuration; its UI step copies listaCelle
 * into a new HomeAdapter. HomeAdapter.getView inflates a fresh row on each call, stores dashboard
 * holders in the four listaHolder slots and moves contdash, and the global layout listener then
 * resizes the slots of rows 0 to contdash. A dashboard code in arraymenuD picks a slot's drawable
 * by name and its label by index into the 24 entries of listaMenu. onResume runs after view
 * creation; besides showing a pending push alert, it starts CreaCerca behind a progress dialog
 * when GlobalClass carries the scheme flag. Most state passes through GlobalClass and through
 * files in the app files directory whose names end in the event code.
 */
package com.torrovia.main.quiddich;

import android.app.FragmentManager;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torrovia.parser.News.News;
import com.torrovia.parser.News.NewsParser;
import com.torrovia.parser.attendees.Attendee;
import com.torrovia.parser.mappe.Place;
import com.torrovia.parser.speaker.Relatore;

import info.parser.config.Configurazione;
import info.parser.espositori.Espositore;
import info.parser.login.Evento;
import info.parser.login.Login;
import info.parser.programmi.ProgrammaParser;
import info.parser.programmi.RelazioneProgramma;
import info.parser.programmi.SessioneSala;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Home screen list of the event: it sizes the dashboard rows, builds the bottom buttons and starts
 * the update check. It fills listaCelle either with event information rows or with dashboard rows,
 * and stores the row index of each kind of cell in the TYPE_* fields.
 * Each CellaTabella in listaCelle names a row type, and HomeAdapter builds one
 * row view per cell, including the dashboard button grids whose visible slots depend on totBT.
 * Its data load ends by choosing, from GlobalClass flags and stored preferences,
 * whether to open login, the splash, a one-time video or the first-session card.
 * Its CreaCerca task loads the event's search list and, when done, opens the
 * detail screen for any target left pending in GlobalClass.
 */
public class Home extends ListFragment implements AdapterView.OnItemClickListener {
	//variabili
	 private ProgressDialog dialog;
	 private HomeAdapter adapter;

	//costanti che vengono usate per identificare le celle della home
	public int TYPE_LOGO =-1;
	public int TYPE_SPAZIO1  =-1;
	public int TYPE_HEADER = -1;
	public int TYPE_TITOLO = -1;
	public int TYPE_TIPOEVENTO = -1;
	public int TYPE_LUOGOEVENTO = -1;
	public int TYPE_DATAEVENTO = -1;
	public int TYPE_INFOEVENTO = -1;
	public int TYPE_SPAZIO2 = -1;
	public int TYPE_SITE  = -1;
	public int TYPE_VIDEO = -1;
	public int TYPE_ORGANIZZAZIONE = -1; 
	public int TYPE_MAIL = -1;
	public int TYPE_TW = -1;
	public int TYPE_FW = -1;
	public int TYPE_BOTTONE2 = -1;
	public int TYPE_BOTTONE3 = -1;
	public int TYPE_YOUTUBE = -1;
	public int TYPE_PINTERST = -1;
	public int TYPE_INSTAGRAM = -1;	
	public int TYPE_SPAZIO3 = -1;
	public int TYPE_CHIUSURA = -1;
	public int TYPE_GOGOLOGO = -1;
	public int TYPE_MAX_COUNT = -1;
	
	/*
	 * CercaConnessione
	 */
	CercaConnessione connessione = new CercaConnessione();		
	// definizione delle variabili utilizzate
	boolean onLine = false;
	/**
	 * Set to true by creaListaCelle only when dashboard row 0 is a news pager; a finalQuest or
	 * spacer row leaves it false. The layout listener reads it to give the first dashboard row a
	 * top margin of 20 next to the pager, or a larger one (150, 220 or 390 by layout) when the top
	 * row holds no news.
	 */
	boolean news = false;
	/*
	 * Var globali
	 */	
	//INFORMAZIONI CONFIGURAZIONE
    GlobalClass configurazione=null; 
    /**
     * Configuration object taken from GlobalClass; onCreateView reads the 24 menu labels and the
     * home background from it, and creaListaCelle reads both code strings from it and may rewrite
     * the dashboard codes in it.
     */
    Configurazione varglobal = null;
	
	//immagine di default d'intestazione del tablet
	ImageView headerimage = null;
	
	//tipo di dash per ogni box
	// tipo di dashboard in base al numero di bottoni
	int typeD ;

	//GESTIONE DEI CONTATORI
	int contbutton;
	/**
	 * Index of the last dashboard row laid out by getView, set to position - 1 of a dash2, dash3
	 * or dash4 row; it is -1 until such a row is laid out. dash1 rows move contbutton instead, so
	 * with the one-slot layout it stays -1 and the layout listener sizes nothing. The listener
	 * walks listaHolder from 0 to this value.
	 */
	int contdash;
	int totdash;
	int totmessi;
	// numero di bottoni del menu dinamico
	int totBT;
	/**
	 * Running count of dashboard slots: getView adds a row's slot count and takes off one for each
	 * slot it hides, in both the inflate pass and the bind pass.
	 */
	int totBtArray;

	/**
	 * View returned by onCreateView; the layout listener measures its width and searches it by
	 * tag, and creaBottoniBassi adds the bottom buttons to its RelativeLayout.
	 */
	View rootView;

	/**
	 * Holders of dashboard rows one to four, written by getView when those rows are laid out and
	 * mirrored into the same indexes of listaHolder.
	 */
	ViewHolder holderB0;
	ViewHolder holderB1;
	ViewHolder holderB2;
	ViewHolder holderB3;
	/**
	 * Holder of the spazio_home row, replaced each time getView inflates that row.
	 */
	ViewHolder holderSpazio;
	
	//lista usata per la gestione delle icone e dei testi dinamici
	List<CellaTabella> listaFiltrata = new ArrayList<CellaTabella>();
	/**
	 * Four slots, one per dashboard row, created in onCreateView from holderB0 to holderB3 and
	 * then replaced with List.set by getView. An entry stays null until its row has been laid out,
	 * and the layout listener reads entries 0 to contdash.
	 */
	List<ViewHolder> listaHolder = new ArrayList<ViewHolder>();
	/**
	 * Labels of the menu entries, indexed by numeric menu code: getView calls
	 * listaMenu.get(Integer.parseInt(code)), so every dashboard code must be a number from 0 to
	 * 23.
	 */
	List<String> listaMenu = new ArrayList<String>();
	//INFORMAZIONI NEWS
	List<News> listaNews = new ArrayList<News>();
	// Variabili classe
	// celle della lista mostrata nella home
	List<CellaTabella> listaCelle = new ArrayList<CellaTabella>();

	// codici dei bottoni del menu
	String[] arraymenu = new String[0];
	// codici dei bottoni del menu dinamico
	String[] arraymenuD = new String[0];
	
	Bitmap imageB =null;

	 /**
	  * Code of the last bottom-bar button clicked, read from its tag; it is set back to "0" when
	  * the password dialog is shown instead of opening the view, and when onUserSelectValue gets a
	  * wrong code.
	  */
	 String tag="0"; 	 
	 //cella di chat
	 boolean ultimodash = false;
	//INFORMAZIONI CHAT
	 /**
	  * oggetto usati per i contatori
	  */
	 logData logChat = new logData();
	 
	
	/**
	 * oggetto utilizzato per inserire i dati salvati per l'intent
	 */
	public Intent cnlIntent=null;

	 /**
	  * Each resume checks the launching intent for a push notification and GlobalClass for a
	  * pending deep-link search. The intent extras outlive the resume, so the alert's extras are
	  * blanked after reading and the alert is shown once.
	  */
	 @Override
	 public void onResume() {
		 super.onResume();
		 GlobalClass configurazione=(GlobalClass)getActivity().getApplicationContext();	
   configurazione.getConfigurazione();
   // All nine extras are read, but only titolo, messaggio, type and objId are passed to the alert;
   // every one of them is blanked below. getSerializableExtra returns null for an absent extra,
   // which the titolo check allows for.
   String titolo=(String)getActivity().getIntent().getSerializableExtra("titolo");
   String messaggio=(String)getActivity().getIntent().getSerializableExtra("messaggio");
   String type=(String)getActivity().getIntent().getSerializableExtra("type");
   String objId=(String)getActivity().getIntent().getSerializableExtra("objId");
   String fchi=(String)getActivity().getIntent().getSerializableExtra("fchi");
   String fcosa=(String)getActivity().getIntent().getSerializableExtra("fcosa");
   String fquando=(String)getActivity().getIntent().getSerializableExtra("fquando");
   String ftipo=(String)getActivity().getIntent().getSerializableExtra("ftipo");
   String idnotifica=(String)getActivity().getIntent().getSerializableExtra("idnotifica");
   
   // An empty titolo is also how a shown alert is marked as handled, because the block below
   // writes empty strings back into the intent.
   if(titolo!=null && !titolo.equals("")){
    FragmentManager fm=getFragmentManager();
    AlertPushDialog notificaalert = new AlertPushDialog(messaggio,titolo,type,objId,context,false);
    // Blanking happens before show, so a later onResume on the same intent finds an empty titolo
    // and shows no second alert.
    getActivity().getIntent().putExtra("titolo", "");
    getActivity().getIntent().putExtra("messaggio", "");
    getActivity().getIntent().putExtra("objId","");
    getActivity().getIntent().putExtra("type","");
    getActivity().getIntent().putExtra("fchi","");
    getActivity().getIntent().putExtra("fcosa","");
    getActivity().getIntent().putExtra("fquando","");
    getActivity().getIntent().putExtra("ftipo","");
    getActivity().getIntent().putExtra("idnotifica","");
    
    notificaalert.show(fm, "Alert_Dialog");
   }
   
   // The scheme flag comes from GlobalClass; CreaCerca's onPostExecute clears it once it handles
   // the pending target, so a later resume does not search again.
   String scheme=configurazione.getScheme();
   if(scheme!=null && scheme.equals("scheme")){
    // The dialog field must be assigned before the task starts, since CreaCerca.onPostExecute
    // dismisses it; it stays up while the search list is loaded or rebuilt.
    dialog = ProgressDialog.show(getActivity(), "Loading...", "Please wait...", true);
    new CreaCerca().execute();
   }
   // Clearing the login flag when the notification's event is the current one keeps FillDataTask's
   // onPostExecute from opening the login screen, provided that runs after this line; that branch
   // checks getAvviologin() for "1".
   if(configurazione.getEventoNotifica().equals(configurazione.getCodNumEvento())){
  configurazione.setAvviologin("0");
  
  }
 }
 
 /*
 * funzioni utilizzate per Analytics 
 */
@Override
public void onStart() {
  // Analytics reports activity start here and stop in onStop, so the two calls pair up around the
  // hosting activity's started state.
  super.onStart();
  GlobalClass configurazione=(GlobalClass)getActivity().getApplicationContext();
  configurazione.getConfigurazione();
  GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
 }

 @Override
 public void onStop() {
  super.onStop();
  GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
 } 
 

 /**
  * Serializes log to the file loguser plus the current event code in the app files directory,
  * replacing any earlier content. readFromFile reads the same name, except in the game app, where
  * it reads the file for code 157. IOExceptions go to the caller; CreaCerca only prints them.
  */
 private void writeToFile(logData log) throws IOException{
  
  GlobalClass globalClass = (GlobalClass) getActivity().getApplicationContext();
  File file= new File(context.getFilesDir(),"loguser"+globalClass.getCodNumEvento());
  FileOutputStream fos = new FileOutputStream(file);
  // ObjectOutputStream writes a stream header before the object, so the file can only be read back
  // with ObjectInputStream, as readFromFile does.
  ObjectOutputStream os = new ObjectOutputStream(fos);
  os.writeObject(log);  
  os.close();
  
 }

 /**
  * ViewHolder servono per assegnare i valori ai singoli elementi delle liste
  *
  * Holds a row's looked up views so they are not searched again when the row is reused.
  * One holder type shared by all row types. Only the fields for the layout actually inflated
  * are set; all the others stay null.
  */
 public static class ViewHolder {
	 public TextView titolo;
	 public TextView categoria;
	 public TextView data;
	 public TextView textView;
	 public TextView textView2;
	 public TextView autore;
	 /**
	  * Pager of the news row; the public text fields above serve the finalQuest and information
	  * rows.
	  */
	 public ViewPager viewPager;
	 
 	/**
 	 * Dashboard slots 0 to 3: each is a Button for label and click, an icon ImageView and a
 	 * background ImageView painted with the secondary colour. dash1 sets slot 0, dash2 slots 0 and
 	 * 1, dash3 up to 2, dash4 all four; the layout listener relies on button2 and button3 being
 	 * null in two-slot rows.
 	 */
 	Button button0;
	 ImageView icon0;
	 ImageView sfondo0;
	 Button button1;
	 ImageView icon1;
	 ImageView sfondo1;
	 
	 Button button2;
	 ImageView icon2;
	 ImageView sfondo2;
	 Button button3;
	 ImageView icon3;
	 ImageView sfondo3;

	 /**
	  * Views of the finalQuest row, which reuses the news card layout and hides filtro and the
	  * text fields; image also serves the immagine and spazio_home rows.
	  */
	 ImageView image;
	 ImageView filtro;
	 ImageView opacita;
	 ImageView opacita2;


	 /**
	  * Icon of link rows and coloured strip of the header row; titolo2 is the second label of the
	  * dash13A row.
	  */
	 ImageView imageheader;
	 TextView titolo2;
	 TextView titolo1;
	 
 }
 //oggetto che carica velocemente le immagini
    protected ImageLoader imageLoader = ImageLoader.getInstance();
  
 /**
  * Options for images loaded into list rows: the sfondo_cella colour shows while loading, for an
  * empty URI and on failure; images are cached in memory and on disk and EXIF orientation is
  * applied. RoundedBitmapDisplayer with radius 0 draws square corners.
  */
 DisplayImageOptions options;
DisplayImageOptions options2;
	//USER INTERFACE
/**
 * Static so the static image listeners below can reach it, and so every Home instance shares it.
 * It must hold the GlobalClass application object, since every use casts it to GlobalClass.
 * Used for resources, the package name and the pager adapter. It must be set
 * before the list asks for any row and before CreaCerca runs.
 */
static Context context;
String alertFirstTime;

  InputStream is;
    /**
     * Value stored under primodownload plus the event code, read in onCreateView; without a saved
     * localprog value the update check runs only when it equals "si".
     */
    String primavolta;
 /**
  * Runs on every view creation: rebuilds the menu labels and counters, so each inflation starts
  * with contdash at -1 and four holder slots, then starts the list load in the background and,
  * when online and asked to, the update check. The static context is set partway through and is
  * needed by everything after that point.
  */
 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container,
   Bundle savedInstanceState) {
  /*
   * all'avvio preparo le opzioni delle immagini e recupero le variabili globali
   */ 
 options = new DisplayImageOptions.Builder()
 .showImageOnLoading(R.color.sfondo_cella) // resource or drawable
 .showImageForEmptyUri(R.color.sfondo_cella) // resource or drawable
 .showImageOnFail(R.color.sfondo_cella) // resource or drawable
 .cacheInMemory(true).cacheOnDisk(true)
 .considerExifParams(true).displayer(new RoundedBitmapDisplayer(0)).build();

 // Same settings as options, kept separate for the home background image.
 options2 = new DisplayImageOptions.Builder()
 .showImageOnLoading(R.color.sfondo_cella) // resource or drawable
 .showImageForEmptyUri(R.color.sfondo_cella) // resource or drawable
 .showImageOnFail(R.color.sfondo_cella) // resource or drawable
 .cacheInMemory(true).cacheOnDisk(true)
 .considerExifParams(true).displayer(new RoundedBitmapDisplayer(0)).build();

	
	/*
	 * mi prendo la view principale per inizializzare tutto
	 */
	rootView = inflater
        .inflate(R.layout.fragment_home, container, false);
	// dash1 rows set contbutton to position - 1 before binding, so -1 means no dash1 row has been
	// bound yet.
	contbutton=-1;
	// listaHolder needs exactly four entries, because getView replaces slots 0 to 3 with set(),
	// which throws for an index that does not exist; on a first creation the holder fields added
	// here are still null.
	listaHolder.clear();
	listaHolder.add(holderB0);
	listaHolder.add(holderB1);
	listaHolder.add(holderB2);
	listaHolder.add(holderB3);
	//recupero le variabili globali via singleton class 
	configurazione =(GlobalClass)getActivity().getApplicationContext();	
   // getConfigurazione returns the Configurazione that creaListaCelle later reads and may edit;
   // getView reads it again for each row.
   varglobal=configurazione.getConfigurazione();
   
   
   // Clearing first keeps the 24 labels at indexes 0 to 23 when the view is created again; the
   // order of the calls below is the mapping from code to label.
   listaMenu.clear();
   
   listaMenu.add(varglobal.getMenu0());
   listaMenu.add(varglobal.getMenu1());
   listaMenu.add(varglobal.getMenu2());
   listaMenu.add(varglobal.getMenu3());
   listaMenu.add(varglobal.getMenu4());
   listaMenu.add(varglobal.getMenu5());
   listaMenu.add(varglobal.getMenu6());
   listaMenu.add(varglobal.getMenu7());
   listaMenu.add(varglobal.getMenu8());
   listaMenu.add(varglobal.getMenu9());
   listaMenu.add(varglobal.getMenu10());
   listaMenu.add(varglobal.getMenu11());
   listaMenu.add(varglobal.getMenu12());
   listaMenu.add(varglobal.getMenu13());
   listaMenu.add(varglobal.getMenu14());
   listaMenu.add(varglobal.getMenu15());
   listaMenu.add(varglobal.getMenu16());
   listaMenu.add(varglobal.getMenu17());
   listaMenu.add(varglobal.getMenu18());
   listaMenu.add(varglobal.getMenu19());
   listaMenu.add(varglobal.getMenu20());
   listaMenu.add(varglobal.getMenu21());
   listaMenu.add(varglobal.getMenu22());
   listaMenu.add(varglobal.getMenu23());
   
   // -1 tells the layout listener that no dashboard row has been laid out; getView raises it as
   // dash rows are laid out.
   contdash=-1; 
   
   totdash=-1; 
  
  totmessi = 0;

  /*
   *  Caricamento Immagini
   */ 
  CaricamentoNews animateFirstListener = new CaricamentoNews();
 
  /*
   *  Caricamento Immagine sfondo
   */ 

  ImageView imgSfondo = (ImageView) rootView.findViewById(R.id.imageView3);
  
  // Loads the home background with CaricamentoNews as listener, which fades the image in on its
  // first display in this process and stores view and bitmap under keys made from the event code.
  imageLoader.displayImage(varglobal.getSfondoHome(), imgSfondo, options2,animateFirstListener);   

  // Set before FillDataTask starts, because creaListaCelle, readFromFile and readLoginEvento cast
  // this field to GlobalClass. It holds the application context, so the static field keeps no
  // activity.
  Home.context = getActivity().getApplicationContext();
  
  // First reading of connectivity; it is replaced below by a ConnectivityManager check before the
  // update check reads it.
  onLine=CercaConnessione.isOnline(Home.context);

  // The listener is not removed anywhere in this class, so it runs on every global layout pass,
  // including those after new rows appear. Each run resizes the dashboard rows laid out so far.
  rootView.getViewTreeObserver().addOnGlobalLayoutListener(
    new ViewTreeObserver.OnGlobalLayoutListener() {
     @SuppressWarnings("deprecation")
     @Override
     public void onGlobalLayout() {
        {
             // Measured width of the whole home view, used as the row width in the left margin
             // formula below.
             int viewwidth = rootView.getMeasuredWidth();
             @SuppressWarnings("unused")
			int viewheight = rootView.getMeasuredHeight();

             // Needs a view tagged "12" in the tree: creaBottoniBassi tags each bottom button with
             // its code, so the bar must include code 12. Its position and width are read into the
             // values below.
             ImageButton cr = (ImageButton)rootView.findViewWithTag("12");
             
             int[] location = new int[2];
             cr.getLocationOnScreen(location);
             int wi = cr.getWidth();
             int wi2 = configurazione.getAppWidth();
             int xcentro = wi2/2;
             int wicentro = wi/2;
             int ycentro = location[1];
             
             // Nothing to size until getView has laid out a dash2, dash3 or dash4 row.
             if(contdash!=-1){
              	// Walks rows 0 to contdash, each reached through its listaHolder slot, so every
              	// slot in that range must already hold a holder.
              	for (int i=0;i<=contdash; i++){             	
             	ViewHolder elemH;                      

             	elemH =listaHolder.get(i);

             	// Defaults of no top margin and 10 pixels on the right, used as they are by the
             	// two-slot rows after the first.
             	int topM = 0;
             	int rightM = 10;
             	
             	//diversi tipi di dashboard
             	if(typeD==2 && i==0){
             		
             		if(news==false)
             			topM=150;
             		else
             			topM=20;
             	}
            	// Three-slot layout: the first row gets 20 or 220 on top, and every row a right
            	// margin of 5.
            	if(typeD==3){
             		
            		
             		if(i==0){
                 		if(news==false)
                 			topM=220;
                 		else
                 			topM=20;
             		}
            		
             		rightM=5;
             	}

               // Four-slot layout: the first row gets 20 or 390 on top, and every row a right
               // margin of 2.
               if(typeD==4){
            	   if(i==0){
            		   if(news){
            			topM=20;
            		   rightM=2;
            		   }
            		   else{
            			   topM=390;
            		   	   rightM=2;
            		   }
            	   }
            	   else{
            		   rightM=2;
            	   }
             	}

 			// Square slots: the current width of button0 is used for both sides, so the height
 			// follows the width the layout gave the button.
 			int width = elemH.button0.getWidth();
 			int height = width;
 			
 		      // Left margin that spreads typeD slots across the row. Example: viewwidth 1080,
 		      // typeD 3, width 300 and rightM 5 give ((1080 - 900 - 5) / 3) - 15 = 58 - 15 = 43,
 		      // all in integer arithmetic.
 		      int leftM = (((viewwidth - (typeD*width)) - rightM) / typeD) - (typeD*rightM);
 		           
 			// Sets the square size first, then reads those params back, adds the margins and
 			// installs a copy built from them.
 			elemH.button0.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));

 			android.widget.LinearLayout.LayoutParams layoutParams0 = (android.widget.LinearLayout.LayoutParams)elemH.button0.getLayoutParams();
 			
 			layoutParams0.setMargins(leftM, topM, rightM, 20);
 			   			   
 			elemH.button0.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams0));
 			
 			// layoutParams1 is button0's final params, size and margins together; every other view
 			// in the row receives a copy of it.
 			android.widget.LinearLayout.LayoutParams layoutParams1 = (android.widget.LinearLayout.LayoutParams)elemH.button0.getLayoutParams(); 

 			layoutParams0.setMargins(0, topM, rightM, 20);

 			// Each view gets two setLayoutParams calls; the second, a copy of layoutParams1, is
 			// the one that stays.
 			elemH.icon0.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
 			elemH.icon0.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
 			
 			// Tints the icon white; each slot below gets the same tint.
 			elemH.icon0.setColorFilter(Color.WHITE);

   			elemH.sfondo0.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
   			elemH.sfondo0.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
   			   			 				    
			// Slot 1 exists in every dash2, dash3 and dash4 row, so it is sized without a null
			// check.
			elemH.button1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
			elemH.button1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
			elemH.icon1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
			elemH.icon1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
 			
			elemH.icon1.setColorFilter(Color.WHITE);

		    elemH.sfondo1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
		    elemH.sfondo1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
		    
   			// button2 is only looked up for dash3 and dash4 rows, so two-slot rows skip this
   			// block.
   			if(elemH.button2!=null){
				elemH.button2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
				elemH.button2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
				elemH.icon2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
				elemH.icon2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
				
				elemH.icon2.setColorFilter(Color.WHITE);

    			elemH.sfondo2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
    			elemH.sfondo2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
           	 }		    
		    
   			// button3 is only looked up for dash4 rows.
   			if(elemH.button3!=null){
				elemH.button3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
				elemH.button3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
				elemH.icon3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
				elemH.icon3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
				
				elemH.icon3.setColorFilter(Color.WHITE);

    			elemH.sfondo3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
    			elemH.sfondo3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
           	 }

 	}


 	}
 	}
 	}
  });
  
    // context was set a few lines above, so this cast sees the GlobalClass instance.
    GlobalClass globalClass = (GlobalClass) context;
    // Records "home" as the current view in GlobalClass.
    globalClass.setVistaAttuale("home");
  
  /*
   * creo o meno i bottoni sotto vedeteci chat o notifiche
   */
    if (globalClass.getTotBtn()>0){

	 // Every branch of this chain calls creaBottoniBassi with the same view, so the bar is built
	 // whatever the game, group, community and notification settings are.
	 if(globalClass.getCodNumEvento().equals(globalClass.getGameApp()))
        creaBottoniBassi(rootView);
	else{
        if(globalClass.getMultiGroup().equals("")){	
         if(globalClass.getCommunity().equals("false"))
          creaBottoniBassi(rootView);
         else
          creaBottoniBassi(rootView);
	  }
        else{
         if(globalClass.getCodNumEvento().equals(globalClass.getEventoNotifica()))
          creaBottoniBassi(rootView);
         else
          creaBottoniBassi(rootView);
        }
	}
	}

  // creaListaCelle runs on a worker thread and onPostExecute installs the adapter on the UI
  // thread; the fields it fills (listaCelle, arraymenuD, totBT, typeD, news) are read by getView
  // and the layout listener only after that.
  final FillDataTask task = new FillDataTask();
  task.execute();  

  // Connectivity is taken again from the active network, where connected or connecting counts as
  // online; the update check below reads this value.
  ConnectivityManager connMgr = (ConnectivityManager) this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
  NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
  if (networkInfo != null && networkInfo.isConnectedOrConnecting()){
   onLine = true; 
  }else{
   onLine = false;
  }

  // The update check runs only when GlobalClass asks for it and the device is online.
  if(globalClass.getAskU()){

   if(onLine==true){

    // numPrec stays null when readObject throws; a stored localprog value for the event is handed
    // to CheckUpdate as is.
    String numPrec = null;
    try {
     String codEvento =  globalClass.getCodNumEvento();
     numPrec = (String) InternalStorage.readObject(context, "localprog"+codEvento);

    } catch (IOException e) {
     e.printStackTrace();

    } catch (ClassNotFoundException e) {
     e.printStackTrace();
    }
        
    try {
        String codEvento =  globalClass.getCodNumEvento();
        // primavolta is set to null on IOException, so a missing or unreadable file is treated
        // like any value other than "si".
        primavolta = (String) InternalStorage.readObject(context, "primodownload"+codEvento);

    } catch (IOException e) {
        primavolta=null;

    } catch (ClassNotFoundException e) {
        e.printStackTrace();
    }
    
    
    // CheckUpdate runs when a localprog value exists or, without one, when primodownload holds
    // "si"; in that second case it receives a null numPrec.
    if(numPrec!=null){
     	     
     CheckUpdate checkUp = new CheckUpdate(context,onLine,getFragmentManager(),numPrec);
    
     checkUp.CheckVal();
    }
    else{
    	
    if(primavolta!=null && primavolta.equals("si")){
      CheckUpdate checkUp = new CheckUpdate(context,onLine,getFragmentManager(),numPrec);
      
      checkUp.CheckVal();
    
    }
    
          
    }

   }
  }
//utilizzato per google analytics
  try{
	  // Sends a screen view named after the event code plus "-Home"; any exception from the
	  // tracker is swallowed, so analytics cannot keep the view from being returned.
	  Tracker t = ((GlobalClass) getActivity().getApplication()).getDefaultTracker();
	    t.setScreenName(globalClass.getCodNumEvento() + "-Home");
	    t.send(new HitBuilders.ScreenViewBuilder().build());
	   } catch (Exception ex) {
	   }
  return rootView;
 }
 
 
/**
 * recupera altezza status bar
 * @return
 */

 public int getStatusBarHeight() {
  // The top of the window's visible frame equals the status bar height while the status bar is
  // shown; with the bar hidden the result is 0.
  Rect rectgle= new Rect();
  Window window= getActivity().getWindow();
  window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
  int statusBarHeight= rectgle.top;
  return statusBarHeight;
 }
 /** 
  * recupera altezza action bar
  * @return
  */
 public int getTitleBarHeight() {
 	// Top of the content view minus the status bar height. Example: a content top of 144 and a
 	// status bar of 63 give 81.
 	int viewTop = getActivity().findViewById(android.R.id.content).getTop();
 	return (viewTop - getStatusBarHeight());
 }
 
 /**
  * Splits subject at any of the characters in delimiters. StringTokenizer skips empty tokens, so
  * "15--3-" gives ["15", "3"] and an empty subject gives an empty array; subject must not be null.
  * The capacity subject.length() is an upper bound on the token count.
  */
 public static String[] SplitUsingTokenizer(String subject, String delimiters) {
  StringTokenizer strTkn = new StringTokenizer(subject, delimiters);
  ArrayList<String> arrLis = new ArrayList<String>(subject.length());

  while(strTkn.hasMoreTokens())
   arrLis.add(strTkn.nextToken());
 
   return arrLis.toArray( new String[0] );
 }

 /**
  * crea la barra dei bottoni in basso, uno per ogni codice configurato
  */
 @SuppressWarnings("deprecation")
 private void creaBottoniBassi(View rootView){
  // Colours, screen sizes and the button count all come from GlobalClass; the caller has already
  // checked that totBtn is above zero.
  GlobalClass globalClass = (GlobalClass) getActivity().getApplicationContext();
  int r = globalClass.getR();
  int g = globalClass.getG();
  int b = globalClass.getB();
  int navBarHeigth = globalClass.getNavBarHeigth();
  int appWidth = globalClass.getAppWidth();
  int appHeigth = globalClass.getAppHeigth();
  int statusBarHeigth = globalClass.getStatusBarHeigth();
  int totBtn = globalClass.getTotBtn();

  // Integer split of the width: 1080 / 7 gives 154 per button, and the 2 remaining pixels stay
  // empty at the right end.
  int larghezzaBtn = appWidth / totBtn;
  //altezza proporzionata su uno schermo di riferimento di 800
  int altezzaBtn = appHeigth * 80 / 800;
  int posX = 0;

  // One button per configured bottom code, left to right; the list's bottom margin is set to the
  // bar height on every pass, so the rows end above the bar.
  for (int i=0;i<totBtn;i++){
   ListView lista = (ListView) rootView.findViewById(android.R.id.list);
   ((ViewGroup.MarginLayoutParams) lista.getLayoutParams()).setMargins(0, 0, 0, altezzaBtn);
   lista.setDivider(null);

   ImageButton button = new ImageButton(getActivity());
   // The code string is split again on each pass and indexed by i, so getCodiciBtn must hold at
   // least totBtn codes.
   String codice = SplitUsingTokenizer(globalClass.getConfigurazione().getCodiciBtn(), "-")[i];

   // Code "0" is drawn as the selected button, a white icon on the app colour; every other code
   // gets a light grey icon on a dark grey background.
   if(codice.equals("0")){
    //bottone attivo: colori dell'app
    String nomeIcona = "icona" + codice;
    // Icons are found by name, icona plus the code, among this package's drawables; getIdentifier
    // returns 0 when no such drawable exists.
    int idIcona = getResources().getIdentifier(getActivity().getPackageName() + ":drawable/" + nomeIcona, null, null);
    button.setColorFilter(Color.WHITE);
    button.setImageResource(idIcona);
    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
      new int[] {Color.rgb(r, g, b), Color.rgb(r, g, b)});
    gd.setStroke(1, Color.rgb(r, g, b));
    button.setBackgroundDrawable(gd);
   }
   else{
    String nomeIcona = "icona" + codice;
    int idIcona = getResources().getIdentifier(getActivity().getPackageName() + ":drawable/" + nomeIcona, null, null);
    button.setColorFilter(Color.argb(255, 190, 190, 190));
    button.setImageResource(idIcona);
    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
      new int[] {Color.rgb(37, 39, 42), Color.rgb(37, 39, 42)});
    gd.setStroke(1, Color.rgb(37, 39, 42));
    button.setBackgroundDrawable(gd);
   }

   RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
   params.addRule(RelativeLayout.ALIGN_BOTTOM);
   // Each button starts where the previous one ended, so button i gets leftMargin i *
   // larghezzaBtn.
   params.leftMargin = posX;
   posX += larghezzaBtn;
   // Places the button at the bottom of the usable height. Example: appHeigth 1920 gives
   // altezzaBtn 1920 * 80 / 800 = 192, and with a 126 navigation bar and a 63 status bar topMargin
   // is 1920 - 126 - 63 - 192 = 1539.
   params.topMargin = appHeigth - navBarHeigth - statusBarHeigth - altezzaBtn;
   params.width = larghezzaBtn;
   params.height = altezzaBtn;

   // The tag holds the code: the click listener reads it back as the view to open, and the layout
   // listener finds the button tagged "12".
   button.setTag(codice);
   button.setOnClickListener(getOnClickDoSomething(button));
   button.setLayoutParams(params);
   ((RelativeLayout) rootView.findViewById(R.id.layout)).addView(button);
  }
 }


	/**
	 * Runs on FillDataTask's worker thread and fills listaCelle, arraymenuD, totBT, typeD and the
	 * TYPE_* indexes. It always returns "ok"; parser and file errors are printed and the method
	 * goes on with empty or default data.
	 */
	private String creaListaCelle(){

		//riempio la global class
		configurazione = ((GlobalClass) context);
		// Refreshes both GlobalClass fields through the static context, which onCreateView set
		// before starting the task.
		varglobal = configurazione.getConfigurazione();

		GlobalClass varrif = ((GlobalClass) context);
		configurazione = ((GlobalClass) context);

		//NEWS
		NewsParser parser = new NewsParser();

		// A fresh empty list, so that if carica throws, the dashboard gets a spacer row instead of
		// news.
		listaNews = new ArrayList<News>();

		try {
			// The feed address is built from the event code and the language; onLine and the
			// context are passed on to the parser.
			listaNews=  parser.carica("http://manage.eventplanner.example/xml/news.xml?event_id="+varrif.getCodNumEvento() + "&lang=" +varrif.getLanguage(), onLine, context);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		try {
			// On an exception logChat keeps its previous value, a new logData on the first run.
			logChat = readFromFile();


		} catch (OptionalDataException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}



		//definizione oggetti
		String tabCELLE;
		String tabCELLE_APP;

		// tabCELLE holds the bottom-bar codes and tabCELLE_APP the dashboard codes, both as
		// dash-separated strings.
		tabCELLE = varglobal.getCodiciBtn();
		tabCELLE_APP = varglobal.getCodiciBtnD();


		//allineare opzioni game e psw
		if (varrif.getScanApp().equals("true")){
			// Scan app builds count as logged in and take the scan password constant, which the
			// game block below checks before appending code 99.
			logChat.setLoggato("1");
			logChat.setPsw("YOUR_SCAN_PASSWORD");

		}
		//gestione game
		boolean partecipazioneGame = false;

		//Controllo permessi gara e user/psd giusto.
		//Leggere serializzati login
		Login listaLog = new Login();
		// Saved login data for this event, or an empty Login when the file is missing or
		// unreadable.
		listaLog = readLoginEvento();
		List<Evento> eventi = new ArrayList<Evento>();
		eventi = listaLog.getEventi();
		// Only a logged-in user copies credentials into GlobalClass and can unlock the game codes.
		if (logChat.getLoggato().equals("1")){
			varrif.setUserId(logChat.getUser());
			varrif.setPswUser(logChat.getPsw());
			// Game participation means any saved event with this event's code and a non-empty
			// attendee id, or the event being the game app itself.
			for (int i=0; i<eventi.size(); i++){
				if (eventi.get(i).getCode().equals(varrif.getCodNumEvento()) && !eventi.get(i).getAttendeeId().equals("")){
					partecipazioneGame = true;
				}
			}

			if (varrif.getGameApp().equals(varrif.getCodNumEvento())){
				partecipazioneGame = true;
			}


			if (partecipazioneGame){
				// The "15-" check keeps the codes from being added twice, because setCodiciBtnD
				// changes the shared Configurazione and this method runs again on the next view
				// creation. Example: "3-5" becomes "15-3-5-19", plus "-99" locally for the scan
				// password.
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

		// List.remove(Object) drops only the first match of each code, so "0", "99", "12" and "14"
		// go once each, and "19" too when chat is off. Example: 15, 3, 0, 19, 99 becomes 15, 3,
		// 19, or 15, 3 with chat disabled.
		List<String> mylist = new ArrayList<String>(Arrays.asList(arraymenuD));
		mylist.remove("0");
		mylist.remove("99");
		mylist.remove("12");
		mylist.remove("14");
		if (varrif.getEnableChat().equals("no")){
			mylist.remove("19");
		}


		arraymenuD = mylist.toArray(new String[0]);

		// totBT, the number of dashboard codes left, picks the layout below and the hidden slots
		// in getView.
		totBT = arraymenuD.length;


		// Starting cell, reused as the logo row; each later row gets a new CellaTabella.
		CellaTabella cell = new CellaTabella(0,null,null,null,null,null,null,null,null,null,null);

		// Without a dashboard the list is an information card and riga counts the rows added, so
		// each TYPE_* index is its row's position. Example: with a logo and no location, details
		// or links the rows run from logo at 0 to gogologo at 9, and TYPE_MAX_COUNT is 10.
		if (varrif.getDashboard().equals("no")){

			// lista informativa dell'evento senza dashboard
			int riga = -1;

			// The logo row comes first only when a logo URL exists; without it the spacer becomes
			// row 0.
			if (!configurazione.getUrlLogoEvento().equals("")){
				TYPE_LOGO = 0;
				cell.setTipoCella("immagine");
				// getView loads this URL into the immagine row.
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

			// Location, details and each link row appear only when their configuration string is
			// non-empty, and only then do they take a row index.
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

				// Link rows are marked clickable; onListItemClick opens the matching configuration
				// address.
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

			// The row count, the last index plus one.
			TYPE_MAX_COUNT = riga+1;

		}else{

			// finalQuest is stored per event in the default shared preferences; an absent key
			// reads as the empty default.
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
			String defaultValue = "";
			String finalQuest = sharedPref.getString("finalQuest"+configurazione.getCodNumEvento(), defaultValue);



			//CREAZIONE DASHBOARD
			// zona news
			if (varrif.getCodNumEvento().equals(varrif.getGameApp())){

				// In the game app a finalQuest flag of "true" replaces the news pager with the
				// finalQuest card, which still carries the first news when there is one.
				if (!finalQuest.equals("true")){

					// Only the first news is stored in the cell; the pager itself reads listaNews.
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
					if(listaNews.size()>0)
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

			// Association layout: when the event code matches the notification event and a
			// multi-group association is set, three fixed rows follow row 0 instead of the
			// code-driven dashboard.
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
				// Row 0 plus the three fixed rows.
				TYPE_MAX_COUNT = 4;

			}else{

				// btn counts dashboard rows after row 0. The branches below cover every code
				// count, so TYPE_MAX_COUNT is always set, and they use the fewest rows that hold
				// all codes: two slots per row for 4 codes, three for 5 to 9, four from 10 on,
				// with at most four rows.
				int btn = 0;
				// Up to three codes give one single-slot dash1 row per code. Example: 3 codes give
				// rows 1 to 3 and TYPE_MAX_COUNT 4; no codes leave only row 0.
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

				// Exactly four codes give two dash2 rows of two slots each.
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

				// Five to nine codes use three-slot rows: two rows for 5 or 6 codes, three rows
				// for 7 to 9.
				if (arraymenuD.length<10 && arraymenuD.length>4){
					typeD = 3;

					// Three dash3 rows at positions 1, 2 and 3, so TYPE_MAX_COUNT becomes 4.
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

				// Ten or more codes use four-slot rows: three rows for 10 to 12 codes, four rows
				// above that; codes after the sixteenth get no slot.
				if (arraymenuD.length>9){
					typeD = 4;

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
	 * Reads the saved Login for the event from its elenco file, or from the file for code 157 in
	 * the game app. Any failure is printed and an empty Login is returned, so the caller always
	 * gets an object.
	 */
	private Login readLoginEvento(){
		GlobalClass globalClass = (GlobalClass) context;

		ObjectInputStream input = null;
		Login eventiSalvati = new Login();

		FileInputStream fis = null;
		File pathFile;
		if (globalClass.getGameApp().equals(globalClass.getCodNumEvento())){
			pathFile = new File(context.getFilesDir(),"elenco" + "157");
		}else{
			pathFile = new File(context.getFilesDir(),"elenco" + globalClass.getCodNumEvento());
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

			if (input != null) try {

				eventiSalvati = (Login) input.readObject();
				input.close();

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

    /**
     * Checks a code entered by the user against the configuration's access code. A match stores
     * "unlock" under the link plus "lock" key, in the preferences file named after the link;
     * getOnClickDoSomething reads the same key, so later bottom-bar clicks open directly.
     */
    public void onUserSelectValue(String string) {
        GlobalClass globalVariable =
                (GlobalClass) context;
        if (globalVariable.getConfigurazione().getCodiceP().equals(string)) {
            String codice = globalVariable.getConfigurazione().getLink() + "lock";
            SharedPreferences prefs = context.getSharedPreferences(globalVariable.getConfigurazione().getLink(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(codice, "unlock");
            // commit writes synchronously, so the unlock is stored before the thank-you dialog
            // appears.
            editor.commit();
            FragmentManager manager = getFragmentManager();
            MyAlertDialog alert = new MyAlertDialog("Thanks!", "Great!", false);
            alert.show(manager, "Alert_Dialog");
        } else {
            FragmentManager manager = getFragmentManager();
            MyAlertDialog alert = new MyAlertDialog("Please ask a code to the Organization Commitee", "Ops..", false);
            alert.show(manager, "Alert_Dialog");
            // A wrong code drops the pending bottom-bar code.
            tag = "0";
        }
    }

    /**
     * position indexes listaCelle directly, which matches the adapter because FillDataTask adds
     * every cell in order. The cell's type picks the target; types with no branch here, such as
     * the dashboard rows, do nothing on a row click.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // listener di click sulla riga

        Object mObject = listaCelle.get(position);

        if (mObject instanceof String) {

            return;
        } else {
            CellaTabella sottoCella = (CellaTabella) mObject;

            // News row opens MainActivity with prossimavista 30, the same view the dash13A News
            // button opens.
            if (sottoCella.getTipoCella().equals("news")) {
                Context context = getActivity().getBaseContext();
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("prossimavista", "30");
                startActivityForResult(i, 0);
            }

            if (sottoCella.getTipoCella().equals("finalQuest")) {

                ProgrammaParser programma = new ProgrammaParser();
                SessioneSala finalQuest = null;
                // Looks up the finalQuest session; when findsession returns null, MainActivity
                // opens with prossimavista 1 instead of the session card.
                finalQuest = programma.findsession("XXX", "", false, context);
                if (finalQuest!=null) {
                    sottoCella.setSessioneSala(finalQuest);
                    Context context = getActivity().getBaseContext();
                    cnlIntent = new Intent(context, SchedaSessione.class);
                    cnlIntent.putExtra("sessione", sottoCella);
                    startActivityForResult(cnlIntent, 0);
                } else  {
                    Context context = getActivity().getBaseContext();
                    Intent i = new Intent(context, MainActivity.class);
                    i.putExtra("prossimavista", "1");
                    startActivityForResult(i, 0);
                }
            }

            // Link rows open the address read from the configuration at click time.
            if (sottoCella.getTipoCella().equals("sitoweb")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configurazione.getSite()));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("mail")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The mailto URI carries only a subject and an empty body, so the mail app opens
                // with no recipient filled in.
                i.setData(Uri.parse("mailto:?subject=Information&body= "));
                startActivity(i);
            }
            if (sottoCella.getTipoCella().equals("twitter")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configurazione.getTwitter()));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("fb")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configurazione.getFacebook()));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("youtube")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configurazione.getYoutube()));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("pinterest")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configurazione.getPinterest()));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("instagram")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configurazione.getInstagram()));
                startActivity(intent);

            }
            // The gogologo and video rows open fixed web addresses rather than configured ones.
            if (sottoCella.getTipoCella().equals("gogologo")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.torrovia.com"));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("video")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                startActivity(intent);
            }
        }

    }

    /**
     * Row clicks are handled by onListItemClick; this interface method does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

    }

    /**
     * Click listener for one bottom-bar button. For a Private event it opens the view only once
     * onUserSelectValue has stored the unlock value, and otherwise shows the password dialog.
     */
    View.OnClickListener getOnClickDoSomething(final ImageButton button) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                GlobalClass globalVariable =
                        (GlobalClass) getActivity().getApplicationContext();
                int numColor = globalVariable.getR();
                int numColor2 = globalVariable.getG();
                int numColor3 = globalVariable.getB();
                // The tag set in creaBottoniBassi is the code passed to MainActivity as
                // prossimavista.
                tag = (String) button.getTag();
                // The second colour replaces the first before the screen is drawn, so the button
                // ends in the app colour.
                button.setBackgroundColor(Color.LTGRAY);
                button.setBackgroundColor(Color.rgb(numColor, numColor2, numColor3));
                // Preferences file and key are both named after the configuration link, matching
                // onUserSelectValue.
                SharedPreferences prefs = context.getSharedPreferences(globalVariable.getConfigurazione().getLink(), Context.MODE_PRIVATE);
                String sblocca = prefs.getString(globalVariable.getConfigurazione().getLink() + "lock", "");
                // Only an access type of exactly "Private" asks for the code; any other value
                // opens the view at once.
                if (globalVariable.getConfigurazione().getTipoAccesso().equals("Private")) {
                    if (!sblocca.equals("unlock")) {
                        FragmentManager manager = getFragmentManager();
                        AlertDialogInput myPasswordDialog = new AlertDialogInput();
                        myPasswordDialog.show(manager, "Dialog");
                        tag = "0";
                    } else {
                        Context context = getActivity().getBaseContext();
                        Intent i = new Intent(context, MainActivity.class);
                        i.putExtra("prossimavista", tag);
                        startActivityForResult(i, 0);
                    }
                } else {
                    Context context = getActivity().getBaseContext();
                    Intent i = new Intent(context, MainActivity.class);
                    i.putExtra("prossimavista", tag);
                    startActivityForResult(i, 0);
                }

            }
        };
    }

    /**
     * Returns the lines of download.txt joined with no separator, or "" when the file is missing
     * or unreadable. Example: "o" and "k" on two lines give "ok".
     */
    private String readFromFileD() {

        String ret = "";

        try {
            InputStream inputStream = getActivity().openFileInput("download.txt");

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }

        return ret;
    }

    /**
     * Reads the saved login of the event. A missing file returns a logData whose loggato is "", an
     * unreadable header returns a new logData, and an IOException on the second read attempt
     * reaches the caller after the stream is closed.
     */
    private logData readFromFile() throws OptionalDataException, IOException {

        GlobalClass globalVariable =
                (GlobalClass) context;
        //dichiarazioni
        logData logg = new logData();
        File file;
        // The game app always uses the file for code 157, while writeToFile always writes under
        // the current event code.
        if (globalVariable.getGameApp().equals(globalVariable.getCodNumEvento())) {
            file = new File(context.getFilesDir(), "loguser157");
        } else {
            file = new File(context.getFilesDir(), "loguser" + globalVariable.getCodNumEvento());
        }
        FileInputStream fileIn;
        ObjectInputStream objectIn = null;
        try {
            fileIn = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            // An empty loggato fails every equals("1") check, so the user counts as logged out.
            logg.setLoggato("");
            return logg;
        }
        try {
            objectIn = new ObjectInputStream(fileIn);
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // stream non leggibile: restituisce i dati vuoti
        if (objectIn == null) {
            // The stream header could not be read: close the file and return the default logData.
            fileIn.close();
            return logg;
        }

        try {
            try {
                // OptionalDataException leaves logg at its default; any other IOException triggers
                // one second read of the same stream.
                logg = (logData) objectIn.readObject();
            } catch (OptionalDataException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // secondo tentativo di lettura
                logg = (logData) objectIn.readObject();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // finally closes the stream on success, on ClassNotFoundException and when the second
            // read throws.
            objectIn.close();
        }
        return logg;
    }

    /**
     * Listener for the home background: it fades in the first display of each URI in this process
     * and saves the view and the bitmap with InternalStorage under header and headerbitmap plus
     * the event code. Every completed load, first or not, ends with the bitmap shown
     * centre-cropped.
     */
    private static class CaricamentoNews extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so every instance shares the same record of shown URIs for the
         * life of the process.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // A URI counts as first displayed until it is added below; the check is a linear
                // search of the list.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // 500 ms fade-in, on the first display only.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                    GlobalClass globalVariable =
                            (GlobalClass) context;
                    String codiceEvento = globalVariable.getCodNumEvento();
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setAdjustViewBounds(false);
                    imageView.setImageBitmap(loadedImage);
                    try {
                        // The cast uses the static context; a write failure is printed and the
                        // bitmap is still shown.
                        InternalStorage.writeObject(context, "header" + codiceEvento, view);
                        InternalStorage.writeObject(context, "headerbitmap" + codiceEvento, loadedImage);

                    } catch (IOException e) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setAdjustViewBounds(false);
                        imageView.setImageBitmap(loadedImage);
                        e.printStackTrace();

                    }

                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(false);
                imageView.setImageBitmap(loadedImage);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }

    /**
     * Adapter of the home list. getCount and getItem read mData while getView reads listaCelle at
     * the same position; FillDataTask adds every cell of listaCelle in order, so the two line up.
     */
    class HomeAdapter extends BaseAdapter {

        /**
         * animateFirstListener fades in row images such as the logo and the finalQuest header;
         * animateFirstListener2 is a CaricamentoNews.
         */
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        private ImageLoadingListener animateFirstListener2 = new CaricamentoNews();


        private ArrayList mData = new ArrayList();
        private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
        private LayoutInflater mInflater;


        public HomeAdapter(Context context) {

            mInflater = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Each call notifies observers; FillDataTask adds all cells before setListAdapter, so no
         * list is listening yet.
         */
        public void addCella(final CellaTabella item) {
            mData.add(item);
            notifyDataSetChanged();
        }


        @Override
        public int getViewTypeCount() {
            // Row count set by creaListaCelle. getItemViewType is not overridden, so BaseAdapter
            // reports type 0 for every row.
            return TYPE_MAX_COUNT;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {

            return mData.get(position);
        }


		public long getItemId(int posizione) {
			return posizione;
		}

		/**
		 * Inflates a new view on every call and never reads convertView. The first block of
		 * branches inflates the layout for the cell type and fills holder; the second block binds
		 * data and listeners. Dashboard rows also move contdash, contbutton, the holder slots and
		 * totBtArray, which the layout listener reads.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Resources resources;

			final GlobalClass globalVariable = (GlobalClass) getActivity()
					.getApplicationContext();

			// Secondary colour, used for slot backgrounds; the header row and the bottom bar use
			// the primary getR, getG and getB.
			int r = globalVariable.getR2();
			int g = globalVariable.getG2();
			int b = globalVariable.getB2();

			configurazione = (GlobalClass) getActivity()
					.getApplicationContext();
			varglobal = configurazione.getConfigurazione();
			View v = null;
			// Default holder for the types whose branch does not create one, such as news and
			// immagine.
			ViewHolder holder = new ViewHolder();
			// ct is read only by the immagine row, for its image URL.
			final CellaTabella ct = listaCelle.get(position);
			final String st = listaCelle.get(position)
					.getTipoCella();

			System.out.println("getView " + position + " " + v + " type = "
					+ st);

			// Association rows: dash11A and dash12A share one single-button layout, while dash13A
			// has two buttons and two titles.
			if (st == "dash11A") {
				v = mInflater.inflate(R.layout.cella_assoc_1, parent, false);
				holder = new ViewHolder();
				holder.button0 = (Button) v.findViewById(R.id.button);
				holder.icon0 = (ImageView) v.findViewById(R.id.icon0);
				holder.titolo = (TextView) v.findViewById(R.id.titolo);
				holder.sfondo0 = (ImageView) v.findViewById(R.id.sfondo0);
			}
			if (st == "dash12A") {
				v = mInflater.inflate(R.layout.cella_assoc_1, parent, false);
				holder = new ViewHolder();
				holder.button0 = (Button) v.findViewById(R.id.button);
				holder.icon0 = (ImageView) v.findViewById(R.id.icon0);
				holder.titolo = (TextView) v.findViewById(R.id.titolo);
				holder.sfondo0 = (ImageView) v.findViewById(R.id.sfondo0);
			}
			if (st == "dash13A") {
				v = mInflater.inflate(R.layout.cella_assoc_2, parent, false);
				holder = new ViewHolder();
				holder.button0 = (Button) v.findViewById(R.id.button0);
				holder.button1 = (Button) v.findViewById(R.id.button1);
				holder.icon0 = (ImageView) v.findViewById(R.id.icon0);
				holder.icon1 = (ImageView) v.findViewById(R.id.icon1);
				holder.sfondo0 = (ImageView) v.findViewById(R.id.sfondo0);
				holder.sfondo1 = (ImageView) v.findViewById(R.id.sfondo1);
				holder.titolo = (TextView) v.findViewById(R.id.titolo);
				holder.titolo2 = (TextView) v.findViewById(R.id.titolo2);
			}
			// The news row only needs the pager; its pages are set in the binding block below.
			if (st == "news") {

				v = mInflater.inflate(R.layout.viewpager_main, parent, false);
				holder.viewPager = (ViewPager) v.findViewById(R.id.pager);

			}
			// finalQuest reuses the news card layout; the bind step hides everything but the image
			// and the title.
			if (st == "finalQuest") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.cella_news, parent, false);
				holder.image = (ImageView) v.findViewById(R.id.logo);
				holder.filtro = (ImageView) v.findViewById(R.id.filtro);
				holder.autore = (TextView) v.findViewById(R.id.autore);
				holder.categoria = (TextView) v.findViewById(R.id.category);
				holder.data = (TextView) v.findViewById(R.id.data);
				holder.titolo = (TextView) v.findViewById(R.id.title);
				holder.opacita = (ImageView) v.findViewById(R.id.opacita);
				holder.opacita2 = (ImageView) v.findViewById(R.id.opacita2);
				holder.titolo = (TextView) v.findViewById(R.id.title);
			}
			// immagine is the event logo row; its height is set in the bind step from the header
			// aspect ratio.
			if (st == "immagine") {
				v = mInflater.inflate(R.layout.home_cella_immagine, parent,
						false);
				holder.image = (ImageView) v.findViewById(R.id.header);
			}
			if (st == "spazio1") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.cella_spazio, null);
				v.setTag(holder);
			}
			if (st == "dash1") {
				// Dashboard rows follow row 0 (news or spacer), so the row at this position binds
				// arraymenuD[position - 1] however often the list lays it out again.
				contbutton = position - 1;
				// dash1 rows hold one slot and are not stored in listaHolder, so the layout
				// listener never resizes them.
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.celladash1, null);
				holder.button0 = (Button) v.findViewById(R.id.button0);
				holder.icon0 = (ImageView) v.findViewById(R.id.icon0);
				holder.sfondo0 = (ImageView) v.findViewById(R.id.sfondo0);

			}
			if (st == "dash2") {
				// Dashboard row index: row 0 is the news or spacer cell, so a row laid out again
				// (for example on scroll) takes its own branch.
				contdash = position - 1;
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.celladash2, null);
				holder.button0 = (Button) v.findViewById(R.id.button0);
				holder.button1 = (Button) v.findViewById(R.id.button1);
				holder.icon0 = (ImageView) v.findViewById(R.id.icon0);
				holder.icon1 = (ImageView) v.findViewById(R.id.icon1);
				holder.sfondo0 = (ImageView) v.findViewById(R.id.sfondo0);
				holder.sfondo1 = (ImageView) v.findViewById(R.id.sfondo1);

				if (contdash == 0) {
					holderB0 = holder;
					// List.set(index, …) replaces the slot of this row in the four that
					// onCreateView puts in listaHolder, so a row laid out again keeps its place.
					listaHolder.set(0, holderB0);
					// First dash2 row: both slots always visible.
					totBtArray = totBtArray + 2;
				} else {
					holderB1 = holder;
					listaHolder.set(1, holderB1);
					// dash2 rows exist only for totBT 4, which gives 1.0, so neither branch runs
					// and both slots stay visible. By comparison 2 would give 0.5 and hide both,
					// and 3 would give 0.75 and hide button1.
					float divisione = totBT / 4.0F;
					totBtArray = totBtArray + 2;
					if (divisione == 0.5) {
						holder.button0.setVisibility(View.INVISIBLE);
						holder.button0.setEnabled(false);
						holder.sfondo0.setVisibility(View.INVISIBLE);
						holder.icon0.setVisibility(View.INVISIBLE);

						holder.button1.setVisibility(View.INVISIBLE);
						holder.button1.setEnabled(false);
						holder.sfondo1.setVisibility(View.INVISIBLE);
						holder.icon1.setVisibility(View.INVISIBLE);
						totBtArray = totBtArray - 2;
					} else if (divisione != 1) {
						totBtArray = totBtArray - 1;
						holder.button1.setVisibility(View.INVISIBLE);
						holder.button1.setEnabled(false);
						holder.sfondo1.setVisibility(View.INVISIBLE);
						holder.icon1.setVisibility(View.INVISIBLE);
					}
				}
				v.setTag(holder);

			}
			if (st == "dash3") {
				contdash = position - 1;
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.celladash3, null);
				holder.button0 = (Button) v.findViewById(R.id.button0);
				holder.icon0 = (ImageView) v.findViewById(R.id.icon0);
				holder.sfondo0 = (ImageView) v.findViewById(R.id.sfondo0);
				holder.button1 = (Button) v.findViewById(R.id.button1);
				holder.icon1 = (ImageView) v.findViewById(R.id.icon1);
				holder.sfondo1 = (ImageView) v.findViewById(R.id.sfondo1);
				holder.button2 = (Button) v.findViewById(R.id.button2);
				holder.icon2 = (ImageView) v.findViewById(R.id.icon2);
				holder.sfondo2 = (ImageView) v.findViewById(R.id.sfondo2);
				// First dash3 row: three codes, always visible.
				if (contdash == 0) {
					totBtArray = totBtArray + 3;
					holderB0 = holder;
					listaHolder.set(0, holderB0);
				}
				if (contdash == 1) {
					totBtArray = totBtArray + 3;
					holderB1 = holder;
					listaHolder.set(1, holderB1);
					// Second dash3 row: totBT 5 gives about 0.83 and hides button2; 6 or more
					// gives at least 1 and shows all three.
					float divisione = totBT / 6.0F;
					if (divisione < 1) {
						totBtArray = totBtArray - 1;
						holder.button2.setVisibility(View.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(View.INVISIBLE);
						holder.icon2.setVisibility(View.INVISIBLE);
					}
				}
				if (contdash == 2) {
					totBtArray = totBtArray + 3;
					holderB2 = holder;
					listaHolder.set(2, holderB2);
					// Third dash3 row. totBT = 7 gives about 0.78, which is under 0.88, so buttons
					// 1 and 2 are hidden. totBT = 8 gives about 0.89, and only button2 is hidden.
					// totBT = 9 gives 1.0, and all three show.
					float divisione = totBT / 9.0F;

					if (divisione < 0.88) {
						totBtArray = totBtArray - 2;
						holder.button1.setVisibility(View.INVISIBLE);
						holder.button1.setEnabled(false);
						holder.sfondo1.setVisibility(View.INVISIBLE);
						holder.icon1.setVisibility(View.INVISIBLE);

						holder.button2.setVisibility(View.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(View.INVISIBLE);
						holder.icon2.setVisibility(View.INVISIBLE);
					} else if (divisione < 1) {
						holder.button2.setVisibility(View.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(View.INVISIBLE);
						holder.icon2.setVisibility(View.INVISIBLE);
					}

				}
				v.setTag(holder);

			}
			if (st == "dash4") {
				contdash = position - 1;
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.celladash4, null);
				holder.button0 = (Button) v.findViewById(R.id.button0);
				holder.icon0 = (ImageView) v.findViewById(R.id.icon0);
				holder.sfondo0 = (ImageView) v.findViewById(R.id.sfondo0);
				holder.button1 = (Button) v.findViewById(R.id.button1);
				holder.icon1 = (ImageView) v.findViewById(R.id.icon1);
				holder.sfondo1 = (ImageView) v.findViewById(R.id.sfondo1);
				holder.button2 = (Button) v.findViewById(R.id.button2);
				holder.icon2 = (ImageView) v.findViewById(R.id.icon2);
				holder.sfondo2 = (ImageView) v.findViewById(R.id.sfondo2);
				holder.button3 = (Button) v.findViewById(R.id.button3);
				holder.icon3 = (ImageView) v.findViewById(R.id.icon3);
				holder.sfondo3 = (ImageView) v.findViewById(R.id.sfondo3);

				// First dash4 row: four codes, always visible.
				if (contdash == 0) {
					totBtArray = totBtArray + 4;
					holderB0 = holder;
					listaHolder.set(0, holderB0);
				}
				if (contdash == 1) {
					totBtArray = totBtArray + 4;
					holderB1 = holder;
					listaHolder.set(1, holderB1);
					// totBT / 8 is integer division done before the float conversion. Any totBT
					// from 0 to 7 gives 0, which is under 1, so the trailing button3 is hidden; 8
					// to 15 gives 1.
					float divisione = (totBT) / 8;
					if (divisione < 1) {
						totBtArray = totBtArray - 1;
						holder.button3.setVisibility(View.INVISIBLE);
						holder.button3.setEnabled(false);
						holder.sfondo3.setVisibility(View.INVISIBLE);
						holder.icon3.setVisibility(View.INVISIBLE);

					}
				}
				if (contdash == 2) {
					totBtArray = totBtArray + 4;
					holderB2 = holder;
					listaHolder.set(2, holderB2);
					// Third dash4 row: totBT 10 gives about 0.83 and hides button2 and button3; 11
					// gives about 0.92 and hides button3; 12 or more shows all four.
					float divisione = totBT / 12.0F;
					if (divisione < 0.88) {
						totBtArray = totBtArray - 2;
						holder.button2.setVisibility(View.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(View.INVISIBLE);
						holder.icon2.setVisibility(View.INVISIBLE);

						holder.button3.setVisibility(View.INVISIBLE);
						holder.button3.setEnabled(false);
						holder.sfondo3.setVisibility(View.INVISIBLE);
						holder.icon3.setVisibility(View.INVISIBLE);
					}

					else if (divisione > 0.9 && divisione < 1) {
						totBtArray = totBtArray - 1;
						holder.button3.setVisibility(View.INVISIBLE);
						holder.button3.setEnabled(false);
						holder.sfondo3.setVisibility(View.INVISIBLE);
						holder.icon3.setVisibility(View.INVISIBLE);
					}

				}
				if (contdash == 3) {
					totBtArray = totBtArray + 4;
					holderB3 = holder;
					listaHolder.set(3, holderB3);
					// Fourth dash4 row: 13 gives about 0.81 and keeps only button0; 14 gives 0.875
					// and hides button2 and button3; 15 gives about 0.94 and hides button3; 16 or
					// more shows all four.
					float divisione = totBT / 16.0F;
					if (divisione < 0.85) {
						totBtArray = totBtArray - 3;
						holder.button1.setVisibility(View.INVISIBLE);
						holder.button1.setEnabled(false);
						holder.sfondo1.setVisibility(View.INVISIBLE);
						holder.icon1.setVisibility(View.INVISIBLE);

						holder.button2.setVisibility(View.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(View.INVISIBLE);
						holder.icon2.setVisibility(View.INVISIBLE);

						holder.button3.setVisibility(View.INVISIBLE);
						holder.button3.setEnabled(false);
						holder.sfondo3.setVisibility(View.INVISIBLE);
						holder.icon3.setVisibility(View.INVISIBLE);

					}

					else if (divisione > 0.87 && divisione < 0.92) {
						totBtArray = totBtArray - 2;
						holder.button2.setVisibility(View.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(View.INVISIBLE);
						holder.icon2.setVisibility(View.INVISIBLE);

						holder.button3.setVisibility(View.INVISIBLE);
						holder.button3.setEnabled(false);
						holder.sfondo3.setVisibility(View.INVISIBLE);
						holder.icon3.setVisibility(View.INVISIBLE);
					}
					else if (divisione > 0.92 && divisione < 1) {
						totBtArray = totBtArray - 1;
						holder.button3.setVisibility(View.INVISIBLE);
						holder.button3.setEnabled(false);
						holder.sfondo3.setVisibility(View.INVISIBLE);
						holder.icon3.setVisibility(View.INVISIBLE);
					}

				}

				v.setTag(holder);
			}
			// Header strip, coloured with the primary colour in the bind step.
			if (st == "header") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_header, null);
				holder.imageheader = (ImageView) v.findViewById(R.id.imageView1);

				v.setTag(holder);
			}
			if (st == "titolo") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_titolo, null);
				holder.textView = (TextView) v.findViewById(R.id.titolo);

				v.setTag(holder);
			}
			if (st == "video") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_video, null);
				holder.textView = (TextView) v.findViewById(R.id.titolo);

				v.setTag(holder);
			}
			if (st == "tipoevento") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_tipovento, null);
				holder.textView = (TextView) v.findViewById(R.id.tipoevento);

				v.setTag(holder);
			}
			if (st == "luogoevento") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_luogo, null);
				holder.textView = (TextView) v.findViewById(R.id.luogo);

				v.setTag(holder);
			}
			if (st == "dataevento") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_data, null);
				holder.textView = (TextView) v.findViewById(R.id.data);

				v.setTag(holder);
			}
			if (st == "infoevento") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_info, null);
				holder.textView = (TextView) v.findViewById(R.id.info);

				v.setTag(holder);
			}
			if (st == "spazio2") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.cella_spazio2, null);
				v.setTag(holder);
			}
			// Segreteria e sitoweb
			if (st == "sitoweb") {
				// Link rows share one layout, an icon and the address text, both set in the bind
				// step.
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_link, null);
				holder.imageheader = (ImageView) v.findViewById(R.id.imageView1);
				holder.textView = (TextView) v.findViewById(R.id.link);

				v.setTag(holder);
			}
			// Two text views, filled with fixed address text in the bind step.
			if (st == "organizzazione") {
				holder = new ViewHolder();
				v = mInflater.inflate(
						R.layout.home_cella_link_segreteria_scientifica, null);
				holder.imageheader = (ImageView) v.findViewById(R.id.imageView1);
				holder.textView = (TextView) v.findViewById(R.id.link);
				holder.textView2 = (TextView) v.findViewById(R.id.link2);

				v.setTag(holder);
			}
			// Link sandwich
			if (st == "mail") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_link, null);
				holder.imageheader = (ImageView) v.findViewById(R.id.imageView1);
				holder.textView = (TextView) v.findViewById(R.id.link);

				v.setTag(holder);
			}
			if (st == "twitter") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_link, null);
				holder.imageheader = (ImageView) v.findViewById(R.id.imageView1);
				holder.textView = (TextView) v.findViewById(R.id.link);

				v.setTag(holder);

			}
			if (st == "fb") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_link, null);
				holder.imageheader = (ImageView) v.findViewById(R.id.imageView1);
				holder.textView = (TextView) v.findViewById(R.id.link);

				v.setTag(holder);

			}
			if (st == "youtube") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_link, null);
				holder.imageheader = (ImageView) v.findViewById(R.id.imageView1);
				holder.textView = (TextView) v.findViewById(R.id.link);

				v.setTag(holder);

			}
			if (st == "pinterest") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_link, null);
				holder.imageheader = (ImageView) v.findViewById(R.id.imageView1);
				holder.textView = (TextView) v.findViewById(R.id.link);

				v.setTag(holder);

			}
			if (st == "instagram") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_link, null);
				holder.imageheader = (ImageView) v.findViewById(R.id.imageView1);
				holder.textView = (TextView) v.findViewById(R.id.link);

				v.setTag(holder);

			}
			if (st == "spazio3") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.cella_spazio2, null);
				v.setTag(holder);
			}
			if (st == "spazio_home") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.cella_spazio_home, null);
				holder.image = (ImageView) v.findViewById(R.id.image);
				// Remembered in holderSpazio each time the row is inflated.
				holderSpazio = holder;
				v.setTag(holder);
			}
			if (st == "chiusura") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.cella_chiusura, null);
				v.setTag(holder);
			}
			if (st == "gogologo") {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_gogo, null);
				holder.imageheader = (ImageView) v.findViewById(R.id.imageView1);
				holder.textView = (TextView) v.findViewById(R.id.link);

				v.setTag(holder);
			}

			// Binds the finalQuest card: a fixed title, hidden filter, category, author and date,
			// and the header image of the session findsession finds, loaded with
			// animateFirstListener.
			if (st == "finalQuest") {
				holder.titolo.setText("Final Quest");

				holder.filtro.setVisibility(View.INVISIBLE);
				holder.categoria.setVisibility(View.INVISIBLE);
				holder.autore.setVisibility(View.INVISIBLE);
				holder.data.setVisibility(View.INVISIBLE);
				
				// Con questi parametri setto le immagini ed analizzo le sessioni
				ProgrammaParser p = new ProgrammaParser();
				SessioneSala sessione = p.findsession("XXX", "", false,
						context);
				imageLoader.displayImage(sessione.getHeader(), holder.image,
						options, animateFirstListener);

			}

			// The pager shows at most three news: 5 news give 3 pages, 2 news give 2.
			if (st == "news") {
				// initiate the adapter
				if (listaNews.size() >= 3) {
					ViewPagerAdapter adapter = new ViewPagerAdapter(context, 3,
							listaNews,getActivity(),holder.viewPager);
					holder.viewPager.setAdapter(adapter);
				} else {
					ViewPagerAdapter adapter = new ViewPagerAdapter(context,
							listaNews.size(), listaNews,getActivity(),holder.viewPager);
					holder.viewPager.setAdapter(adapter);
				}

			}
			// First association row: the appgara drawable as background, with the icon made
			// transparent and the title blank.
			if (st == "dash11A") {

				resources = context.getResources();

				holder.titolo.setText("");
				holder.icon0.setAlpha(0.0f);
				int resId = resources.getIdentifier("appgara", "drawable",
						context.getPackageName());
				holder.sfondo0.setImageResource(resId);
				holder.sfondo0.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

				holder.button0.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Switches GlobalClass to event code 159 and clears its configuration,
						// stores null under primodownload for that code, then opens MainActivity
						// with home as the previous menu.
						globalVariable.setCodNumEvento("159");
						globalVariable.setConfigurazione(null);
						try {
						InternalStorage.writeObject(
								getActivity().getApplicationContext(),
								"primodownload" + "159", null);
						} catch (IOException e) {
							e.printStackTrace();
						}
						Context contextT = getActivity().getBaseContext();
						globalVariable.setMenuPrecendente("home");
						cnlIntent = new Intent(contextT, MainActivity.class);
						startActivityForResult(cnlIntent, 0);

					}

				});

			}
			// Same as the row above, with the app drawable and event code 157.
			if (st == "dash12A") {

				resources = context.getResources();

				holder.titolo.setText("");
				holder.icon0.setAlpha(0.0f);
				int resId = resources.getIdentifier("app", "drawable",
						context.getPackageName());
				holder.sfondo0.setImageResource(resId);
				holder.sfondo0.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

				holder.button0.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						globalVariable.setCodNumEvento("157");
						globalVariable.setConfigurazione(null);
						try {
						InternalStorage.writeObject(
								getActivity().getApplicationContext(),
								"primodownload" + "157", null);
						} catch (IOException e) {
							e.printStackTrace();
						}
						Context contextT = getActivity().getBaseContext();
						globalVariable.setMenuPrecendente("home");
						cnlIntent = new Intent(contextT, MainActivity.class);
						startActivityForResult(cnlIntent, 0);

					}

				});

			}
			// Third association row: an about image that opens a fixed web address in
			// WebViewCustom, and a News button on the primary colour.
			if (st == "dash13A") {

				resources = context.getResources();

				holder.titolo.setText("");
				holder.icon0.setAlpha(0.0f);
				final String nomeIcona = "about";
				int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
						context.getPackageName());
				holder.sfondo0.setImageResource(resIdI1);
				holder.sfondo0.setScaleType(ImageView.ScaleType.CENTER_CROP);

				holder.button0.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						String url = "http://association.example";
						Intent i = new Intent(getActivity().getBaseContext(),
								WebViewCustom.class);
						i.putExtra("webview_url", url);
						// The activity is started from the base context rather than from an
						// Activity, which requires FLAG_ACTIVITY_NEW_TASK.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getActivity().getBaseContext().startActivity(i);
					}

				});

				holder.titolo2.setText("News");
				holder.icon1.setAlpha(0.3f);

				final String nomeIcona1 = "iconag17";
				int resIdI11 = resources.getIdentifier(nomeIcona1, "drawable",
						context.getPackageName());
				holder.icon1.setImageResource(resIdI11);

				holder.sfondo1.setBackgroundColor(Color.rgb(globalVariable.getR(), globalVariable.getG(), globalVariable.getB()));

				// Opens the same view as the news row, prossimavista 30.
				holder.button1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Context contextT = getActivity().getBaseContext();
						Intent cnl = new Intent(contextT, MainActivity.class);
						cnl.putExtra("prossimavista", "30");
						startActivityForResult(cnl, 0);
					}

				});

			}
			if (st == "immagine") {

				imageLoader.displayImage(ct.getStringUrl(), holder.image,
						options, animateFirstListener);

				// Scales the logo to the app width while keeping the header aspect ratio, in
				// integer arithmetic. Example: width 1080 and a 1200 by 300 header give 1080 * 300
				// / 1200 = 270.
				int parametrolarghezza = configurazione.getAppWidth()
						* configurazione.getHeaderHeigth()
						/ configurazione.getHeaderWidth();
				holder.image.getLayoutParams().height = parametrolarghezza;
			}
			if (st == "header") {
				holder.imageheader.setBackgroundColor(Color.rgb(
						globalVariable.getR(), globalVariable.getG(),
						globalVariable.getB()));
			}

			// A dash1 row shows code arraymenuD[position - 1], through the contbutton set in the
			// first block.
			if (st == "dash1") {
				// The tag carries the code to ClickBottoneMenu, which is built with the holder,
				// the online flag and the activity.
				holder.button0.setTag(arraymenuD[contbutton]);
				ClickBottoneMenu cbm = new ClickBottoneMenu(holder.button0
						.getTag().toString(), holder,
						getActivity().getApplicationContext(), onLine,
						getActivity());
				holder.button0.setOnClickListener(cbm);
				resources = context.getResources();
				// Icon by name, iconag plus the code; in the game app code 9 uses the zaino
				// drawable and code 1 the quest drawable instead.
				final String nomeIcona = "iconag" + arraymenuD[contbutton];
				int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
						context.getPackageName());

				if (globalVariable.getCodNumEvento().equals(
						globalVariable.getGameApp())) {
					if (arraymenuD[contbutton].equals("9")) {
						resIdI1 = resources.getIdentifier("zaino", "drawable",
								context.getPackageName());
					}

					if (arraymenuD[contbutton].equals("1")) {
						resIdI1 = resources.getIdentifier("quest", "drawable",
								context.getPackageName());
					}

				}
				holder.icon0.setImageResource(resIdI1);

				// Label from listaMenu at the index given by the code.
				int numero = Integer.parseInt(arraymenuD[contbutton]);
				holder.button0.setText(listaMenu.get(numero));

				holder.sfondo0
						.setBackgroundColor(Color.rgb(r, g, b));
			}
			// The first dash2 row binds codes 0 and 1, the second codes 2 and 3.
			if (st == "dash2") {
				if (contdash == 0) {
					holder.button0.setTag(arraymenuD[0]);
					ClickBottoneMenu cbm = new ClickBottoneMenu(holder.button0
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button0.setOnClickListener(cbm);
					resources = context.getResources();

					final String nomeIcona = "iconag" + arraymenuD[0];
					int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
							context.getPackageName());

					if (globalVariable.getCodNumEvento().equals(
							globalVariable.getGameApp())) {
						if (arraymenuD[0].equals("9")) {
							resIdI1 = resources.getIdentifier("zaino", "drawable",
									context.getPackageName());
						}

						if (arraymenuD[0].equals("1")) {
							resIdI1 = resources.getIdentifier("quest", "drawable",
									context.getPackageName());
						}

					}
					
					holder.icon0.setImageResource(resIdI1);
					int numero = Integer.parseInt(arraymenuD[0]);
					holder.button0.setText(listaMenu.get(numero));

					holder.sfondo0
							.setBackgroundColor(Color.rgb(r, g, b));

					holder.button1.setTag(arraymenuD[1]);
					ClickBottoneMenu cbm1 = new ClickBottoneMenu(holder.button1
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button1.setOnClickListener(cbm1);
					resources = context.getResources();
					final String nomeIcona1 = "iconag" + arraymenuD[1];
					int resIdI11 = resources.getIdentifier(nomeIcona1, "drawable",
							context.getPackageName());
					
					if (globalVariable.getCodNumEvento().equals(
							globalVariable.getGameApp())) {
						if (arraymenuD[1].equals("9")) {
							resIdI11 = resources.getIdentifier("zaino", "drawable",
									context.getPackageName());
						}

						if (arraymenuD[1].equals("1")) {
							resIdI11 = resources.getIdentifier("quest", "drawable",
									context.getPackageName());
						}

					}
					holder.icon1.setImageResource(resIdI11);
					int numero1 = Integer.parseInt(arraymenuD[1]);
					holder.button1.setText(listaMenu.get(numero1));
					holder.sfondo1
							.setBackgroundColor(Color.rgb(r, g, b));

					totBtArray = totBtArray - 2;
				} else {
					// Only totBT 4 reaches dash2, so divisione is 1.0 and the else branch binds
					// codes 2 and 3; the other branch would bind code 2 alone.
					float divisione = totBT / 4.0F;

					totBtArray = totBtArray + 2;
					if (divisione != 0.5) {
						if (divisione != 1) {

							holder.button0.setTag(arraymenuD[2]);
							ClickBottoneMenu cbm = new ClickBottoneMenu(
									holder.button0.getTag().toString(), holder,
									getActivity().getApplicationContext(),
									onLine, getActivity());
							holder.button0.setOnClickListener(cbm);
							resources = context.getResources();

							final String nomeIcona = "iconag" + arraymenuD[2];
							int resIdI1 = resources.getIdentifier(nomeIcona,
									"drawable", context.getPackageName());

							if (globalVariable.getCodNumEvento().equals(
									globalVariable.getGameApp())) {
								if (arraymenuD[2].equals("9")) {
									resIdI1 = resources.getIdentifier("zaino",
											"drawable",
											context.getPackageName());
								}

								if (arraymenuD[2].equals("1")) {
									resIdI1 = resources.getIdentifier("quest",
											"drawable",
											context.getPackageName());
								}

							}
							holder.icon0.setImageResource(resIdI1);
							int numero = Integer.parseInt(arraymenuD[2]);
							holder.button0.setText(listaMenu.get(numero));
							holder.sfondo0
							.setBackgroundColor(Color.rgb(r, g, b));
						} else {
							holder.button0.setTag(arraymenuD[2]);
							ClickBottoneMenu cbm = new ClickBottoneMenu(
									holder.button0.getTag().toString(), holder,
									getActivity().getApplicationContext(),
									onLine, getActivity());
							holder.button0.setOnClickListener(cbm);
							resources = context.getResources();

							final String nomeIcona = "iconag" + arraymenuD[2];
							int resIdI1 = resources.getIdentifier(nomeIcona,
									"drawable", context.getPackageName());
							if (globalVariable.getCodNumEvento().equals(
									globalVariable.getGameApp())) {
								if (arraymenuD[2].equals("9")) {
									resIdI1 = resources.getIdentifier("zaino",
											"drawable",
											context.getPackageName());
								}

								if (arraymenuD[2].equals("1")) {
									resIdI1 = resources.getIdentifier("quest",
											"drawable",
											context.getPackageName());
								}

							}
							holder.icon0.setImageResource(resIdI1);
							int numero = Integer.parseInt(arraymenuD[2]);
							holder.button0.setText(listaMenu.get(numero));
							holder.sfondo0
							.setBackgroundColor(Color.rgb(r, g, b));

							holder.button1.setTag(arraymenuD[3]);
							ClickBottoneMenu cbm1 = new ClickBottoneMenu(
									holder.button1.getTag().toString(), holder,
									getActivity().getApplicationContext(),
									onLine, getActivity());
							holder.button1.setOnClickListener(cbm1);
							resources = context.getResources();
							String nomeIcona1 = "iconag" + arraymenuD[3];
							int resIdI11 = resources.getIdentifier(nomeIcona1,
									"drawable", context.getPackageName());
							if (globalVariable.getCodNumEvento().equals(
									globalVariable.getGameApp())) {
								if (arraymenuD[3].equals("9")) {
									resIdI11 = resources.getIdentifier("zaino",
											"drawable",
											context.getPackageName());
								}

								if (arraymenuD[3].equals("1")) {
									resIdI11 = resources.getIdentifier("quest",
											"drawable",
											context.getPackageName());
								}

							}
							holder.icon1.setImageResource(resIdI11);
							int numero1 = Integer.parseInt(arraymenuD[3]);
							holder.button1.setText(listaMenu.get(numero1));
							holder.sfondo1
							.setBackgroundColor(Color.rgb(r, g, b));

						}
					}

				}

			}
			// dash3 rows bind codes 0 to 2, 3 to 5 and 6 to 8, leaving out the slots hidden in the
			// first block.
			if (st == "dash3") {
				if (contdash == 0) {
					holder.button0.setTag(arraymenuD[0]);
					ClickBottoneMenu cbm = new ClickBottoneMenu(holder.button0
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button0.setOnClickListener(cbm);
					resources = context.getResources();

					final String nomeIcona = "iconag" + arraymenuD[0];
					int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
							context.getPackageName());

					if (globalVariable.getCodNumEvento().equals(
							globalVariable.getGameApp())) {
						if (arraymenuD[0].equals("9")) {
							resIdI1 = resources.getIdentifier("zaino", "drawable",
									context.getPackageName());
						}

						if (arraymenuD[0].equals("1")) {
							resIdI1 = resources.getIdentifier("quest", "drawable",
									context.getPackageName());
						}

					}

					holder.icon0.setImageResource(resIdI1);
					int numero = Integer.parseInt(arraymenuD[0]);
					holder.button0.setText(listaMenu.get(numero));
					holder.sfondo0
							.setBackgroundColor(Color.rgb(r, g, b));
					holder.button1.setTag(arraymenuD[1]);
					ClickBottoneMenu cbm1 = new ClickBottoneMenu(holder.button1
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button1.setOnClickListener(cbm1);
					resources = context.getResources();
					final String nomeIcona1 = "iconag" + arraymenuD[1];
					int resIdI11 = resources.getIdentifier(nomeIcona1, "drawable",
							context.getPackageName());

					if (globalVariable.getCodNumEvento().equals(
							globalVariable.getGameApp())) {
						if (arraymenuD[1].equals("9")) {
							resIdI11 = resources.getIdentifier("zaino", "drawable",
									context.getPackageName());
						}

						if (arraymenuD[1].equals("1")) {
							resIdI11 = resources.getIdentifier("quest", "drawable",
									context.getPackageName());
						}

					}
					holder.icon1.setImageResource(resIdI11);
					int numero1 = Integer.parseInt(arraymenuD[1]);
					holder.button1.setText(listaMenu.get(numero1));
					holder.sfondo1
							.setBackgroundColor(Color.rgb(r, g, b));

					holder.button2.setTag(arraymenuD[2]);
					ClickBottoneMenu cbm2 = new ClickBottoneMenu(holder.button2
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button2.setOnClickListener(cbm2);
					resources = context.getResources();
					final String nomeIcona2 = "iconag" + arraymenuD[2];
					int resIdI12 = resources.getIdentifier(nomeIcona2, "drawable",
							context.getPackageName());

					if (globalVariable.getCodNumEvento().equals(
							globalVariable.getGameApp())) {
						if (arraymenuD[2].equals("9")) {
							resIdI12 = resources.getIdentifier("zaino", "drawable",
									context.getPackageName());
						}

						if (arraymenuD[2].equals("1")) {
							resIdI12 = resources.getIdentifier("quest", "drawable",
									context.getPackageName());
						}

					}
					holder.icon2.setImageResource(resIdI12);
					int numero2 = Integer.parseInt(arraymenuD[2]);
					holder.button2.setText(listaMenu.get(numero2));
					holder.sfondo2
							.setBackgroundColor(Color.rgb(r, g, b));
				}
				if (contdash == 1) {
					totBtArray = totBtArray + 3;
					float divisione = totBT / 6.0F;
					// totBT 5 binds codes 3 and 4 only, matching the hidden button2; 6 or more
					// binds codes 3 to 5.
					if (divisione < 1) {
						totBtArray = totBtArray - 1;
						holder.button0.setTag(arraymenuD[3]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String nomeIcona = "iconag" + arraymenuD[3];
						int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
								context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[3].equals("9")) {
								resIdI1 = resources.getIdentifier("zaino",
										"drawable", context.getPackageName());
							}

							if (arraymenuD[3].equals("1")) {
								resIdI1 = resources.getIdentifier("quest",
										"drawable", context.getPackageName());
							}

						}
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[3]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));
						holder.button1.setTag(arraymenuD[4]);
						ClickBottoneMenu cbm1 = new ClickBottoneMenu(
								holder.button1.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button1.setOnClickListener(cbm1);
						resources = context.getResources();
						final String nomeIcona1 = "iconag" + arraymenuD[4];
						int resIdI11 = resources.getIdentifier(nomeIcona1,
								"drawable", context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[4].equals("9")) {
								resIdI11 = resources.getIdentifier("zaino",
										"drawable", context.getPackageName());
							}

							if (arraymenuD[4].equals("1")) {
								resIdI11 = resources.getIdentifier("quest",
										"drawable", context.getPackageName());
							}

						}
						holder.icon1.setImageResource(resIdI11);
						int numero1 = Integer.parseInt(arraymenuD[4]);
						holder.button1.setText(listaMenu.get(numero1));
						holder.sfondo1
						.setBackgroundColor(Color.rgb(r, g, b));
					} else {
						holder.button0.setTag(arraymenuD[3]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String nomeIcona = "iconag" + arraymenuD[3];
						int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
								context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[3].equals("9")) {
								resIdI1 = resources.getIdentifier("zaino",
										"drawable", context.getPackageName());
							}

							if (arraymenuD[3].equals("1")) {
								resIdI1 = resources.getIdentifier("quest",
										"drawable", context.getPackageName());
							}

						}
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[3]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));
						holder.button1.setTag(arraymenuD[4]);
						ClickBottoneMenu cbm1 = new ClickBottoneMenu(
								holder.button1.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button1.setOnClickListener(cbm1);
						resources = context.getResources();
						final String nomeIcona1 = "iconag" + arraymenuD[4];
						int resIdI11 = resources.getIdentifier(nomeIcona1,
								"drawable", context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[4].equals("9")) {
								resIdI11 = resources.getIdentifier("zaino",
										"drawable", context.getPackageName());
							}

							if (arraymenuD[4].equals("1")) {
								resIdI11 = resources.getIdentifier("quest",
										"drawable", context.getPackageName());
							}

						}
						holder.icon1.setImageResource(resIdI11);
						int numero1 = Integer.parseInt(arraymenuD[4]);
						holder.button1.setText(listaMenu.get(numero1));
						holder.sfondo1
						.setBackgroundColor(Color.rgb(r, g, b));

						holder.button2.setTag(arraymenuD[5]);
						ClickBottoneMenu cbm2 = new ClickBottoneMenu(
								holder.button2.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button2.setOnClickListener(cbm2);
						resources = context.getResources();
						final String nomeIcona2 = "iconag" + arraymenuD[5];
						int resIdI12 = resources.getIdentifier(nomeIcona2,
								"drawable", context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[5].equals("9")) {
								resIdI12 = resources.getIdentifier("zaino",
										"drawable", context.getPackageName());
							}

							if (arraymenuD[5].equals("1")) {
								resIdI12 = resources.getIdentifier("quest",
										"drawable", context.getPackageName());
							}

						}
						holder.icon2.setImageResource(resIdI12);
						int numero2 = Integer.parseInt(arraymenuD[5]);
						holder.button2.setText(listaMenu.get(numero2));
						holder.sfondo2
						.setBackgroundColor(Color.rgb(r, g, b));
					}
				}
				if (contdash == 2) {
					// listaHolder receives this holder a second time here. set(2, …) replaces the
					// entry the first pass stored, so the order stays.
					totBtArray = totBtArray + 3;
					holderB2 = holder;
					listaHolder.set(2, holderB2);

					// Uses the same thresholds as the first pass for the third dash3 row, so that
					// only the buttons left visible there receive a menu code. This row reads
					// arraymenuD[6] to [8].
					float divisione = totBT / 9.0F;

					// totBT 7 binds only code 6, in button0.
					if (divisione < 0.88) {
						totBtArray = totBtArray - 2;
						holder.button0.setTag(arraymenuD[6]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String nomeIcona = "iconag" + arraymenuD[6];
						int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
								context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[6].equals("9")) {
								resIdI1 = resources.getIdentifier("zaino",
										"drawable", context.getPackageName());
							}

							if (arraymenuD[6].equals("1")) {
								resIdI1 = resources.getIdentifier("quest",
										"drawable", context.getPackageName());
							}

						}
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[6]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));

					} else if (divisione > 0.8) {
						totBtArray = totBtArray - 1;
						holder.button0.setTag(arraymenuD[6]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String nomeIcona = "iconag" + arraymenuD[6];
						int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
								context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[6].equals("9")) {
								resIdI1 = resources.getIdentifier("zaino",
										"drawable", context.getPackageName());
							}

							if (arraymenuD[6].equals("1")) {
								resIdI1 = resources.getIdentifier("quest",
										"drawable", context.getPackageName());
							}

						}
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[6]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));
						holder.button1.setTag(arraymenuD[7]);
						ClickBottoneMenu cbm1 = new ClickBottoneMenu(
								holder.button1.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button1.setOnClickListener(cbm1);
						resources = context.getResources();
						final String nomeIcona1 = "iconag" + arraymenuD[7];
						int resIdI11 = resources.getIdentifier(nomeIcona1,
								"drawable", context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[7].equals("9")) {
								resIdI11 = resources.getIdentifier("zaino",
										"drawable", context.getPackageName());
							}

							if (arraymenuD[7].equals("1")) {
								resIdI11 = resources.getIdentifier("quest",
										"drawable", context.getPackageName());
							}

						}
						holder.icon1.setImageResource(resIdI11);
						int numero1 = Integer.parseInt(arraymenuD[7]);
						holder.button1.setText(listaMenu.get(numero1));
						holder.sfondo1
								.setBackgroundColor(Color.rgb(r, g, b));
						// nove codici: la terza riga e' piena
						if (divisione >= 1) {
							holder.button2.setTag(arraymenuD[8]);
							holder.button2.setOnClickListener(new ClickBottoneMenu(arraymenuD[8], holder,
									getActivity().getApplicationContext(), onLine, getActivity()));
							int resIdI12 = resources.getIdentifier("iconag" + arraymenuD[8],
									"drawable", context.getPackageName());
							if (globalVariable.getCodNumEvento().equals(globalVariable.getGameApp())) {
								if (arraymenuD[8].equals("9"))
									resIdI12 = resources.getIdentifier("zaino", "drawable", context.getPackageName());
								if (arraymenuD[8].equals("1"))
									resIdI12 = resources.getIdentifier("quest", "drawable", context.getPackageName());
							}
							holder.icon2.setImageResource(resIdI12);
							holder.button2.setText(listaMenu.get(Integer.parseInt(arraymenuD[8])));
							holder.sfondo2.setBackgroundColor(Color.rgb(r, g, b));
						}

					}
				}

			}
			// dash4 rows bind codes 0 to 3, 4 to 7, 8 to 11 and 12 to 15, always with the iconag
			// drawables, without the game-app icon swaps of the smaller layouts.
			if (st == "dash4") {
				if (contdash == 0) {
					holder.button0.setTag(arraymenuD[0]);
					ClickBottoneMenu cbm = new ClickBottoneMenu(holder.button0
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					
					holder.button0.setOnClickListener(cbm);
					resources = context.getResources();

					final String nomeIcona = "iconag" + arraymenuD[0];
					int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
							context.getPackageName());
					holder.icon0.setImageResource(resIdI1);
					int numero = Integer.parseInt(arraymenuD[0]);
					holder.button0.setText(listaMenu.get(numero));
					holder.sfondo0
							.setBackgroundColor(Color.rgb(r, g, b));

					holder.button1.setTag(arraymenuD[1]);
					ClickBottoneMenu cbm1 = new ClickBottoneMenu(holder.button1
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button1.setOnClickListener(cbm1);
					resources = context.getResources();
					final String nomeIcona1 = "iconag" + arraymenuD[1];
					int resIdI11 = resources.getIdentifier(nomeIcona1, "drawable",
							context.getPackageName());
					holder.icon1.setImageResource(resIdI11);
					int numero1 = Integer.parseInt(arraymenuD[1]);
					holder.button1.setText(listaMenu.get(numero1));
					holder.sfondo1
							.setBackgroundColor(Color.rgb(r, g, b));

					holder.button2.setTag(arraymenuD[2]);
					ClickBottoneMenu cbm2 = new ClickBottoneMenu(holder.button2
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button2.setOnClickListener(cbm2);
					resources = context.getResources();
					final String nomeIcona2 = "iconag" + arraymenuD[2];
					int resIdI12 = resources.getIdentifier(nomeIcona2, "drawable",
							context.getPackageName());
					holder.icon2.setImageResource(resIdI12);
					int numero2 = Integer.parseInt(arraymenuD[2]);
					holder.button2.setText(listaMenu.get(numero2));
					holder.sfondo2
							.setBackgroundColor(Color.rgb(r, g, b));

					holder.button3.setTag(arraymenuD[3]);
					ClickBottoneMenu cbm3 = new ClickBottoneMenu(holder.button3
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button3.setOnClickListener(cbm3);
					resources = context.getResources();
					final String nomeIcona3 = "iconag" + arraymenuD[3];
					int resIdI13 = resources.getIdentifier(nomeIcona3, "drawable",
							context.getPackageName());
					holder.icon3.setImageResource(resIdI13);
					int numero3 = Integer.parseInt(arraymenuD[3]);
					holder.button3.setText(listaMenu.get(numero3));
					holder.sfondo3
							.setBackgroundColor(Color.rgb(r, g, b));
				}
				// Second dash4 row binds all four codes 4 to 7, since totBT is at least 10 here.
				if (contdash == 1) {
					totBtArray = totBtArray + 4;
					holder.button0.setTag(arraymenuD[4]);
					ClickBottoneMenu cbm = new ClickBottoneMenu(holder.button0
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button0.setOnClickListener(cbm);
					resources = context.getResources();

					final String nomeIcona = "iconag" + arraymenuD[4];
					int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
							context.getPackageName());
					holder.icon0.setImageResource(resIdI1);
					int numero = Integer.parseInt(arraymenuD[4]);
					holder.button0.setText(listaMenu.get(numero));
					holder.sfondo0
							.setBackgroundColor(Color.rgb(r, g, b));
					holder.button1.setTag(arraymenuD[5]);
					ClickBottoneMenu cbm1 = new ClickBottoneMenu(
							holder.button1.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button1.setOnClickListener(cbm1);
					resources = context.getResources();
					final String nomeIcona1 = "iconag" + arraymenuD[5];
					int resIdI11 = resources.getIdentifier(nomeIcona1, "drawable",
							context.getPackageName());
					holder.icon1.setImageResource(resIdI11);
					int numero1 = Integer.parseInt(arraymenuD[5]);
					holder.button1.setText(listaMenu.get(numero1));
					holder.sfondo1
							.setBackgroundColor(Color.rgb(r, g, b));

					holder.button2.setTag(arraymenuD[6]);
					ClickBottoneMenu cbm2 = new ClickBottoneMenu(
							holder.button2.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button2.setOnClickListener(cbm2);
					resources = context.getResources();
					final String nomeIcona2 = "iconag" + arraymenuD[6];
					int resIdI12 = resources.getIdentifier(nomeIcona2, "drawable",
							context.getPackageName());
					holder.icon2.setImageResource(resIdI12);
					int numero2 = Integer.parseInt(arraymenuD[6]);
					holder.button2.setText(listaMenu.get(numero2));
					holder.sfondo2
							.setBackgroundColor(Color.rgb(r, g, b));

					holder.button3.setTag(arraymenuD[7]);
					ClickBottoneMenu cbm3 = new ClickBottoneMenu(
							holder.button3.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button3.setOnClickListener(cbm3);
					resources = context.getResources();
					final String nomeIcona3 = "iconag" + arraymenuD[7];
					int resIdI13 = resources.getIdentifier(nomeIcona3, "drawable",
							context.getPackageName());
					holder.icon3.setImageResource(resIdI13);
					int numero3 = Integer.parseInt(arraymenuD[7]);
					holder.button3.setText(listaMenu.get(numero3));
					holder.sfondo3
							.setBackgroundColor(Color.rgb(r, g, b));
				}
				if (contdash == 2) {
					totBtArray = totBtArray + 4;
					holderB2 = holder;
					listaHolder.set(2, holderB2);
					float divisione = totBT / 12.0F;
					// Same thresholds as the first block: 10 codes bind 8 and 9, 11 codes bind 8
					// to 10, and 12 or more bind 8 to 11.
					if (divisione < 0.88) {
						totBtArray = totBtArray - 2;

						holder.button0.setTag(arraymenuD[8]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String nomeIcona = "iconag" + arraymenuD[8];
						int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
								context.getPackageName());
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[8]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));
						holder.button1.setTag(arraymenuD[9]);
						ClickBottoneMenu cbm1 = new ClickBottoneMenu(
								holder.button1.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button1.setOnClickListener(cbm1);
						resources = context.getResources();
						final String nomeIcona1 = "iconag" + arraymenuD[9];
						int resIdI11 = resources.getIdentifier(nomeIcona1,
								"drawable", context.getPackageName());
						holder.icon1.setImageResource(resIdI11);
						int numero1 = Integer.parseInt(arraymenuD[9]);
						holder.button1.setText(listaMenu.get(numero1));
						holder.sfondo1
								.setBackgroundColor(Color.rgb(r, g, b));
					} else if (divisione > 0.9 && divisione < 1) {
						totBtArray = totBtArray - 1;

						holder.button0.setTag(arraymenuD[8]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String nomeIcona = "iconag" + arraymenuD[8];
						int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
								context.getPackageName());
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[8]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));
						holder.button1.setTag(arraymenuD[9]);
						ClickBottoneMenu cbm1 = new ClickBottoneMenu(
								holder.button1.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button1.setOnClickListener(cbm1);
						resources = context.getResources();
						final String nomeIcona1 = "iconag" + arraymenuD[9];
						int resIdI11 = resources.getIdentifier(nomeIcona1,
								"drawable", context.getPackageName());
						holder.icon1.setImageResource(resIdI11);
						int numero1 = Integer.parseInt(arraymenuD[9]);
						holder.button1.setText(listaMenu.get(numero1));
						holder.sfondo1
								.setBackgroundColor(Color.rgb(r, g, b));

						holder.button2.setTag(arraymenuD[10]);
						ClickBottoneMenu cbm2 = new ClickBottoneMenu(
								holder.button2.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button2.setOnClickListener(cbm2);
						resources = context.getResources();
						final String nomeIcona2 = "iconag" + arraymenuD[10];
						int resIdI12 = resources.getIdentifier(nomeIcona2,
								"drawable", context.getPackageName());
						holder.icon2.setImageResource(resIdI12);
						int numero2 = Integer.parseInt(arraymenuD[10]);
						holder.button2.setText(listaMenu.get(numero2));
						holder.sfondo2
								.setBackgroundColor(Color.rgb(r, g, b));
					} else {

						holder.button0.setTag(arraymenuD[8]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String nomeIcona = "iconag" + arraymenuD[8];
						int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
								context.getPackageName());
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[8]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));
						holder.button1.setTag(arraymenuD[9]);
						ClickBottoneMenu cbm1 = new ClickBottoneMenu(
								holder.button1.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button1.setOnClickListener(cbm1);
						resources = context.getResources();
						final String nomeIcona1 = "iconag" + arraymenuD[9];
						int resIdI11 = resources.getIdentifier(nomeIcona1,
								"drawable", context.getPackageName());
						holder.icon1.setImageResource(resIdI11);
						int numero1 = Integer.parseInt(arraymenuD[9]);
						holder.button1.setText(listaMenu.get(numero1));
						holder.sfondo1
								.setBackgroundColor(Color.rgb(r, g, b));

						holder.button2.setTag(arraymenuD[10]);
						ClickBottoneMenu cbm2 = new ClickBottoneMenu(
								holder.button2.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button2.setOnClickListener(cbm2);
						resources = context.getResources();
						final String nomeIcona2 = "iconag" + arraymenuD[10];
						int resIdI12 = resources.getIdentifier(nomeIcona2,
								"drawable", context.getPackageName());
						holder.icon2.setImageResource(resIdI12);
						int numero2 = Integer.parseInt(arraymenuD[10]);
						holder.button2.setText(listaMenu.get(numero2));
						holder.sfondo2
								.setBackgroundColor(Color.rgb(r, g, b));

						holder.button3.setTag(arraymenuD[11]);
						ClickBottoneMenu cbm3 = new ClickBottoneMenu(
								holder.button3.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button3.setOnClickListener(cbm3);
						resources = context.getResources();
						final String nomeIcona3 = "iconag" + arraymenuD[11];
						int resIdI13 = resources.getIdentifier(nomeIcona3,
								"drawable", context.getPackageName());
						holder.icon3.setImageResource(resIdI13);
						int numero3 = Integer.parseInt(arraymenuD[11]);
						holder.button3.setText(listaMenu.get(numero3));
						holder.sfondo3
								.setBackgroundColor(Color.rgb(r, g, b));
					}
				}
				if (contdash == 3) {
					totBtArray = totBtArray + 4;
					holderB3 = holder;
					listaHolder.set(3, holderB3);
					float divisione = totBT / 16.0F;

					// 13 codes bind code 12; 14 bind 12 and 13; 15 bind 12 to 14; 16 or more bind
					// 12 to 15.
					if (divisione < 0.85) {
						holder.button0.setTag(arraymenuD[12]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String nomeIcona = "iconag" + arraymenuD[12];
						int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
								context.getPackageName());
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[12]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));
					} else if (divisione > 0.87 && divisione < 0.92) {
						totBtArray = totBtArray - 2;
						holder.button0.setTag(arraymenuD[12]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String nomeIcona = "iconag" + arraymenuD[12];
						int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
								context.getPackageName());
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[12]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));
						holder.button1.setTag(arraymenuD[13]);
						ClickBottoneMenu cbm1 = new ClickBottoneMenu(
								holder.button1.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button1.setOnClickListener(cbm1);
						resources = context.getResources();
						final String nomeIcona1 = "iconag" + arraymenuD[13];
						int resIdI11 = resources.getIdentifier(nomeIcona1,
								"drawable", context.getPackageName());
						holder.icon1.setImageResource(resIdI11);
						int numero1 = Integer.parseInt(arraymenuD[13]);
						holder.button1.setText(listaMenu.get(numero1));
						holder.sfondo1
								.setBackgroundColor(Color.rgb(r, g, b));

					} else if (divisione > 0.92 && divisione < 1) {
						totBtArray = totBtArray - 1;
						holder.button0.setTag(arraymenuD[12]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String nomeIcona = "iconag" + arraymenuD[12];
						int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
								context.getPackageName());
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[12]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));
						holder.button1.setTag(arraymenuD[13]);
						ClickBottoneMenu cbm1 = new ClickBottoneMenu(
								holder.button1.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button1.setOnClickListener(cbm1);
						resources = context.getResources();
						final String nomeIcona1 = "iconag" + arraymenuD[13];
						int resIdI11 = resources.getIdentifier(nomeIcona1,
								"drawable", context.getPackageName());
						holder.icon1.setImageResource(resIdI11);
						int numero1 = Integer.parseInt(arraymenuD[13]);
						holder.button1.setText(listaMenu.get(numero1));
						holder.sfondo1
								.setBackgroundColor(Color.rgb(r, g, b));

						holder.button2.setTag(arraymenuD[14]);
						ClickBottoneMenu cbm2 = new ClickBottoneMenu(
								holder.button2.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button2.setOnClickListener(cbm2);
						resources = context.getResources();
						final String nomeIcona2 = "iconag" + arraymenuD[14];
						int resIdI12 = resources.getIdentifier(nomeIcona2,
								"drawable", context.getPackageName());
						holder.icon2.setImageResource(resIdI12);
						int numero2 = Integer.parseInt(arraymenuD[14]);
						holder.button2.setText(listaMenu.get(numero2));
						holder.sfondo2
								.setBackgroundColor(Color.rgb(r, g, b));

					} else {

						holder.button0.setTag(arraymenuD[12]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String nomeIcona = "iconag" + arraymenuD[12];
						int resIdI1 = resources.getIdentifier(nomeIcona, "drawable",
								context.getPackageName());
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[12]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));
						holder.button1.setTag(arraymenuD[13]);
						ClickBottoneMenu cbm1 = new ClickBottoneMenu(
								holder.button1.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button1.setOnClickListener(cbm1);
						resources = context.getResources();
						final String nomeIcona1 = "iconag" + arraymenuD[13];
						int resIdI11 = resources.getIdentifier(nomeIcona1,
								"drawable", context.getPackageName());
						holder.icon1.setImageResource(resIdI11);
						int numero1 = Integer.parseInt(arraymenuD[13]);
						holder.button1.setText(listaMenu.get(numero1));
						holder.sfondo1
								.setBackgroundColor(Color.rgb(r, g, b));

						holder.button2.setTag(arraymenuD[14]);
						ClickBottoneMenu cbm2 = new ClickBottoneMenu(
								holder.button2.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button2.setOnClickListener(cbm2);
						resources = context.getResources();
						final String nomeIcona2 = "iconag" + arraymenuD[14];
						int resIdI12 = resources.getIdentifier(nomeIcona2,
								"drawable", context.getPackageName());
						holder.icon2.setImageResource(resIdI12);
						int numero2 = Integer.parseInt(arraymenuD[14]);
						holder.button2.setText(listaMenu.get(numero2));
						holder.sfondo2
								.setBackgroundColor(Color.rgb(r, g, b));

						holder.button3.setTag(arraymenuD[15]);
						ClickBottoneMenu cbm3 = new ClickBottoneMenu(
								holder.button3.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button3.setOnClickListener(cbm3);
						resources = context.getResources();
						final String nomeIcona3 = "iconag" + arraymenuD[15];
						int resIdI13 = resources.getIdentifier(nomeIcona3,
								"drawable", context.getPackageName());
						holder.icon3.setImageResource(resIdI13);
						int numero3 = Integer.parseInt(arraymenuD[15]);
						holder.button3.setText(listaMenu.get(numero3));
						holder.sfondo3
								.setBackgroundColor(Color.rgb(r, g, b));

					}
				}
			}
			// Text rows take their text straight from the configuration.
			if (st == "titolo") {
				holder.textView.setText(configurazione.getTitoloEvento());
			}
			if (st == "tipoevento") {
				holder.textView.setText(configurazione.getTypeEvento());
			}
			if (st == "luogoevento") {
				holder.textView.setText(configurazione.getLocation());
			}
			if (st == "dataevento") {
				// Shown as start date, a slash, then end date.
				holder.textView.setText(configurazione.getDataStart() + " / "
						+ configurazione.getDataEnd());

			}
			if (st == "infoevento") {
				holder.textView.setText(configurazione.getDetails());
			}
			if (st == "sitoweb") {
				holder.imageheader.setImageResource(R.drawable.website);
				holder.textView.setText(configurazione.getSite());
			}
			// segreteria
			if (st == "organizzazione") {
				// The auto-link mask is applied when text is set, so it has to come before
				// setText. It links the e-mail addresses and phone numbers of this text, and any
				// web address.
				holder.textView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
				holder.textView.setClickable(true);
				holder.textView
						.setText(" Via Esempio 1 \r\n 00000 Citta \r\n tel. ++39 00 00000000 \r\n E-mail:segreteria@associazione.example");

				holder.textView2.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
				holder.textView2.setClickable(true);
				holder.textView2
						.setText(" Viale Esempio 2 - 00000 Citta \r\n Tel. ++39 000 000000 \r\n E-mail:congresso@agenzia.example");

			}
			if (st == "mail") {
				holder.imageheader.setImageResource(R.drawable.mail);
				holder.textView.setText(configurazione.getMail());
			}
			if (st == "twitter") {

				holder.imageheader.setImageResource(R.drawable.twitter);
				holder.textView.setText(configurazione.getTwitter());
			}
			if (st == "fb") {

				holder.imageheader.setImageResource(R.drawable.facebook);
				holder.textView.setText(configurazione.getFacebook());
			}
			if (st == "youtube") {

				holder.imageheader.setImageResource(R.drawable.youtube);
				holder.textView.setText(configurazione.getYoutube());
			}
			if (st == "pinterest") {
				holder.imageheader.setImageResource(R.drawable.pinterest);
				holder.textView.setText(configurazione.getPinterest());
			}
			if (st == "instagram") {
				holder.imageheader.setImageResource(R.drawable.instagram);
				holder.textView.setText(configurazione.getInstagram());
			}
			// Fixed icon and credit line for the last information row.
			if (st == "gogologo") {
				holder.imageheader.setImageResource(R.drawable.logogogo);
				holder.textView.setText("Powered by agenda.example");
			}

			// v stays null for a cell type with no branch above.
			return v;
		}
    }

    /**
     * Listener for images inside rows: it fades in the first display of each URI and saves the
     * view and the bitmap under the same header keys as CaricamentoNews. It leaves the scale type
     * unchanged.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Separate from CaricamentoNews.displayedImages, so the same URI can fade in once for each
         * listener class.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                    GlobalClass globalVariable =
                            (GlobalClass) context;
                    String codiceEvento = globalVariable.getCodNumEvento();
                    try {
                        InternalStorage.writeObject(context, "header" + codiceEvento, view);
                        InternalStorage.writeObject(context, "headerbitmap" + codiceEvento, loadedImage);

                    } catch (IOException e) {
                        e.printStackTrace();

                    }

                }

            }
        }

    }

    /**
     * Builds the list off the UI thread, then installs the adapter and picks the first screen to
     * open.
     */
    class FillDataTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object... args) {

        	// Fills listaCelle and the other dashboard fields from the worker thread.
        	creaListaCelle();
           
            return true;
        }

        /**
         * Runs on the UI thread once creaListaCelle has returned.
         */
        @Override
        protected void onPostExecute(Object result) {
        		// the fragment left its screen while the list was built: nothing to show
        		if (getActivity() == null) return;

        		// A new adapter on each run, holding every cell of listaCelle in order.
        		HomeAdapter adapter = new HomeAdapter(getActivity().getApplicationContext());
        		for (int conta = 0; conta < listaCelle.size(); conta++) 
        			adapter.addCella(listaCelle.get(conta));
        		// setListAdapter asks for getViewTypeCount, which is the TYPE_MAX_COUNT
        		// creaListaCelle has just set.
        		setListAdapter(adapter);
        		int itemheight=getTitleBarHeight();
        		
        		
        		GlobalClass	gc=(GlobalClass)getActivity().getApplicationContext();
        		String d=readFromFileD();
        		if (d.equals("ok"))
        		{
        			gc=(GlobalClass)getActivity().getApplicationContext();
        		}
        		
        		gc=(GlobalClass)getActivity().getApplicationContext();
        		
        		// splashview "0" means the splash has not been shown. Without a multi-group
        		// association the login flag and the game onboarding decide; with one, the splash
        		// opens and this activity finishes.
        		if(gc.getSplashview().equals("0")){
        			if(gc.getMultiGroupAssoc().equals("")){
        				// When the login flag is set it is cleared first, so this check happens
        				// once per setting of the flag.
        				if(gc.getAvviologin().equals("1"))
        				{
        					gc.setAvviologin("0");
        					String pilotalogin="";
        					// Access type "0" needs no login. Otherwise the login screen opens
        					// when the saved log is not logged in, or when the user password in
        					// GlobalClass equals the literal checked here.
        					if(gc.getAccessType().equals("0"))
        						{pilotalogin="";

        					}else
        					{
        						try {
        							logChat=readFromFile();
        						} catch (OptionalDataException e) {
        							e.printStackTrace();
        						} catch (IOException e) {
        							e.printStackTrace();
        						}
        						if (logChat.getLoggato().equals("1")){
        							if(gc.getPswUser().equals("guest1000"))
        							{
        								pilotalogin="login";
        							}else pilotalogin="";

        						}else pilotalogin="login";
        					}
                			
				        	if(!pilotalogin.equals(""))
				        	{
				        		// For event code 158 the first launch plays VideoOnce instead of
				        		// the login screen; videostart is stored before the activity
				        		// starts, so later launches go to VistaLogin.
				        		if(gc.getCodNumEvento().equals("158"))
				        		{
				        			SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
				        			String entrato = sPref.getString("videostart", "");
				        			if(entrato.equals(""))
				        			{
									SharedPreferences.Editor editors = sPref.edit();
									editors.putString("videostart", "ok");
									editors.apply();
						        	cnlIntent = new Intent(getActivity().getApplicationContext(),VideoOnce.class);
						        	startActivityForResult(cnlIntent,0);
						        	// finish closes the home activity, so going back does not
						        	// return to it.
						        	getActivity().finish();
				        			}else
				        			{
							        	cnlIntent = new Intent(getActivity().getApplicationContext(),VistaLogin.class);
							        	startActivityForResult(cnlIntent,0);
							        	getActivity().finish();
				        			}
				        		}else
				        		{
						        	cnlIntent = new Intent(getActivity().getApplicationContext(),VistaLogin.class);
						        	startActivityForResult(cnlIntent,0);
						        	getActivity().finish();
				        		}
				        	}
        				}else if (gc.getGameApp().equals(gc.getCodNumEvento())) {
        					// Game app with no login pending, on the first launch only: onboard is
        					// stored before the session lookup, so the card is offered once even
        					// when findsession returns null.
        					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        					String mydata = pref.getString("onboard", "");
        					if (mydata.equals("")) {
        						SharedPreferences.Editor editor = pref.edit();
        				        editor.putString("onboard", "ok");
        				        editor.apply();
        				        
			        			ProgrammaParser sp = new ProgrammaParser();
			    		    	// per pescare la sessione successiva
			    		    	SessioneSala sessSala = sp.findsession("","",true, getActivity().getApplicationContext());
								// findsession with true as third argument is the lookup commented
								// as the next session; its card opens with primacarta set to
								// "true".
								if (sessSala != null) {
				   		    		final CellaTabella cellaSessione = new CellaTabella(0,null,null,null,null,null,null,null,null,null);
				   		    		cellaSessione.setSessioneSala(sessSala);
				   		    		Context mContext = getActivity().getBaseContext();
						    		cnlIntent = new Intent(mContext, SchedaSessione.class);
						    		cnlIntent.putExtra("sessione", cellaSessione);
						    		cnlIntent.putExtra("primacarta", "true");
						    		startActivityForResult(cnlIntent,0);
								}
        					}          			        	
        				}
        			}else
        			{	 
        				//vuol dire che c'è qualcosa.. allor avvio splash screen che poi 
        				//legge e visualizza
        				gc.setSplashview("1");
    		        	// splashview is set to "1" before the splash starts, so the next run of
    		        	// this code takes the other branch.
    		        	cnlIntent = new Intent(getActivity().getApplicationContext(),SpashScreen.class);
    		        	startActivityForResult(cnlIntent,0);
    		        	getActivity().finish();
        			}
        		}else
        		{
        			// Splash already shown: the same login check, and without a login the game
        			// onboarding opens the session card without primacarta.
        			if(gc.getAvviologin().equals("1"))
    				{
    					gc.setAvviologin("0");
    					String pilotalogin="";
    					if(gc.getAccessType().equals("0"))
    						{pilotalogin="";

    					}else
    					{
    						try {
    							logChat=readFromFile();
    						} catch (OptionalDataException e) {
    							e.printStackTrace();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
    						if (logChat.getLoggato().equals("1")){
    							if(gc.getPswUser().equals("guest1000"))
    							{
    								pilotalogin="login";
    							}else pilotalogin="";

    						}else pilotalogin="login";
    					}
            			
			        	if(!pilotalogin.equals(""))
			        	{
				        	cnlIntent = new Intent(getActivity().getApplicationContext(),VistaLogin.class);
				        	startActivityForResult(cnlIntent,0);
				        	getActivity().finish();
			        	}else if (gc.getGameApp().equals(gc.getCodNumEvento())) {
			        		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
			        		String onboard = pref.getString("onboard", "");
			        		if (onboard.equals(""))
			        		{
			        			SharedPreferences.Editor editor = pref.edit();
			        			editor.putString("onboard", "ok");
			        			editor.apply();
			        			ProgrammaParser sp = new ProgrammaParser();
			        			// per pescare la sessione successiva
			        			SessioneSala sessSala = sp.findsession("","",true, getActivity().getApplicationContext());
			        			if (sessSala != null) {
			        				final CellaTabella cellaSessione = new CellaTabella(0,null,null,null,null,null,null,null,null,null);
			        				cellaSessione.setSessioneSala(sessSala);
			        				Context mContext = getActivity().getBaseContext();
			        				cnlIntent = new Intent(mContext, SchedaSessione.class);
			        				cnlIntent.putExtra("sessione", cellaSessione);
			        				startActivityForResult(cnlIntent,0);
			        			}
			        		}
			        	}
    				}else
			        {

    					// Login flag not set: the decision is still made from the saved log, so a
    					// user who is not logged in still reaches VistaLogin.
    					String pilotalogin="";
    					if(gc.getAccessType().equals("0"))
    						{pilotalogin="";

    					}else
    					{
    						try {
    							logChat=readFromFile();
    						} catch (OptionalDataException e) {
    							e.printStackTrace();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
    						if (logChat.getLoggato().equals("1")){
    							if(gc.getPswUser().equals("guest1000"))
    							{
    								pilotalogin="login";
    							}else pilotalogin="";

    						}else pilotalogin="login";
    					}

			        	if(pilotalogin.equals(""))
			        	{
			        		if (gc.getGameApp().equals(gc.getCodNumEvento())) {
				            	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
				            	String onboard = pref.getString("onboard", "");	            	
				            	if (onboard.equals(""))
				            	{
				            		SharedPreferences.Editor editor = pref.edit();
				            		editor.putString("onboard", "ok");
				            		editor.apply();
				            		ProgrammaParser sp = new ProgrammaParser();
				        	    	// per pescare la sessione successiva
				        	    	SessioneSala sessSala = sp.findsession("","",true, getActivity().getApplicationContext());
				    				if (sessSala != null) {
				    		    		final CellaTabella cellaSessione = new CellaTabella(0,null,null,null,null,null,null,null,null,null);
				    		    		cellaSessione.setSessioneSala(sessSala);
				    		    		Context mContext = getActivity().getBaseContext();
				    		    		cnlIntent = new Intent(mContext, SchedaSessione.class);
				    		    		cnlIntent.putExtra("sessione", cellaSessione);
				    		    		startActivityForResult(cnlIntent,0);
				    				}

				            	}
				            }
			        	}else
			        	{
				        	cnlIntent = new Intent(getActivity().getApplicationContext(),VistaLogin.class);
				        	startActivityForResult(cnlIntent,0);
				        	getActivity().finish();
			        	}
			        }		
                }
        }
    }

	/**
	 * Loads the event's search list and, on the UI thread, opens the detail screen of a pending
	 * target. The list is taken from the GlobalClass cache, then from the listacercagen file, and
	 * otherwise rebuilt from the per-kind files and written back.
	 */
	class CreaCerca extends AsyncTask<Object, Void, Object>{
		@SuppressWarnings("unchecked")
		@Override
		protected Object doInBackground(Object... params) {
			// the application context kept in the static field: getActivity() is null once the
			// fragment is detached
			GlobalClass gc = (GlobalClass)context;
			// codNumEvento ends every file name below.
			String codNumEvento = gc.getCodNumEvento();
			// getListaCerca is the in-memory cache; a non-empty list skips all the file work.
			listaFiltrata = gc.getListaCerca();
			
			if(listaFiltrata.size()<1){
				
				// Saved general list of the event; a missing file leaves errore true and the list
				// empty, so the rebuild below runs.
				File f = new File(context.getFilesDir(), "listacercagen"+codNumEvento);
				ObjectInputStream in = null;
				FileInputStream fileIn = null;
				boolean errore = true;
				try {
					fileIn = new FileInputStream(f);
					errore = false;
				} catch (FileNotFoundException e1) {

				}
				
				if(errore == false){
					try {
						in = new ObjectInputStream(fileIn);
					} catch (StreamCorruptedException e) {

						e.printStackTrace();
					} catch (IOException e) {

						e.printStackTrace();
					}

					if (in != null) try {
						// A ClassNotFoundException, caught after the IOException handler, leaves
						// the list as it was.
						listaFiltrata = ((List<CellaTabella>) in.readObject());
						in.close();
					} catch (OptionalDataException e) {

						e.printStackTrace();
					} catch (IOException ex) {
						// the saved search list is unreadable: reload the single lists and save it again
						List<Relatore> listaRelatori = new ArrayList<Relatore>();
						// This branch saves an empty list to listacercagen and to the cache; when
						// getListaCerca returns that list, the check below finds it empty and
						// rebuilds from the per-kind files.
						List<Place> listaMaps = new ArrayList<Place>();
						List<Espositore> listaEspositori = new ArrayList<Espositore>();
						List<Attendee> listaAttendee = new ArrayList<Attendee>();
						List<RelazioneProgramma> listaRelazione = new ArrayList<RelazioneProgramma>();
						
						//RELATORE
						File f1 = new File(context.getFilesDir(), "listacercar"+codNumEvento);
						ObjectInputStream in1 = null;
						FileInputStream fileIn1 = null;
						boolean errore1 = true;
						try {
							fileIn1 = new FileInputStream(f1);
							errore1 = false;
						} catch (FileNotFoundException e1) {

						}
						
						if(!errore1){
							try {
								in1 = new ObjectInputStream(fileIn1);
							} catch (StreamCorruptedException e) {
								
								e.printStackTrace();
							} catch (IOException e) {
								
								e.printStackTrace();
							}
							
							if (in1 != null) try {
							
								listaRelatori = ((List<Relatore>) in1.readObject());
								in1.close();
									
							} catch (OptionalDataException e) {
								
								e.printStackTrace();
							} catch (IOException e) {
								
								e.printStackTrace();
							} catch (ClassNotFoundException e) {
								
								e.printStackTrace();
							}
						}
						
						
						//MAPPA
						f1 = new File(context.getFilesDir(), "listacercap"+""+codNumEvento);
						in1 = null;
						fileIn1 = null;
						errore1 = true;
						try {
							fileIn1 = new FileInputStream(f1);
							errore1 = false;
						} catch (FileNotFoundException e1) {

						}
						
						if(!errore1){
							try {
								in1 = new ObjectInputStream(fileIn1);
							} catch (StreamCorruptedException e) {
								
								e.printStackTrace();
							} catch (IOException e) {
								
								e.printStackTrace();
							}
							
							if (in1 != null) try {
								listaMaps = ((List<Place>) in1.readObject());
								in1.close();
									
							} catch (OptionalDataException e) {
								
								e.printStackTrace();
							} catch (IOException e) {
								
								e.printStackTrace();
							} catch (ClassNotFoundException e) {
								
								e.printStackTrace();
							}
						}
						
						//RELAZIONE
						f1 = new File(context.getFilesDir(), "listacercal"+""+codNumEvento);
						in1 = null;
						fileIn1 = null;
						errore1 = true;
						try {
							fileIn1 = new FileInputStream(f1);
							errore1 = false;
						} catch (FileNotFoundException e1) {

						}
						
						if(!errore1){
							try {
								in1 = new ObjectInputStream(fileIn1);
							} catch (StreamCorruptedException e) {
								
								e.printStackTrace();
							} catch (IOException e) {
								
								e.printStackTrace();
							}
							
							if (in1 != null) try {
								listaRelazione = ((List<RelazioneProgramma>) in1.readObject());
								in1.close();
									
							} catch (OptionalDataException e) {
								
								e.printStackTrace();
							} catch (IOException e) {
								
								e.printStackTrace();
							} catch (ClassNotFoundException e) {
								
								e.printStackTrace();
							}
						}
						
						//ATTENDEE
						f1 = new File(context.getFilesDir(), "listacercae"+""+codNumEvento);
						in1 = null;
						fileIn1 = null;
						errore1 = true;
						try {
							fileIn1 = new FileInputStream(f1);
							errore1 = false;
						} catch (FileNotFoundException e1) {

						}
						
						if(!errore1){
							try {
								in1 = new ObjectInputStream(fileIn1);
							} catch (StreamCorruptedException e) {
								
								e.printStackTrace();
							} catch (IOException e) {
								
								e.printStackTrace();
							}
							
							if (in1 != null) try {
								listaAttendee = ((List<Attendee>) in1.readObject());
								in1.close();
									
							} catch (OptionalDataException e) {
								
								e.printStackTrace();
							} catch (IOException e) {
								
								e.printStackTrace();
							} catch (ClassNotFoundException e) {
								
								e.printStackTrace();
							}
						}
						
						
						
						// LISTA GENERALE
						listaFiltrata = new ArrayList<CellaTabella>();
						
						File outputFile = new File (context.getFilesDir(), "listacercagen"+""+codNumEvento);

						FileOutputStream fileOut = null;
						try {
							fileOut = new FileOutputStream(outputFile);
						} catch (FileNotFoundException e) {

							e.printStackTrace();
						}
						ObjectOutputStream out = null;
						try {
							out = new ObjectOutputStream(fileOut);
						} catch (IOException e) {

							e.printStackTrace();
						}



						try {

							out.writeObject(listaFiltrata);

						} catch (IOException e) {
							Log.i("MyActivity", listaFiltrata.toString());
						}
						try {
							out.close();
						} catch (IOException e) {

							e.printStackTrace();
						}
						
						GlobalClass g = (GlobalClass)context;
						g.setListaCerca(listaFiltrata);
						listaFiltrata = gc.getListaCerca();
					} catch (ClassNotFoundException e) {

						e.printStackTrace();
					}


				}
				
			}
			
			// Rebuild from the per-kind files, each read with the same pattern: a missing or
			// unreadable file leaves its list empty, so the search list holds whichever kinds
			// could be read.
			if(listaFiltrata.size() < 1){
				List<Relatore> listaRelatori = new ArrayList<Relatore>();
				List<Place> listaMaps = new ArrayList<Place>();
				List<Espositore> listaEspositori = new ArrayList<Espositore>();
				List<Attendee> listaAttendee = new ArrayList<Attendee>();
				List<RelazioneProgramma> listaRelazione = new ArrayList<RelazioneProgramma>();
				//RELATORE
				File f1 = new File(context.getFilesDir(), "listacercar"+codNumEvento);
				ObjectInputStream in1 = null;
				FileInputStream fileIn1 = null;
				boolean errore1 = true;
				try {
					fileIn1 = new FileInputStream(f1);
					errore1 = false;
				} catch (FileNotFoundException e1) {

				}
				
				if(!errore1){
					try {
						in1 = new ObjectInputStream(fileIn1);
					} catch (StreamCorruptedException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
						
						e.printStackTrace();
					}
					
					if (in1 != null) try {
						listaRelatori = ((List<Relatore>) in1.readObject());
						in1.close();
							
					} catch (OptionalDataException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
						
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						
						e.printStackTrace();
					}
				}
				
				
				//MAPPA
				f1 = new File(context.getFilesDir(), "listacercap"+""+codNumEvento);
				in1 = null;
				fileIn1 = null;
				errore1 = true;
				try {
					fileIn1 = new FileInputStream(f1);
					errore1 = false;
				} catch (FileNotFoundException e1) {

				}
				
				if(!errore1){
					try {
						in1 = new ObjectInputStream(fileIn1);
					} catch (StreamCorruptedException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
						
						e.printStackTrace();
					}
					
					if (in1 != null) try {
						listaMaps = ((List<Place>) in1.readObject());
						in1.close();
							
					} catch (OptionalDataException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
						
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						
						e.printStackTrace();
					}
				}
				
				//ESPOSITORE
				
				f1 = new File(context.getFilesDir(), "listacercaa"+""+codNumEvento);
				// Exhibitors come from the file with suffix a and become "e" cells; attendees come
				// from suffix e and become "a" cells.
				in1 = null;
				fileIn1 = null;
				errore1 = true;
				try {
					fileIn1 = new FileInputStream(f1);
					errore1 = false;
				} catch (FileNotFoundException e1) {

				}
				
				if(!errore1){
					try {
						in1 = new ObjectInputStream(fileIn1);
					} catch (StreamCorruptedException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
						
						e.printStackTrace();
					}
					
					if (in1 != null) try {
						listaEspositori = ((List<Espositore>) in1.readObject());
						in1.close();
							
					} catch (OptionalDataException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
						
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						
						e.printStackTrace();
					}
				}
				
				//RELAZIONE
				f1 = new File(context.getFilesDir(), "listacercal"+""+codNumEvento);
				in1 = null;
				fileIn1 = null;
				errore1 = true;
				try {
					fileIn1 = new FileInputStream(f1);
					errore1 = false;
				} catch (FileNotFoundException e1) {

				}
				
				if(!errore1){
					try {
						in1 = new ObjectInputStream(fileIn1);
					} catch (StreamCorruptedException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
						
						e.printStackTrace();
					}
					
					if (in1 != null) try {
						listaRelazione = ((List<RelazioneProgramma>) in1.readObject());
						in1.close();
							
					} catch (OptionalDataException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
						
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						
						e.printStackTrace();
					}
				}
				
				//ATTENDEE
				f1 = new File(context.getFilesDir(), "listacercae"+""+codNumEvento);
				in1 = null;
				fileIn1 = null;
				errore1 = true;
				try {
					fileIn1 = new FileInputStream(f1);
					errore1 = false;
				} catch (FileNotFoundException e1) {

				}
				
				if(!errore1){
					try {
						in1 = new ObjectInputStream(fileIn1);
					} catch (StreamCorruptedException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
						
						e.printStackTrace();
					}
					
					if (in1 != null) try {
						listaAttendee = ((List<Attendee>) in1.readObject());
						in1.close();
							
					} catch (OptionalDataException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
						
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						
						e.printStackTrace();
					}
				}
				
				
				
				// LISTA GENERALE
				listaFiltrata = new ArrayList<CellaTabella>();
				// una cella per elemento: cerca = testo cercabile in minuscolo
				for (Relatore relatore : listaRelatori)
					listaFiltrata.add(new CellaTabella("r", (relatore.getName()+" "+relatore.getSurname()).toLowerCase(), null, null, null, null, null, relatore, null));
				// Places become "p" cells searched by lowercase name.
				for (Place luogo : listaMaps)
					listaFiltrata.add(new CellaTabella("p", luogo.getName().toLowerCase(), null, null, null, luogo, null, null, null));
				// Exhibitors become "e" cells searched by lowercase name.
				for (Espositore espositore : listaEspositori)
					listaFiltrata.add(new CellaTabella("e", espositore.getName().toLowerCase(), null, null, null, null, espositore, null, null));
				// Attendees become "a" cells searched by lowercase name and surname.
				for (Attendee attendee : listaAttendee)
					listaFiltrata.add(new CellaTabella("a", (attendee.getName()+" "+attendee.getSurname()).toLowerCase(), null, null, null, null, null, null, attendee));
				// Program relations become "i" cells searched by lowercase title.
				for (RelazioneProgramma relazione : listaRelazione)
					listaFiltrata.add(new CellaTabella("i", relazione.getTitle().toLowerCase(), null, relazione, null, null, null, null, null));
				
				// The rebuilt list is saved under listacercagen, so the next run reads it instead
				// of rebuilding.
				File outputFile = new File (context.getFilesDir(), "listacercagen"+""+codNumEvento);

				FileOutputStream fileOut = null;
				try {
					fileOut = new FileOutputStream(outputFile);
				} catch (FileNotFoundException e) {

					e.printStackTrace();
				}
				ObjectOutputStream out = null;
				try {
					out = new ObjectOutputStream(fileOut);
				} catch (IOException e) {

					e.printStackTrace();
				}



				try {

					out.writeObject(listaFiltrata);

				} catch (IOException e) {
					Log.i("MyActivity", listaFiltrata.toString());
				}
				try {
					out.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
				
				// Also cached in GlobalClass, which the first check of this method reads.
				GlobalClass g = (GlobalClass)context;
				g.setListaCerca(listaFiltrata);
						listaFiltrata = gc.getListaCerca();
			}
			
			// Removes relation cells of type "m" from the search. Example: i(m), i(m), r: index 0
			// is removed twice, stepping back each time, and only r stays.
			int i = 0;
			
			while(i < listaFiltrata.size()){
				CellaTabella cella = listaFiltrata.get(i);
				String type = cella.getTipoCella();
				if(type.equals("i")){
					RelazioneProgramma rel = cella.getRelazioneProgramma();
					String tipoRelazione = rel.getType();
					if(tipoRelazione.equals("m")){
						listaFiltrata.remove(i);
						// the next cell has moved to this index
						i--;
					}
				}
				i++;
			}
			
			i = 0;
			
			while(i < listaFiltrata.size()){
				CellaTabella cella = listaFiltrata.get(i);
				String type = cella.getTipoCella();
				if(type.equals("i")){
					RelazioneProgramma rel = cella.getRelazioneProgramma();
					String tipoRelazione = rel.getType();
					if(tipoRelazione.equals("m")){
						listaFiltrata.remove(i);
						// the next cell has moved to this index
						i--;
					}
				}
				i++;
			}
			
			((GlobalClass)context).setListaCerca(listaFiltrata);
			
			// onPostExecute does not use this result; it reads listaFiltrata.
			return true;
		}

		/**
		 * Opens at most one detail screen for the pending target held in GlobalClass.
		 */
		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Object result) {
			// Runs on the UI thread, and dialog must already be set when the task is executed. Once
			// the fragment has left its screen there is nothing to open.
			if (getActivity() == null) return;
			// Dismisses the dialog shown by onResume before it started this task.
			dialog.dismiss();
			GlobalClass gc =  (GlobalClass)getActivity().getApplicationContext();
			
			int i = 0;
			
			// Walks the search list; a match clears scheme, type and target, so later cells meet
			// an empty type that no branch accepts.
			while(i<listaFiltrata.size()){
				CellaTabella temp = listaFiltrata.get(i);
				String cerca = temp.getCerca();
				
				// The staff check sits inside the loop, so it only runs when the search list holds
				// at least one cell.
				String scheme = gc.getTypeS();
				if(scheme.equals("staff")){
					String id = gc.getTargetS();
					// A staff target equal to the constant checked here logs the user in with it:
					// GlobalClass gets it as password, the flags are cleared, a logged-in logData
					// is written for the event and PrimaClasse opens.
					if(id.equals("STAFF_CODE_PLACEHOLDER")){
						gc.setPswUser("STAFF_CODE_PLACEHOLDER");
						gc.setScheme("");
						gc.setTypeS("");
						gc.setTargetS("");
						
						logData temp1 = new logData();
						temp1.setLoggato("1");
						temp1.setUser("");
						temp1.setPsw(gc.getPswUser());
						
						temp1.setCodEvento(gc.getCodNumEvento());
						try {
							// writeToFile stores it as loguser plus the event code, the file
							// readFromFile reads outside the game app.
							writeToFile(temp1);
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						Context baseContext = getActivity().getBaseContext();
						cnlIntent = new Intent(baseContext, PrimaClasse.class);
						startActivityForResult(cnlIntent, 0);
						
					}
				}else{				
					// cerca is already lowercase, so only a lowercase target can match; the first
					// cell whose text contains it opens a screen.
					if(cerca.toLowerCase().contains(gc.getTargetS())){	
						// The branch is picked by the pending type in GlobalClass, not by the
						// cell's own kind.
						String type = gc.getTypeS();
						if(type.equals("r")){
							gc.setScheme("");
							gc.setTypeS("");
							gc.setTargetS("");
							CellaTabella cella = new CellaTabella(0, null, null, null, null, null, null, null, null, null, null);
							Relatore rel = temp.getRelatore();
							Context baseContext = getActivity().getBaseContext();
							cnlIntent = new Intent(baseContext, SchedaRelatore.class);
							cella.setRelatore(rel);
							cnlIntent.putExtra("relatore", cella);
							startActivityForResult(cnlIntent, 0);
						}
						
						if(type.equals("p")){
							gc.setScheme("");
							gc.setTypeS("");
							gc.setTargetS("");
							CellaTabella cella = new CellaTabella(0, null, null, null, null, null, null, null, null, null, null);
							Place luogo = temp.getLuogo();
							Context baseContext = getActivity().getBaseContext();
							// Places whose typemap is "f" open the image map; any other value
							// opens the geographic map.
							if(luogo.getTypemap().equals("f")){
								cnlIntent = new Intent(baseContext, DetailMappaImage.class);
								cnlIntent.putExtra("mappa", luogo);
								startActivityForResult(cnlIntent, 0);
							}else{
								cnlIntent = new Intent(baseContext, DetailMappaGeo.class);
								cnlIntent.putExtra("mappa", luogo);
								startActivityForResult(cnlIntent, 0);
								
							}
						}
						
						if(type.equals("e")){
							gc.setScheme("");
							gc.setTypeS("");
							gc.setTargetS("");
							Espositore espositore = temp.getEspositore();
							CellaTabella cella = new CellaTabella(0, null, null, null, null, null, null, null, null, null);
							Context baseContext = getActivity().getBaseContext();
							cnlIntent = new Intent(baseContext, SchedaEspositore.class);
							cella.setEspositore(espositore);
							cnlIntent.putExtra("espositore", cella);
							startActivityForResult(cnlIntent, 0);
						}
						
						if(type.equals("a")){
							gc.setScheme("");
							gc.setTypeS("");
							gc.setTargetS("");
							CellaTabella cella = new CellaTabella(0, null, null, null, null, null, null, null, null, null, null);
							Attendee attendee = temp.getAttendee();
							Context baseContext = getActivity().getBaseContext();
							cnlIntent = new Intent(baseContext, SchedaAttendee.class);
							cella.setAttendee(attendee);
							cnlIntent.putExtra("attendee", cella);
							startActivityForResult(cnlIntent, 0);
						}
						
						// The rebuild above creates no session ("s") cells; they can only come
						// from the cached list.
						if(type.equals("s")){
							gc.setScheme("");
							gc.setTypeS("");
							gc.setTargetS("");
							CellaTabella cella = new CellaTabella(0, null, null, null, null, null, null, null, null, null, null);
							SessioneSala session = temp.getSessioneSala();
							Context baseContext = getActivity().getBaseContext();
							cnlIntent = new Intent(baseContext, SchedaSessione.class);
							cella.setSessioneSala(session);
							cnlIntent.putExtra("sessione", cella);
							startActivityForResult(cnlIntent, 0);
							
						}
						
						if(type.equals("i")){
							gc.setScheme("");
							gc.setTypeS("");
							gc.setTargetS("");
							CellaTabella cella = new CellaTabella(0, null, null, null, null, null, null, null, null, null, null);
							RelazioneProgramma r = temp.getRelazioneProgramma();
							Context baseContext = getActivity().getBaseContext();
							cnlIntent = new Intent(baseContext, SchedaRelazione.class);
							cella.setRelazioneProgramma(r);
							cnlIntent.putExtra("relazione", cella);
							startActivityForResult(cnlIntent, 0);
						}
						
					}
				}
				
				// Advances whether or not the cell matched.
				i++;
				
			}
					
		}
		
		
		
	}

}
