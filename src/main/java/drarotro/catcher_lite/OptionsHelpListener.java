/*
 * Click handler that starts Help from the held Options for a result, with request code 11 returned
 * to Options' onActivityResult.
 */
package drarotro.catcher_lite;

import android.content.Intent;
import android.view.View;

final class OptionsHelpListener implements View.OnClickListener {

	private Options options;
	
	OptionsHelpListener(Options options) {
		this.options = options;
	}
	
	public final void onClick(View v) {
		
		Intent i = new Intent(this.options, Help.class);
		this.options.startActivityForResult(i, 11);
	}
	
}
