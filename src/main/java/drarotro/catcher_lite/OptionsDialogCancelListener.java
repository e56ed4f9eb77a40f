/*
 * Dialog button handler that only cancels the dialog it was clicked in, whatever button index is
 * passed.
 */
package drarotro.catcher_lite;

import android.content.DialogInterface;

final class OptionsDialogCancelListener implements DialogInterface.OnClickListener {

	private Options options;
	
	OptionsDialogCancelListener(Options options) {
		this.options = options;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
