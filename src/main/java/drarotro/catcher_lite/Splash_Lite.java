/*
 * Lite-edition screen with a close button and a store-link button, each wired to its own listener
 * built with this activity.
 */
package drarotro.catcher_lite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

public class Splash_Lite extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_lite);

		ImageButton menuButton = (ImageButton) findViewById(R.id.menu);
		menuButton.setOnClickListener(new SplashLiteCloseListener(this));
		
		ImageButton androidButton = (ImageButton) findViewById(R.id.androidmarket);
		androidButton.setOnClickListener(new SplashLiteMarketListener(this));
	}
}
