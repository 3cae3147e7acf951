package com.torrovia.main.quiddich;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Apre dentro l'app la pagina dell'extra "webview_url".
 */
public class WebViewCustom extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String url = getIntent().getStringExtra("webview_url");
		WebView webView = new WebView(this);
		// i link restano nella stessa WebView invece di aprire il browser
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		setTitle(url);
		webView.loadUrl(url);
	}
}
