/*
 * Moves the Help activity one page forward on click, showing that page's drawable as the layout
 * background. It shares help.pageIndex with HelpPrevListener, hides the next button on the last
 * page and always reveals the previous button.
 */
package drarotro.catcher_lite;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

final class HelpNextListener implements View.OnClickListener
{
	private Help help;
	private final RelativeLayout layout;
	private final ImageButton nextButton, prevButton;

	HelpNextListener(Help activity, RelativeLayout layout, ImageButton nextButton, ImageButton prevButton)
	{
		help = activity;
		this.layout = layout;
		this.nextButton = nextButton;
		this.prevButton = prevButton;
	}

	@Override
	public final void onClick(View view)
	{
		help.pageIndex++;

		layout.setBackgroundDrawable((Drawable) help.pages.get(help.pageIndex));

		if (help.pageIndex == help.pages.size() - 1)
		{
			nextButton.setVisibility(View.INVISIBLE);
		}

		prevButton.setVisibility(View.VISIBLE);
	}
}
