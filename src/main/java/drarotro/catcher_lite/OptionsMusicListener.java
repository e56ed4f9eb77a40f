package drarotro.catcher_lite;

import android.view.View;

final class OptionsMusicListener implements View.OnClickListener {

	private Options options;
	
	OptionsMusicListener(Options options) {
		this.options = options;
	}
	
	public final void onClick(View v) {
			// Same effect as the music check listener: toggleMusic on the held Options.
			Options.toggleMusic(this.options);
	}
}
