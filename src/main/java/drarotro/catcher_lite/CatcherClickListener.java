/*
 * Click handler that ends the held Catcher activity through its finishWithResult method; the
 * clicked view is ignored.
 */
package drarotro.catcher_lite;

import android.view.View;

final class CatcherClickListener implements View.OnClickListener {

	private Catcher catcher;
	
	CatcherClickListener(Catcher catcher) {
		this.catcher = catcher;
	}
	
	public final void onClick(View v) {
			catcher.finishWithResult();
	}
}
