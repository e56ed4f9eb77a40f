/*
 * Click handler passing level 3 to Options.changeLevel for its Options activity.
 */
package drarotro.catcher_lite;

import android.view.View;

final class OptionsHardListener implements View.OnClickListener
{
	private Options options;

	OptionsHardListener(Options activity)
	{
		options = activity;
	}

	@Override
	public final void onClick(View view)
	{
		Options.changeLevel(options, 3);
	}
}
