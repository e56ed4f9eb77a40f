package drarotro.catcher_lite;

import android.view.View;

final class OptionsThirdClickListener implements View.OnClickListener {

	private Options options;
	
	OptionsThirdClickListener(Options options) {
		this.options = options;
	}
	
	public final void onClick(View v) {
			// Calls the static closeOptions with the held Options; the view is ignored.
			Options.closeOptions(this.options);
	}
}
