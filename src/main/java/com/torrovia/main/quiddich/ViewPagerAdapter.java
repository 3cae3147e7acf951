/*
 * Pager adapter that inflates one cella_news page per position and fills it from the News at that
 * index. It adds the page to the ViewPager and removes it again when the pager drops it.
 */
package com.torrovia.main.quiddich;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrovia.parser.News.News;

import java.util.List;

/**
 * Una pagina per ogni news (titolo, autore, data, immagine), count pagine.
 */
public class ViewPagerAdapter extends PagerAdapter {

	Context context;
	/**
	 * The caller supplies the page count. instantiateItem reads news.get(position), so count must
	 * not exceed news.size() or that call throws IndexOutOfBoundsException.
	 */
	int count;
	List<News> news;
	Activity activity;
	ViewPager pager;

	public ViewPagerAdapter(Context context, int count, List<News> news, Activity activity,
			ViewPager pager) {
		this.context = context;
		this.count = count;
		this.news = news;
		this.activity = activity;
		this.pager = pager;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key object returned by instantiateItem is the page view itself, so identity is the
		// match.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		News singola = news.get(position);
		// The page is inflated with no parent and is attached by the explicit addView below.
		View pagina = LayoutInflater.from(activity).inflate(R.layout.cella_news, null);
		((TextView) pagina.findViewById(R.id.title)).setText(singola.getTitle());
		((TextView) pagina.findViewById(R.id.autore)).setText(singola.getAuthor());
		((TextView) pagina.findViewById(R.id.data)).setText(singola.getDate());
		ImageLoader.getInstance().displayImage(singola.getImage(),
				(ImageView) pagina.findViewById(R.id.logo));
		((ViewPager) container).addView(pagina);
		return pagina;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
