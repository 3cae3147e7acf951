package com.torrovia.main.quiddich;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovia.parser.News.News;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import info.parser.config.Configurazione;
import info.parser.programmi.ProgrammaParser;
import info.parser.programmi.SessioneSala;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen list. Each CellaTabella in listaCelle names a row type, and HomeAdapter builds one
 * row view per cell, including the dashboard button grids whose visible slots depend on totBT.
 */
public class Home extends ListFragment implements
		AdapterView.OnItemClickListener {

	boolean onLine = false;
	GlobalClass configurazione = null;
	Configurazione varglobal = null;
	List<ViewHolder> listaHolder = new ArrayList<ViewHolder>();
	List<String> listaMenu = new ArrayList<String>();
	/**
	 * totBT is divided by each dashboard row's cumulative capacity to decide how many trailing
	 * buttons of the last rows are hidden.
	 */
	int totBT;
	/**
	 * totBtArray is raised by a row's slot count and lowered by the number of slots hidden in that
	 * row.
	 */
	int totBtArray;
	List<News> listaNews = new ArrayList<News>();

	public Intent cnlIntent = null;

	/**
	 * Menu codes as numeric strings, consumed in row order: dash4 rows use four consecutive
	 * entries each, and dash3 rows three. While it is empty, any dashboard row throws
	 * ArrayIndexOutOfBoundsException.
	 */
	String[] arraymenuD = {};
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	/**
	 * Static, and used for resources, the package name and the pager adapter. It must be set
	 * before the list asks for any row.
	 */
	static Context context;

	private HomeAdapter adapter;
	int contbutton;
	int contdash;
	List<CellaTabella> listaCelle = new ArrayList<CellaTabella>();

	/**
	 * holderB0 to holderB3 keep the holders of dashboard rows 0 to 3, in the same order as
	 * listaHolder.
	 */
	ViewHolder holderB0;
	ViewHolder holderB1;
	ViewHolder holderB2;
	ViewHolder holderB3;
	ViewHolder holderSpazio;

	/**
	 * One holder type shared by all row types. Only the fields for the layout actually inflated
	 * are set; all the others stay null.
	 */
	public static class ViewHolder {
		public TextView textView, data, autore, categoria, titolo,
				textView2;
		public ViewPager viewPager;
		ImageView image, imageheader, filtro, opacita, opacita2;
		Button button0, button1, button2, button3;
		TextView titolo1, titolo2;
		ImageView icon0, icon1, icon2, icon3;
		ImageView sfondo0, sfondo1, sfondo2, sfondo3;
	}

	/**
	 * Builds every row from scratch. convertView is never reused, so nothing set on a row survives
	 * after it scrolls out, and each call inflates a new layout.
	 */
	class HomeAdapter extends BaseAdapter {

		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		private LayoutInflater mInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		/**
		 * Works in two passes over the same tag. The first inflates the layout and fills the
		 * holder, hiding unused dashboard buttons. The second binds text, icons, colours and click
		 * handlers to the views the first pass created.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Resources resources;

			final GlobalClass globalVariable = (GlobalClass) getActivity()
					.getApplicationContext();

			// The R2/G2/B2 colour is used for dashboard button backgrounds, while R/G/B is used
			// for the header and the News tile. Color.rgb expects each component in 0..255.
			int r = globalVariable.getR2();
			int g = globalVariable.getG2();
			int b = globalVariable.getB2();

			configurazione = (GlobalClass) getActivity()
					.getApplicationContext();
			varglobal = configurazione.getConfigurazione();
			View v = null;
			// Tags that do not create their own holder ("news", "immagine") fill this one. Every
			// other tag replaces it with a fresh ViewHolder.
			ViewHolder holder = new ViewHolder();
			final CellaTabella ct = listaCelle.get(position);
			final String st = ((CellaTabella) listaCelle.get(position))
					.getTipoCella();

			// Logs once per getView call, which is once per row each time the list lays it out.
			System.out.println("getView " + position + " " + v + " type = "
					+ st);

			// Cell tags are compared with ==, by reference. A cell matches only when getTipoCella
			// returns the very String instance of the literal, such as a tag assigned from a
			// literal constant. An equal string built at run time matches nothing.
			if (st == "dash11A") {
				// Inflating against parent with attachToRoot false keeps the XML layout parameters
				// without adding the view to the list itself.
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
				// The two-tile association layout uses ids button0/button1, while the one-tile
				// layout uses id button.
				holder.button1 = (Button) v.findViewById(R.id.button1);
				holder.icon0 = (ImageView) v.findViewById(R.id.icon0);
				holder.icon1 = (ImageView) v.findViewById(R.id.icon1);
				holder.sfondo0 = (ImageView) v.findViewById(R.id.sfondo0);
				holder.sfondo1 = (ImageView) v.findViewById(R.id.sfondo1);
				holder.titolo = (TextView) v.findViewById(R.id.titolo);
				holder.titolo2 = (TextView) v.findViewById(R.id.titolo2);
			}
			if (st == "news") {

				v = mInflater.inflate(R.layout.viewpager_main, parent, false);
				holder.viewPager = (ViewPager) v.findViewById(R.id.pager);

			}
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
			if (st == "immagine") {
				v = mInflater.inflate(R.layout.home_cella_immagine, parent,
						false);
				holder.image = (ImageView) v.findViewById(R.id.header);
			}
			if (st == "spazio1") {
				holder = new ViewHolder();
				// Inflating with a null root drops the layout parameters declared on the layout's
				// root element. The row then gets ListView's default parameters.
				v = mInflater.inflate(R.layout.cella_spazio, null);
				v.setTag(holder);
			}
			if (st == "dash1") {
				// contbutton is advanced before it is used as an index at the bind step. So the
				// n-th dash1 row binds arraymenuD[start + n], where start is the counter's value
				// on entry.
				contbutton = contbutton + 1;
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.celladash1, null);
				holder.button0 = (Button) v.findViewById(R.id.button0);
				holder.icon0 = (ImageView) v.findViewById(R.id.icon0);
				holder.sfondo0 = (ImageView) v.findViewById(R.id.sfondo0);

			}
			if (st == "dash2") {
				// contdash is incremented before the contdash == 0 test, so the first dash row
				// takes that branch only when contdash starts the pass at -1.
				contdash = contdash + 1;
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
					// List.add(index, …) needs the list to already hold at least index elements.
					// Otherwise it throws IndexOutOfBoundsException, so the dash rows must be
					// built in order 0, 1, 2, 3.
					listaHolder.add(0, holderB0);
					totBtArray = totBtArray + 2;
				} else {
					holderB1 = holder;
					listaHolder.add(1, holderB1);
					// Second dash2 row: totBT / 4 says how full the last two slots are. With totBT
					// = 2 the result is 0.5 and both buttons are hidden. With 3 it is 0.75 and
					// only button1 is hidden. With 4 it is 1.0 and both stay visible.
					float divisione = totBT / 4.0F;
					totBtArray = totBtArray + 2;
					// The exact float compares against 0.5 and 1 hold because a small whole number
					// divided by 4.0F is exact in float (2/4.0F is exactly 0.5). This would stop
					// holding if the divisor were changed to something like 3 or 6.
					if (divisione == 0.5) {
						holder.button0.setVisibility(v.INVISIBLE);
						holder.button0.setEnabled(false);
						holder.sfondo0.setVisibility(v.INVISIBLE);
						holder.icon0.setVisibility(v.INVISIBLE);

						holder.button1.setVisibility(v.INVISIBLE);
						holder.button1.setEnabled(false);
						holder.sfondo1.setVisibility(v.INVISIBLE);
						holder.icon1.setVisibility(v.INVISIBLE);
						totBtArray = totBtArray - 2;
					} else if (divisione != 1) {
						totBtArray = totBtArray - 1;
						holder.button1.setVisibility(v.INVISIBLE);
						holder.button1.setEnabled(false);
						holder.sfondo1.setVisibility(v.INVISIBLE);
						holder.icon1.setVisibility(v.INVISIBLE);
					}
				}
				v.setTag(holder);

			}
			if (st == "dash3") {
				contdash = contdash + 1;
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
				if (contdash == 0) {
					totBtArray = totBtArray + 3;
					holderB0 = holder;
					listaHolder.add(0, holderB0);
				}
				if (contdash == 1) {
					totBtArray = totBtArray + 3;
					holderB1 = holder;
					listaHolder.add(1, holderB1);
					// Second dash3 row: any totBT below 6 gives a ratio under 1, and button2 is
					// hidden. For example, 5 / 6.0F is about 0.83, so two of the three slots stay.
					float dividione = totBT / 6.0F;
					if (dividione < 1) {
						totBtArray = totBtArray - 1;
						holder.button2.setVisibility(v.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(v.INVISIBLE);
						holder.icon2.setVisibility(v.INVISIBLE);
					}
				}
				if (contdash == 2) {
					totBtArray = totBtArray + 3;
					holderB2 = holder;
					listaHolder.add(2, holderB2);
					// Third dash3 row. totBT = 7 gives about 0.78, which is under 0.88, so buttons
					// 1 and 2 are hidden. totBT = 8 gives about 0.89, and totBT = 9 gives 1.0.
					// Both of those take the else branch, which hides button2.
					float dividione = totBT / 9.0F;

					if (dividione < 0.88) {
						totBtArray = totBtArray - 2;
						holder.button1.setVisibility(v.INVISIBLE);
						holder.button1.setEnabled(false);
						holder.sfondo1.setVisibility(v.INVISIBLE);
						holder.icon1.setVisibility(v.INVISIBLE);

						holder.button2.setVisibility(v.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(v.INVISIBLE);
						holder.icon2.setVisibility(v.INVISIBLE);
					} else {
						holder.button2.setVisibility(v.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(v.INVISIBLE);
						holder.icon2.setVisibility(v.INVISIBLE);
					}

				}
				v.setTag(holder);

			}
			if (st == "dash4") {
				contdash = contdash + 1;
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

				if (contdash == 0) {
					totBtArray = totBtArray + 4;
					holderB0 = holder;
					listaHolder.add(0, holderB0);
				}
				if (contdash == 1) {
					totBtArray = totBtArray + 4;
					holderB1 = holder;
					listaHolder.add(1, holderB1);
					// totBT / 8 is integer division done before the float conversion. Any totBT
					// from 0 to 7 gives 0, which is under 1, so button2 is hidden; 8 to 15 gives
					// 1.
					float dividione = (totBT) / 8;
					if (dividione < 1) {
						totBtArray = totBtArray - 1;
						holder.button2.setVisibility(v.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(v.INVISIBLE);
						holder.icon2.setVisibility(v.INVISIBLE);

					}
				}
				if (contdash == 2) {
					totBtArray = totBtArray + 4;
					holderB2 = holder;
					listaHolder.add(2, holderB2);
					// Third dash4 row. totBT = 10 gives about 0.83, and buttons 2 and 3 are
					// hidden. totBT = 11 gives about 0.92, and only button3 is hidden. totBT = 12
					// gives 1.0, and all four show. A ratio between 0.88 and 0.9 matches neither
					// test.
					float dividione = totBT / 12.0F;
					if (dividione < 0.88) {
						totBtArray = totBtArray - 2;
						holder.button2.setVisibility(v.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(v.INVISIBLE);
						holder.icon2.setVisibility(v.INVISIBLE);

						holder.button3.setVisibility(v.INVISIBLE);
						holder.button3.setEnabled(false);
						holder.sfondo3.setVisibility(v.INVISIBLE);
						holder.icon3.setVisibility(v.INVISIBLE);
					}

					else if (dividione > 0.9 && dividione < 1) {
						totBtArray = totBtArray - 1;
						holder.button3.setVisibility(v.INVISIBLE);
						holder.button3.setEnabled(false);
						holder.sfondo3.setVisibility(v.INVISIBLE);
						holder.icon3.setVisibility(v.INVISIBLE);
					}

				}
				if (contdash == 3) {
					totBtArray = totBtArray + 4;
					holderB3 = holder;
					listaHolder.add(3, holderB3);
					// Fourth dash4 row. totBT = 13 gives about 0.81, leaving one visible button.
					// totBT = 14 gives 0.875, leaving two. totBT = 15 gives about 0.94, leaving
					// three. totBT = 16 gives 1.0, leaving all four. The narrow bands rely on the
					// exact ratios of 13 to 16 over 16.
					float dividione = totBT / 16.0F;
					if (dividione < 0.85) {
						totBtArray = totBtArray - 3;
						holder.button1.setVisibility(v.INVISIBLE);
						holder.button1.setEnabled(false);
						holder.sfondo1.setVisibility(v.INVISIBLE);
						holder.icon1.setVisibility(v.INVISIBLE);

						holder.button2.setVisibility(v.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(v.INVISIBLE);
						holder.icon2.setVisibility(v.INVISIBLE);

						holder.button3.setVisibility(v.INVISIBLE);
						holder.button3.setEnabled(false);
						holder.sfondo3.setVisibility(v.INVISIBLE);
						holder.icon3.setVisibility(v.INVISIBLE);

					}

					else if (dividione > 0.87 && dividione < 0.92) {
						totBtArray = totBtArray - 2;
						holder.button2.setVisibility(v.INVISIBLE);
						holder.button2.setEnabled(false);
						holder.sfondo2.setVisibility(v.INVISIBLE);
						holder.icon2.setVisibility(v.INVISIBLE);

						holder.button3.setVisibility(v.INVISIBLE);
						holder.button3.setEnabled(false);
						holder.sfondo3.setVisibility(v.INVISIBLE);
						holder.icon3.setVisibility(v.INVISIBLE);
					}
					else if (dividione > 0.92 && dividione < 1) {
						totBtArray = totBtArray - 1;
						holder.button3.setVisibility(v.INVISIBLE);
						holder.button3.setEnabled(false);
						holder.sfondo3.setVisibility(v.INVISIBLE);
						holder.icon3.setVisibility(v.INVISIBLE);
					}

				}

				v.setTag(holder);
			}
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
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.home_cella_link, null);
				holder.imageheader = (ImageView) v.findViewById(R.id.imageView1);
				holder.textView = (TextView) v.findViewById(R.id.link);

				v.setTag(holder);
			}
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
				// Kept so that code outside the adapter can reach the spacer image after the row
				// is built.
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

			// From here on each block relies on the holder fields set by the matching inflate
			// block above. A tag whose layout lacks one of those ids leaves the field null, and
			// its use here throws NullPointerException.
			if (st == "finalQuest") {
				holder.titolo.setText("Final Quest");

				// The news layout is reused with a fixed title, and its filter, category, author
				// and date views are hidden.
				holder.filtro.setVisibility(v.INVISIBLE);
				holder.categoria.setVisibility(v.INVISIBLE);
				holder.autore.setVisibility(v.INVISIBLE);
				holder.data.setVisibility(v.INVISIBLE);
				
				// Con questi parametri setto le immagini ed analizzo le sessioni
				ProgrammaParser p = new ProgrammaParser();
				// The header image of the session this call returns is loaded into the cell, so
				// this cell needs context to be set.
				SessioneSala sessione = p.findsession("XXX", "", false,
						context);
				imageLoader.displayImage(sessione.getHeader(), holder.image,
						options, animateFirstListener);

			}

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
			if (st == "dash11A") {

				resources = context.getResources();

				holder.titolo.setText("");
				// Alpha 0 hides the icon but keeps its space in the layout, so the background
				// image keeps its position.
				holder.icon0.setAlpha(0.0f);
				final String i1 = "appgara";
				int resId = resources.getIdentifier(i1, "drawable",
						context.getPackageName());
				holder.sfondo0.setImageResource(resId);
				holder.sfondo0.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

				holder.button0.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						globalVariable.setCodNumEvento("159");
						// Clears both the in-memory configuration and the object stored under
						// "primodownload" plus the event code, before MainActivity is started. The
						// relaunch then finds no saved configuration for that code.
						globalVariable.setConfigurazione(null);
						InternalStorage.writeObject(
								getActivity().getApplicationContext(),
								"primodownload" + "159", null);
						Context contextT = getActivity().getBaseContext();
						globalVariable.setMenuPrecendente("home");
						cnlIntent = new Intent(contextT, MainActivity.class);
						startActivityForResult(cnlIntent, 0);

					}

				});

			}
			if (st == "dash12A") {

				resources = context.getResources();

				holder.titolo.setText("");
				holder.icon0.setAlpha(0.0f);
				final String i1 = "app";
				int resId = resources.getIdentifier(i1, "drawable",
						context.getPackageName());
				holder.sfondo0.setImageResource(resId);
				holder.sfondo0.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

				holder.button0.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						globalVariable.setCodNumEvento("157");
						globalVariable.setConfigurazione(null);
						InternalStorage.writeObject(
								getActivity().getApplicationContext(),
								"primodownload" + "157", null);
						Context contextT = getActivity().getBaseContext();
						globalVariable.setMenuPrecendente("home");
						cnlIntent = new Intent(contextT, MainActivity.class);
						startActivityForResult(cnlIntent, 0);

					}

				});

			}
			if (st == "dash13A") {

				resources = context.getResources();

				holder.titolo.setText("");
				holder.icon0.setAlpha(0.0f);
				final String inoe = "about";
				int resIdI1 = resources.getIdentifier(inoe, "drawable",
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
						// The Intent is started from the base context, not from the Activity. A
						// non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getActivity().getBaseContext().startActivity(i);
					}

				});

				holder.titolo2.setText("News");
				holder.icon1.setAlpha(0.3f);

				final String inoe1 = "iconag17";
				int resIdI11 = resources.getIdentifier(inoe1, "drawable",
						context.getPackageName());
				holder.icon1.setImageResource(resIdI11);

				// The News tile takes the primary event colour, not the dashboard colour used by
				// the menu buttons.
				holder.sfondo1.setBackgroundColor(Color.rgb(globalVariable.getR(), globalVariable.getG(), globalVariable.getB()));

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

				// Scales the image height so it keeps the header's aspect ratio at the app's
				// width. For example, 1080 * 400 / 1200 gives 360. Multiplying before dividing
				// keeps integer precision. A header width of 0 throws ArithmeticException.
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

			if (st == "dash1") {
				// Each arraymenuD entry must be a numeric string. It is parsed and used as an
				// index into listaMenu, and appended to "iconag" to form a drawable name. A
				// non-numeric entry throws NumberFormatException, and a value past the end of
				// listaMenu throws IndexOutOfBoundsException.
				holder.button0.setTag(arraymenuD[contbutton]);
				ClickBottoneMenu cbm = new ClickBottoneMenu(holder.button0
						.getTag().toString(), holder,
						getActivity().getApplicationContext(), onLine,
						getActivity());
				holder.button0.setOnClickListener(cbm);
				resources = context.getResources();
				final String inoe = "iconag" + arraymenuD[contbutton];
				// getIdentifier returns 0 when no drawable has that name, so a menu code without a
				// matching "iconag" drawable yields resource id 0.
				int resIdI1 = resources.getIdentifier(inoe, "drawable",
						context.getPackageName());

				// Only when the current event code equals the game app's code are menu codes 9 and
				// 1 shown with the "zaino" and "quest" drawables instead of their "iconag" ones.
				// dash4 rows never make this substitution.
				if (globalVariable.getCodNumEvento().equals(
						globalVariable.getGameApp())) {
					if (arraymenuD[contbutton].equals("9")) {
						final String i1 = "zaino";
						int resId = resources.getIdentifier(i1, "drawable",
								context.getPackageName());
						resIdI1 = resId;
					}

					if (arraymenuD[contbutton].equals("1")) {
						final String i1 = "quest";
						int resId = resources.getIdentifier(i1, "drawable",
								context.getPackageName());
						resIdI1 = resId;
					}

				}
				holder.icon0.setImageResource(resIdI1);

				int numero = Integer.parseInt(arraymenuD[contbutton]);
				String name = listaMenu.get(numero);
				holder.button0.setText(listaMenu.get(numero));

				holder.sfondo0
						.setBackgroundColor(Color.rgb(r, g, b));
			}
			if (st == "dash2") {
				if (contdash == 0) {
					holder.button0.setTag(arraymenuD[0]);
					ClickBottoneMenu cbm = new ClickBottoneMenu(holder.button0
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button0.setOnClickListener(cbm);
					resources = context.getResources();

					final String inoe = "iconag" + arraymenuD[0];
					int resIdI1 = resources.getIdentifier(inoe, "drawable",
							context.getPackageName());

					if (globalVariable.getCodNumEvento().equals(
							globalVariable.getGameApp())) {
						if (arraymenuD[0].equals("9")) {
							final String i1 = "zaino";
							int resId = resources.getIdentifier(i1, "drawable",
									context.getPackageName());
							resIdI1 = resId;
						}

						if (arraymenuD[0].equals("1")) {
							final String i1 = "quest";
							int resId = resources.getIdentifier(i1, "drawable",
									context.getPackageName());
							resIdI1 = resId;
						}

					}
					
					holder.icon0.setImageResource(resIdI1);
					int numero = Integer.parseInt(arraymenuD[0]);
					String name = listaMenu.get(numero);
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
					final String inoe1 = "iconag" + arraymenuD[1];
					int resIdI11 = resources.getIdentifier(inoe1, "drawable",
							context.getPackageName());
					
					if (globalVariable.getCodNumEvento().equals(
							globalVariable.getGameApp())) {
						if (arraymenuD[1].equals("9")) {
							final String i1 = "zaino";
							int resId = resources.getIdentifier(i1, "drawable",
									context.getPackageName());
							resIdI11 = resId;
						}

						if (arraymenuD[1].equals("1")) {
							final String i1 = "quest";
							int resId = resources.getIdentifier(i1, "drawable",
									context.getPackageName());
							resIdI11 = resId;
						}

					}
					holder.icon1.setImageResource(resIdI11);
					int numero1 = Integer.parseInt(arraymenuD[1]);
					String name1 = listaMenu.get(numero1);
					holder.button1.setText(listaMenu.get(numero1));
					holder.sfondo1
							.setBackgroundColor(Color.rgb(r, g, b));

					// Reverses the +2 the first pass added for the first dash2 row, so this row's
					// two slots are counted once per getView call, not twice.
					totBtArray = totBtArray - 2;
				} else {
					// Recomputes the same ratio as the first pass, so the hidden buttons and the
					// bound buttons agree. At 0.5 nothing is bound, because both buttons were made
					// invisible. At 1 both buttons are bound to arraymenuD[2] and [3]. Any other
					// value binds only button0.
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

							final String inoe = "iconag" + arraymenuD[2];
							int resIdI1 = resources.getIdentifier(inoe,
									"drawable", context.getPackageName());

							if (globalVariable.getCodNumEvento().equals(
									globalVariable.getGameApp())) {
								if (arraymenuD[2].equals("9")) {
									final String i1 = "zaino";
									int resId = resources.getIdentifier(i1,
											"drawable",
											context.getPackageName());
									resIdI1 = resId;
								}

								if (arraymenuD[2].equals("1")) {
									final String i1 = "quest";
									int resId = resources.getIdentifier(i1,
											"drawable",
											context.getPackageName());
									resIdI1 = resId;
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

							final String inoe = "iconag" + arraymenuD[2];
							int resIdI1 = resources.getIdentifier(inoe,
									"drawable", context.getPackageName());
							if (globalVariable.getCodNumEvento().equals(
									globalVariable.getGameApp())) {
								if (arraymenuD[2].equals("9")) {
									final String i1 = "zaino";
									int resId = resources.getIdentifier(i1,
											"drawable",
											context.getPackageName());
									resIdI1 = resId;
								}

								if (arraymenuD[2].equals("1")) {
									final String i1 = "quest";
									int resId = resources.getIdentifier(i1,
											"drawable",
											context.getPackageName());
									resIdI1 = resId;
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
							String inoe1 = arraymenuD[3];
							inoe1 = "iconag" + arraymenuD[3];
							int resIdI11 = resources.getIdentifier(inoe1,
									"drawable", context.getPackageName());
							if (globalVariable.getCodNumEvento().equals(
									globalVariable.getGameApp())) {
								if (arraymenuD[3].equals("9")) {
									final String i1 = "zaino";
									int resId = resources.getIdentifier(i1,
											"drawable",
											context.getPackageName());
									resIdI11 = resId;
								}

								if (arraymenuD[3].equals("1")) {
									final String i1 = "quest";
									int resId = resources.getIdentifier(i1,
											"drawable",
											context.getPackageName());
									resIdI11 = resId;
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
			if (st == "dash3") {
				if (contdash == 0) {
					holder.button0.setTag(arraymenuD[0]);
					ClickBottoneMenu cbm = new ClickBottoneMenu(holder.button0
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button0.setOnClickListener(cbm);
					resources = context.getResources();

					final String inoe = "iconag" + arraymenuD[0];
					int resIdI1 = resources.getIdentifier(inoe, "drawable",
							context.getPackageName());

					if (globalVariable.getCodNumEvento().equals(
							globalVariable.getGameApp())) {
						if (arraymenuD[0].equals("9")) {
							final String i1 = "zaino";
							int resId = resources.getIdentifier(i1, "drawable",
									context.getPackageName());
							resIdI1 = resId;
						}

						if (arraymenuD[0].equals("1")) {
							final String i1 = "quest";
							int resId = resources.getIdentifier(i1, "drawable",
									context.getPackageName());
							resIdI1 = resId;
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
					final String inoe1 = "iconag" + arraymenuD[1];
					int resIdI11 = resources.getIdentifier(inoe1, "drawable",
							context.getPackageName());

					if (globalVariable.getCodNumEvento().equals(
							globalVariable.getGameApp())) {
						if (arraymenuD[1].equals("9")) {
							final String i1 = "zaino";
							int resId = resources.getIdentifier(i1, "drawable",
									context.getPackageName());
							resIdI11 = resId;
						}

						if (arraymenuD[1].equals("1")) {
							final String i1 = "quest";
							int resId = resources.getIdentifier(i1, "drawable",
									context.getPackageName());
							resIdI11 = resId;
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
					final String inoe2 = "iconag" + arraymenuD[2];
					int resIdI12 = resources.getIdentifier(inoe2, "drawable",
							context.getPackageName());

					if (globalVariable.getCodNumEvento().equals(
							globalVariable.getGameApp())) {
						if (arraymenuD[2].equals("9")) {
							final String i1 = "zaino";
							int resId = resources.getIdentifier(i1, "drawable",
									context.getPackageName());
							resIdI12 = resId;
						}

						if (arraymenuD[2].equals("1")) {
							final String i1 = "quest";
							int resId = resources.getIdentifier(i1, "drawable",
									context.getPackageName());
							resIdI12 = resId;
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
					// Must use the same threshold as the first pass for dash3 (totBT / 6.0F < 1).
					// Here the row binds buttons from arraymenuD[3] onward; the first row used
					// entries 0 to 2.
					float dividione = totBT / 6.0F;
					if (dividione < 1) {
						totBtArray = totBtArray - 1;
						holder.button0.setTag(arraymenuD[3]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String inoe = "iconag" + arraymenuD[3];
						int resIdI1 = resources.getIdentifier(inoe, "drawable",
								context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[3].equals("9")) {
								final String i1 = "zaino";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI1 = resId;
							}

							if (arraymenuD[3].equals("1")) {
								final String i1 = "quest";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI1 = resId;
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
						final String inoe1 = "iconag" + arraymenuD[4];
						int resIdI11 = resources.getIdentifier(inoe1,
								"drawable", context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[4].equals("9")) {
								final String i1 = "zaino";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI11 = resId;
							}

							if (arraymenuD[4].equals("1")) {
								final String i1 = "quest";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI11 = resId;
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

						final String inoe = "iconag" + arraymenuD[3];
						int resIdI1 = resources.getIdentifier(inoe, "drawable",
								context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[3].equals("9")) {
								final String i1 = "zaino";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI1 = resId;
							}

							if (arraymenuD[3].equals("1")) {
								final String i1 = "quest";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI1 = resId;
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
						final String inoe1 = "iconag" + arraymenuD[4];
						int resIdI11 = resources.getIdentifier(inoe1,
								"drawable", context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[4].equals("9")) {
								final String i1 = "zaino";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI11 = resId;
							}

							if (arraymenuD[4].equals("1")) {
								final String i1 = "quest";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI11 = resId;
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
						final String inoe2 = "iconag" + arraymenuD[5];
						int resIdI12 = resources.getIdentifier(inoe2,
								"drawable", context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[5].equals("9")) {
								final String i1 = "zaino";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI12 = resId;
							}

							if (arraymenuD[5].equals("1")) {
								final String i1 = "quest";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI12 = resId;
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
					// listaHolder receives this holder a second time here. add(2, …) inserts, so
					// the entry added in the first pass moves up one index.
					totBtArray = totBtArray + 3;
					// The third row's holder is recorded here as well as in the first pass.
					holderB2 = holder;
					listaHolder.add(2, holderB2);

					// Uses the same thresholds as the first pass for the third dash3 row, so that
					// only the buttons left visible there receive a menu code. This row reads
					// arraymenuD[6] and [7].
					float dividione = totBT / 9.0F;

					if (dividione < 0.88) {
						totBtArray = totBtArray - 2;
						holder.button0.setTag(arraymenuD[6]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String inoe = "iconag" + arraymenuD[6];
						int resIdI1 = resources.getIdentifier(inoe, "drawable",
								context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[6].equals("9")) {
								final String i1 = "zaino";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI1 = resId;
							}

							if (arraymenuD[6].equals("1")) {
								final String i1 = "quest";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI1 = resId;
							}

						}
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[6]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));

					} else if (dividione > 0.8) {
						totBtArray = totBtArray - 1;
						holder.button0.setTag(arraymenuD[6]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String inoe = "iconag" + arraymenuD[6];
						int resIdI1 = resources.getIdentifier(inoe, "drawable",
								context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[6].equals("9")) {
								final String i1 = "zaino";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI1 = resId;
							}

							if (arraymenuD[6].equals("1")) {
								final String i1 = "quest";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI1 = resId;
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
						final String inoe1 = "iconag" + arraymenuD[7];
						int resIdI11 = resources.getIdentifier(inoe1,
								"drawable", context.getPackageName());

						if (globalVariable.getCodNumEvento().equals(
								globalVariable.getGameApp())) {
							if (arraymenuD[7].equals("9")) {
								final String i1 = "zaino";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI11 = resId;
							}

							if (arraymenuD[7].equals("1")) {
								final String i1 = "quest";
								int resId = resources.getIdentifier(i1,
										"drawable", context.getPackageName());
								resIdI11 = resId;
							}

						}
						holder.icon1.setImageResource(resIdI11);
						int numero1 = Integer.parseInt(arraymenuD[7]);
						holder.button1.setText(listaMenu.get(numero1));
						holder.sfondo1
								.setBackgroundColor(Color.rgb(r, g, b));

					}
				}

			}
			if (st == "dash4") {
				// Unlike dash1 to dash3, dash4 always uses the "iconag" drawable, even when the
				// event code matches the game app.
				if (contdash == 0) {
					holder.button0.setTag(arraymenuD[0]);
					ClickBottoneMenu cbm = new ClickBottoneMenu(holder.button0
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					
					holder.button0.setOnClickListener(cbm);
					resources = context.getResources();

					final String inoe = "iconag" + arraymenuD[0];
					int resIdI1 = resources.getIdentifier(inoe, "drawable",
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
					final String inoe1 = "iconag" + arraymenuD[1];
					int resIdI11 = resources.getIdentifier(inoe1, "drawable",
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
					final String inoe2 = "iconag" + arraymenuD[2];
					int resIdI12 = resources.getIdentifier(inoe2, "drawable",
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
					final String inoe3 = "iconag" + arraymenuD[3];
					int resIdI13 = resources.getIdentifier(inoe3, "drawable",
							context.getPackageName());
					holder.icon3.setImageResource(resIdI13);
					int numero3 = Integer.parseInt(arraymenuD[3]);
					holder.button3.setText(listaMenu.get(numero3));
					holder.sfondo3
							.setBackgroundColor(Color.rgb(r, g, b));
				}
				if (contdash == 1) {
					totBtArray = totBtArray + 4;
					holder.button0.setTag(arraymenuD[4]);
					ClickBottoneMenu cbm = new ClickBottoneMenu(holder.button0
							.getTag().toString(), holder,
							getActivity().getApplicationContext(), onLine,
							getActivity());
					holder.button0.setOnClickListener(cbm);
					resources = context.getResources();

					final String inoe = "iconag" + arraymenuD[4];
					int resIdI1 = resources.getIdentifier(inoe, "drawable",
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
					final String inoe1 = "iconag" + arraymenuD[5];
					int resIdI11 = resources.getIdentifier(inoe1, "drawable",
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
					final String inoe2 = "iconag" + arraymenuD[6];
					int resIdI12 = resources.getIdentifier(inoe2, "drawable",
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
					final String inoe3 = "iconag" + arraymenuD[7];
					int resIdI13 = resources.getIdentifier(inoe3, "drawable",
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
					listaHolder.add(2, holderB2);
					// Must stay in step with the first-pass thresholds for the third dash4 row.
					// The row's menu codes start at arraymenuD[8], four slots per row.
					float dividione = totBT / 12.0F;
					if (dividione < 0.88) {
						totBtArray = totBtArray - 2;

						holder.button0.setTag(arraymenuD[8]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String inoe = "iconag" + arraymenuD[8];
						int resIdI1 = resources.getIdentifier(inoe, "drawable",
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
						final String inoe1 = "iconag" + arraymenuD[9];
						int resIdI11 = resources.getIdentifier(inoe1,
								"drawable", context.getPackageName());
						holder.icon1.setImageResource(resIdI11);
						int numero1 = Integer.parseInt(arraymenuD[9]);
						holder.button1.setText(listaMenu.get(numero1));
						holder.sfondo1
								.setBackgroundColor(Color.rgb(r, g, b));
					} else if (dividione > 0.9 && dividione < 1) {
						totBtArray = totBtArray - 1;

						holder.button0.setTag(arraymenuD[8]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String inoe = "iconag" + arraymenuD[8];
						int resIdI1 = resources.getIdentifier(inoe, "drawable",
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
						final String inoe1 = "iconag" + arraymenuD[9];
						int resIdI11 = resources.getIdentifier(inoe1,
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
						final String inoe2 = "iconag" + arraymenuD[10];
						int resIdI12 = resources.getIdentifier(inoe2,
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

						final String inoe = "iconag" + arraymenuD[8];
						int resIdI1 = resources.getIdentifier(inoe, "drawable",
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
						final String inoe1 = "iconag" + arraymenuD[9];
						int resIdI11 = resources.getIdentifier(inoe1,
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
						final String inoe2 = "iconag" + arraymenuD[10];
						int resIdI12 = resources.getIdentifier(inoe2,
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
						final String inoe3 = "iconag" + arraymenuD[11];
						int resIdI13 = resources.getIdentifier(inoe3,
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
					listaHolder.add(3, holderB3);
					// Must stay in step with the first-pass thresholds for the fourth dash4 row,
					// whose slots are arraymenuD[12] to [15].
					float dividione = totBT / 16.0F;

					// In this band only button0 stays visible, matching the first pass, which hid
					// buttons 1 to 3.
					if (dividione < 0.85) {
						holder.button0.setTag(arraymenuD[11]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String inoe = "iconag" + arraymenuD[11];
						int resIdI1 = resources.getIdentifier(inoe, "drawable",
								context.getPackageName());
						holder.icon0.setImageResource(resIdI1);
						int numero = Integer.parseInt(arraymenuD[11]);
						holder.button0.setText(listaMenu.get(numero));
						holder.sfondo0
								.setBackgroundColor(Color.rgb(r, g, b));
					} else if (dividione > 0.87 && dividione < 0.92) {
						totBtArray = totBtArray - 2;
						holder.button0.setTag(arraymenuD[12]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String inoe = "iconag" + arraymenuD[12];
						int resIdI1 = resources.getIdentifier(inoe, "drawable",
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
						final String inoe1 = "iconag" + arraymenuD[13];
						int resIdI11 = resources.getIdentifier(inoe1,
								"drawable", context.getPackageName());
						holder.icon1.setImageResource(resIdI11);
						int numero1 = Integer.parseInt(arraymenuD[13]);
						holder.button1.setText(listaMenu.get(numero1));
						holder.sfondo1
								.setBackgroundColor(Color.rgb(r, g, b));

					} else if (dividione > 0.92 && dividione < 1) {
						totBtArray = totBtArray - 1;
						holder.button0.setTag(arraymenuD[12]);
						ClickBottoneMenu cbm = new ClickBottoneMenu(
								holder.button0.getTag().toString(), holder,
								getActivity().getApplicationContext(), onLine,
								getActivity());
						holder.button0.setOnClickListener(cbm);
						resources = context.getResources();

						final String inoe = "iconag" + arraymenuD[12];
						int resIdI1 = resources.getIdentifier(inoe, "drawable",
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
						final String inoe1 = "iconag" + arraymenuD[13];
						int resIdI11 = resources.getIdentifier(inoe1,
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
						final String inoe2 = "iconag" + arraymenuD[14];
						int resIdI12 = resources.getIdentifier(inoe2,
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

						final String inoe = "iconag" + arraymenuD[12];
						int resIdI1 = resources.getIdentifier(inoe, "drawable",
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
						final String inoe1 = "iconag" + arraymenuD[13];
						int resIdI11 = resources.getIdentifier(inoe1,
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
						final String inoe2 = "iconag" + arraymenuD[14];
						int resIdI12 = resources.getIdentifier(inoe2,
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
						final String inoe3 = "iconag" + arraymenuD[15];
						int resIdI13 = resources.getIdentifier(inoe3,
								"drawable", context.getPackageName());
						holder.icon3.setImageResource(resIdI13);
						int numero3 = Integer.parseInt(arraymenuD[15]);
						holder.button3.setText(listaMenu.get(numero3));
						holder.sfondo3
								.setBackgroundColor(Color.rgb(r, g, b));

					}
				}
			}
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
				// Shown as start and end joined by " / ". A null value prints as "null".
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
				// setText. WEB_URLS links only web addresses; the e-mail addresses and phone
				// numbers in this text are not linked.
				holder.textView.setAutoLinkMask(Linkify.WEB_URLS);
				holder.textView.setClickable(true);
				holder.textView
						.setText(" Via Esempio 1 \r\n 00000 Citta \r\n tel. ++39 00 00000000 \r\n E-mail:segreteria@associazione.example");

				holder.textView2.setAutoLinkMask(Linkify.WEB_URLS);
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
			if (st == "gogologo") {
				holder.imageheader.setImageResource(R.drawable.logogogo);
				holder.textView.setText("Powered by agenda.example");
			}

			// v is still null when st matches none of the tags above, so every tag placed in
			// listaCelle needs an inflate block here.
			return v;
		}

	}

}
