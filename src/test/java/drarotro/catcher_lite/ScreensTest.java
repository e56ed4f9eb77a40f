/*
 * Covers the menu's other screens, each opened by a menu click through Device.open and closed by
 * its menu button or Back. Scores are written straight into ScoreDatabase, and the list must show
 * only the chosen level's scores, best first, ranked from 1. qualifiesForTop is checked at its
 * ten-entry limit. Help's page buttons and About's outgoing intents are checked by resource id and
 * by intent action and data.
 */
package drarotro.catcher_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu's other screens: high scores, help, about, and quit. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private Options options;

	@Before
	public void setUp() throws Exception {
		Device.clipsLastOneSecond();
		options = Device.mainMenu();
	}

	private static int resId(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Each row is a map whose line1, line2 and line3 hold rank, name and score as strings.
	 */
	private static Object cell(ListAdapter rows, int row, String line) {
		return ((Map<?, ?>) rows.getItem(row)).get(line);
	}

	@Test
	public void highScoresListTheLevelsScoresBestFirstAndMenuClosesThem() {
		// Writes through ScoreDatabase with the menu as its context, so the screen reads exactly
		// what was stored.
		ScoreDatabase database = new ScoreDatabase(options);
		database.saveScore("Ann", 2, 300);
		database.saveScore("Bob", 2, 900);
		database.saveScore("Cy", 1, 5000);
		// Level 2 is chosen, so the level 1 score must not appear.
		Device.click(options, R.id.intermediate);

		Device.click(options, R.id.highscores);
		Scores scores = Device.open(options, Scores.class);
		assertEquals(R.drawable.mediumhighscores, resId(scores.findViewById(R.id.level)));
		assertEquals(View.GONE, scores.findViewById(R.id.Name).getVisibility());
		ListAdapter rows = scores.getListAdapter();
		// Only the two level 2 scores are listed, 900 ranked above 300.
		assertEquals(2, rows.getCount());
		assertEquals("1", cell(rows, 0, "line1"));
		assertEquals("Bob", cell(rows, 0, "line2"));
		assertEquals("900", cell(rows, 0, "line3"));
		assertEquals("2", cell(rows, 1, "line1"));
		assertEquals("Ann", cell(rows, 1, "line2"));

		// A pending high score is cleared when the screen closes by its menu button.
		CatcherLiteApp.setHighScore(700);
		Device.click(scores, R.id.menu);
		assertTrue(scores.isFinishing());
		assertEquals(0, CatcherLiteApp.getHighScore());

		Device.click(options, R.id.highscores);
		Scores again = Device.open(options, Scores.class);
		// Back closes the screen as well.
		Device.back(again);
		assertTrue(again.isFinishing());
	}

	@Test
	public void aScoreQualifiesUnderTenScoresOrAboveTheTenth() {
		ScoreDatabase database = new ScoreDatabase(options);
		database.saveScore("Top", 1, 1000);
		// With fewer than ten scores on a level, any score qualifies, even 1.
		assertTrue(database.qualifiesForTop(1, 1));
		for (int i = 1; i <= 9; i++) {
			database.saveScore("P" + i, 1, 100 * i);
		}
		database.saveScore("Other", 2, 1);

		// Ten level 1 scores now, the lowest being 100: a score must beat it, so 100 fails and 101
		// passes, while level 2, with one score, still takes 1.
		assertFalse(database.qualifiesForTop(1, 100));
		assertTrue(database.qualifiesForTop(1, 101));
		assertTrue(database.qualifiesForTop(2, 1));
	}

	@Test
	public void helpStepsThroughItsThreePages() {
		// Three pages: the previous button is hidden on the first, the next button on the last,
		// and each step swaps the page background.
		Device.click(options, R.id.help);
		Help help = Device.open(options, Help.class);
		View page = help.findViewById(R.id.help_background);
		View prev = help.findViewById(R.id.fire);
		View next = help.findViewById(R.id.next);
		assertEquals(R.drawable.activityhelp1, resId(page));
		assertEquals(View.INVISIBLE, prev.getVisibility());

		next.performClick();
		assertEquals(R.drawable.activityhelp2, resId(page));
		assertEquals(View.VISIBLE, prev.getVisibility());
		next.performClick();
		assertEquals(R.drawable.activityhelp3, resId(page));
		assertEquals(View.INVISIBLE, next.getVisibility());

		prev.performClick();
		assertEquals(R.drawable.activityhelp2, resId(page));
		assertEquals(View.VISIBLE, next.getVisibility());
		prev.performClick();
		assertEquals(R.drawable.activityhelp1, resId(page));
		assertEquals(View.INVISIBLE, prev.getVisibility());

		Device.click(help, R.id.menu);
		assertTrue(help.isFinishing());
	}

	/**
	 * Identifies what a button opens by the action and data of the activity it starts next.
	 */
	private static void assertOpens(Activity about, int button, String action, String address) {
		Device.click(about, button);
		Intent intent = shadowOf(about).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		assertEquals(address, intent.getDataString());
	}

	@Test
	public void aboutOpensTheStudiosPagesAndSupportMail() {
		Device.click(options, R.id.about);
		About about = Device.open(options, About.class);
		// The web pages open with ACTION_VIEW, and support opens a mailto address with
		// ACTION_SENDTO.
		assertOpens(about, R.id.facebook, Intent.ACTION_VIEW,
				"http://www.facebook.com/pages/ExampleStudio/100000000000000?v=wall");
		assertOpens(about, R.id.twitter, Intent.ACTION_VIEW, "http://www.twitter.com/examplestudio");
		assertOpens(about, R.id.you_tube, Intent.ACTION_VIEW, "http://www.youtube.com/user/ExampleStudio");
		assertOpens(about, R.id.website, Intent.ACTION_VIEW, "http://www.studio.example");
		assertOpens(about, R.id.androidmarket, Intent.ACTION_VIEW, "market://search?q=examplestudio");
		assertOpens(about, R.id.support, Intent.ACTION_SENDTO, "mailto:support@studio.example");

		Device.click(about, R.id.menu);
		assertTrue(about.isFinishing());
	}

	@Test
	public void quitClosesTheMenuWithResultZero() {
		Device.click(options, R.id.quit);
		// Quit closes the menu with result code 0, the value of RESULT_CANCELED.
		assertEquals(0, shadowOf(options).getResultCode());
		assertTrue(options.isFinishing());
	}
}
