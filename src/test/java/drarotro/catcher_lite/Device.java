package drarotro.catcher_lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Plays the device for the tests: the clips' decoder, the launcher, and the screens the app opens. */
final class Device {

	private static final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	/** The device's decoder: every clip lasts one second. The players made are kept for {@link #clip}. */
	static void clipsLastOneSecond() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		players.clear();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/** The player last made for the clip. */
	static ShadowMediaPlayer clip(int rawId) {
		for (int i = players.size() - 1; i >= 0; i--) {
			if (players.get(i).getSourceResId() == rawId) {
				return players.get(i);
			}
		}
		throw new AssertionError("no player for clip " + rawId);
	}

	static void idle(int seconds) {
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	/** Starts the package's launcher activity, as the manifest names it. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Opens the screen that {@code from} started last, which must be {@code screen}. */
	static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The title, as Splash opens it once the jingle ends. */
	static Splash_Game title() throws Exception {
		Activity splash = launch();
		idle(2);
		return open(splash, Splash_Game.class);
	}

	/** The main menu, as the title opens it. */
	static Options mainMenu() throws Exception {
		Splash_Game title = title();
		idle(11);
		return open(title, Options.class);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
