/*
 * Click handler that has the held About activity open a store search via a market: URI in an
 * ACTION_VIEW intent.
 */
package drarotro.catcher_lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AboutMarketListener implements View.OnClickListener {

	private About about;
	
	AboutMarketListener(About about) {
		this.about = about;
	}
	
	public final void onClick(View v) {
		Uri uri = Uri.parse("market://search?q=examplestudio");
		about.startActivity(new Intent(Intent.ACTION_VIEW, uri));

	}
}
