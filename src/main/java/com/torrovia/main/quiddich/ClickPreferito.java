/*
 * Toggles a programme item (RelazioneProgramma) in the event's favourites list, which is kept in
 * internal storage under "preferiti" plus the event code. The star view's tag holds the state: "0"
 * means not a favourite and "1" means a favourite. Adding appends the item and saves the list.
 * Removing deletes the first stored RelazioneProgramma with the same getCodrelazgogo and saves the
 * list.
 */
package com.torrovia.main.quiddich;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import info.parser.programmi.RelazioneProgramma;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClickPreferito extends FragmentActivity implements View.OnClickListener {
	Context vista;
	String type = null;
	View mainV= null;
	String chiave = null;
	String objectId = null;
	String status = null;
	String reason = null;
	String tag;
	SchedaRelazione.ViewHolder holder;
	Object oggettoChiamata;
	Context context;
	boolean onLine;
	private ProgressDialog dialog;

	/**
	 * oggettoChiamata is the item to add or remove; the removal path casts it to
	 * RelazioneProgramma.
	 */
	public ClickPreferito(String tag,
			SchedaRelazione.ViewHolder holder, Object oggettoChiamata, Context context,
			boolean onLine) {
		this.tag = tag;
		this.holder = holder;
		this.oggettoChiamata = oggettoChiamata;
		this.context = context;
		this.onLine = onLine;
	}

	public void onClick(View v){
		
		// Stays an empty list if the read throws, so the add path still has a list to append to.
		List<Object> preferiti = new ArrayList<Object>();

		try {
			GlobalClass global = (GlobalClass) context;
			preferiti = (List<Object>) InternalStorage.readObject(context,
					"preferiti" + global.getCodNumEvento());
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		// The star's tag, not the list contents, decides between adding and removing; adding does
		// not check for an existing copy.
		if (holder.preferito.getTag().toString().equals("0")) {

			preferiti.add(oggettoChiamata);
			holder.preferito.setImageResource(R.drawable.star);

			try {
				GlobalClass global = (GlobalClass) context;
				InternalStorage.writeObject(context,
						"preferiti" + global.getCodNumEvento(), preferiti);
				// The tag changes only after the write returns, so a failed write leaves the next
				// tap on the add path.
				holder.preferito.setTag("1");

			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			//eliminare
			if (preferiti != null) {
				for (int i = 0; i < preferiti.size(); i++){
					Object oggettoPreferito = preferiti.get(i);
					
						// Entries of any other type are skipped, so only programme items can
						// match.
						if (oggettoPreferito instanceof RelazioneProgramma) {
							RelazioneProgramma oggetto;
							RelazioneProgramma nuovoOggetto;

							oggetto = (RelazioneProgramma) oggettoPreferito;
							nuovoOggetto = (RelazioneProgramma) oggettoChiamata;
							if (oggetto.getCodrelazgogo()
									.equals(nuovoOggetto
											.getCodrelazgogo())) {
								
								holder.preferito
										.setImageResource(R.drawable.starg);
								holder.preferito.setTag("0");

								// Removes by index, then returns at once, so only the first match
								// goes and the shifted indices are never visited.
								preferiti.remove(i);
								try {
									GlobalClass global = (GlobalClass) context;
									InternalStorage.writeObject(
											context,
											"preferiti"
													+ global
															.getCodNumEvento(),
											preferiti);

								} catch (IOException e) {
									e.printStackTrace();
								}

								return;
							}
						}	
				}

			}
		}
						
	}

	

}
