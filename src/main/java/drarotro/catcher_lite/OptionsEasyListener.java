/*
 * Click handler passing level 1 to Options.changeLevel for its Options activity.
 */
package drarotro.catcher_lite;

import android.view.View;

final class OptionsEasyListener implements View.OnClickListener
{
	private Options options;

	OptionsEasyListener(Options activity)
	{
		options = activity;
	}

	@Override
	public final void onClick(View view)
	{
		Options.changeLevel(options, 1);
	}
}
