package com.torrovia.main.quiddich;

import android.app.FragmentManager;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrovia.parser.News.News;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import info.parser.config.Configurazione;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Home screen list of the event: it sizes the dashboard rows, builds the bottom buttons and starts
 * the update check.
 */
public class Home extends ListFragment implements AdapterView.OnItemClickListener {
	 private ProgressDialog dialog;
	 private HomeAdapter adapter;

	//costanti che vengono usate per identificare le celle della home
	public int TYPE_LOGO =-1;
	/**
	 * -1 means this cell type is not yet assigned.
	 */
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
	boolean onLine = false;
	boolean news = false;
	/*
	 * Var globali
	 */	
    GlobalClass configurazione=null; 
    Configurazione varglobal = null;
	
	//immagine di default d'intestazione del tablet
	ImageView headerimage = null;
	
	//tipo di dash per ogni box
	int typeD ;

	int contbutton;
	int contdash;
	int totdash;
	int totmessi;
	int totBT;
	int totBtArray;

	View rootView;

	ViewHolder holderB0;
	ViewHolder holderB1;
	ViewHolder holderB2;
	ViewHolder holderB3;
	ViewHolder holderSpazio;
	
	//lista usata per la gestione delle icone e dei testi dinamici
	List<CellaTabella> listaFiltrata = new ArrayList<CellaTabella>();
	List<ViewHolder> listaHolder = new ArrayList<ViewHolder>();
	List<String> listaMenu = new ArrayList<String>();
	List<News> listaNews = new ArrayList<News>();
	List<CellaTabella> listaCelle = new ArrayList<CellaTabella>();

	String[] arraymenu = new String[0];
	String[] arraymenuD = new String[0];
	
	Bitmap imageB =null;

	 String tag="0"; 	 
	 //cella di chat
	 boolean ultimodash = false;
	 /**
	  * oggetto usati per i contatori
	  */
	 logData logChat = new logData();
	 
	
	/**
	 * oggetto utilizzato per inserire i dati salvati per l'intent
	 */
	public Intent cnlIntent=null;

	 @Override
	 public void onResume() {
		 super.onResume();
		 GlobalClass configurazione=(GlobalClass)getActivity().getApplicationContext();	
   configurazione.getConfigurazione();
   String titolo=(String)getActivity().getIntent().getSerializableExtra("titolo");
   String messaggio=(String)getActivity().getIntent().getSerializableExtra("messaggio");
   String type=(String)getActivity().getIntent().getSerializableExtra("type");
   String objId=(String)getActivity().getIntent().getSerializableExtra("objId");
   String fchi=(String)getActivity().getIntent().getSerializableExtra("fchi");
   String fcosa=(String)getActivity().getIntent().getSerializableExtra("fcosa");
   String fquando=(String)getActivity().getIntent().getSerializableExtra("fquando");
   String ftipo=(String)getActivity().getIntent().getSerializableExtra("ftipo");
   String idnotifica=(String)getActivity().getIntent().getSerializableExtra("idnotifica");
   
   // The extras are blanked before the dialog is shown. The next onResume then finds an empty
   // titolo and does not show the same notification again.
   if(titolo!=null && !titolo.equals("")){
    FragmentManager fm=getFragmentManager();
    // Uses the static context set in onCreateView, which runs before onResume.
    AlertPushDialog notificaalert = new AlertPushDialog(messaggio,titolo,type,objId,context,false);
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
   
   String scheme=configurazione.getScheme();
   // The progress dialog is shown only when the scheme is exactly "scheme".
   if(scheme!=null && scheme.equals("scheme"))
    dialog = ProgressDialog.show(getActivity(), "Loading...", "Please wait...", true);
   // getEventoNotifica() must not be null, or this throws.
   if(configurazione.getEventoNotifica().equals(configurazione.getCodNumEvento())){
  configurazione.setAvviologin("0");
  
  }
 }
 
 /*
 * funzioni utilizzate per Analytics 
 */
@Override
public void onStart() {
  super.onStart();
  GlobalClass configurazione=(GlobalClass)getActivity().getApplicationContext();
  configurazione.getConfigurazione();
  // Paired with reportActivityStop in onStop.
  GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
 }

 @Override
 public void onStop() {
  super.onStop();
  GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
 } 
 

 private void writeToFile(logData log) throws IOException{
  
  GlobalClass globalClass = (GlobalClass) getActivity().getApplicationContext();
  // One file per event code. Each write replaces the previous log.
  File file= new File(context.getFilesDir(),"loguser"+globalClass.getCodNumEvento());
  FileOutputStream fos = new FileOutputStream(file);
  ObjectOutputStream os = new ObjectOutputStream(fos);
  os.writeObject(log);  
  os.close();
  
 }

 /**
  * ViewHolder servono per assegnare i valori ai singoli elementi delle liste
  *
  */
 public static class ViewHolder {
	 public TextView titolo;
	 public TextView categoria;
	 public TextView data;
	 public TextView textView;
	 public TextView textView2;
	 public TextView autore;
	 public ViewPager viewPager;
	 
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

	 ImageView image;
	 ImageView filtro;
	 ImageView opacita;
	 ImageView opacita2;


	 ImageView imageheader;
	 TextView titolo2;
	 TextView titolo1;
	 
 }
 //oggetto che carica velocemente le immagini
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
  
 DisplayImageOptions options;
DisplayImageOptions options2;
static Context context;
String alertFirstTime;

  InputStream is;
    String primavolta;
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

 // Same as options. RoundedBitmapDisplayer(0) has a zero radius, and the cell color is shown while
 // loading, for an empty URI and on failure.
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
	// -1 marks that no button has been assigned yet.
	contbutton=-1;
	listaHolder.clear();
	// Position i in listaHolder is dashboard row i, so this order must match contdash. The holders
	// are added as they are at this moment and may still be null.
	listaHolder.add(holderB0);
	listaHolder.add(holderB1);
	listaHolder.add(holderB2);
	listaHolder.add(holderB3);
	//recupero le variabili globali via singleton class 
	configurazione =(GlobalClass)getActivity().getApplicationContext();	
   varglobal=configurazione.getConfigurazione();
   
   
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
   
   // -1 marks that no dashboard row has been built yet.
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
  
  imageLoader.displayImage(varglobal.getSfondoHome(), imgSfondo, options2,animateFirstListener);   

  // Static, so it is shared by every Home instance and outlives the fragment. writeToFile and
  // onResume depend on it being set here.
  Home.context = getActivity().getApplicationContext();
  
  onLine=CercaConnessione.isOnline(Home.context);

  // The listener is anonymous and not kept, so it stays registered and reapplies the sizing on
  // every global layout pass.
  rootView.getViewTreeObserver().addOnGlobalLayoutListener(
    new ViewTreeObserver.OnGlobalLayoutListener() {
     @SuppressWarnings("deprecation")
     @Override
     public void onGlobalLayout() {
        {
             int viewwidth = rootView.getMeasuredWidth();
             @SuppressWarnings("unused")
			int viewheight = rootView.getMeasuredHeight();

             // A view tagged "12" must exist in rootView when layout runs, or getLocationOnScreen
             // throws a NullPointerException.
             ImageButton cr = (ImageButton)rootView.findViewWithTag("12");
             
             int[] location = new int[2];
             cr.getLocationOnScreen(location);
             int wi = cr.getWidth();
             int wi2 = configurazione.getAppWidth();
             int xcentro = wi2/2;
             int wicentro = wi/2;
             int ycentro = location[1];
             
             // contdash -1 means no dashboard rows. The loop is inclusive, so contdash must stay
             // below listaHolder.size(), which is 4 here.
             if(contdash!=-1){
              	for (int i=0;i<=contdash; i++){             	
             	ViewHolder elemH;                      

             	elemH =listaHolder.get(i);

             	// Defaults for rows that no typeD branch below changes. Only row 0 gets a top
             	// offset, and it is smaller when news is true.
             	int topM = 0;
             	int rightM = 10;
             	
             	//diversi tipi di dashboard
             	if(typeD==2 && i==0){
             		
             		if(news==false)
             			topM=150;
             		else
             			topM=20;
             	}
            	if(typeD==3){
             		
            		
             		if(i==0){
                 		if(news==false)
                 			topM=220;
                 		else
                 			topM=20;
             		}
            		
             		rightM=5;
             	}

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

 			int width = elemH.button0.getWidth();
 			// Cells are square. Before the first layout pass getWidth() returns 0, so every cell
 			// is sized 0x0 until a later pass.
 			int height = width;
 			
 		      // Integer arithmetic that spreads the spare width over typeD columns and then takes
 		      // one rightM off per column. For example, viewwidth 1080, typeD 3, width 300 and
 		      // rightM 5 give (1080 - 900 - 5) / 3 - 15 = 58 - 15 = 43. A typeD of 0 would divide
 		      // by zero.
 		      int leftM = (((viewwidth - (typeD*width)) - rightM) / typeD) - (typeD*rightM);
 		           
 			// Installing LinearLayout params first is what makes the cast on the next line
 			// succeed, whatever params the inflater gave the button.
 			elemH.button0.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));

 			android.widget.LinearLayout.LayoutParams layoutParams0 = (android.widget.LinearLayout.LayoutParams)elemH.button0.getLayoutParams();
 			
 			layoutParams0.setMargins(leftM, topM, rightM, 20);
 			   			   
 			elemH.button0.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams0));
 			
 			// Read back after the copy installed above, so it carries leftM, topM, rightM and 20
 			// as margins. Every other view in the row gets these same params.
 			android.widget.LinearLayout.LayoutParams layoutParams1 = (android.widget.LinearLayout.LayoutParams)elemH.button0.getLayoutParams(); 

 			layoutParams0.setMargins(0, topM, rightM, 20);

 			elemH.icon0.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
 			elemH.icon0.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
 			
 			elemH.icon0.setColorFilter(Color.argb(255, 255, 255, 255));

   			elemH.sfondo0.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
   			elemH.sfondo0.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
   			   			 				    
			elemH.button1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
			elemH.button1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
			elemH.icon1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
			elemH.icon1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
 			
			elemH.icon1.setColorFilter(Color.argb(255, 255, 255, 255));

		    elemH.sfondo1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
		    elemH.sfondo1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
		    
   			if(elemH.button2!=null){
				elemH.button2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
				elemH.button2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
				elemH.icon2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
				elemH.icon2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
				
				elemH.icon2.setColorFilter(Color.argb(255, 255, 255, 255));

    			elemH.sfondo2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
    			elemH.sfondo2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
           	 }		    
		    
   			if(elemH.button3!=null){
				elemH.button3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
				elemH.button3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
				elemH.icon3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
				elemH.icon3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
				
				elemH.icon3.setColorFilter(Color.argb(255, 255, 255, 255));

    			elemH.sfondo3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width,height));
    			elemH.sfondo3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(layoutParams1));
           	 }

 	}


 	}
 	}
 	}
  });
  
    GlobalClass globalClass = (GlobalClass) context;
    globalClass.setVistaAttuale("home");
  
  /*
   * creo o meno i bottoni sotto vedeteci chat o notifiche
   */
    if (globalClass.getTotBtn()>0){

	 BottoniBassi manageBtn = new BottoniBassi();
	 if(globalClass.getCodNumEvento().equals(globalClass.getGameApp()))
        manageBtn.creaBottoniBassiHM(rootView, getResources(), getActivity());
	else{
        if(globalClass.getMultiGroup().equals("")){	
         if(globalClass.getCommunity().equals("false"))
          manageBtn.creaBottoniBassiH(rootView, getResources(), getActivity());
         else
          manageBtn.creaBottoniBassiHM(rootView, getResources(), getActivity());
	  }
        else{
         if(globalClass.getCodNumEvento().equals(globalClass.getEventoNotifica()))
          manageBtn.creaBottoniBassiH(rootView, getResources(), getActivity());
         else
          manageBtn.creaBottoniBassiHM(rootView, getResources(), getActivity());
        }
	}
	}

  // Started before the network and update checks, so it runs whatever their outcome.
  final FillDataTask task = new FillDataTask();
  task.execute();  

  // Overwrites the value from CercaConnessione.isOnline with the active network state. Connecting
  // counts as online.
  ConnectivityManager connMgr = (ConnectivityManager) this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
  NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
  if (networkInfo != null && networkInfo.isConnectedOrConnecting()){
   onLine = true; 
  }else{
   onLine = false;
  }

  // The update check runs only when askU is set and the device is online.
  if(globalClass.getAskU()){

   if(onLine==true){

    String numPrec = null;
    try {
     String buildNum =  globalClass.getCodNumEvento();
     numPrec = (String) InternalStorage.readObject(context, "localprog"+buildNum);

    } catch (IOException e) {
     e.printStackTrace();

    } catch (ClassNotFoundException e) {
     e.printStackTrace();
    }
        
    try {
        String buildNum =  globalClass.getCodNumEvento();
        primavolta = (String) InternalStorage.readObject(context, "primodownload"+buildNum);

    } catch (IOException e) {
        // A missing or unreadable "primodownload" file is treated as no first download.
        primavolta=null;

    } catch (ClassNotFoundException e) {
        e.printStackTrace();
    }
    
    
    // A stored "localprog" value means a previous check ran. Without it, the check runs only when
    // the first-download flag is exactly "si", and numPrec is passed as null.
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
  Rect rectgle= new Rect();
  Window window= getActivity().getWindow();
  window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
  // The top of the visible display frame is taken as the status bar height.
  int statusBarHeight= rectgle.top;
  return statusBarHeight;
 }
 /** 
  * recupera altezza action bar
  * @return
  */
 public int getTitleBarHeight() {
 	int viewTop = getActivity().findViewById(android.R.id.content).getTop();
 	// Action bar height: the content view's top minus the status bar height.
 	return (viewTop - getStatusBarHeight());
 }
 
 /**
  * StringTokenizer drops empty tokens, so "0--2" splits into ["0","2"]. subject must not be null.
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
  GlobalClass globalClass = (GlobalClass) getActivity().getApplicationContext();
  int r = globalClass.getR();
  int g = globalClass.getG();
  int b = globalClass.getB();
  int navBarHeigth = globalClass.getNavBarHeigth();
  int appWidth = globalClass.getAppWidth();
  int appHeigth = globalClass.getAppHeigth();
  int statusBarHeigth = globalClass.getStatusBarHeigth();
  int totBtn = globalClass.getTotBtn();

  // totBtn must be greater than 0 or this divides by zero. For example, appWidth 1080 and 3
  // buttons give 360 each.
  int larghezzaBtn = appWidth / totBtn;
  //altezza proporzionata su uno schermo di riferimento di 800
  int altezzaBtn = appHeigth * 80 / 800;
  int posX = 0;

  for (int i=0;i<totBtn;i++){
   // The list gets a bottom margin equal to the bar height, so the bar does not cover the last
   // cells. This is repeated on every pass with the same result.
   ListView lista = (ListView) rootView.findViewById(android.R.id.list);
   ((ViewGroup.MarginLayoutParams) lista.getLayoutParams()).setMargins(0, 0, 0, altezzaBtn);
   lista.setDivider(null);

   ImageButton button = new ImageButton(getActivity());
   // The codes are split with "-" on every pass. There must be at least totBtn codes, or indexing
   // throws. For example, "0-3-5" gives buttons with the codes "0", "3" and "5".
   String codice = SplitUsingTokenizer(globalClass.getConfigurazione().getCodiciBtn(), "-")[i];

   // Code "0" is drawn in the app color with a white icon. Every other code gets a dark background
   // and a grey icon.
   if(codice.equals("0")){
    //bottone attivo: colori dell'app
    String nomeIcona = "icona" + codice;
    // getIdentifier returns 0 when no drawable named "icona"+codice exists.
    int idIcona = getResources().getIdentifier(getActivity().getPackageName() + ":drawable/" + nomeIcona, null, null);
    button.setColorFilter(Color.argb(255, 255, 255, 255));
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
   // Buttons are placed left to right. With a width of 360, the margins are 0, 360 and 720.
   params.leftMargin = posX;
   posX += larghezzaBtn;
   // Puts the bar at the bottom. For example, 1280 - 96 - 48 - 128 = 1008.
   params.topMargin = appHeigth - navBarHeigth - statusBarHeigth - altezzaBtn;
   params.width = larghezzaBtn;
   params.height = altezzaBtn;

   // The tag carries the code, so each button's click can be told apart.
   button.setTag(codice);
   button.setOnClickListener(getOnClickDoSomething(button));
   button.setLayoutParams(params);
   ((RelativeLayout) rootView.findViewById(R.id.layout)).addView(button);
  }
 }

}
