package drarotro.catcher_lite;

import android.view.View;

final class OptionsSecondClickListener implements View.OnClickListener {

	private Options options;
	
	OptionsSecondClickListener(Options options) {
		this.options = options;
	}
	
	/**
	 * Same action as the first listener: the sound buttons are refreshed.
	 */
	public final void onClick(View v) {
		
		this.options.refreshSoundButtons();
	}
}
