/*
 * Checks the title screen reached by Device.title: stored preferences load into CatcherLiteApp,
 * the menu opens by itself after about ten seconds or at once from the menu button, and Back
 * closes the title. After either path, further idling must not start the menu a second time.
 */
package drarotro.catcher_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Splash_Game, the title, as Splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {

	@Before
	public void setUp() {
		Device.clipsLastOneSecond();
	}

	@Test
	public void storedSettingsLoadAndTheMenuOpensAfterTenSeconds() throws Exception {
		// Committed before the title is built, so the title loads music off, sound off and level
		// 3.
		RuntimeEnvironment.getApplication().getSharedPreferences("CatcherPrefsFile", Context.MODE_PRIVATE)
				.edit().putBoolean("music", false).putBoolean("sound", false).putInt("level", 3).commit();

		Splash_Game title = Device.title();
		// EMULATE makes the intro player react to calls in the wrong state as a real one would, so
		// misuse after the clip ends surfaces.
		Device.clip(R.raw.intro).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		assertFalse(CatcherLiteApp.isMusicEnabled());
		assertFalse(CatcherLiteApp.isSoundEnabled());
		assertEquals(3, CatcherLiteApp.getLevel());
		// With music off, the intro plays at volume 0.
		assertEquals(0f, Device.clip(R.raw.intro).getLeftVolume(), 0f);

		// Nine seconds in, nothing has started; two more, past ten, open the menu.
		Device.idle(9);
		assertNull(shadowOf(title).getNextStartedActivity());
		Device.idle(2);
		Device.open(title, Options.class);
		assertTrue(title.isFinishing());
	}

	@Test
	public void menuButtonShowsWhenTheIntroEndsAndOpensTheMenuOnce() throws Exception {
		Splash_Game title = Device.title();
		Device.clip(R.raw.intro).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		View menu = title.findViewById(R.id.menu);
		assertEquals(View.INVISIBLE, menu.getVisibility());

		// The intro lasts one second, so two seconds in it has ended and the menu button shows.
		Device.idle(2);
		assertEquals(View.VISIBLE, menu.getVisibility());
		menu.performClick();
		Device.open(title, Options.class);
		assertTrue(title.isFinishing());

		// The timed opening must not follow a click that already opened the menu.
		Device.idle(11);
		assertNull(shadowOf(title).getNextStartedActivity());
	}

	@Test
	public void backClosesTheTitleAndOpensNothing() throws Exception {
		Splash_Game title = Device.title();
		Device.clip(R.raw.intro).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// A second Back must not fail, and the title's timer must open nothing afterwards.
		Device.back(title);
		Device.back(title);
		Device.idle(11);

		assertTrue(title.isFinishing());
		assertNull(shadowOf(title).getNextStartedActivity());
	}
}
