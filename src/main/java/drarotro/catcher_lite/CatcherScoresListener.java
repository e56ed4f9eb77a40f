/*
 * Click handler that opens the Scores activity, with the held Catcher as both the intent's context
 * and the launcher.
 */
package drarotro.catcher_lite;

import android.content.Intent;
import android.view.View;

final class CatcherScoresListener implements View.OnClickListener {

	private Catcher catcher;
	
	CatcherScoresListener(Catcher catcher) {
		this.catcher = catcher;
	}
	
	public final void onClick(View v) {
		Intent i = new Intent(this.catcher, Scores.class);
		catcher.startActivity(i);
	}
}
