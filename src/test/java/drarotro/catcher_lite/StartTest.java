package drarotro.catcher_lite;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

		Device.idle(2);

		Device.open(splash, Splash_Game.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backClosesSplashAndOpensNothing() throws Exception {
		Activity splash = Device.launch();
		Device.back(splash);
		Device.idle(2);

		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
