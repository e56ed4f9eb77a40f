/*
 * Click handler that starts Catcher from the held Options for a result with request code 10,
 * passing no extras.
 */
package drarotro.catcher_lite;

import android.content.Intent;
import android.view.View;

final class OptionsStartCatcherListener implements View.OnClickListener {
	private Options options;
	
	OptionsStartCatcherListener(Options options) {
		this.options = options;
	}
		
	public final void onClick(View v) {
		Intent i = new Intent(this.options, Catcher.class);
		this.options.startActivityForResult(i, 10);
	}
}
