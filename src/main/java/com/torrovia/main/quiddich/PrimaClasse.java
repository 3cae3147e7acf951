/*
 * Acts as the launch screen: it fills the shared GlobalClass application object with fixed
 * settings, reads deep-link parameters, restores a saved login record, then opens one next screen
 * and finishes. onCreate runs these steps in order. The event code must be set before readFromFile
 * runs, because that method builds its file name from it. Each routing branch saves the event code
 * through writeNumEvento. Each branch then starts its target through the overridden
 * startActivityForResult, so the next screen also receives this activity's launch extras.
 */
package com.torrovia.main.quiddich;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.OutputStreamWriter;
import java.io.StreamCorruptedException;

public class PrimaClasse extends Activity {
	/**
	 * Holds the Intent of the screen opened last by the routing in onCreate; each branch assigns
	 * it just before starting it.
	 */
	public Intent cnlIntent = null;

	/** Chiamato alla prima creazione dell'attività. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.primaclasse);
		
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		GlobalClass gd = (GlobalClass)getApplicationContext();
		DatabaseUtils.sqlEscapeString("Example Company Ltd");
		
	    gd.setCommunity("false");	
	    gd.setScanApp("false");
	    gd.setScanType("a");
	    gd.setToken_evento("99887766");
	    gd.setCerca("no");  	
	    gd.setSplashon("false");  	  
	    gd.setLoginOnlyCode("true");  	  
	    gd.setMulti("no");  
	    gd.setMultiGroup("IQA");
	    gd.setLogin("true");
	    gd.setLoginOnlyCode("true");
	    gd.setGuest("false");  
	    gd.setDashboard("yes");
	    gd.setAvviologin("1");
	    gd.setEnableChat("no");
	    gd.setMultiGroupAssoc("IQA");
	    // This default must come before readFromFile, which opens "loguser" plus this code, so
	    // "158" picks the file read. A saved record can then replace the code.
	    gd.setCodNumEvento("158");
	    gd.setEventoNotifica("158");
	    gd.setGameApp("157");
	    gd.setCodPCO("OIC");
	    gd.setSplashview("0");
	       
	    Intent intent = getIntent();
	    // Only a VIEW launch carries a Uri. Uri.getQueryParameter gives null for an absent "type"
	    // or "target", so those values can be stored as null.
	    if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri data = intent.getData();
			gd.setScheme("scheme");
			gd.setTypeS(data.getQueryParameter("type"));
			gd.setTargetS(data.getQueryParameter("target"));
	    }
	       
	    // If readFromFile throws, the empty logData made here stays in use and nothing is
	    // restored.
	    logData log = new logData();
	    try
	    {
	        log = readFromFile();
	    } catch (IOException e) { }
	    
	    // A null event code means no usable record, so the defaults set above are kept.
	    if(log.getCodEvento() != null) {
	    	gd.setCodNumEvento(log.getCodEvento());  
	    	gd.setPswUser(log.getPsw());
	        gd.setMail(log.getUser());
	        gd.setUserId(log.getUser());
	        // A stored "0" means logged out. Any other string counts as logged in.
	        if(log.getLoggato().equals("0")) {
	        	gd.setLoggato(false);
	        }else {
	        	gd.setLoggato(true);
	        }
	    }
	    
	    /* recupero la lingua predefinita del sistema */
	    
        String s = getResources().getConfiguration().locale.toString();
		// The first two characters of the locale string pick the tag. For example "it_IT" gives
		// "it" and so "it-IT", while "pt_BR" gives "pt", matches nothing, and becomes "". Locale
		// strings shorter than two characters are not handled.
		String currentLang = s.substring(0, 2);
		String lang = null;
		if (currentLang.equals("it"))
			lang = "it-IT";
		if (currentLang.equals("es"))
			lang = "es-ES";
		if (currentLang.equals("en"))
			lang = "en-US";
		if (currentLang.equals("de"))
			lang = "de-DE";
		if(currentLang.equals("fr"))
			lang = "fr-FR";
		
		if (lang == null)
			lang = "";
		gd.setLanguage(lang);
		
		// Splashon was set to "false" above, so this replaces the splashview "0" with "1".
		if(gd.getSplashon().equals("false")) {
			gd.setSplashview("1");
		}
		
		// The service starts before routing, so it runs whichever screen opens next.
		startService(new Intent(this, RegistrationService.class));
		
		  // The logged-in flag restored above.
		  boolean loggato = gd.isLoggato();
		  // If the getters return the values set above, community is "false" and multi is "no".
		  // The last outer branch then runs, and each of its paths opens MainActivity because
		  // login is "true" and multiGroupAssoc is "IQA".
		  Context cnlCtx = getBaseContext();
		  if (gd.getCommunity().equals("true"))
			{	  
			   	// With no event code, community mode goes to Comunity without resetting the cached
			   	// download.
			   	if (gd.getCodNumEvento().equals(""))
			   					{    
				                   	gd.setMenuPrecendente("");
							   		gd.setCodNumEvento(gd.getCodNumEvento());							
							   		// The code is stored in numevento.txt before leaving, so it is
							   		// written on every path into the next screen.
							   		writeNumEvento(gd.getCodNumEvento());
					                cnlIntent = new Intent(cnlCtx, Comunity.class);
					                startActivityForResult(cnlIntent, 0);  
					                // Finishing removes this launcher from the back stack, so Back
					                // on the next screen does not return here.
					                finish();  
			   					}else {
			   						try {
			   							// Passes null under "primodownload" plus the event code,
			   							// the same reset the commented blocks below label as
			   							// clearing the main activity's config.
			   							InternalStorage.writeObject(getApplicationContext(), "primodownload"+gd.getCodNumEvento(), null);
			   						} catch (IOException e) {
			   							e.printStackTrace();
			   						}
			   							gd.setCodNumEvento(gd.getCodNumEvento());							
								   		writeNumEvento(gd.getCodNumEvento());
								   		gd.setMenuPrecendente("");
						                cnlIntent = new Intent(cnlCtx, MainActivity.class);
						                startActivityForResult(cnlIntent, 0); 
						                finish();
			   						}	
			}
			else{ 
			     	if (gd.getMulti().equals("si")) 
			       	  	{			     		        
					     		        	if (loggato) {
					     		        	// In multi mode a logged-in user is switched to the
					     		        	// guest1000 credentials before the event list opens.
					     		        	gd.setUserId("guest1000");
					     	                gd.setPswUser("guest1000");
					     	                gd.setMenuPrecendente("");
					     	                cnlIntent = new Intent(cnlCtx, ElencoEventi.class);
					     	                startActivityForResult(cnlIntent, 0);  
					     	                finish();
					     		        	}else{
					     		        		// Only the exact string "true" leads to the login
					     		        		// screen. Any other value goes on as guest.
					     		        		if (gd.getLogin().equals("true")){
					     		        			gd.setMenuPrecendente("");
					     		        			gd.setCodNumEvento(gd.getCodNumEvento());
					     		        			writeNumEvento(gd.getCodNumEvento());
							                    	cnlIntent = new Intent(cnlCtx, VistaLogin.class);
							                    	startActivityForResult(cnlIntent, 0);  
							                    	finish();						                    	
					     		        		}else {
					     		        			gd.setUserId("guest1000");
					                    	                gd.setPswUser("guest1000");
					                    	                gd.setMenuPrecendente("");
					                    	                cnlIntent = new Intent(cnlCtx, ElencoEventi.class);
					                    	                startActivityForResult(cnlIntent, 0);  
					                    	                finish(); 
					     		        		}
					     	                        	    		        	
					     		        	}				     		        
			       	  	}else { 
			       	  		if (loggato)
			       	  			{	    		    
			  	  		    	// A logged-in user who is not guest1000 also has the configuration
			  	  		    	// set to null before the main screen opens.
			  	  		    	if (!gd.getUserId_2().equals("guest1000")){	   	
			                        gd.setConfigurazione(null);
			                        try {
			                        	InternalStorage.writeObject(getApplicationContext(), "primodownload"+gd.getCodNumEvento(), null);
			                        } catch (IOException e) {
			                        	e.printStackTrace();
			                        }
			                        gd.setCodNumEvento(gd.getCodNumEvento());							
							   		writeNumEvento(gd.getCodNumEvento());
							   		gd.setMenuPrecendente("");
					                cnlIntent = new Intent(cnlCtx, MainActivity.class);
					                startActivityForResult(cnlIntent, 0);  
					                finish(); 
			  	  		    	}else{
			  	  		    		if (gd.getMultiGroupAssoc().equals("")){
				  	  		    		// The credentials are emptied so the login screen starts
				  	  		    		// blank.
				  	  		    		gd.setUserId("");
					                    gd.setPswUser("");
							   		    gd.setCodNumEvento(gd.getCodNumEvento());							
								   		writeNumEvento(gd.getCodNumEvento());
						                cnlIntent = new Intent(cnlCtx, VistaLogin.class);
						                startActivityForResult(cnlIntent, 0);  
						                finish();
			  	  		    		}else {
			  	  		    			//Inizio Azzero il config del main activity al rientro
			  	  		    			try {
			  	  		    				InternalStorage.writeObject(getApplicationContext(), "primodownload"+gd.getCodNumEvento(), null);
			  	  		    			} catch (IOException e) {
			  	  		    				e.printStackTrace();
			  	  		    			}
			   							//Termine Azzero il config del main activity al rientro
			  	  		    			gd.setCodNumEvento(gd.getCodNumEvento());							
								   		writeNumEvento(gd.getCodNumEvento());
								   		gd.setMenuPrecendente("");
						                cnlIntent = new Intent(cnlCtx, MainActivity.class);
						                startActivityForResult(cnlIntent, 0);  
						                finish();
			  	  		    		}		                    	
			  	  		    	}
			                }else {		                    		                	
			                    	// Only the exact value "false" takes this branch. "true", or
			                    	// anything else, goes to MainActivity after the reset.
			                    	if (gd.getLogin().equals("false")) // nologin
								   {
								   	if (gd.getMultiGroupAssoc().equals("")){
								   		//Inizio Azzero il config del main activity al rientro
							  	  		try {
							  	  			InternalStorage.writeObject(getApplicationContext(), "primodownload"+gd.getCodNumEvento(), null);
							  	  		} catch (IOException e) {
							  	  			e.printStackTrace();
							  	  		}
			   							//Termine Azzero il config del main activity al rientro	
								   		gd.setCodNumEvento(gd.getCodNumEvento());							
								   		writeNumEvento(gd.getCodNumEvento());
								   		gd.setMenuPrecendente("");
						                cnlIntent = new Intent(cnlCtx, MainActivity.class);
						                startActivityForResult(cnlIntent, 0);  
						                finish();
								   	}else{
								   		gd.setUserId("guest1000");
				                       gd.setPswUser("guest1000");
						   		      gd.setMenuPrecendente("");
				                       cnlIntent = new Intent(cnlCtx, ElencoEventi.class);
				                       startActivityForResult(cnlIntent, 0);  
				                       finish();
								   	}								  
			                    	}
								   else
								   	{
								    	//Inizio Azzero il config del main activity al rientro
						  	  			try {
						  	  				InternalStorage.writeObject(getApplicationContext(), "primodownload"+gd.getCodNumEvento(), null);
						  	  			} catch (IOException e) {
						  	  				e.printStackTrace();
						  	  			}
										//Termine Azzero il config del main activity al rientro
								    	gd.setCodNumEvento(gd.getCodNumEvento());							
										writeNumEvento(gd.getCodNumEvento());
								    	gd.setMenuPrecendente("");
						                cnlIntent = new Intent(cnlCtx, MainActivity.class);
						                startActivityForResult(cnlIntent, 0);  
						                finish();
								   	}	                    		                   
			                        }				   				   	
				    }     
    }
	
	}
	/**
	 * Every screen opened from here gets this intent's extras too, so the push message and its
	 * routing (titolo, messaggio, type, objId, prossimavista, ...) reach the main screen.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Bundle extras from the launching intent replace any same-named extras already on the
		// target. The intents built in onCreate carry none.
		intent.putExtras(getIntent());
		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * Writes only the code to numevento.txt in app-private storage. Each call replaces the
	 * previous contents, and a failure is only logged.
	 */
	private void writeNumEvento(String numevento){
	    try{
	        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(getApplicationContext().openFileOutput("numevento.txt", Context.MODE_PRIVATE));
	        outputStreamWriter.write(numevento);
	        outputStreamWriter.close();
	    }
	    catch (IOException e) {
	        Log.e("Exception", "File write failed: " + e.toString());
	    }
	}
	
	/**
	 * Serializes the record under the same "loguser" plus event-code name that readFromFile opens,
	 * replacing any earlier file.
	 */
	private void writeToFile(logData data) throws IOException {
		GlobalClass gd = (GlobalClass) getApplicationContext();
	    File file = new File(getApplicationContext().getFilesDir(), "loguser"+gd.getCodNumEvento());
	    FileOutputStream fos = new FileOutputStream(file);
	    ObjectOutputStream os = new ObjectOutputStream(fos);
	    os.writeObject(data);
	    os.close();
	}
	
	/**
	 * Returns an empty logData when the file is missing (loggato set to ""), when the stream
	 * header cannot be read, on OptionalDataException, or on ClassNotFoundException.
	 */
	private logData readFromFile() throws OptionalDataException, IOException {
	    logData ret = new logData();
	    ObjectInputStream is = null;
	    GlobalClass gd = (GlobalClass) getApplicationContext();
	    File file = new File(getApplicationContext().getFilesDir(), "loguser"+gd.getCodNumEvento());
	    FileInputStream fis = null;
	    try {
	        fis = new FileInputStream(file);
	    } catch (FileNotFoundException e) {
	        // Ignoro il fatto che il file non sia stato trovato
	    	ret.setLoggato("");
	        return ret;
	    }

	    try {
	        is = new ObjectInputStream(fis);
	    } catch (StreamCorruptedException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    if (is == null) {
	        // The object stream was never created, so the raw file stream is closed here instead.
	        fis.close();
	        return ret;
	    }
	    try {
	        // An IOException from the first readObject triggers one more readObject on the same
	        // stream. A second IOException propagates to onCreate, which discards it.
	        try {
				return (logData) is.readObject();
			} catch (OptionalDataException e) {
				e.printStackTrace();
				return ret;
			} catch (IOException e) {
				// secondo tentativo di lettura
				return (logData) is.readObject();
			}
	    } catch (ClassNotFoundException e) {
	        e.printStackTrace();
	    } finally {
	        // Runs on every path past this point, including the early returns and the propagated
	        // exception.
	        is.close();
	    }
	    return ret;
	}	
}
