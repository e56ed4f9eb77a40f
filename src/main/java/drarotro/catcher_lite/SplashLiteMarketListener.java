package drarotro.catcher_lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SplashLiteMarketListener implements View.OnClickListener {

	private Splash_Lite lite;
	
	SplashLiteMarketListener(Splash_Lite lite) {
		this.lite = lite;
	}
	
	public final void onClick(View v) {
		// Opens the store details page for drarotro.catcher; throws if nothing handles market:.
		Uri uri = Uri.parse("market://details?id=drarotro.catcher");
		lite.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
