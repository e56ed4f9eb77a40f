/*
 * Handler bound to a game view; its handleMessage takes no action on any message.
 */
package drarotro.catcher_lite;

import android.os.Handler;
import android.os.Message;

final class CatcherViewHandler extends Handler {

	private CatcherView view = null;
	
	CatcherViewHandler(CatcherView view){
		this.view = view;
	}
	
	@Override
	public final void handleMessage(Message msg) {
	}

}
