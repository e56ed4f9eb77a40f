/*
 * Click handler that asks its Scores activity to leave through exitScores.
 */
package drarotro.catcher_lite;

import android.view.View;

final class ScoresActionListener implements View.OnClickListener
{
	private Scores scores;

	ScoresActionListener(Scores activity)
	{
		scores = activity;
	}

	@Override
	public final void onClick(View view)
	{
		scores.exitScores();
	}
}
