/*
 * Stops the police clip and closes that screen when its menu button is clicked.
 */
package drarotro.catcher_lite;

import android.view.View;

final class PoliceMenuClickListener implements View.OnClickListener {

	private Police police = null;
	
	PoliceMenuClickListener(Police police){
		this.police = police;
	}
	
	@Override
	public final void onClick(View v) {
		police.stopAndFinish();
	}

}
