/*
 * Dialog button handler bound to one level: any click, whatever its button index, passes that
 * fixed level to Options.selectLevel.
 */
package drarotro.catcher_lite;

import android.content.DialogInterface;

final class OptionsDialogClickListener implements DialogInterface.OnClickListener {
	private final int level;
	private Options options;
	
	OptionsDialogClickListener(Options options, int level) {
		this.options = options;
		this.level = level;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		this.options.selectLevel(this.level);
	}
}
