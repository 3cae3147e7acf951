package com.torrovia.main.quiddich;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start example (kept out of `mvn test`): launches PrimaClasse as the launcher does, follows
 * each screen it opens, prints what that screen shows and saves a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-rUS-w360dp-h640dp-mdpi")
public class RunApp {

	@Test
	public void start() throws Exception {
		GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();
		// a dashboard's layout listener asks for a new layout on every pass: frames run only as
		// the clock advances, or idle() would never end
		ShadowChoreographer.setPaused(true);
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClass(app, PrimaClasse.class);
		Class<?> classe = PrimaClasse.class;
		for (int schermata = 1; schermata <= 6 && intent != null; schermata++) {
			classe = Class.forName(intent.getComponent().getClassName());
			Activity activity = (Activity) Robolectric.buildActivity(classe.asSubclass(Activity.class), intent)
					.setup().get();
			attendi();
			System.out.println("== " + schermata + ". " + classe.getSimpleName()
					+ (activity.isFinishing() ? " (finished)" : "") + ": " + activity.getTitle());
			stampa(activity.getWindow().getDecorView(), "   ");
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("   [dialog]");
				stampa(dialog.getWindow().getDecorView(), "   ");
			}
			salva(activity.getWindow().getDecorView(), schermata + "-" + classe.getSimpleName());
			intent = shadowOf(app).getNextStartedActivity();
			if (intent == null && activity instanceof MainActivity && app.getCodNumEvento().equals("158")) {
				// then the game tile, as a user taps it: the game app's (event 159) dashboard
				activity.findViewById(R.id.button).performClick();
				intent = shadowOf(app).getNextStartedActivity();
			}
			if (intent != null)
				System.out.println("   -> opens " + intent.getComponent().getShortClassName());
		}
	}

	/** Lets background tasks finish and runs what they post on the main thread. */
	private static void attendi() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void stampa(View view, String rientro) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(rientro + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				stampa(((ViewGroup) view).getChildAt(i), rientro);
	}

	/** Ends the views' animations (images fade in as they load), so the PNG shows them as they end. */
	private static void finisci(View view) {
		view.clearAnimation();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				finisci(((ViewGroup) view).getChildAt(i));
	}

	private static void salva(View view, String nome) throws Exception {
		if (view.getWidth() == 0 || view.getHeight() == 0)
			return;
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		finisci(view);
		view.draw(new Canvas(bitmap));
		File cartella = new File("target/screens");
		cartella.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(cartella, nome + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   (saved target/screens/" + nome + ".png)");
	}
}
