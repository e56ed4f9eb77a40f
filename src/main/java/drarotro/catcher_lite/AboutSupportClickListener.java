package drarotro.catcher_lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AboutSupportClickListener implements View.OnClickListener {

	private About about;
	
	AboutSupportClickListener(About about) {
		this.about = about;
	}
	
	public final void onClick(View v) {
		// Opens mail to support in any app handling ACTION_SENDTO; startActivity throws if none can.
		Uri uri = Uri.parse("mailto:support@studio.example");
		about.startActivity(new Intent(Intent.ACTION_SENDTO, uri));

	}
}
