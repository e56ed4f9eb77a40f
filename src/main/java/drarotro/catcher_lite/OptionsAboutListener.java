/*
 * Click handler that opens the About activity, with the held Options as both the intent's context
 * and the launcher.
 */
package drarotro.catcher_lite;

import android.content.Intent;
import android.view.View;

final class OptionsAboutListener implements View.OnClickListener {
	private Options options;
	
	OptionsAboutListener(Options options) {
		this.options = options;
	}
		
	public final void onClick(View v) {
		Intent i = new Intent(this.options, About.class);
		this.options.startActivity(i);
	}
}
