/*
 * Hosts the running game. The layout's game view supplies the GameThread, which either resumes
 * from a state bundle passed in the launching intent or starts fresh. The overlay buttons for
 * menu, next round and high score are shown and hidden through setMenuState. Leaving by the back
 * key or by state saving hands the game's state back to the starting activity as a RESULT_OK
 * result bundle.
 */
package drarotro.catcher_lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

public class Catcher extends Activity {

	private CatcherView view;

	/**
	 * Taken from the view in onCreate; finishWithResult, onPause and onDestroy all rely on it
	 * being set.
	 */
	GameThread game;

	/**
	 * Packs the game's current state into the result intent so the starting activity can read it
	 * in onActivityResult. saveState must run before putExtras, because putExtras copies the
	 * bundle's entries as they are at that moment.
	 */
	final void finishWithResult() {
		Bundle state = new Bundle();

		// save the state of the game in a bundle for later use
		game.saveState(state);

		// create a new intent
		Intent intent = new Intent();

		// add the state bundle to the intent
		intent.putExtras(state);

		// set result and close the activity
		setResult(RESULT_OK, intent);

		// close down activity
		finish();

	}

	/**
	 * State 0 hides all three buttons and 2 shows menu and next. State 1 ends a round, either by
	 * opening the police screen or by showing menu and, for a qualifying score only, the
	 * high-score button. Any other value changes nothing, since the switch has no default.
	 */
	public final void setMenuState(int state) {
		switch (state) {
		case 0:
			ImageButton menubutton = (ImageButton) findViewById(R.id.menu);
			menubutton.setVisibility(View.INVISIBLE);
			ImageButton nextbutton = (ImageButton) findViewById(R.id.next);
			nextbutton.setVisibility(View.INVISIBLE);
			ImageButton highscoregamebutton = (ImageButton) findViewById(R.id.highscoregame);
			highscoregamebutton.setVisibility(View.INVISIBLE);
			break;
		case 2:
			ImageButton menubutton3 = (ImageButton) findViewById(R.id.menu);
			menubutton3.setVisibility(View.VISIBLE);
			ImageButton nextbutton3 = (ImageButton) findViewById(R.id.next);
			nextbutton3.setVisibility(View.VISIBLE);
			ImageButton highscoregamebutton3 = (ImageButton) findViewById(R.id.highscoregame);
			highscoregamebutton3.setVisibility(View.INVISIBLE);
			break;
		case 1:
			// With showPolice set, the buttons keep their current visibility and only the police
			// screen is started on top.
			if (CatcherLiteApp.showPolice) {
				// start police activity
				Intent policeIntent = new Intent(this, Police.class);
				startActivity(policeIntent);

			} else {
				ImageButton menubutton2 = (ImageButton) findViewById(R.id.menu);
				menubutton2.setVisibility(View.VISIBLE);
				ImageButton nextbutton2 = (ImageButton) findViewById(R.id.next);
				nextbutton2.setVisibility(View.INVISIBLE);

				// open the score database
				ScoreDatabase database = new ScoreDatabase(getBaseContext());

				// check if this is a high score
				if (CatcherLiteApp.getHighScore() > 0
						&& database.qualifiesForTop(CatcherLiteApp.getLevel(),
								CatcherLiteApp.getHighScore())) {
					// Shown only when a positive pending high score makes the top list of the
					// current level. A score of 0 skips the database check entirely.
					ImageButton highscoregamebutton2 = (ImageButton) findViewById(R.id.highscoregame);
					highscoregamebutton2.setVisibility(View.VISIBLE);
				} else {
					ImageButton highscoregamebutton2 = (ImageButton) findViewById(R.id.highscoregame);
					highscoregamebutton2.setVisibility(View.INVISIBLE);
				}

			}
			break;
		}
	}

	/**
	 * Any extras at all count as a saved game. With extras the round continues through
	 * startRound(false); with none a new round starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		view = (CatcherView) findViewById(R.id.catcher);

		game = view.getGame();

		boolean newGame = true;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			game.restoreState(extras);
			newGame = false;
		}
		game.startRound(newGame);

		// set handler
		game.handler = mHandler;

		ImageButton closeButton = (ImageButton) findViewById(R.id.menu);
		closeButton.setOnClickListener(new CatcherClickListener(this));
		
        ImageButton nextButton = (ImageButton)findViewById(R.id.next);
        nextButton.setOnClickListener(new CatcherResetListener(this));

        ImageButton highScoreButton = (ImageButton)findViewById(R.id.highscoregame);
        highScoreButton.setOnClickListener(new CatcherScoresListener(this));

        // All overlay buttons start hidden while the round is played.
        setMenuState(0);
        
        
	}

	/**
	 * Back saves the state as the result and finishes before the default key handling runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		game.pauseGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The game's sounds and music go with this screen.
		game.releaseSounds();
	}

	/**
	 * Instead of keeping state for recreation, the game state is returned as the result and the
	 * screen closes.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		finishWithResult();
	}

	/**
	 * Field initializers run at construction, before onCreate, so this is ready when handed to the
	 * game there.
	 */
	private Handler mHandler = new CatcherMessageHandler(this);

}
