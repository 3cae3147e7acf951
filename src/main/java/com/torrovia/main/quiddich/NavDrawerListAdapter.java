/*
 * Turns a mixed list of drawer entries and table cells into list rows. The constructor casts the
 * context to GlobalClass to read an RGB tint. It also deserialises a logData object from a
 * per-event file in the app's files directory, and that object's image URL is later shown in the
 * logged-in cell. getView picks one of three layouts for each position: drawer entry, image header
 * cell or logged-in cell. Images load through ImageLoader with listeners that fade an image in the
 * first time its URI completes.
 */
package com.torrovia.main.quiddich;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovia.main.quiddich.model.NavDrawerItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import info.parser.config.Configurazione;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NavDrawerListAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Elements are NavDrawerItem or, in every other case, CellaTabella; getView casts any element
	 * that is not a NavDrawerItem to CellaTabella.
	 */
	private ArrayList<Object> navDrawerItems;
	private GlobalClass configurazione;
	private Configurazione varglobal;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private ImageLoadingListener caricaImageRelListener = new CaricaImmagineRel();
	/**
	 * Both loader fields hold the library's shared ImageLoader.getInstance() singleton.
	 */
	protected ImageLoader imageLoader2 = ImageLoader.getInstance();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	logData log = null;
	/**
	 * Tint for the logged-in cell's background, read once in the constructor.
	 */
	int RED=0;
	int GREEN=0;
	int BLUE=0;
	DisplayImageOptions options,optionsrel;

	public NavDrawerListAdapter(Context context,
			ArrayList<Object> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
		// The context passed in must be a GlobalClass, or this cast throws ClassCastException.
		configurazione = (GlobalClass)context;
		varglobal = configurazione.getConfigurazione();
		
		RED= configurazione.getR();
		GREEN= configurazione.getG();
		BLUE= configurazione.getB();
		configurazione.getCodNumEvento();
		// On an IOException the adapter falls back to an empty logData, so log holds an object
		// even when the read fails.
		try {
			log = readFromFile();
		} catch (IOException e) {
			e.printStackTrace();
			log = new logData();
		}
		log.getUser();
		log.getPsw();
		
		AnimateFirstDisplayListener primoCaricamento = new AnimateFirstDisplayListener();
		primoCaricamento.setContesto(context);
		
	}
	/**
	 * The file name is "loguser" plus the event code, for example event 7 gives "loguser7". A
	 * missing file returns a fresh logData whose loggato is "". If the stream header cannot be
	 * read, the default is returned after closing the file. An OptionalDataException or
	 * ClassNotFoundException keeps the default object.
	 */
	private logData readFromFile() throws OptionalDataException, IOException {
		logData s = new logData();
	 		File  filePath = context.getFilesDir();
	 		String filename = "loguser"+((GlobalClass)context).getCodNumEvento();
	 		File  file = new File (filePath,filename);
	 		FileInputStream fis = null;
	 		try {
	 			fis = new FileInputStream(file);	
	 		} catch (FileNotFoundException e) {
	 			s.setLoggato("");
	 			return s;
	 		}
	 		ObjectInputStream os = null;
	 		try {
	 			os = new ObjectInputStream(fis);
	 		} catch (StreamCorruptedException e) {
	 			e.printStackTrace();
	 		} catch (IOException e) {
	 			e.printStackTrace();
	 		}
	 		if (os == null) {
	 			fis.close();
	 			return s;
	 		}
	  		try {
				// On an IOException, readObject is tried once more on the same stream. If that
				// also fails, the IOException propagates to the caller after the finally block
				// closes the stream.
				try {
					s = (logData) os.readObject();
				} catch (OptionalDataException e) {
					e.printStackTrace();
				} catch (IOException e) {
					// secondo tentativo di lettura
					s = (logData) os.readObject();
				} 
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				os.close();
			}
	 		return s;
	 	}
	 	
	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused: each call inflates a fresh row.
		View view = null;		
		// Both option sets are rebuilt on every call. optionsrel rounds corners with radius 200
		// for the avatar, and options uses radius 0.
		optionsrel = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.placeholder)
		.showImageForEmptyUri(R.drawable.placeholder)
		.showImageOnFail(R.drawable.placeholder)		
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(200))
		.build();
		
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.color.sfondo_cella)
		.showImageForEmptyUri(R.color.sfondo_cella)
		.showImageOnFail(R.color.sfondo_cella)		
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();

		if (navDrawerItems.get(position) instanceof NavDrawerItem) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = mInflater.inflate(R.layout.drawer_list_item, null);
			@SuppressWarnings("unused") ImageView icon = (ImageView) view.findViewById(R.id.icon);
			@SuppressWarnings("unused") TextView title = (TextView) view.findViewById(R.id.title);
			@SuppressWarnings("unused") TextView counter = (TextView) view.findViewById(R.id.counter);
			
		} else {
			// An empty URL string selects the logged-in layout; getStringUrl must not return null
			// here.
			if(!((CellaTabella)navDrawerItems.get(position)).getStringUrl().equals("")){
				LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view= mInflater.inflate(R.layout.home_cella_immagine, null);
				@SuppressWarnings("unused") ImageView header = (ImageView) view.findViewById(R.id.header);
			}else{
				LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view= mInflater.inflate(R.layout.home_cella_loggato, null);
				@SuppressWarnings("unused") ImageView image_relatore = (ImageView) view.findViewById(R.id.logo);
				@SuppressWarnings("unused") ImageView background = (ImageView) view.findViewById(R.id.filtro);
			}
		}

		// The same type test as above is repeated, so the views bound here match the layout
		// inflated for this position.
		if (navDrawerItems.get(position) instanceof NavDrawerItem) {
			NavDrawerItem row_pos = (NavDrawerItem) navDrawerItems.get(position);
			// icona
			ImageView icona = (ImageView) view.findViewById(R.id.icon);

			// titolo
			TextView label = (TextView) view.findViewById(R.id.title);

			// contatore
			TextView count = (TextView) view.findViewById(R.id.counter);

			icona.setImageResource(row_pos.getIcon());
			// Drawer icons are always tinted with the fixed opaque colour (12, 36, 62).
			icona.setColorFilter(Color.argb(255, 12, 36, 62));
			label.setText(row_pos.getTitle());
			// When the counter is not wanted, it is removed from layout rather than left blank.
			if (row_pos.getCounterVisibility()) {
				count.setText(row_pos.getCount());
			} else {
				count.setVisibility(View.GONE);
			}
		} else {
			CellaTabella row_pos = (CellaTabella) navDrawerItems.get(position);
			if(!row_pos.getStringUrl().equals("")){
				ImageView header = (ImageView) view.findViewById(R.id.header);
				imageLoader.displayImage(row_pos.getStringUrl(), header, options, animateFirstListener);
				
				// The header keeps its aspect ratio at three quarters of the app width. For
				// example, with an app width of 1080 the width is 1080 - 270 = 810. A 600x200
				// header then gives 810*200/600 = 270. Multiplying before the integer division
				// keeps precision, and a header width of 0 would throw ArithmeticException.
				int larghRectHome = configurazione.getAppWidth() - (configurazione.getAppWidth()/4);						
				int altezzaHome =( larghRectHome*configurazione.getHeaderHeigth()/configurazione.getHeaderWidth());
				
				header.getLayoutParams().height = altezzaHome;
			}else{
				ImageView image_relatore = (ImageView) view.findViewById(R.id.logo);
				ImageView background = (ImageView) view.findViewById(R.id.filtro);
				background.setColorFilter(Color.rgb(RED, GREEN, BLUE));
				// The avatar URL comes from the logData read in the constructor.
				imageLoader2.displayImage(log.getUrlImage(), image_relatore, optionsrel, caricaImageRelListener);	
			}
		}

		return view;
	}
	
	/**
	 * displayedImages is static, so every instance shares one list. A URI fades in only on its
	 * first completed load while the process lives.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		Context contesto;
		
		
		public Context getContesto() {
			return contesto;
		}
		public void setContesto(Context contesto) {
			this.contesto = contesto;
		}
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {	
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades the ImageView in over 500 ms.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
	/**
	 * Unlike the static listener, this inner class keeps its list per instance, so each adapter
	 * tracks its avatar fades separately.
	 */
	private class CaricaImmagineRel extends SimpleImageLoadingListener {

		final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
