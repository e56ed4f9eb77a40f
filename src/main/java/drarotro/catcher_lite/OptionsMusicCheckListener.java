package drarotro.catcher_lite;

import android.view.View;

final class OptionsMusicCheckListener implements View.OnClickListener {

	private Options options;
	
	OptionsMusicCheckListener(Options options) {
		this.options = options;
	}
	
	public final void onClick(View v) {
			// Flips music on the held Options; the view is ignored.
			Options.toggleMusic(this.options);
	}
}
