/*
 * Closes the help screen when its menu button is clicked, by finishing the activity it was given.
 */
package drarotro.catcher_lite;

import android.view.View;

final class HelpMenuClickListener implements android.view.View.OnClickListener {

	private Help help = null;

	HelpMenuClickListener(Help help) {
		this.help = help;
	}

	@Override
	public final void onClick(View v) {
		help.finish();
	}

}
