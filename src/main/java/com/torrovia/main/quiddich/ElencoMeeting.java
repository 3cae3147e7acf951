/*
 * Shows the current user's meetings for the selected event as a sorted list. onCreateView reads
 * the shared GlobalClass, checks connectivity, shows a progress dialog and starts FillDataTask.
 * That task loads a list of Evento objects from the network parser, or from a serialized local
 * file when offline or when the download throws IOException. On the UI thread it then flattens
 * every event's meetings into listaMeetingU, sorts them latest first and hands them to
 * ListAdapter. Row taps index into listaMeetingU, so that list and the adapter must hold the same
 * meetings in the same order.
 */
package com.torrovia.main.quiddich;

import android.app.ListFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovia.parser.Meeting.Meeting;
import com.torrovia.parser.Meeting.MeetingParser;
import com.torrovia.parser.mappe.Place;
import com.torrovia.parser.mappe.Type;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import info.parser.espositori.Espositore;
import info.parser.login.Evento;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * List taps reach onListItemClick, which ListFragment calls, rather than the empty onItemClick
 * below.
 */
public class ElencoMeeting  extends ListFragment implements AdapterView.OnItemClickListener{
	private static final int ITEM_VIEW_TYPE_VIDEO = 0;
	private static final int ITEM_VIEW_TYPE_SEPARATOR = 1;
	private static final int ITEM_VIEW_TYPE_COUNT = 2;
	Bundle bundle=null;
	public Intent cnlIntent = null;
	/**
	 * Set once in onCreateView from the active network state and read by FillDataTask to choose
	 * between downloading and reading the local file.
	 */
	boolean onLine = false;
	Espositore espositore= null;
	GlobalClass configurazione=null;
	
	 /**
	  * FillDataTask replaces this list in doInBackground and reads it in onPostExecute; each
	  * Evento carries its own list of Meeting objects.
	  */
	 List<Evento> listaMeeting = new ArrayList<Evento>();
	 List listaConfig=null;
	 List listaFiltrata=null;
	View rootView = null;
	/**
	 * Holds the application context, assigned in onCreateView before the task starts.
	 * FillDataTask, the adapter and the static AnimateFirstDisplayListener all cast it to
	 * GlobalClass, and the static field is how that static nested class reaches it.
	 */
	static Context context;
	List<Place> listaFiltrata2= new ArrayList<Place>();
	/**
	 * Flattened, sorted meetings; onListItemClick looks up rows here by position, so it must match
	 * the adapter's order.
	 */
	List<Meeting> listaMeetingU = new ArrayList<Meeting>();
	private EditText filterText=null;
	 private ListAdapter adapter;
	 private ListView pLista;
	 private ImageButton btn_back;
	 private ProgressDialog dialog; 
	 protected ImageLoader imageLoader = ImageLoader.getInstance();
		   /**
		    * Both are built in onCreateView before any row is drawn: options draws the event icon
		    * with the cell colour as placeholder and corner radius 15, and options2 draws the
		    * sender photo with the placeholder drawable and radius 90.
		    */
		   DisplayImageOptions options, options2;
		   int stabarheight ;int titlebarheight ;int navbarheight ;int widthscreen; int heightscreen;
	

    /**
     * When GlobalClass has no configuration, MainActivity is started with "prossimavista" set to
     * "0" instead of leaving this list in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        
        GlobalClass configurazione2= (GlobalClass) getActivity().getApplicationContext();
        if(configurazione2.getConfigurazione()==null)
    	{
        	   Context mioContesto = getActivity().getBaseContext();
        		Intent primoIntent;
        		primoIntent = new Intent(mioContesto, MainActivity.class);
        		primoIntent.putExtra("prossimavista", "0");
    			startActivityForResult(primoIntent, 0);
    	}
    }
    
    /**
     * Runs the same configuration check as onResume, then reports the start to Google Analytics,
     * which onStop pairs with reportActivityStop.
     */
    @Override
	public void onStart() {
		super.onStart();
		GlobalClass configurazione2= (GlobalClass) getActivity().getApplicationContext();
		if(configurazione2.getConfigurazione()==null)
    	{
    		 Context mioContesto = getActivity().getBaseContext();
    		Intent primoIntent;
    		primoIntent = new Intent(mioContesto, MainActivity.class);
    		primoIntent.putExtra("prossimavista", "0");
			startActivityForResult(primoIntent, 0);
    	}
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
	}
	  @Override
	  public void onStop() {
	    super.onStop();

	    GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());

	  }
 
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
     configurazione =(GlobalClass) getActivity().getApplicationContext();  
     
     // The monitor and ranging of GlobalClass are both stopped each time this view is created.
     configurazione.stoppamonitor();
     configurazione.stopparanging();
    	
		   options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.showImageOnLoading(R.color.sfondo_cella)
				.showImageForEmptyUri(R.color.sfondo_cella)
				.showImageOnFail(R.color.sfondo_cella)
				.displayer(new RoundedBitmapDisplayer(15))
				.build();
		   
		   // options2 differs from options only in placeholder and corner radius, so sender photos
		   // render rounder than event icons.
		   options2 = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.showImageOnLoading(R.drawable.placeholder)
				.showImageForEmptyUri(R.drawable.placeholder)
				.showImageOnFail(R.drawable.placeholder)
				.displayer(new RoundedBitmapDisplayer(90))
				.build();
     
        rootView = inflater.inflate(R.layout.locations, container, false);
        
           
        if(configurazione==null){
        	 Context mioContesto = getActivity().getBaseContext();
        	Intent primoIntent;
        	primoIntent = new Intent(mioContesto, MainActivity.class);
        	primoIntent.putExtra("prossimavista", "0");
    		startActivityForResult(primoIntent, 0);
        }
        else
	       {
	        	configurazione =(GlobalClass) getActivity().getApplicationContext();   
	        	// The cast assumes the host activity is MainActivity; the drawer is locked only
	        	// when the previous menu was "profilo".
	        	if(configurazione.getMenuPrecendente().equals("profilo")){
					((MainActivity)getActivity()).lockDrawer();
	        }
	        		configurazione.getMyProfile();
	        	
	        	
	        	configurazione.getTotBtn();
	        	context = getActivity().getApplicationContext();;
	        	  ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	        	  NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	        	   // Connected means an active network exists and is connected or connecting; a
	        	   // null network counts as offline.
	        	   boolean isConnected = activeNetwork != null &&     activeNetwork.isConnectedOrConnecting();
	        	   if(isConnected)onLine=true;
	        	   else onLine=false;
	        	
	            ListView pList = (ListView)rootView.findViewById(android.R.id.list); 
	           
	            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) pList.getLayoutParams();
	         // setMargins takes pixels, so the list gets an 80 pixel bottom margin whatever the
	         // screen density.
	         p.setMargins(0, 0, 0, 80);
	            
	            // The indeterminate dialog stays up until onPostExecute dismisses it after the
	            // adapter is set.
	            dialog= ProgressDialog.show(getActivity(), "Loading...", "Please wait...", true); 
	    		FillDataTask task = new FillDataTask();
		          // doInBackground runs off the UI thread and assigns listaMeeting; onPostExecute
		          // then reads that field back on the UI thread.
		          task.execute();
		          context = getActivity().getApplicationContext();
	        	// The update check runs only when GlobalClass asks for it and the device is
	        	// online.
	        	if(configurazione.getAskU() && onLine){
	        	String letto=null;
	        	try {
					// The stored object is read under "localprog" plus the event code; on
					// IOException or ClassNotFoundException letto stays null and CheckUpdate still
					// receives it.
					letto= (String)InternalStorage.readObject(context,"localprog"+configurazione.getCodNumEvento());
					
					
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} ;
				CheckUpdate c=new CheckUpdate(context, onLine,getFragmentManager(),letto);
	        	c.CheckVal();
	        	}
	       }
        
        
    	configurazione =(GlobalClass) getActivity().getApplicationContext();
    	try
		   {
			   GlobalClass  application = (GlobalClass) getActivity().getApplication();
			    Tracker t = application.getDefaultTracker();
			    // The screen name is the event code followed by "-Notification"; any exception
			    // from the tracker becomes a toast, so rootView is still returned.
			    String nomepage=configurazione.getCodNumEvento()+"-Notification";
			    t.setScreenName(nomepage);
			    t.send(new HitBuilders.ScreenViewBuilder().build());
		        }
		 catch (Exception e)
			   {
			   Toast.makeText(getActivity().getApplicationContext(), "Error"+ e.getMessage(),Toast.LENGTH_LONG).show();
			   
			   }
	            return rootView;
    }
    
    
    
    
    
    /**
     * Empty tokens are dropped by StringTokenizer, so splitting "a,,b" with "," yields two
     * strings, "a" and "b". The list's initial capacity is the subject length, and a null subject
     * throws NullPointerException.
     */
    public static String[] SplitUsingTokenizer(String subject, String separators)
    {
        StringTokenizer strTkn = new StringTokenizer(subject, separators);
        ArrayList<String> arrLis = new ArrayList<String>(subject.length());
        while (strTkn.hasMoreTokens())
            arrLis.add(strTkn.nextToken());
        return arrLis.toArray(new String[0]);        
    }
    
    
    View.OnClickListener getOnClickDoSomething(final ImageButton button) {

    	  // The listener recolours the button with the GlobalClass RGB values and starts
    	  // MainActivity with the button's tag as the next view.
    	  return new View.OnClickListener() {

    	     @Override

    	     public void onClick(View v) {
    	         GlobalClass configurazione =(GlobalClass) getActivity().getApplicationContext();   
    	    	
    	          int r=configurazione.getR();
         	 int g=configurazione.getG();
         	 int b=configurazione.getB();
         	 // The tag is cast to String, so a tag of another type throws ClassCastException on
         	 // click.
         	 String proprieta=(String) button.getTag();
         	
        	 button.setBackgroundColor(Color.LTGRAY);
           button.setBackgroundColor(Color.rgb(r, g, b));
           System.out.println(proprieta);
         	
         	Context mioContesto = getActivity().getBaseContext();
    		Intent primoIntent;
    		
    		primoIntent = new Intent(mioContesto, MainActivity.class);
    		primoIntent.putExtra("prossimavista", proprieta);
			startActivityForResult(primoIntent, 0);
    	     }
    	   };
    	}
       @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    /**
     * The position maps straight into listaMeetingU, because onPostExecute adds meetings to the
     * adapter in the same sorted order; putExtra takes the Meeting as Serializable or Parcelable.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    	Meeting meeting = listaMeetingU.get(position);
        Context mioContesto = getActivity().getBaseContext();
		
		cnlIntent = new Intent(mioContesto, DettaglioMeeting.class);
		cnlIntent.putExtra("meeting", meeting);
	
		startActivityForResult(cnlIntent, 0);
    }  
    
	  /**
	   * The listener reads the espositore field when clicked, wraps it in an empty CellaTabella
	   * and opens SchedaEspositore with it.
	   */
	  View.OnClickListener goSponsor(final ImageButton button) {
			return new View.OnClickListener() {

			     @Override

			     public void onClick(View v) {
			    	 CellaTabella cella = new CellaTabella(0,null,null,null, null, null,null, null, null, null);
			    	 Espositore espo=espositore;
			    	 Context mioContesto = getActivity().getBaseContext();
			    	    cnlIntent = new Intent(mioContesto, SchedaEspositore.class);
			    	    cella.setEspositore(espo);
			      cnlIntent.putExtra("espositore", cella);
				startActivityForResult(cnlIntent , 0);
			}
			};
	}
	   
	
	/**
	 * Kept in each row's tag so a recycled row skips findViewById; item rows fill every field,
	 * separator rows only textView.
	 */
	public static class ViewHolder {
	    public ImageView imageView;
	    public ImageView imageView2;
	    public TextView textView;
	    public TextView textView2;  
	    public TextView textView3; 
	    public TextView textView4;
	    public TextView status;
	}
	
	
	/**
	 * A raw AsyncTask: the background step fills listaMeeting and the UI-thread step builds and
	 * sets the adapter.
	 */
	class FillDataTask extends AsyncTask
	{
		@Override
		protected Object doInBackground(Object... params)
		{
			GlobalClass configurazione =(GlobalClass) context;
			MeetingParser parserM=new MeetingParser();
			
			// The request carries the event code, language and user id.
			// ParserConfigurationException and SAXException are only logged, which leaves
			// listaMeeting at its earlier value, the initial empty list on a first run.
			if(onLine)
			{
				try
				{
					listaMeeting=parserM.carica("https://manage.events.example/xml/meetings.xml?event_id="+configurazione.getCodNumEvento()+"&lang="+configurazione.getLanguage()+"&email="+configurazione.getUserId_2(),onLine,context);		
				} 
				catch (ParserConfigurationException e) 
				{
					e.printStackTrace();
				} 
				catch (IOException e)
				{
					// download failed: fall back to the locally saved copy
					String eventIndex= configurazione.getCodNumEvento();
					 // For event code "42" the file is "meeting42" in the app's files directory.
					 // Each step is guarded: a missing file leaves fis null, a bad stream header
					 // leaves ois null, and readObject runs only when both opened, so any failure
					 // leaves listaMeeting unchanged.
					 File fs = new File(context.getFilesDir(),"meeting"+eventIndex);
					 	FileInputStream fis = null;
					    try {
					    	         fis = new FileInputStream(fs);
					    	} catch(FileNotFoundException e2) {		    		         e2.printStackTrace();
					    	}
					        
					        ObjectInputStream ois = null;

					    try {
					    	         if (fis != null) ois = new ObjectInputStream(fis);
					    	} catch(StreamCorruptedException e2) {
					    	         e2.printStackTrace(); 
					    	} catch(IOException e2) {
				   	                 e2.printStackTrace(); 
					    	}
					    	if (ois != null) try  {
					    		 // The cast is unchecked, so element types are checked only when
					    		 // onPostExecute reads each element as Evento.
					    		 listaMeeting=(List<Evento>)ois.readObject();
					    		 ois.close();
					    	} catch(OptionalDataException e2) {
					    	            e2.printStackTrace(); 
					    	} catch(IOException e2) {
					    	                 e2.printStackTrace(); 
					    	} catch(ClassNotFoundException e2) {
					    	                     e2.printStackTrace(); 
					    	}
				} 
				catch (SAXException e) 
				{
					e.printStackTrace();
				}
			}
			else
			{
				// Offline the same local file is read directly, without any network attempt.
				String eventIndex= configurazione.getCodNumEvento();
   			 File fs = new File(context.getFilesDir(),"meeting"+eventIndex);
   			 	FileInputStream fis = null;
   			    try {
   			    	         fis = new FileInputStream(fs);
   			    	} catch(FileNotFoundException e2) {		    		         e2.printStackTrace();
   			    	}
   			        
   			        ObjectInputStream ois = null;

   			    try {
   			    	         if (fis != null) ois = new ObjectInputStream(fis);
   			    	} catch(StreamCorruptedException e2) {
   			    	         e2.printStackTrace(); 
   			    	} catch(IOException e2) {
	   	                 e2.printStackTrace(); 
   			    	}
   			    	if (ois != null) try  {
   			    		 listaMeeting=(List<Evento>)ois.readObject();
   			    		 ois.close();
   			    	} catch(OptionalDataException e2) {
   			    	            e2.printStackTrace(); 
   			    	} catch(IOException e2) {
   			    	                 e2.printStackTrace(); 
   			    	} catch(ClassNotFoundException e2) {
   			    	                     e2.printStackTrace(); 
   			    	}
			}
	
			// onPostExecute ignores the result; the loaded data travels through the listaMeeting
			// field.
			return true;
			
		}

		@Override
		protected void onPostExecute(Object result)
		{
			// the fragment left its screen while the task ran: nothing to show
			if (getActivity() == null) return;
	        final AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();
			
    		ListAdapter adapter = new ListAdapter(getActivity().getBaseContext());
	          
	      	// Clearing first stops a second run of the task from adding each meeting twice.
	      	listaMeetingU.clear();
	      	for(int i=0; i<listaMeeting.size();i++)	  
	      	{ 
	           Evento evento=listaMeeting.get(i);
	           // Events without meetings add nothing, so an event list with no meetings yields an
	           // empty list view.
	           if(evento.getMeetings().size()>0)
	           {
	        	for(int z=0; z< evento.getMeetings().size();z++)
	        	{   
	        		Meeting meeting=evento.getMeetings().get(z);
	        	    listaMeetingU.add(meeting);
                   
	        	}
	           }
	      	}
	      	
	      	
	      	// newest meetings first
	      	Comparator<Meeting> comparator = Collections.reverseOrder(new Comparator<Meeting>() {
	            // Datetimes are compared as strings. With zero-padded "yyyy-MM-dd HH:mm:ss"
	            // values, fields run from year down to second, so string order equals time order,
	            // and the reversed comparator puts the latest meeting first.
	            @Override
	            public int compare(Meeting c1, Meeting c2) {
	                return c1.getDatetime().compareTo(c2.getDatetime());
	            }
	        });
	      	// Collections.sort is stable, so meetings with equal datetimes keep the event-by-event
	      	// order they were flattened in.
	      	Collections.sort(listaMeetingU, comparator);
	      	for(int z=0; z<listaMeetingU.size();z++)
	      	{ 
				adapter.addItem(listaMeetingU.get(z));
	        }
	      	
	      	
	      	// The new adapter replaces any earlier one, and the dialog is dismissed only after the
	      	// list is populated.
	      	setListAdapter(adapter);
			dialog.dismiss();
			
			 GlobalClass c =(GlobalClass)getActivity().getApplicationContext();
		}
	}
	
	

	
	  /**
	   * mData mixes Meeting items and Type separators, and mSeparatorsSet records the indices of
	   * the separators. onPostExecute only calls addItem, so every row here is TYPE_ITEM.
	   */
	  class ListAdapter extends BaseAdapter {
		    private static final int TYPE_ITEM = 0;
		    private static final int TYPE_SEPARATOR = 1;
		    private static final int TYPE_MAX_COUNT = 2;
		    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		 
		    private ArrayList mData = new ArrayList();
		    private LayoutInflater mInflater;

		    private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

		    /**
		     * The inflater comes from the host activity, so the adapter has to be built while the
		     * fragment is attached, which onPostExecute checks first.
		     */
		    public ListAdapter(Context context) {
		        mInflater = (LayoutInflater)getActivity().getSystemService(
		                Context.LAYOUT_INFLATER_SERVICE);
		    }

		    public void addItem(final Meeting item) {
		        mData.add(item);
		        // Each add notifies the list, so filling N meetings triggers N notifications.
		        notifyDataSetChanged();
		    }

		    public void addSeparatorItem(final Type item) {
		        mData.add(item);
		        // save separator position
		        mSeparatorsSet.add(mData.size() - 1);
		        notifyDataSetChanged();
		    }

		    @Override
		    public int getItemViewType(int position) {
		        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
		    }

		    @Override
		    public int getViewTypeCount() {
		        // With two view types, ListView hands back only a convertView of the same type, so
		        // the holder in its tag fits the row.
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

		    @Override
		    public long getItemId(int position) {
		        return position;
		    }

		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		    	
		        ViewHolder holder = null; //init the var for multiple use in differen cases
		        int type = getItemViewType(position); //get the type of view we currently working with
		        System.out.println("getView " + position + " " + convertView + " type = " + type);
		        // A null convertView means a fresh row; otherwise the holder cached in the
		        // recycled row is reused.
		        if (convertView == null) 
		        {
		            holder = new ViewHolder(); //init the ViewHolder
		            switch (type) //inflate different xml for different row type
		            {
		                case TYPE_ITEM:
		                    convertView = mInflater.inflate(R.layout.elencomeeting_cella_meeting, null); 
		                    holder.imageView =((ImageView) convertView.findViewById(R.id.imageView1));
		                    holder.imageView2 =((ImageView) convertView.findViewById(R.id.imageView2));
		                    holder.textView=((TextView) convertView.findViewById(R.id.data));
		                    holder.textView2=((TextView) convertView.findViewById(R.id.notifica));
		                    holder.textView3=((TextView) convertView.findViewById(R.id.titolo_evento));
		                    holder.textView4=((TextView) convertView.findViewById(R.id.date));
		                    holder.status=((TextView) convertView.findViewById(R.id.status));
		                    break;
		                case TYPE_SEPARATOR:
		                    convertView = mInflater.inflate(R.layout.separator_list_item, null);
		                    holder.textView=((TextView) convertView.findViewById(R.id.description));
		                    break;
		            }
		            convertView.setTag(holder); //pass the view finder
		        } else {
		            holder = (ViewHolder) convertView.getTag(); //get the view finder
		        }

		        switch (type) // fill data
		        {
		            case TYPE_ITEM:
		                // The profile comes from GlobalClass through the static application
		                // context set in onCreateView.
		                GlobalClass c =(GlobalClass)context;
		                Meeting item = (Meeting)mData.get(position);
		               
		                String senderName=item.getSender_name()+" "+item.getSender_surname();
		                String recipientName=item.getRecipient_name()+" "+item.getRecipient_surname();
		                RelatoreBio r = new RelatoreBio();
		        	    r=c.getMyProfile();
		        	    String preface="";
		        	    String recipient="";
		        	    String name = r.getName();
		        	    String surname = r.getSurname();
		        	    String fullname = name+" "+surname;
		                // The row counts as sent by the user only when the profile's "name
		                // surname" text exactly matches the sender's. The row then shows "Me: ".
		                // Otherwise it shows the sender's name as the prefix. Either way "Meeting
		                // with" names the recipient.
		                if(fullname.equals(senderName))
		                {
		               	 preface="Me: ";
		                	recipient=recipientName;
		                }
		                else
		                {	
		                	 preface=item.getSender_name()+":";
		                    recipient=item.getRecipient_name()+" "+item.getRecipient_surname();
		                }
		                
		                // The event icon uses options and the sender photo uses options2; both
		                // share one listener for the first-load fade.
		                imageLoader.displayImage(item.getIcon(), holder.imageView2, options, animateFirstListener);
		                imageLoader.displayImage(item.getSender_photo(), holder.imageView, options2, animateFirstListener);
		                
		                holder.textView.setText(("Meeting with: " + recipient));
		                
		                holder.textView2.setText(preface+item.getSubject());
		                
		                holder.textView3.setText(item.getEvent_title());
		                String datetime=item.getDatetime();
		               
		                // This converts the stored "yyyy-MM-dd HH:mm:ss" text into the shorter
		                // "dd/MM/yy - HH:mm" form for display.
		                SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		                SimpleDateFormat formatOut = new SimpleDateFormat("dd/MM/yy - HH:mm");
		                Date date=null;
						try {
							// The stored datetime is parsed with the "yyyy-MM-dd HH:mm:ss"
							// pattern; a ParseException is only logged and date stays null.
							date = formatIn.parse(datetime);
						} catch (ParseException e) {
							e.printStackTrace();
						}
		                // The display pattern drops the seconds and shortens the year to two
		                // digits, putting the day first.
		                String time = formatOut.format(date);		                
		                holder.textView4.setText(time);
		                // Half alpha dims the date against the other texts.
		                holder.textView4.setAlpha(0.5f);
		                
		                // Status "1" shows Accepted, "0" Pending and "2" Declined. For any other
		                // code none of these branches sets text or colour, so a recycled row keeps
		                // the status it showed before.
		                if(item.getStatus().equals("1")){
		                	holder.status.setText("Accepted");
		                	holder.status.setBackgroundResource(R.color.in);
		                }
		                if(item.getStatus().equals("0")){
		                	holder.status.setText("Pending");
		                	holder.status.setBackgroundResource(R.color.in_out);
		                }
		                if(item.getStatus().equals("2")){
		                	holder.status.setText("Declined");
		                	holder.status.setBackgroundResource(R.color.out);
		                }
		                // White text is set for every item row, whatever the status.
		                holder.status.setTextColor(Color.WHITE);
		                
		                break;
		            case TYPE_SEPARATOR:
		                // Separator rows show only the text of their Type.
		                Type separatorItem = (Type) mData.get(position);
		                holder.textView.setText(separatorItem.getType());
		                break;
		        }
		        return convertView;
		    }
		}
	
	
	
	
	
	 /**
	  * displayedImages is static and shared by every instance, so a given URI fades in only on its
	  * first successful load in the process; later loads of it appear without animation.
	  */
	 private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		    
		    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		    @Override
		    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		        // A failed load gives a null bitmap, which is skipped, so that URI can still fade
		        // in on a later successful load.
		        if (loadedImage != null) {
		            ImageView imageView = (ImageView) view;
		            boolean firstDisplay = !displayedImages.contains(imageUri);
		            if (firstDisplay) {
		                // The fade lasts 500 milliseconds, and the URI is recorded so it does not
		                // fade again.
		                FadeInBitmapDisplayer.animate(imageView, 500);
		                displayedImages.add(imageUri);
		                ((GlobalClass) context).getCodNumEvento();
		            }
		        }
		    }
		}

	
}
