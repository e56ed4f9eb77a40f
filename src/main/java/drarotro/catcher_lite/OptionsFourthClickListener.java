package drarotro.catcher_lite;

import android.view.View;

final class OptionsFourthClickListener implements View.OnClickListener {

	private Options options;
	
	OptionsFourthClickListener(Options options) {
		this.options = options;
	}
	
	public final void onClick(View v) {
			// Same effect as the third listener: toggleMusic on the held Options.
			Options.toggleMusic(this.options);
	}
}
