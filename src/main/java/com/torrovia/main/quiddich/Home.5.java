package com.torrovia.main.quiddich;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import info.parser.programmi.ProgrammaParser;
import info.parser.programmi.SessioneSala;
import java.io.IOException;
import java.io.OptionalDataException;
import java.util.ArrayList;
import java.util.List;

/**
 * List fragment whose data load ends by choosing, from GlobalClass flags and stored preferences,
 * whether to open login, the splash, a one-time video or the first-session card.
 */
public class Home extends ListFragment implements AdapterView.OnItemClickListener{
	
	 private HomeAdapter adapter;
	public Intent cnlIntent = null;
	logData logChat=new logData();
	
	List<CellaTabella> listaCelle=new ArrayList<CellaTabella>();
	
	
	class HomeAdapter extends BaseAdapter {

		/**
		 * The id is the row position, so ids shift whenever cells are added or removed.
		 */
		public long getItemId(int posizione) {
			return posizione;
		}
		
	}

    /**
     * Builds listaCelle off the UI thread; onPostExecute then fills the adapter and does all
     * navigation on the UI thread.
     */
    class FillDataTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object... args) {

        	creaListaCelle();
           
            return true;
        }

        @Override
        protected void onPostExecute(Object result) {

        		// A fresh adapter on every run, filled from listaCelle in list order.
        		HomeAdapter adapter = new HomeAdapter(getActivity().getApplicationContext());
        		for (int conta = 0; conta < listaCelle.size(); conta++) 
        			adapter.addCella(listaCelle.get(conta));
        		setListAdapter(adapter);
        		int itemheight=getTitleBarHeight();
        		
        		
        		GlobalClass	gc=(GlobalClass)getActivity().getApplicationContext();
        		String d=readFromFileD();
        		if (d.equals("ok"))
        		{
        			gc=(GlobalClass)getActivity().getApplicationContext();
        		}
        		
        		gc=(GlobalClass)getActivity().getApplicationContext();
        		
        		// Splashview "0" selects the first-start path; any other value goes to the outer
        		// else branch.
        		if(gc.getSplashview().equals("0")){
        			if(gc.getMultiGroupAssoc().equals("")){
        				if(gc.getAvviologin().equals("1"))
        				{
        					// Cleared before any navigation, so this login check runs once per
        					// setting of the flag.
        					gc.setAvviologin("0");
        					String pilotalogin="";
        					if(gc.getAccessType().equals("0"))
        						{pilotalogin="";

        					}else
        					{
        						// If reading fails, logChat keeps the value it already had, and
        						// the check below reads that value.
        						try {
        							logChat=readFromFile();
        						} catch (OptionalDataException e) {
        							e.printStackTrace();
        						} catch (IOException e) {
        							e.printStackTrace();
        						}
        						if (logChat.getLoggato().equals("1")){
        							// A logged-in user on the guest password is still sent to
        							// login; any other logged-in user skips it.
        							if(gc.getPswUser().equals("guest1000"))
        							{
        								pilotalogin="login";
        							}else pilotalogin="";

        						}else pilotalogin="login";
        					}
                			
				        	if(!pilotalogin.equals(""))
				        	{
				        		if(gc.getCodNumEvento().equals("158"))
				        		{
				        			SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
				        			String entrato = sPref.getString("videostart", "");
				        			// The key is written before the video starts, so VideoOnce
				        			// opens only on the first pass for event 158, even if it is
				        			// interrupted; later passes go to VistaLogin.
				        			if(entrato.equals(""))
				        			{
									SharedPreferences.Editor editors = sPref.edit();
									editors.putString("videostart", "ok");
									editors.apply();
						        	cnlIntent = new Intent(getActivity().getApplicationContext(),VideoOnce.class);
						        	startActivityForResult(cnlIntent,0);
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
        					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        					String mydata = pref.getString("onboard", "");
        					// "onboard" is written before the session lookup, so the first-session
        					// card is tried only once even when no session is found.
        					if (mydata.equals("")) {
        						SharedPreferences.Editor editor = pref.edit();
        				        editor.putString("onboard", "ok");
        				        editor.apply();
        				        
			        			ProgrammaParser sp = new ProgrammaParser();
			    		    	// per pescare la sessione successiva
			    		    	SessioneSala sessSala = sp.findsession("","",true, getActivity().getApplicationContext());
								if (sessSala != null) {
				   		    		// Only the attached session is used here; the constructor's
				   		    		// other fields stay null.
				   		    		final CellaTabella cellaSessione = new CellaTabella(0,null,null,null,null,null,null,null,null,null);
				   		    		cellaSessione.setSessioneSala(sessSala);
				   		    		Context mContext = getActivity().getBaseContext();
						    		cnlIntent = new Intent(mContext, SchedaSessione.class);
						    		cnlIntent.putExtra("sessione", cellaSessione);
						    		// Only this path marks the card as the first one; the same
						    		// card opened from the other branches carries no such extra.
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
    		        	// Splashview was just set to "1", so the next Home load takes the outer
    		        	// else branch instead of reopening the splash.
    		        	cnlIntent = new Intent(getActivity().getApplicationContext(),SpashScreen.class);
    		        	startActivityForResult(cnlIntent,0);
    		        	getActivity().finish();
        			}
        		}else
        		{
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
			        		String mando = pref.getString("onboard", "");
			        		if (mando.equals(""))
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

    					// Unlike the branch above, this check runs on every load, because
    					// Avviologin is not "1" here.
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

			        	// An empty pilotalogin means no login is needed, and only then is the
			        	// first-session card offered.
			        	if(pilotalogin.equals(""))
			        	{
			        		if (gc.getGameApp().equals(gc.getCodNumEvento())) {
				            	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
				            	String mando = pref.getString("onboard", "");	            	
				            	if (mando.equals(""))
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

}
