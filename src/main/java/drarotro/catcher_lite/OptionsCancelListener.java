package drarotro.catcher_lite;

import android.view.View;

final class OptionsCancelListener implements View.OnClickListener {

	private Options options;
	
	OptionsCancelListener(Options options) {
		this.options = options;
	}
	
	public final void onClick(View v) {
		// Result 0 is RESULT_CANCELED, set before finish so the caller receives it.
		options.setResult(0);
		this.options.finish();
	}
}
