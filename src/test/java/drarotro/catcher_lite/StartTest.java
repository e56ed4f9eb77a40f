package drarotro.catcher_lite;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

/** The start, as the device runs it: the launcher activity from the manifest, its jingle, then the title. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		Device.clipsLastOneSecond();
	}

	@Test
	public void jingleEndsAndTheTitleOpens() throws Exception {
		Activity splash = Device.launch();
		assertTrue(splash instanceof Splash);
		Device.clip(R.raw.drarotro).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);

		Device.idle(2);

		Device.open(splash, Splash_Game.class);
		assertTrue(splash.isFinishing());
		// Back on the closing Splash finds the jingle's player already released
		Device.back(splash);
	}

	@Test
	public void backClosesSplashAndOpensNothing() throws Exception {
		Activity splash = Device.launch();
		Device.clip(R.raw.drarotro).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		Device.back(splash);
		Device.back(splash);
		Device.idle(2);

		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
