/*
 * Lets a drag move the cup only when the touch began over the cup.
 */
package drarotro.catcher_lite;

import android.view.MotionEvent;
import android.view.View;

final class CatcherViewTouchListener implements android.view.View.OnTouchListener {

	private CatcherView view = null;

	CatcherViewTouchListener(CatcherView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Down is consumed even off the cup so that later move events keep arriving. touchActive
		// stays as set until the next down.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.touchActive = view.game.isOverCup(event.getX());
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (view.touchActive) {
				view.game.moveCup(event.getX());
				return true;
			}
		}

		return false;
	}

}
