/*
 * Closes the About screen when its menu button is clicked, by finishing the activity it was given.
 */
package drarotro.catcher_lite;

import android.view.View;

final class AboutMenuClickListener implements android.view.View.OnClickListener {

	private About about = null;

	AboutMenuClickListener(About about) {
		this.about = about;
	}

	@Override
	public final void onClick(View v) {
		about.finish();
	}

}
