/*
 * Click handler passing level 2 to Options.changeLevel for its Options activity.
 */
package drarotro.catcher_lite;

import android.view.View;

final class OptionsMediumListener implements View.OnClickListener
{
	private Options options;

	OptionsMediumListener(Options activity)
	{
		options = activity;
	}

	@Override
	public final void onClick(View view)
	{
		Options.changeLevel(options, 2);
	}
}
