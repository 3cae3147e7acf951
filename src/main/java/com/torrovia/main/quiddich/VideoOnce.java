package com.torrovia.main.quiddich;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Video di benvenuto mostrato una sola volta (evento 158): Home ha gia' scritto "videostart" nelle
 * preferenze prima di aprirlo. A video finito si va al login, che Home avrebbe aperto al suo posto.
 */
public class VideoOnce extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// il video e' la risorsa raw "video", se l'app la contiene
		int resId = getResources().getIdentifier("video", "raw", getPackageName());
		if (resId == 0) {
			avanti();
			return;
		}
		VideoView video = new VideoView(this);
		setContentView(video);
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				avanti();
			}
		});
		video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + resId));
		video.start();
	}

	private void avanti() {
		startActivity(new Intent(getBaseContext(), VistaLogin.class));
		finish();
	}
}
