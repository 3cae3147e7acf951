package com.torrovia.main.quiddich;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.AdapterView;
import com.torrovia.parser.attendees.Attendee;
import com.torrovia.parser.mappe.Place;
import com.torrovia.parser.speaker.Relatore;
import info.parser.espositori.Espositore;
import info.parser.programmi.RelazioneProgramma;
import info.parser.programmi.SessioneSala;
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
import java.util.List;

/**
 * List fragment whose CreaCerca task loads the event's search list and, when done, opens the
 * detail screen for any target left pending in GlobalClass.
 */
public class Home extends ListFragment implements AdapterView.OnItemClickListener{

	List<CellaTabella> listaFiltrata = new ArrayList<CellaTabella>();
	private ProgressDialog dialog;
	/**
	 * Static, so every Home instance shares it. It is cast to GlobalClass, so it must hold the
	 * application object before CreaCerca runs.
	 */
	static Context context;
	public Intent cnlIntent = null;
	
	
	/**
	 * Sources in order: the list held by GlobalClass, then the cached file for this event, then a
	 * rebuild from the per-type files. It then drops "i" cells whose relation type is "m" and
	 * stores the result back in GlobalClass.
	 */
	class CreaCerca extends AsyncTask<Object, Void, Object>{
		@SuppressWarnings("unchecked")
		@Override
		protected Object doInBackground(Object... params) {
			// getActivity() returns null once the fragment is detached, so the task must finish
			// while the fragment is still attached.
			GlobalClass gc = (GlobalClass)getActivity().getApplicationContext();
			String codNumEvento = gc.getCodNumEvento();
			listaFiltrata = gc.getListaCerca();
			
			// Disk is read only when GlobalClass holds no cells. Cache file names end with the
			// event code, so event "12" uses "listacercagen12".
			if(listaFiltrata.size()<1){
				
				File f = new File(context.getFilesDir(), "listacercagen"+codNumEvento);
				ObjectInputStream in = null;
				FileInputStream fileIn = null;
				// Stays true when the cache file is missing. The read is then skipped and the
				// rebuild below runs, because the list is still empty.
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

					try {
						listaFiltrata = ((List<CellaTabella>) in.readObject());
					} catch (OptionalDataException e) {

						e.printStackTrace();
					} catch (IOException ex) {
						// the saved search list is unreadable: reload the single lists and save it again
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
							
							try {
							
								listaRelatori = ((List<Relatore>) in1.readObject());
									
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
							
							try {
								listaMaps = ((List<Place>) in1.readObject());
									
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
							
							try {
								listaRelazione = ((List<RelazioneProgramma>) in1.readObject());
									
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
							
							try {
								listaAttendee = ((List<Attendee>) in1.readObject());
									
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
						
						// Writes over the same cache file that just failed to deserialize.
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
							// If the write fails, the list contents are logged instead of the
							// stack trace.
							Log.i("MyActivity", listaFiltrata.toString());
						}
						try {
							out.close();
						} catch (IOException e) {

							e.printStackTrace();
						}
						
						// The list goes through GlobalClass and is read back, so listaFiltrata
						// refers to whatever GlobalClass returns.
						GlobalClass g = (GlobalClass)context;
						g.setListaCerca(listaFiltrata);
						listaFiltrata = gc.getListaCerca();
					} catch (ClassNotFoundException e) {

						e.printStackTrace();
					}


				}
				
			}
			
			// Also true when the cached file deserialized to an empty list. An empty cache is
			// treated like a missing one, so the rebuild runs on every call until cells are saved.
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
					
					try {
						listaRelatori = ((List<Relatore>) in1.readObject());
							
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
					
					try {
						listaMaps = ((List<Place>) in1.readObject());
							
					} catch (OptionalDataException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
						
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						
						e.printStackTrace();
					}
				}
				
				//ESPOSITORE
				
				f1 = new File(getActivity().getApplicationContext().getFilesDir(), "listacercaa"+""+codNumEvento);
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
					
					try {
						listaEspositori = ((List<Espositore>) in1.readObject());
							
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
					
					try {
						listaRelazione = ((List<RelazioneProgramma>) in1.readObject());
							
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
					
					try {
						listaAttendee = ((List<Attendee>) in1.readObject());
							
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
			}
			
			int i = 0;
			
			// Removes "i" cells whose relation type is "m". Every cell needs a non-null tipo, and
			// every "i" cell needs a relation with a non-null type, or equals() throws. For [A,
			// B(m), C], B is removed at index 1, i goes back to 0 and then to 1, so C is still
			// checked.
			while(i < listaFiltrata.size()){
				CellaTabella cella = (CellaTabella) listaFiltrata.get(i);
				String type = cella.getTipoCella();
				if(type.equals("i")){
					RelazioneProgramma rel = (RelazioneProgramma) cella.getRelazioneProgramma();
					String title = rel.getType();
					if(title.equals("m")){
						listaFiltrata.remove(i);
						// the next cell has moved to this index
						i--;
					}
				}
				i++;
			}
			
			i = 0;
			
			while(i < listaFiltrata.size()){
				CellaTabella cella = (CellaTabella) listaFiltrata.get(i);
				String type = cella.getTipoCella();
				if(type.equals("i")){
					RelazioneProgramma rel = (RelazioneProgramma) cella.getRelazioneProgramma();
					String title = rel.getType();
					if(title.equals("m")){
						listaFiltrata.remove(i);
						// the next cell has moved to this index
						i--;
					}
				}
				i++;
			}
			
			((GlobalClass)context).setListaCerca(listaFiltrata);
			
			// onPostExecute ignores this value.
			return true;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Object result) {
			// Runs on the UI thread, and dialog must already be set when the task is executed.
			dialog.dismiss();
			GlobalClass gc =  (GlobalClass)getActivity().getApplicationContext();
			
			int i = 0;
			
			// The pending scheme is checked once for each cell. Each branch clears typeS and
			// targetS, so on later cells the empty target is contained in every string but an
			// empty type matches no branch. As a result, at most one screen is started per run of
			// the loop.
			while(i<listaFiltrata.size()){
				CellaTabella temp = listaFiltrata.get(i);
				String cerca = temp.getCerca();
				
				String scheme = gc.getTypeS();
				if(scheme.equals("staff")){
					String id = gc.getTargetS();
					// Matching the staff code stores it as the password and saves log data marked
					// logged in ("1") before PrimaClasse opens.
					if(id.equals("STAFF_CODE_PLACEHOLDER")){
						gc.setPswUser("STAFF_CODE_PLACEHOLDER");
						// Cleared before starting the activity so the pending target is not
						// handled again on a later run of this task.
						gc.setScheme("");
						gc.setTypeS("");
						gc.setTargetS("");
						
						logData temp1 = new logData();
						temp1.setLoggato("1");
						temp1.setUser("");
						temp1.setPsw(gc.getPswUser());
						
						temp1.setCodEvento(gc.getCodNumEvento());
						try {
							writeToFile(temp1);
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						Context baseContext = getActivity().getBaseContext();
						cnlIntent = new Intent(baseContext, PrimaClasse.class);
						startActivityForResult(cnlIntent, 0);
						
					}
				}else{				
					// Only the cell text is lower-cased, so a target containing upper-case letters
					// never matches.
					if(cerca.toLowerCase().contains(gc.getTargetS())){	
						String type = gc.getTypeS();
						if(type.equals("r")){
							gc.setScheme("");
							gc.setTypeS("");
							gc.setTargetS("");
							// A blank cell carries only the selected object to the detail screen.
							CellaTabella cella = new CellaTabella(0, null, null, null, null, null, null, null, null, null, null);
							Relatore rel = (Relatore) temp.getRelatore();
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
							Place luogo = (Place) temp.getLuogo();
							Context baseContext = getActivity().getBaseContext();
							// Maps of type "f" open the image detail screen, and all other types
							// open the geographic one.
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
							Attendee attendee = (Attendee) temp.getAttendee();
							Context baseContext = getActivity().getBaseContext();
							cnlIntent = new Intent(baseContext, SchedaAttendee.class);
							cella.setAttendee(attendee);
							cnlIntent.putExtra("attendee", cella);
							startActivityForResult(cnlIntent, 0);
						}
						
						if(type.equals("s")){
							gc.setScheme("");
							gc.setTypeS("");
							gc.setTargetS("");
							CellaTabella cella = new CellaTabella(0, null, null, null, null, null, null, null, null, null, null);
							SessioneSala session = (SessioneSala) temp.getSessioneSala();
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
							RelazioneProgramma r = (RelazioneProgramma) temp.getRelazioneProgramma();
							Context baseContext = getActivity().getBaseContext();
							cnlIntent = new Intent(baseContext, SchedaRelazione.class);
							cella.setRelazioneProgramma(r);
							cnlIntent.putExtra("relazione", cella);
							startActivityForResult(cnlIntent, 0);
						}
						
					}
				}
				
				i++;
				
			}
					
		}
		
		
		
	}

}
