package drarotro.catcher_lite;

final class SplashGameDelayRunnable implements Runnable {

private Splash_Game game;
	
	SplashGameDelayRunnable(Splash_Game game) {
		this.game = game;
	}
	
	public final void run() {
		// Guard: the menu is opened only while finished is still false.
		if(game.finished)
			return;
		game.stopAndFinish();
		Splash_Game.startOptions(game);
	}
}
