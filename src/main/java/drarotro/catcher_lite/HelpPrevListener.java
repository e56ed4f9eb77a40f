/*
 * Moves the Help activity one page back on click, showing that page's drawable as the layout
 * background. It shares help.pageIndex with HelpNextListener, hides the previous button on the
 * first page and always reveals the next button.
 */
package drarotro.catcher_lite;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

final class HelpPrevListener implements View.OnClickListener
{
	private Help help;
	private final RelativeLayout layout;
	private final ImageButton prevButton, nextButton;

	HelpPrevListener(Help activity, RelativeLayout layout, ImageButton prevButton, ImageButton nextButton)
	{
		help = activity;
		this.layout = layout;
		this.prevButton = prevButton;
		this.nextButton = nextButton;
	}

	@Override
	public final void onClick(View view)
	{
		help.pageIndex--;

		layout.setBackgroundDrawable((Drawable) help.pages.get(help.pageIndex));

		if (help.pageIndex == 0)
		{
			prevButton.setVisibility(View.INVISIBLE);
		}

		nextButton.setVisibility(View.VISIBLE);
	}
}
