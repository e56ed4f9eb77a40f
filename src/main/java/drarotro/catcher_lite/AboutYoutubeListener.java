/*
 * Click handler for the About screen: each click has the held About activity open a fixed YouTube
 * channel through an ACTION_VIEW intent.
 */
package drarotro.catcher_lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AboutYoutubeListener implements View.OnClickListener {

	private About about;
	
	AboutYoutubeListener(About about) {
		this.about = about;
	}
	
	public final void onClick(View v) {
		Uri uri = Uri.parse("http://www.youtube.com/user/ExampleStudio");
		about.startActivity(new Intent(Intent.ACTION_VIEW, uri));

	}
}
