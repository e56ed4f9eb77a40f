package drarotro.catcher_lite;

import android.view.View;

final class CatcherResetListener implements View.OnClickListener {

	private Catcher catcher;
	
	CatcherResetListener(Catcher catcher) {
		this.catcher = catcher;
	}
	
	public final void onClick(View v) {
		// Sets menu state 0 first, then starts the next round with true.
		catcher.setMenuState(0);
		catcher.game.startRound(true);
	}
}
