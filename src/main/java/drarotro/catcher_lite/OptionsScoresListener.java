/*
 * Click handler that opens the Scores activity, with the held Options as both the intent's context
 * and the launcher.
 */
package drarotro.catcher_lite;

import android.content.Intent;
import android.view.View;

final class OptionsScoresListener implements View.OnClickListener {
	private Options options;
	
	OptionsScoresListener(Options options) {
		this.options = options;
	}
		
	public final void onClick(View v) {
		Intent i = new Intent(this.options, Scores.class);
		this.options.startActivity(i);

	}
}
