package drarotro.catcher_lite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * SurfaceView drawn by a GameThread. The thread starts when the surface is created and is joined
 * when the surface is destroyed.
 */
class CatcherView extends SurfaceView implements SurfaceHolder.Callback {

	Context context;

	GameThread game;

	public CatcherView(Context context, AttributeSet attrs) {		
		super(context, attrs);

		// register our interest in hearing about changes to our surface
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);

		// create the handler
		new CatcherViewHandler(this);

		// create the game thread
		game = new GameThread(this, holder, context);

		// Focus lets the view receive key events as well as touches.
		setFocusable(true); // make sure we get key events
		setFocusableInTouchMode(true);

		// pass the touch listener
		setOnTouchListener(touchListener);

	}

	public final GameThread getGame() {
		return game;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Losing window focus stops any playing music and pauses the game. Regaining focus does
		// nothing here.
		if (!hasWindowFocus) {
			if(game != null){
				if (game.currentMusic != null) {
					if (game.currentMusic.isPlaying()) {
						game.currentMusic.stop();
					}
				}
				game.pauseGame();
			}
		}
	}

	/*
	 * Callback invoked when the Surface has been created and is ready to be
	 * used.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// start the game thread
		game.setRunning(true);
		// A Thread can be started only once, so this relies on surfaceCreated coming once per
		// GameThread.
		game.start();
	}

	/**
	 * Set on a down touch that lands on the cup; only then do moves drag it.
	 */
	boolean touchActive = false;

	/** Callback invoked when the surface dimensions change. */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		// Runs after surfaceCreated and again on every size change, so the background always
		// matches the current surface size.
		game.scaleBackground(width, height);
	}

	/*
	 * Callback invoked when the Surface has been destroyed and must no longer
	 * be touched. WARNING: after this method returns, the Surface/Canvas must
	 * never be touched again!
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// we have to tell thread to shut down & wait for it to finish,
		// or else
		// it might touch the Surface after we return and explode
		boolean retry = true;
		game.setRunning(false);
		// Interruptions are swallowed and join is retried until the thread has really ended.
		while (retry) {
			try {
				game.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	private View.OnTouchListener touchListener = new CatcherViewTouchListener(this);

}
