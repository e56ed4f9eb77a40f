package drarotro.catcher_lite;

import android.view.View;

final class OptionsSoundCheckListener implements View.OnClickListener {

	private Options options;
	
	OptionsSoundCheckListener(Options options) {
		this.options = options;
	}
	
	/**
	 * Every click flips sound; the clicked view is ignored.
	 */
	public final void onClick(View v) {
		Options.toggleSound(this.options);
	}
}
