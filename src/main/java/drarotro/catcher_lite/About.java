/*
 * Information screen built from seven image buttons. The menu button closes it, and each of the
 * six link and support buttons gets its own listener, built with this activity.
 */
package drarotro.catcher_lite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

public class About extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

        // Finishing through this listener closes the screen and returns to whichever activity
        // opened it.
        ImageButton menuButton = (ImageButton)findViewById(R.id.menu);
        menuButton.setOnClickListener(new AboutMenuClickListener(this));
        
        // Each external-link button gets a separate listener holding this activity. The listener
        // can then start whatever screen or page it opens from here.
        ImageButton facebookButton = (ImageButton)findViewById(R.id.facebook);
        facebookButton.setOnClickListener(new AboutFacebookListener(this));

        ImageButton twitterButton = (ImageButton)findViewById(R.id.twitter);
        twitterButton.setOnClickListener(new AboutTwitterListener(this));
        
        ImageButton youtubeButton = (ImageButton)findViewById(R.id.you_tube);
        youtubeButton.setOnClickListener(new AboutYoutubeListener(this));

        ImageButton androidButton = (ImageButton)findViewById(R.id.androidmarket);
        androidButton.setOnClickListener(new AboutMarketListener(this));

        ImageButton websiteButton = (ImageButton)findViewById(R.id.website);
        websiteButton.setOnClickListener(new AboutWebsiteListener(this));

        ImageButton supportButton = (ImageButton)findViewById(R.id.support);
        supportButton.setOnClickListener(new AboutSupportClickListener(this));


	}
}
