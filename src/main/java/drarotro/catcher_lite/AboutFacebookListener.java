/*
 * Click handler for the About screen: each click has the held About activity open a fixed Facebook
 * page through an ACTION_VIEW intent.
 */
package drarotro.catcher_lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AboutFacebookListener implements View.OnClickListener {

	private About about;
	
	AboutFacebookListener(About about) {
		this.about = about;
	}
	
	public final void onClick(View v) {
		Uri uri = Uri.parse("http://www.facebook.com/pages/ExampleStudio/100000000000000?v=wall");
		about.startActivity(new Intent(Intent.ACTION_VIEW, uri));

	}
}
