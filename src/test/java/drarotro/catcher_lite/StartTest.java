package drarotro.catcher_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The start, as the device runs it: the launcher activity from the manifest, its jingle, then the title. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The device's decoder: every clip lasts one second. */
	static void clipsLastOneSecond() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Before
	public void setUp() {
		clipsLastOneSecond();
	}

	private Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test
	public void jingleEndsAndTheTitleOpens() throws Exception {
		Activity splash = launch();
		assertTrue(splash instanceof Splash);

		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Splash_Game.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backClosesSplashAndOpensNothing() throws Exception {
		Activity splash = launch();
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
