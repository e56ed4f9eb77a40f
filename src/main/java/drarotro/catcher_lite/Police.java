/*
 * Police interlude screen, opened by Catcher when a round ends with showPolice set. It shows its
 * picture over the shared splash layout and plays a clip once. The menu button, back key and state
 * saving all stop and release the clip and close the screen.
 */
package drarotro.catcher_lite;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

public class Police extends Activity {

	final void stopAndFinish() {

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
		setContentView(R.layout.splash_game);

		View background = findViewById(R.id.splash_game);
		background.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.activitypolice));

		// create returns null when the clip cannot be prepared, in which case the screen stays
		// silent.
		music = MediaPlayer.create(getBaseContext(), R.raw.police);

		if (music != null) {
			SharedPreferences settings = getSharedPreferences(
					"CatcherPrefsFile", Context.MODE_PRIVATE);
			// Muting keeps the clip playing at zero volume instead of skipping it. The setting is
			// read from preferences, not from CatcherLiteApp.
			boolean musicEnabled = settings.getBoolean("music", true);
			if (!musicEnabled)
				music.setVolume(0.0f, 0.0f);
			music.start();
		}

		ImageButton menuButton = (ImageButton) findViewById(R.id.menu);
		menuButton.setOnClickListener(new PoliceMenuClickListener(this));

	}

	private MediaPlayer music = null;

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
