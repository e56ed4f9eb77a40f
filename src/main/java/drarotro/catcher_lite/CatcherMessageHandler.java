/*
 * Handler that passes each message's what code straight to the held Catcher's setMenuState, on the
 * thread this handler is bound to.
 */
package drarotro.catcher_lite;

import android.os.Handler;
import android.os.Message;

final class CatcherMessageHandler extends Handler {

	private Catcher catcher;
	
	CatcherMessageHandler(Catcher catcher) {
		this.catcher = catcher;
	}
	
	public final void handleMessage(Message msg) {
		catcher.setMenuState(msg.what);
	}
}
