/*
 * Click handler that starts Catcher for a result with request code 10, like the start-catcher
 * listener but carrying state along.
 */
package drarotro.catcher_lite;

import android.content.Intent;
import android.view.View;

final class OptionsStartGameListener implements View.OnClickListener {
	private Options options;
	
	OptionsStartGameListener(Options options) {
		this.options = options;
	}
		
	public final void onClick(View v) {
		Intent i = new Intent(this.options, Catcher.class);
		// When Options holds a savedState bundle, all of its entries are copied into the intent's
		// extras; otherwise Catcher starts with none.
		if(this.options.savedState != null) {
			i.putExtras(this.options.savedState);
		}
		this.options.startActivityForResult(i, 10);
	}
}
