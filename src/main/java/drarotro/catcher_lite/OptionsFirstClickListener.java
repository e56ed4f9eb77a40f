package drarotro.catcher_lite;

import android.view.View;

final class OptionsFirstClickListener implements View.OnClickListener {

	private Options options;
	
	OptionsFirstClickListener(Options options) {
		this.options = options;
	}
	
	/**
	 * Every click only refreshes the sound buttons; the clicked view is ignored.
	 */
	public final void onClick(View v) {
		this.options.refreshSoundButtons();
	}
}
