/*
 * Opening splash that plays a short clip over its layout, muted when the stored music setting is
 * off. Its completion listener receives this activity. The back key and state saving stop and
 * release the clip and close the screen.
 */
package drarotro.catcher_lite;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;

public class Splash extends Activity {

	private void stopAndFinish() {

		if (music != null) {
			if (music.isPlaying()) {
				music.stop();
			}
			// Released even when the clip has ended, and dropped, so a second call skips it.
			music.release();
			music = null;
		}

		// close down activity
		finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// create returns null on failure, which leaves the splash with no sound and no completion
		// listener.
		music = MediaPlayer.create(getBaseContext(), R.raw.drarotro);

		if (music != null) {
			SharedPreferences settings = getSharedPreferences(
					"CatcherPrefsFile", Context.MODE_PRIVATE);
			boolean musicEnabled = settings.getBoolean("music", true);
			if (!musicEnabled)
				music.setVolume(0.0f, 0.0f);
			music.start();
			// Registered after start and given this activity.
			music.setOnCompletionListener(new SplashMusicCompletionListener(
					this));
		}
	}

	MediaPlayer music = null;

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

}
