/*
 * Title screen that first loads the stored music, sound, level and high-score settings into
 * CatcherLiteApp, then plays the intro clip with the menu button hidden. A runnable is posted to
 * run after a delay. The completion listener, menu click listener and that runnable each get this
 * activity. startOptions opens the main menu and closes this screen.
 */
package drarotro.catcher_lite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

public class Splash_Game extends Activity {

	/**
	 * Ten seconds, in milliseconds, before the delayed runnable runs.
	 */
	private final int delayMillis = 10000;
	/**
	 * Becomes true once stopAndFinish has run and stays true.
	 */
	boolean finished = false;

	void stopAndFinish() {

		if (music != null) {
			if (music.isPlaying()) {
				music.stop();
			}
			// Released even when the clip has ended, and dropped, so a second call skips it.
			music.release();
			music = null;
		}

		finished = true;

		// close down activity
		finish();
	}

	static void startOptions(Splash_Game game) {
		game.startActivity(new Intent(game.getBaseContext(), Options.class));
		game.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_game);

		SharedPreferences settings = getSharedPreferences("CatcherPrefsFile", MODE_PRIVATE);

		boolean musicEnabled = settings.getBoolean("music", true);

		CatcherLiteApp.setMusicEnabled(settings.getBoolean("music", true));
		CatcherLiteApp.setSoundEnabled(settings.getBoolean("sound", true));
		// On a first run the defaults give level 1 and no pending high score.
		CatcherLiteApp.setLevel(settings.getInt("level", 1));
		CatcherLiteApp.setHighScore(settings.getInt("high_score", 0));

		music = MediaPlayer.create(getBaseContext(), R.raw.intro);

		if (music != null) {
			if (!musicEnabled)
				music.setVolume(0.0f, 0.0f);
			
			music.start();
			music.setOnCompletionListener(new SplashGameCompletionListener(this));
		}

		ImageButton menuButton = (ImageButton) findViewById(R.id.menu);
		// hide the menu button at first
		menuButton.setVisibility(View.INVISIBLE);
		menuButton.setOnClickListener(new SplashGameClickListener(this));

		// A Handler created here posts to the main thread's queue, so the runnable runs on the UI
		// thread.
		Handler animHandler = new Handler();
		animHandler.postDelayed(new SplashGameDelayRunnable(this), delayMillis);

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopAndFinish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		stopAndFinish();
	}

	MediaPlayer music = null;
}
