/*
 * Saves the typed name with the current level and stored high score when clicked, then refreshes
 * the list and swaps the name field and submit button for the replay button.
 */
package drarotro.catcher_lite;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

final class ScoresSubmitListener implements View.OnClickListener
{
	private Scores scores;
	private final EditText nameField;
	private final ImageButton submitButton, replayButton;

	ScoresSubmitListener(Scores activity, EditText nameField, ImageButton submitButton, ImageButton replayButton)
	{
		scores = activity;
		this.nameField = nameField;
		this.submitButton = submitButton;
		this.replayButton = replayButton;
	}

	@Override
	public final void onClick(View view)
	{
		String name = nameField.getText().toString();

		// An empty name saves nothing and leaves the controls as they are.
		if (name.length() > 0)
		{
			ScoreDatabase database = new ScoreDatabase(scores.getBaseContext());

			database.saveScore(name, CatcherLiteApp.getLevel(), CatcherLiteApp.getHighScore());

			scores.populateScores();

			nameField.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
			replayButton.setVisibility(View.VISIBLE);

			// The stored score stays 0 until GameThread sets it again at the next game over.
			CatcherLiteApp.setHighScore(0);
		}
	}
}
