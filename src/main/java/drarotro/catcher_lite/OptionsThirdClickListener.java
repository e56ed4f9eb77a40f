package drarotro.catcher_lite;

import android.view.View;

final class OptionsThirdClickListener implements View.OnClickListener {

	private Options options;
	
	OptionsThirdClickListener(Options options) {
		this.options = options;
	}
	
	public final void onClick(View v) {
			// Flips music on the held Options; the view is ignored.
			Options.toggleMusic(this.options);
	}
}
