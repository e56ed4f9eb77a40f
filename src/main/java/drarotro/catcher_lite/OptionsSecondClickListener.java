package drarotro.catcher_lite;

import android.view.View;

final class OptionsSecondClickListener implements View.OnClickListener {

	private Options options;
	
	OptionsSecondClickListener(Options options) {
		this.options = options;
	}
	
	/**
	 * Same action as the first listener: sound is flipped.
	 */
	public final void onClick(View v) {
		
		Options.toggleSound(this.options);
	}
}
