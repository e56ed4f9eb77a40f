/*
 * Click handler that closes the held Splash_Lite activity by calling its finish method.
 */
package drarotro.catcher_lite;

import android.view.View;

final class SplashLiteCloseListener implements View.OnClickListener {

	private Splash_Lite lite;
	
	SplashLiteCloseListener(Splash_Lite lite) {
		this.lite = lite;
	}
	
	public final void onClick(View v) {
		lite.finish();
	}
}
