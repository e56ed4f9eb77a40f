/*
 * Click handler for the About screen: each click has the held About activity open a fixed Twitter
 * profile through an ACTION_VIEW intent.
 */
package drarotro.catcher_lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AboutTwitterListener implements View.OnClickListener {

	private About about;
	
	AboutTwitterListener(About about) {
		this.about = about;
	}
	
	public final void onClick(View v) {
		Uri uri = Uri.parse("http://www.twitter.com/examplestudio");
		about.startActivity(new Intent(Intent.ACTION_VIEW, uri));

	}
}
