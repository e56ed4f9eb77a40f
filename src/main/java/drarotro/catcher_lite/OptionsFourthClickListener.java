package drarotro.catcher_lite;

import android.view.View;

final class OptionsFourthClickListener implements View.OnClickListener {

	private Options options;
	
	OptionsFourthClickListener(Options options) {
		this.options = options;
	}
	
	public final void onClick(View v) {
			// Same effect as the third listener: closeOptions on the held Options.
			Options.closeOptions(this.options);
	}
}
