package drarotro.catcher_lite;

import android.app.Activity;
import android.view.View;

final class OptionsCancelListener implements View.OnClickListener {

	private Options options;
	
	OptionsCancelListener(Options options) {
		this.options = options;
	}
	
	public final void onClick(View v) {
		// Set before finish so the caller receives it.
		options.setResult(Activity.RESULT_CANCELED);
		this.options.finish();
	}
}
