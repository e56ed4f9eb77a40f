package drarotro.catcher_lite;

import android.media.MediaPlayer;
import android.view.View;

final class SplashGameCompletionListener implements MediaPlayer.OnCompletionListener {

	private Splash_Game game;
	
	SplashGameCompletionListener(Splash_Game game) {
		this.game = game;
	}
	
	public final void onCompletion(MediaPlayer mp) {
		// Releases the player once playback ends; it cannot be reused afterwards, so the title drops it.
		mp.release();
		game.music = null;
		// The intro is over: the menu button shows.
		game.findViewById(R.id.menu).setVisibility(View.VISIBLE);
	}
}
