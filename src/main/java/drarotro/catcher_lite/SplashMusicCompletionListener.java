package drarotro.catcher_lite;

import android.content.Intent;
import android.media.MediaPlayer;

final class SplashMusicCompletionListener implements MediaPlayer.OnCompletionListener {

	private Splash splash;
	
	SplashMusicCompletionListener(Splash splash) {
		this.splash = splash;
	}
	
	public final void onCompletion(MediaPlayer mp) {
		// Player released and dropped first; then Splash_Game starts and this splash finishes, so
		// back skips it.
		mp.release();
		this.splash.music = null;
        Intent i = new Intent(this.splash.getBaseContext(), Splash_Game.class);
        this.splash.startActivity(i);
        this.splash.finish();
	}
}
