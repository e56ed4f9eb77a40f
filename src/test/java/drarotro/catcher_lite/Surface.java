package drarotro.catcher_lite;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stands in for the device's surface: a SurfaceView's holder draws onto a bitmap, and posting a
 * frame stops the game's loop, so that run() on the test's thread plays exactly one frame.
 */
@Implements(SurfaceView.class)
public class Surface extends ShadowSurfaceView {

	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		private final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return canvas;
		}

		@Override
		public void unlockCanvasAndPost(Canvas posted) {
			((CatcherView) realView).getGame().setRunning(false);
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/**
	 * Plays one frame of the game, then lets Catcher handle what the frame sent it. The game's rules
	 * run only from 100 ms after a round starts, by the wall clock, so the frame waits that long.
	 */
	static void frame(Catcher catcher) throws InterruptedException {
		Thread.sleep(120);
		catcher.game.setRunning(true);
		catcher.game.run();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
