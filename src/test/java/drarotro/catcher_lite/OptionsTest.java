/*
 * Drives the main menu reached through Device.mainMenu and checks that each settings click stores
 * its value in the CatcherPrefsFile preferences, updates CatcherLiteApp and swaps the button
 * images. Images are identified by the resource they were loaded from, read through Robolectric
 * shadows, not by pixels. Changing the level is tested both with no game in progress, where it
 * applies at once, and with a game left in progress, where a confirmation dialog decides.
 */
package drarotro.catcher_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main menu's settings, through Options as the title opens it. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	private Options options;
	private SharedPreferences prefs;

	/**
	 * clipsLastOneSecond must run before mainMenu, so that the jingle and intro players made on
	 * the way last one second and are recorded; mainMenu then idles 2 and 11 seconds to reach
	 * Options.
	 */
	@Before
	public void setUp() throws Exception {
		Device.clipsLastOneSecond();
		options = Device.mainMenu();
		// Opened by the same name the app writes to, so the tests read back the sound, music and
		// level keys exactly as stored.
		prefs = options.getSharedPreferences("CatcherPrefsFile", Context.MODE_PRIVATE);
	}

	private static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/**
	 * Casts to ImageButton, so only image buttons, such as the check boxes, may be passed.
	 */
	private int image(int id) {
		return resId(((ImageButton) options.findViewById(id)).getDrawable());
	}

	/**
	 * The level buttons show their selection in the background, not in the image.
	 */
	private int background(int id) {
		return resId(options.findViewById(id).getBackground());
	}

	@Test
	public void soundButtonsFlipAndStoreSound() {
		Device.click(options, R.id.sound);
		// The default passed to getBoolean is the opposite of the expected value, so this fails
		// unless the click actually wrote false.
		assertFalse(prefs.getBoolean("sound", true));
		assertFalse(CatcherLiteApp.isSoundEnabled());
		assertEquals(R.drawable.optionoff, image(R.id.sound_check));

		// The check image is clickable too and flips sound back to true: label and check share one
		// toggle.
		Device.click(options, R.id.sound_check);
		assertTrue(prefs.getBoolean("sound", false));
		assertEquals(R.drawable.optionon, image(R.id.sound_check));
	}

	@Test
	public void musicButtonsFlipAndStoreMusic() {
		// Same pair as for sound, in the other order: the check first, then the label flips it
		// back.
		Device.click(options, R.id.music_check);
		assertFalse(prefs.getBoolean("music", true));
		assertFalse(CatcherLiteApp.isMusicEnabled());
		assertEquals(R.drawable.optionoff, image(R.id.music_check));

		Device.click(options, R.id.music);
		assertTrue(prefs.getBoolean("music", false));
		assertEquals(R.drawable.optionon, image(R.id.music_check));
	}

	/**
	 * A level click during a game must raise a dialog that cannot be cancelled; after the chosen
	 * button is clicked, the main looper is idled so its handler runs before the caller asserts.
	 */
	private void answerLevelDialog(int level, int button) {
		Device.click(options, level);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void levelChangesAtOnceOrAsksWithAGameInProgress() {
		// No game is in progress yet, so intermediate is stored as 2 at once and only its button
		// gets the select background.
		Device.click(options, R.id.intermediate);
		assertEquals(2, prefs.getInt("level", 0));
		assertEquals(2, CatcherLiteApp.getLevel());
		assertEquals(R.drawable.easy, background(R.id.beginner));
		assertEquals(R.drawable.mediumselect, background(R.id.intermediate));
		assertEquals(R.drawable.hard, background(R.id.expert));

		// a game left in progress comes back as the result of request 10
		Device.click(options, R.id.new_game);
		Intent game = shadowOf(options).getNextStartedActivityForResult().intent;
		// The flag is raised before the result arrives, so the menu handling that result sees a
		// game to resume and shows the resume button.
		CatcherLiteApp.setGameInProgress(true);
		shadowOf(options).receiveResult(game, Activity.RESULT_OK, new Intent());
		View resume = options.findViewById(R.id.resume);
		assertEquals(View.VISIBLE, resume.getVisibility());

		// Declining keeps level 2 and leaves the game resumable.
		answerLevelDialog(R.id.expert, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, prefs.getInt("level", 0));
		assertEquals(View.VISIBLE, resume.getVisibility());

		// Accepting stores 3, swaps the select backgrounds from intermediate to expert and hides
		// resume.
		answerLevelDialog(R.id.expert, DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, prefs.getInt("level", 0));
		assertEquals(3, CatcherLiteApp.getLevel());
		assertEquals(R.drawable.hardselect, background(R.id.expert));
		assertEquals(R.drawable.medium, background(R.id.intermediate));
		assertEquals(View.INVISIBLE, resume.getVisibility());

		// With resume hidden, beginner applies at once without a dialog and stores 1.
		Device.click(options, R.id.beginner);
		assertEquals(1, prefs.getInt("level", 0));
		assertEquals(R.drawable.easyselect, background(R.id.beginner));
	}
}
