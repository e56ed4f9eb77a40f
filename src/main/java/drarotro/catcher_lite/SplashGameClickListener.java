package drarotro.catcher_lite;

import android.view.View;

final class SplashGameClickListener implements View.OnClickListener {

	private Splash_Game game;
	
	SplashGameClickListener(Splash_Game game) {
		this.game = game;
	}
	
	public final void onClick(View v) {
		// A click opens the menu at once, without waiting for the delay runnable.
		game.stopAndFinish();
		Splash_Game.startOptions(game);
	}
}
