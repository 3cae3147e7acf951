/*
 * Shows the events open to the user and, depending on how many there are and which screen came
 * before, either lets the user pick one or opens MainActivity directly. onCreate checks
 * connectivity, styles the action bar and starts FillDataTask behind a progress dialog. The task
 * downloads the event list with LoginParser when online, or deserializes the cached copy from
 * internal storage when offline or when the download throws IOException. onPostExecute sorts the
 * events, picks a navigation path from errorPass, the list size and flags on the shared
 * GlobalClass, then fills ElencoEventiAdapter and dismisses the dialog.
 */
package com.torrovia.main.quiddich;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrovia.parser.attendees.Attendee;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import helper.SharedPreferenceHelper;

import info.parser.login.Evento;
import info.parser.login.Login;
import info.parser.login.LoginParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Also declares onItemClick, but list taps reach onListItemClick, which ListActivity calls for its
 * own list.
 */
public class ElencoEventi extends ListActivity implements AdapterView.OnItemClickListener {

	/**
	 * Reused by each navigation in this activity; each path assigns a new Intent before calling
	 * startActivityForResult.
	 */
	public Intent cnlIntent = null;
	/**
	 * Set once in onCreate from the active network, then read by FillDataTask to choose between
	 * downloading and reading the cache.
	 */
	boolean onLine = false;
	List listaFiltrata = new ArrayList();
	/**
	 * Replaced in doInBackground by the events of an accepted login, then sorted and handed to the
	 * adapter in onPostExecute; stays empty when nothing was loaded.
	 */
	List<Evento> listaEventi = new ArrayList<Evento>();
	 
	/**
	 * Holds the downloaded or deserialized Login; null when neither source produced one.
	 */
	Login oggettoLogin= null;
	/**
	 * Carries the outcome from doInBackground to onPostExecute: "0" once a list source was found,
	 * then "1" if the Login code differs from "0"; it keeps its initial "" when nothing loaded,
	 * and onPostExecute answers any value other than "0" with the credentials dialog.
	 */
	String errorPass = ""; 
	/**
	 * Application context, used for file paths, the image loader and the adapter's ImageView.
	 */
	Context context = null;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private EditText filterText = null;		
	
	String loginGo;
	DisplayImageOptions options;
	/**
	 * Rebuilt on every getView call with the placeholder and rounded-corner settings for event
	 * icons.
	 */
	DisplayImageOptions optionsrel;
	private ElencoEventiAdapter adapter;
	private ProgressDialog dialog;

	private ListView mDrawerList;
	
	 /**
	  * Splits on any single character found in delimiters and drops empty tokens, so "a,,b" with
	  * "," gives {"a","b"} and an empty subject gives an empty array; subject.length() is only an
	  * initial capacity, an upper bound on the token count.
	  */
	 public static String[] SplitUsingTokenizer(String subject, String delimiters) {
		  StringTokenizer strTkn = new StringTokenizer(subject, delimiters);
		  ArrayList<String> arrLis = new ArrayList<String>(subject.length());
		  while(strTkn.hasMoreTokens())
		    arrLis.add(strTkn.nextToken());

		  return arrLis.toArray(new String[0]);
		}
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.elencoeventi);
		
		context = getApplicationContext();

		// The shared ImageLoader has to be initialized before the adapter calls displayImage in
		// getView.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		ConnectivityManager cm =

				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		 // getActiveNetworkInfo returns null when there is no network, which counts as offline; a
		 // connection that is still being set up counts as online.
		 NetworkInfo netInfo = cm.getActiveNetworkInfo();

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
		    onLine =true;
		} else {		    
		    onLine =false;
		}
		
		// GlobalClass is the application object; its fields carry the user, the current event code
		// and the navigation state between activities.
		final GlobalClass gc = (GlobalClass) getApplicationContext();
		gc.getUserId_2();
		gc.getPswUser();
	    gc.getMulti();
	    gc.getLogin();
	    // The span covers the whole title, from index 0 to the text length, so all of it is drawn
	    // white.
	    Spannable text = new SpannableString("Event List");
	    text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		getActionBar().setTitle(text);
		
		
		
		int red = gc.getR();
		int green = gc.getG();
		int blue = gc.getB();
		
		
		int red_light = gc.getR();
		int green_light = gc.getG();
		int blue_light = gc.getB();
		
		// Both gradient stops use the same color from GlobalClass, so the action bar gets a solid
		// background.
		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
		        new int[] {Color.rgb(red,green,blue), Color.rgb(red,green,blue)});
		
		getActionBar().setBackgroundDrawable(gradient);
		
		// Indeterminate dialog that stays up until onPostExecute dismisses it after the adapter is
		// set.
		dialog = ProgressDialog.show(this, "Loading...",
				"Please wait...", true);
		

		// onCreate returns right away; the list appears only when the task finishes.
		new FillDataTask().execute();

	}

	/**
	 * Makes the tapped event current in GlobalClass, clears its configuration, then opens
	 * MainActivity with this screen recorded as the previous menu.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		final GlobalClass gc = (GlobalClass) getApplicationContext();
		// the adapter skips the notification event, so take the item actually shown
		Evento eventoSingolo = (Evento) adapter.getItem(position);
		gc.setCodNumEvento(eventoSingolo.getCode());
		String codice = gc.getCodNumEvento();
		
		//azzero la configurazione
		gc.setConfigurazione(null);
		try {
			// Writes null under primodownload plus the event code, replacing whatever was stored
			// for that event; a failed write is only printed and does not stop navigation.
			InternalStorage.writeObject(getApplicationContext(), "primodownload"+eventoSingolo.getCode(), null);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Context mContext = getBaseContext();
		// onCreateOptionsMenu and onPostExecute both branch on this previous-menu value.
		gc.setMenuPrecendente("elencoeventi");
		cnlIntent = new Intent(mContext,
				  MainActivity.class);
		startActivityForResult(cnlIntent, 0);
	}

	/**
	 * Does the load off the UI thread and the navigation on it in onPostExecute; the two halves
	 * exchange results only through the activity fields oggettoLogin, listaEventi and errorPass.
	 */
	class FillDataTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			GlobalClass gc = (GlobalClass) getApplicationContext();
			LoginParser parser = new LoginParser();
			// true when the event list was downloaded or a cached copy was found
			boolean elencoCaricato = false;

				// Online: request the list with credentials from GlobalClass. Offline: go straight
				// to the cached list file named elenco plus the event code.
				if (onLine)
				{
				try {
					
					// The request is made only when the loginGo extra is "Ok"; with any other
					// value oggettoLogin keeps its earlier value and elencoCaricato still becomes
					// true.
					loginGo=(String) getIntent().getSerializableExtra("loginGo");
					if (loginGo.equals("Ok"))
					{
					loginGo = "no";
					// An empty association group selects the request that always sends the current
					// event code; otherwise missing credentials are filled in first and the event
					// code depends on the notified event.
					if (gc.getMultiGroupAssoc().equals(""))
					{
						oggettoLogin = parser.carica(
								"https://manage.events.example/xml/eventlist.xml?mail="
										+ C2DMRegistrationReceiver.encodeParam(gc.getUserId_2())
										+ "&psw="
										+ C2DMRegistrationReceiver.encodeParam(gc.getPswUser())
										+ "&group=" + gc.getMultiGroup() + "&event_id=" + gc.getCodNumEvento() + "&token=" + gc.getToken(), onLine,context);
					
					}
					else
						{
						// A null user or password is replaced with the guest values before the
						// request URL is built.
						if (gc.getUserId_2()==null)
						{

							gc.setUserId("guest1000");
						}
						if (gc.getPswUser()==null)
						{

							gc.setPswUser("guest1000");
						}
						
						
						// When the current event is the notified one, event_id is sent empty;
						// otherwise the current code is sent.
						if (gc.getEventoNotifica().equals(gc.getCodNumEvento()))
						{
							
							oggettoLogin = parser.carica(
									"https://manage.events.example/xml/eventlist.xml?mail="
											+ C2DMRegistrationReceiver.encodeParam(gc.getUserId_2())
											+ "&psw="
											+ C2DMRegistrationReceiver.encodeParam(gc.getPswUser())
											+ "&group=" + gc.getMultiGroup() + "&event_id=&token=" + gc.getToken(), onLine,context);
							
						}
						else
						{

							oggettoLogin = parser.carica(
									"https://manage.events.example/xml/eventlist.xml?mail="
											+ C2DMRegistrationReceiver.encodeParam(gc.getUserId_2())
											+ "&psw="
											+ C2DMRegistrationReceiver.encodeParam(gc.getPswUser())
											+ "&group=" + gc.getMultiGroup() + "&event_id="+gc.getCodNumEvento()+"&token=" + gc.getToken(), onLine,context);
						}
						
						}
					
					}
					// Reached after any completed request, and also when loginGo was not "Ok".
					elencoCaricato = true;
				} catch (ParserConfigurationException e) {
					// A parser setup or SAX failure marks the list as loaded without reading the
					// cache, so the result rests on whatever oggettoLogin already holds.
					e.printStackTrace();
					elencoCaricato = true;
				} catch (IOException e) {
					// download failed: fall back to the cached event list
					Log.i("LOGO", "NONONONONONONONONONONONONONONONONONONONONONONONO");
					FileInputStream fis = null;
					ObjectInputStream is = null;
					// The cache holds a serialized Login under elenco plus the event code;
					// elencoCaricato turns true only once this file opens.
					File fileElenco = new File(context.getFilesDir(), "elenco"+gc.getCodNumEvento());
					
					elencoCaricato = false;
					try {
						  fis = new FileInputStream(fileElenco);
						  elencoCaricato = true;
						} catch (FileNotFoundException ex) {
						  
						}
					
					// A bad stream header or read error is only printed, which leaves oggettoLogin
					// unchanged while elencoCaricato stays true.
					if (elencoCaricato==true)
					{
						if (fis != null) {
								try {

									is = new ObjectInputStream(fis);
								} catch (StreamCorruptedException e1) {
									e1.printStackTrace();
								} catch (IOException e1) {
									e1.printStackTrace();
								}
								
						}
						if (is != null) {
							try {
								try {
									// The cast expects a serialized Login; a
									// ClassNotFoundException is printed and skipped.
									oggettoLogin = (Login) is.readObject();
									is.close();
								} catch (OptionalDataException e1) {
									e1.printStackTrace();
								} catch (IOException e1) {
									e1.printStackTrace();
								}
							} catch (ClassNotFoundException e1) {
								e1.printStackTrace();
							}
						}
					
					}
					
				} catch (SAXException e) {
					e.printStackTrace();
					elencoCaricato = true;
				}}
				else
				{
					// Same cache read as the IOException path: a missing file leaves
					// elencoCaricato false and errorPass untouched.
					FileInputStream fis = null;
					Log.i("LOGO", "carico elenco Evento");
					File fileElenco = new File(context.getFilesDir(), "elenco"+gc.getCodNumEvento());
					ObjectInputStream is = null;
					
					elencoCaricato = false;
					try {
						  fis = new FileInputStream(fileElenco);
						  elencoCaricato = true;
						} catch (FileNotFoundException ex) {
						  
						}
					
					if (elencoCaricato==true)
					{
						if (fis != null) {
							try {

								is = new ObjectInputStream(fis);
								
							} catch (StreamCorruptedException e1) {
								e1.printStackTrace();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							
					}
					if (is != null) {
						try {
							try {
								oggettoLogin = (Login) is.readObject();
								is.close();
							} catch (OptionalDataException e2) {
								e2.printStackTrace();
							} catch (IOException e2) {
								e2.printStackTrace();
							}
						} catch (ClassNotFoundException e1) {
							e1.printStackTrace();
						}
					}
					
					
					}	



				}

			// A loaded source sets errorPass to "0" before the Login code is checked, so a null
			// oggettoLogin also ends with "0" and an empty event list.
			if (elencoCaricato==true)
			{
			errorPass = "0";
			if (oggettoLogin != null) {

				// Login code "0" means the credentials were accepted; any other code sets
				// errorPass to "1" and keeps listaEventi as it was.
				if (oggettoLogin.getCode().equals("0")) {
					
					// Session record for the current event, saved by writeToFile.
					logData loggato = new logData();
 					Log.i("LOGO", "Entro nell'oggetto Login");
					List<Attendee> att_lista = new ArrayList<Attendee>();
					// For the guest account the stored user is the GlobalClass id; otherwise it is
					// the mail returned in the Login.
					if (gc.getUserId_2().equals("guest1000"))
					{
						loggato.setLoggato("1");
						loggato.setUser(gc.getUserId_2());
						loggato.setPsw(gc.getPswUser());
						loggato.setCodEvento(gc.getCodNumEvento());
				
					}
					else
						{
						loggato.setLoggato("1");
						loggato.setUser(oggettoLogin.getMail());
						loggato.setPsw(gc.getPswUser());
						loggato.setCodEvento(gc.getCodNumEvento());
						
						}
					// The attendee lookup only sets the picture URL; if the Attendees file is
					// missing or unreadable, att_lista stays empty and no URL is stored.
					if (oggettoLogin.getMail()!=null)
					{
					
					// look up the user's picture in the cached attendee list
					Log.i("LOGO", "Carico Attendeee");
					FileInputStream fis = null;
					File file = new File(context.getFilesDir(), "Attendees"+gc.getCodNumEvento());
					ObjectInputStream oin = null;
					try {
					fis = new FileInputStream(file);
					} catch (FileNotFoundException e) {
					e.printStackTrace();
					}
					if (fis != null) {
					  try {
						  Log.i("LOGO", "Errore 1 Attendee");
					  oin = new ObjectInputStream(fis);
					  } catch (StreamCorruptedException e) {
					  e.printStackTrace();
					  } catch (IOException e) {
					  e.printStackTrace();
					  }
					}
					if (oin != null) {
					  try {
						try {
							att_lista = (List) oin.readObject();
							oin.close();
						} catch (OptionalDataException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					}
					
					 
					// The first attendee whose mail matches the login mail supplies the picture;
					// break ignores any later match.
					for (int aind = 0; aind < att_lista.size(); aind++) {
					Attendee att_singolo = att_lista.get(aind);
					if (att_singolo.getMail().equals(oggettoLogin.getMail())) {
				        	
					  String url = att_singolo.getUrl();
					  loggato.setUrlImage(url);
					  break;
					  }
					  }
					}
					// A failed write is only logged, so the events are still used.
					try {
						Log.i("LOGO", "Scrivo Login");
						writeToFile(loggato);
					} catch (IOException e) {
						Log.i("LOGO", "Errore Login");
						e.printStackTrace();
					}

					// Copying into a new ArrayList lets onPostExecute sort without reordering the
					// Login's own list.
					listaEventi = new ArrayList<Evento>(
							oggettoLogin.getEventi());

				} else {
					errorPass = "1";
				}
			} else {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(
	    				ElencoEventi.this);

	    		builder.setMessage("Ops! Sothemething goes wrong. Please try again");
	    		builder.setCancelable(false);

    		builder.setPositiveButton("Ok",
    		  new DialogInterface.OnClickListener() {
			   @Override
			   public void onClick(DialogInterface dialog,
			     int which) {
				   
				   Context mContext = getBaseContext();
				   
		    		cnlIntent = new Intent(mContext,
		    				  VistaHomeAssoc.class);
		    		startActivityForResult(cnlIntent, 0); 
					   
			    
			   }  });
				
			}	
			}
			else
			{

				AlertDialog.Builder builder = new AlertDialog.Builder(
	    				ElencoEventi.this);

	    		builder.setMessage("Ops! Sothemething goes wrong. Please try again");
	    		builder.setCancelable(false);

    		builder.setPositiveButton("Ok",
    		  new DialogInterface.OnClickListener() {
			   @Override
			   public void onClick(DialogInterface dialog,
			     int which) {
				   
				   Context mContext = getBaseContext();
				   
		    		cnlIntent = new Intent(mContext,
		    				  VistaHomeAssoc.class);
		    		startActivityForResult(cnlIntent, 0); 
					   
			    
			   }  });
				
			
			}
			// The return value is not read; onPostExecute works from the activity fields.
			return true;
		}
		
		/**
		 * Overwrites the loguser file for the current event with the serialized record, then
		 * stores the user name under username plus the event code in the default preferences.
		 * apply writes that preference asynchronously. An IOException from opening or writing the
		 * file propagates before the preferences are touched.
		 */
		private void writeToFile(logData oggetto) throws IOException {
		    final GlobalClass gc = (GlobalClass) getApplicationContext();
		    FileOutputStream fos = null;
				File fileLoguser = new File(context.getFilesDir(), "loguser"+gc.getCodNumEvento());
				ObjectOutputStream oos = null;
				
				fos = new FileOutputStream(fileLoguser);						
				oos = new ObjectOutputStream(fos);
				oos.writeObject(oggetto);
				oos.close();
			 
			 
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor = settings.edit();
			
			editor.putString("username"+gc.getCodNumEvento(),oggetto.getUser());
			
			
			 editor.apply();

		}
		
		/**
		 * Loads the loguser record for the current event. A missing file yields a new logData
		 * whose loggato is "". A bad stream header, OptionalDataException or
		 * ClassNotFoundException leaves that fresh object as the result.
		 */
		private logData readFromFile() throws OptionalDataException,
				IOException {
			
			logData oggetto = new logData();
			final GlobalClass gc = (GlobalClass) getApplicationContext(); 
			File fileLoguser = new File(context.getFilesDir(), "loguser"+gc.getCodNumEvento());
            ObjectInputStream ois = null;
           
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(fileLoguser);
			} catch (FileNotFoundException e) {
				
				oggetto.setLoggato("");
				return oggetto;

			}
			
			if (fis != null) {
	
				try {
					ois = new ObjectInputStream(fis);
					
				} catch (StreamCorruptedException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
		}
		if (ois != null) {
			try {
				try {
					oggetto = (logData) ois.readObject();
				} catch (OptionalDataException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
				return	oggetto = (logData) ois.readObject();
				}
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			}
		}
			 			return oggetto;

		}
		

		/**
		 * Runs on the UI thread after the load. On success one event opens directly. No events
		 * lead to MainActivity or an error dialog, depending on group flags. Several events may
		 * still jump to the notified event when arriving from login or another screen. In each
		 * case the adapter is filled and the progress dialog dismissed at the end.
		 */
		@Override
		protected void onPostExecute(Object result) {

			// Reverses the natural order of the getDate values: for two events whose dates compare
			// as A before B, the B event is listed first.
			Comparator<Evento> comparator = Collections.reverseOrder(new Comparator<Evento>() {
			    @Override
			    public int compare(Evento left, Evento right) {
			        return left.getDate().compareTo(right.getDate());
			    }
			});

			Collections.sort(listaEventi, comparator);
			
			final GlobalClass gc = (GlobalClass) getApplicationContext();
			// Any errorPass other than "0", including the initial "" when nothing loaded, ends in
			// the credentials dialog further down.
			if (errorPass.equals("0"))
			{
			// A single event opens MainActivity without the list being used.
			if (listaEventi.size()==1) {
			//caso in cui ci sta un solo evento, prendo il codice evento e lo passo alla pagina delle azioni evento
				if (gc.getEnableChat().equals("true"))
				{
					
		        	// With chat enabled the chat login is saved as the event code, a bar, the user
		        	// id, plus the password, and this activity finishes; this path uses the event
		        	// code already in GlobalClass.
		        	SharedPreferenceHelper.initialize(context);
            		SharedPreferenceHelper.save("USER_NAME", gc.getCodNumEvento()+"|"+gc.getUserId_2());
            		SharedPreferenceHelper.save("PASSWORD", gc.getPswUser());
            		 	Context mContext = getBaseContext();
            		 	gc.setMenuPrecendente("elencoeventi");
						cnlIntent = new Intent(mContext,
      				  MainActivity.class);
						startActivityForResult(cnlIntent, 0);
						finish();
				}
				else
				{
					// The only event becomes current and its configuration and primodownload entry
					// are cleared before MainActivity opens; this activity stays on the back
					// stack.
					if (listaEventi.size()==1) {
						//caso in cui ci sta un solo evento, prendo il codice evento e lo passo alla pagina delle azioni evento
						Evento eventoSingolo = listaEventi
							.get(0);
				
						gc.setCodNumEvento(eventoSingolo.getCode());
						String codice = gc.getCodNumEvento();
						
						//azzero la configurazione
						gc.setConfigurazione(null);
						try {
							InternalStorage.writeObject(getApplicationContext(), "primodownload"+eventoSingolo.getCode(), null);
						} catch (IOException e) {
							e.printStackTrace();
						}
					 	Context mContext = getBaseContext();
					 	gc.setMenuPrecendente("elencoeventi");
						cnlIntent = new Intent(mContext,
		  				  MainActivity.class);
							startActivityForResult(cnlIntent, 0);
					}			
				}
			} else if (listaEventi.size() == 0) {
				// No events and no group: association users get an error dialog leading to
				// VistaHomeAssoc; others go to MainActivity, saving chat credentials and finishing
				// only when the login flag is not "si". With a group set, an empty list is
				// reported as wrong credentials.
				if (gc.getMultiGroup().equals(""))
				{
					if (gc.getMultiGroupAssoc().equals("si"))
					{
				
								AlertDialog.Builder builder = new AlertDialog.Builder(
						    				ElencoEventi.this);

						    		builder.setMessage("Ops! Sothemething goes wrong.");
						    		builder.setCancelable(false);

					    		builder.setPositiveButton("Ok",
					    		  new DialogInterface.OnClickListener() {
								   @Override
								   public void onClick(DialogInterface dialog,
								     int which) {
									   
									   Context mContext = getBaseContext();
									   
							    		cnlIntent = new Intent(mContext,
							    				  VistaHomeAssoc.class);
							    		startActivityForResult(cnlIntent, 0); 
										
									    
								   } });
					    		builder.setNegativeButton("Cancel",
					    		  new DialogInterface.OnClickListener() {
								   @Override
								   public void onClick(DialogInterface dialog,
								     int which) {
									   
									   Context mContext = getBaseContext();
									   
							    		cnlIntent = new Intent(mContext,
							    				  VistaHomeAssoc.class);
							    		startActivityForResult(cnlIntent, 0); 
									    
								   } } );

								// Both buttons lead to VistaHomeAssoc, so the dialog only informs
								// before leaving.
								AlertDialog alert = builder.create();
					    		alert.show();	    	
							
					}
					else
					{
						if (!gc.getLogin().equals("si"))
						{
			


							SharedPreferenceHelper.initialize(context);
	            		SharedPreferenceHelper.save("USER_NAME", gc.getCodNumEvento()+"|"+gc.getUserId_2());
	            		SharedPreferenceHelper.save("PASSWORD", gc.getPswUser());
						 	Context mContext = getBaseContext();
						 	gc.setMenuPrecendente("elencoeventi");
							cnlIntent = new Intent(mContext,
	  				  
	  				  MainActivity.class);
							startActivityForResult(cnlIntent, 0);
							finish();
						}
						else
						{
						 	Context mContext = getBaseContext();
						 	gc.setMenuPrecendente("elencoeventi");
							cnlIntent = new Intent(mContext,
		  				  
		  				  MainActivity.class);
							startActivityForResult(cnlIntent, 0);
							
						}
						
					}
					
				} else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(
		    				ElencoEventi.this);

		    		builder.setMessage("Username or Password are incorrect!");
		    		builder.setCancelable(false);

	    		builder.setPositiveButton("Ok",
	    		  new DialogInterface.OnClickListener() {
				   @Override
				   public void onClick(DialogInterface dialog,
				     int which) {
					   
				    	   Context mContext = getBaseContext();
							cnlIntent = new Intent(mContext,
			     				  VistaLogin.class);
							startActivityForResult(cnlIntent, 0);
					   
				    
				   } });
	    	 	builder.setNegativeButton("Cancel",
	    	 	  new DialogInterface.OnClickListener() {
				   @Override
				   public void onClick(DialogInterface dialog,
				     int which) {
					   Context mContext = getBaseContext();
						cnlIntent = new Intent(mContext,
		     				  VistaLogin.class);
						startActivityForResult(cnlIntent, 0);
					   
				   } } );

					AlertDialog alert = builder.create();
    	 		alert.show();	    	
				
			}
				
			} else if (gc.getMenuPrecendente().equals("login"))
			{   
				if (!gc.getCommunity().equals("true") && gc.getMultiGroupAssoc().equals(""))
				{
					gc.setCodNumEvento(gc.getEventoNotifica());
				}
				
				String codice = gc.getCodNumEvento();
				
				gc.setConfigurazione(null);
				// The cleared key follows the same flag: the notified event without an association
				// group, the current code otherwise.
				if(gc.getMultiGroupAssoc().equals(""))
				{
					try {
						InternalStorage.writeObject(getApplicationContext(), "primodownload"+gc.getEventoNotifica(), null);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				else
				{
					try {
						InternalStorage.writeObject(getApplicationContext(), "primodownload"+gc.getCodNumEvento(), null);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				 	Context mContext = getBaseContext();
				 	gc.setMenuPrecendente("elencoeventi");
				cnlIntent = new Intent(mContext,
						  MainActivity.class);
					startActivityForResult(cnlIntent, 0);
					finish();
		
			} else if (!gc.getMenuPrecendente().equals("home"))
			{
				// Reached from any previous menu other than home or login. A non-empty previous
				// menu, or an empty one with an association group, switches to the notified event
				// and opens MainActivity without finishing. From home the list simply stays.
				if (!gc.getMenuPrecendente().equals("")) 
				{
					gc.setCodNumEvento(gc.getEventoNotifica());
					
					String codice = gc.getCodNumEvento();
	
					gc.setConfigurazione(null);
	
					 Context mContext = getBaseContext();
					 gc.setMenuPrecendente("elencoeventi");
					cnlIntent = new Intent(mContext,
						  MainActivity.class);
						startActivityForResult(cnlIntent, 0);
						
				}else
				{
					if (!gc.getMultiGroupAssoc().equals(""))
					{
						gc.setCodNumEvento(gc.getEventoNotifica());
						
						String codice = gc.getCodNumEvento();
		
						gc.setConfigurazione(null);
		
						 Context mContext = getBaseContext();
						 gc.setMenuPrecendente("elencoeventi");
						cnlIntent = new Intent(mContext,
							  MainActivity.class);
							startActivityForResult(cnlIntent, 0);
						
					}
					
					
				}
				
				
			}
			
			}
			else
			{

				// Both buttons return to VistaLogin.
				AlertDialog.Builder builder = new AlertDialog.Builder(
	    				ElencoEventi.this);

	    		builder.setMessage("Username or Password are incorrect!");
	    		builder.setCancelable(false);

    		builder.setPositiveButton("Ok",
    		  new DialogInterface.OnClickListener() {
			   @Override
			   public void onClick(DialogInterface dialog,
			     int which) {
				   
				   	 Context mContext = getBaseContext();
					   cnlIntent = new Intent(mContext,
			     				  VistaLogin.class);
						startActivityForResult(cnlIntent, 0);
				    
			   } });
    	 	builder.setNegativeButton("Cancel",
    	 	  new DialogInterface.OnClickListener() {
			   @Override
			   public void onClick(DialogInterface dialog,
			     int which) {
				   Context mContext = getBaseContext();
					cnlIntent = new Intent(mContext,
	     				  VistaLogin.class);
					startActivityForResult(cnlIntent, 0);
				   
			   } } );

				AlertDialog alert = builder.create();
		 		alert.show();	    	
				
			
				
			}
			
			
			// The adapter is rebuilt on every run, including paths that already started another
			// activity or finished this one.
			adapter = new ElencoEventiAdapter();

			// the event coming from the notification is not listed
			for (int i = 0; i < listaEventi.size(); ++i) {
				Evento eventoSingolo = listaEventi.get(i);
				// Matching by code leaves out each listed event whose code equals the notified
				// one, keeping adapter positions in line with onListItemClick.
				if (!eventoSingolo.getCode().equals(gc.getEventoNotifica()))
				{
				adapter.addItem(eventoSingolo);
				}

			}
			
			setListAdapter(adapter);
			// Dismissed only here, so the dialog covers the whole load and navigation decision.
			dialog.dismiss();

		}

	}

	/**
	 * Left empty; list taps are handled in onListItemClick.
	 */
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {

	}

	/**
	 * Row views looked up in getView and attached as the row tag; each getView call builds a new
	 * one.
	 */
	public static class ViewHolder {
		public TextView textView;
		public TextView textView2;
		public TextView textView3;
		public ImageView image;
	}


	/**
	 * Backs the list with mData. Positions in mSeparatorsSet render as separator rows holding a
	 * String, all others as Evento rows; addItem adds Evento objects.
	 */
	class ElencoEventiAdapter extends BaseAdapter {

		ImageView imageView = new ImageView(context);

		private ArrayList mData = new ArrayList();
		private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
		protected ImageLoader imageLoader = ImageLoader.getInstance();

		private LayoutInflater mInflater;

		/**
		 * getViewTypeCount reports TYPE_MAX_COUNT, which covers TYPE_ITEM and TYPE_SEPARATOR, the
		 * two values getItemViewType returns.
		 */
		private static final int TYPE_ITEM = 0;
		private static final int TYPE_SEPARATOR = 1;
		private static final int TYPE_SEPARATOR2 = 2;
		private static final int TYPE_MAX_COUNT = 2;
		ImageLoadingListener caricaImageRelListener = new CaricaImmagineRel();

		public ElencoEventiAdapter() {
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Each add calls notifyDataSetChanged, so the fill loop in onPostExecute refreshes once
		 * per event.
		 */
		public void addItem(final Evento item) {
			mData.add(item);
			notifyDataSetChanged();
		}

		public void cleardata() {
			// clear the data
			mData.clear();
		}
		
		private ImageLoadingListener CaricaImmagineRel() {

			return null;
		}

		@Override
		public int getItemViewType(int position) {
			return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR
					: TYPE_ITEM;
			
		}

		@Override
		public int getViewTypeCount() {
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

		/**
		 * The row id is the position, so ids shift when items are inserted before it.
		 */
		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * Builds a fresh row on each call: inflates the layout for the row type, fills a
		 * ViewHolder, then loads the event icon through ImageLoader and sets title, date and
		 * location.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Icons show the event placeholder while loading, for an empty URI and on failure;
			// they are cached in memory and on disk, follow EXIF orientation and are drawn with
			// corner radius 10.
			optionsrel = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.placeholder_evento).showImageForEmptyUri(R.drawable.placeholder_evento)
					.showImageOnFail(R.drawable.placeholder_evento).cacheInMemory(true)
					.cacheOnDisk(true).considerExifParams(true)
					.displayer(new RoundedBitmapDisplayer(10))
					.build();
			int type = getItemViewType(position);
			String item = null;
			// rows are always inflated anew, the recycled view is not reused
			convertView = null;
			System.out.println("getView " + position + " " + convertView
					+ " type = " + type);
			ViewHolder holder = new ViewHolder();
			switch (type) {
			case TYPE_ITEM:

				final GlobalClass gc = (GlobalClass) getApplicationContext();

				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.elencoeventi_cella_evento, null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.textView = (TextView) convertView
						.findViewById(R.id.orario);
				holder.textView2 = (TextView) convertView
						.findViewById(R.id.location);
				holder.textView3 = (TextView) convertView
						.findViewById(R.id.indirizzo);
				
				break;
			case TYPE_SEPARATOR:
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.separator_list_item,
						null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.description);
				break;
			

			}
			convertView.setTag(holder);
			Evento evento = null;
			
			switch (type) {
			case TYPE_ITEM:
				// The cast expects an Evento at each non-separator position.
				evento = (Evento) mData.get(position);


				imageLoader.displayImage(evento.getIcon(),
						holder.image, optionsrel,
						CaricaImmagineRel());
				
				holder.textView.setText(evento.getTitle());
				holder.textView2.setText(evento.getDate());
				holder.textView3.setText(evento.getLocation());
				
				break;
			case TYPE_SEPARATOR:
				item = (String) mData.get(position);

				holder.textView.setText(item);
				break;
				
			}
			
		
			return convertView;
		}
		

		/**
		 * Fades an image in over 500 ms the first time its URI finishes loading; later loads of
		 * the same URI, such as when a row is rebuilt, show it at once. The synchronized list of
		 * shown URIs only grows.
		 */
		private class CaricaImmagineRel extends SimpleImageLoadingListener {

			final List<String> displayedImages = Collections
					.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				if (loadedImage != null) {
					ImageView imageView = (ImageView) view;
					boolean firstDisplay = !displayedImages.contains(imageUri);
					if (firstDisplay) {
						FadeInBitmapDisplayer.animate(imageView, 500);
						displayedImages.add(imageUri);
					}

				}
			}
		}

		

	}

	/**
	 * Hides the search action whenever GlobalClass has a previous menu recorded.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		 final GlobalClass gc = (GlobalClass) getApplicationContext();
		 if (gc.getMenuPrecendente()!=null)
		 {
			 MenuItem item = menu.findItem(R.id.action_search);
			 item.setVisible(false);
		 }
		
		return true;
	}
	
	/**
	 * The edit action is hidden on every menu preparation.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
	 MenuItem item = menu.findItem(R.id.action_edit);
	 item.setVisible(false);
	    return super.onPrepareOptionsMenu(menu);
	}

	 
	 /**
	  * Every item, whatever its id, writes "no" under primodownload plus the current code, then
	  * opens VistaHomeAssoc when the association flag is "si" or MainActivity otherwise; this
	  * activity is not finished.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {

		
		final GlobalClass gc = (GlobalClass) getApplicationContext();
		try {
			String codice = gc.getCodNumEvento();
			InternalStorage.writeObject(getApplicationContext(), "primodownload"+codice, "no");
			
			} catch (IOException e) {
			e.printStackTrace();
			}
		
		if (gc.getMultiGroupAssoc().equals("si"))
		{
			Context mContext = getBaseContext();
			gc.setMenuPrecendente("elencoeventi");
			cnlIntent = new Intent(mContext,
      				  VistaHomeAssoc.class);
			startActivityForResult(cnlIntent, 0);
		}
		else
		{
	
		 Context mContext = getBaseContext();
			gc.setMenuPrecendente("elencoeventi");
		 	cnlIntent = new Intent(mContext,
				  MainActivity.class);
			startActivityForResult(cnlIntent, 0);
		}
		
	    return super.onOptionsItemSelected(item);
	 }
	
}
