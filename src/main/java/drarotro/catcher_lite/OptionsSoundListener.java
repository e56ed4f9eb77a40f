package drarotro.catcher_lite;

import android.view.View;

final class OptionsSoundListener implements View.OnClickListener {

	private Options options;
	
	OptionsSoundListener(Options options) {
		this.options = options;
	}
	
	/**
	 * Same action as the sound check listener: sound is flipped.
	 */
	public final void onClick(View v) {
		
		Options.toggleSound(this.options);
	}
}
