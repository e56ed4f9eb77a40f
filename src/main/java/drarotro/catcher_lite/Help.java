/*
 * Shows three help pages in turn on a single background layout. A menu button closes the screen,
 * and the previous and next buttons get listeners holding the layout and both buttons.
 */
package drarotro.catcher_lite;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class Help extends Activity {

	// list of drawables for the help pages
	ArrayList pages = new ArrayList();
	/**
	 * Index into pages, starting at the first page.
	 */
	int pageIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		// get the resources
		Resources r = getBaseContext().getResources();
		
		// load up the pages
		pages.add(r.getDrawable(R.drawable.activityhelp1));
		pages.add(r.getDrawable(R.drawable.activityhelp2));
		pages.add(r.getDrawable(R.drawable.activityhelp3));
		
		 RelativeLayout bg = (RelativeLayout)findViewById(R.id.help_background);
		 
		 ImageButton menuButton = (ImageButton)findViewById(R.id.menu);
		 menuButton.setOnClickListener(new HelpMenuClickListener(this));

		 ImageButton prevButton = (ImageButton)findViewById(R.id.fire);	 
		 ImageButton nextButton = (ImageButton)findViewById(R.id.next);
		 
		 // Nothing comes before the first page, so the previous button starts hidden.
		 prevButton.setVisibility(View.INVISIBLE);
		 
		 prevButton.setOnClickListener(new HelpPrevListener(this,bg, prevButton, nextButton));
		 nextButton.setOnClickListener(new HelpNextListener(this,bg, nextButton, prevButton));
	}
}
