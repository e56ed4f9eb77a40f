/*
 * Lists the top scores of the current level, loaded from ScoreDatabase into rows that a
 * SimpleAdapter binds to three text views. When a pending high score is above zero, a name field
 * and OK button replace the menu button until the submit listener acts. Leaving by the back key or
 * by state saving clears the pending score first.
 */
package drarotro.catcher_lite;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Scores extends ListActivity {

	/**
	 * Backing list of the adapter; each map holds rank, name and score under line1, line2 and
	 * line3.
	 */
	private ArrayList rows = new ArrayList();
	private SimpleAdapter adapter;

	/**
	 * Resetting the score to 0 keeps the name prompt from reappearing the next time scores are
	 * shown.
	 */
	final void exitScores() {

		// clear the high score
		CatcherLiteApp.setHighScore(0);

		// close down the activity
		finish();

	}

	final void populateScores() {

		// Cleared first so that a repeated call replaces the list instead of appending to it.
		rows.clear();

		// open the score database
		ScoreDatabase database = new ScoreDatabase(getBaseContext());

		// load the high scores from the database
		ArrayList entries = database.loadScores(CatcherLiteApp.getLevel());

		for (int count = 0; count < entries.size(); count++) {
			String name = ((ScoreEntry) entries.get(count)).name;
			int score = ((ScoreEntry) entries.get(count)).score;

			HashMap map = new HashMap();
			// Rank counts from 1 in load order, so the third entry gets "3".
			map.put("line1", Integer.toString(count + 1));
			map.put("line2", name);
			map.put("line3", Integer.toString(score));
			rows.add(map);

			// notify the data set changed event
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores);

		ImageButton levelButton = (ImageButton) findViewById(R.id.level);

		switch (CatcherLiteApp.getLevel()) {
		case 1:
			levelButton.setBackgroundResource(R.drawable.easyhighscores);
			break;
		case 2:
			levelButton.setBackgroundResource(R.drawable.mediumhighscores);
			break;
		case 3:
			levelButton.setBackgroundResource(R.drawable.hardhighscores);
			break;
		}

		// Must exist before populateScores, which notifies it for each loaded row.
		adapter = new SimpleAdapter(this, rows,
				R.layout.main_item_two_line_row, new String[] { "line1",
						"line2", "line3" }, new int[] { R.id.text1, R.id.text2,
						R.id.text3 });
		setListAdapter(adapter);

		populateScores();

		ImageButton menuButton = (ImageButton) findViewById(R.id.menu);
		menuButton.setOnClickListener(new ScoresActionListener(this));

		ImageButton okButton = (ImageButton) findViewById(R.id.OK);
		EditText name = (EditText) findViewById(R.id.Name);
		okButton.setOnClickListener(new ScoresSubmitListener(this, name,
				okButton, menuButton));

		// set initial view properties

		if (CatcherLiteApp.getHighScore() > 0) {
			name.setVisibility(View.VISIBLE);
			name.requestFocus();
			okButton.setVisibility(View.VISIBLE);
			menuButton.setVisibility(View.INVISIBLE);
		} else {
			name.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
			menuButton.setVisibility(View.VISIBLE);
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitScores();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		exitScores();
	}
}
