/*
 * Plays games one frame at a time: each test opens Catcher from the menu's request 10, sets up a
 * position by editing the Bundle from the game's saveState and restoring it, then runs exactly one
 * frame through the Surface shadow. All game state is read back the same way, under keys such as
 * mode, round, target, value, count and time. In these tests mode 4 means a round in play, 2 a
 * completed round and 1 a finished game. Coins are placed under the cup centre, so only their
 * height decides a catch or a miss.
 */
package drarotro.catcher_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** Play, from the main menu's new game: Catcher, its CatcherView and GameThread, one frame at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Surface.class)
public class PlayTest {

	/** The cup starts centred on the 320 x 470 screen's bottom edge: x 128 to 192, top at y 438. */
	private static final float CUP_CENTRE = 160;
	/** A coin here falls, in one frame, into the cup's catch band. */
	private static final float IN_CUP = 400;
	/**
	 * At speed 10 a coin here ends the frame at y 475, past the 470-pixel screen without being
	 * caught, so the tests use it for a miss.
	 */
	private static final float OFF_SCREEN = 465;

	private Options options;
	/**
	 * Kept from the last game opened, so that Back's result can be returned to the menu and the
	 * activity driven through pause, stop and destroy.
	 */
	private Intent gameRequest;
	private ActivityController<Catcher> screen;

	@Before
	public void setUp() throws Exception {
		Device.clipsLastOneSecond();
		options = Device.mainMenu();
	}

	/**
	 * A game opened by new game and one opened by resume both arrive as request 10, and Catcher is
	 * built from that intent.
	 */
	private Catcher openGame() {
		ShadowActivity.IntentForResult started = shadowOf(options).getNextStartedActivityForResult();
		assertEquals(10, started.requestCode);
		gameRequest = started.intent;
		screen = Robolectric.buildActivity(Catcher.class, started.intent).setup();
		return screen.get();
	}

	/**
	 * The level is clicked before new game, while no game is in progress, so the change applies at
	 * once and the game runs under that level's rules.
	 */
	private Catcher newGame(int levelButton) {
		Device.click(options, levelButton);
		Device.click(options, R.id.new_game);
		return openGame();
	}

	private static Bundle state(Catcher catcher) {
		// Every assertion reads the game through this snapshot into a fresh Bundle.
		return catcher.game.saveState(new Bundle());
	}

	/** Brings the game back with the state changed, as a resumed game comes back. */
	private static void resume(Catcher catcher, Bundle state) {
		catcher.game.restoreState(state);
		// startRound(false) is the resumed-game path, and per Surface the game's rules wait 100 ms
		// from it, which Surface.frame sleeps through.
		catcher.game.startRound(false);
	}

	/**
	 * Round-trips the whole state so that only this key changes; the coins in flight and every
	 * other value are kept.
	 */
	private static void set(Catcher catcher, String key, int value) {
		Bundle state = state(catcher);
		state.putInt(key, value);
		resume(catcher, state);
	}

	/**
	 * Each coin sits at x 144 and falls 10 a frame; kind decides its effect.
	 */
	private static Coin coin(int kind, int value, float y) {
		Coin coin = new Coin();
		coin.kind = kind;
		coin.value = value;
		coin.posX = CUP_CENTRE - 16;
		coin.posY = y;
		coin.speed = 10;
		return coin;
	}

	private static void drop(Catcher catcher, Coin... coins) {
		Bundle state = state(catcher);
		state.putParcelableArrayList("coins", new ArrayList<Coin>(Arrays.asList(coins)));
		resume(catcher, state);
	}

	/** Hits the target and plays the frame that completes the round. */
	private static Bundle completeRound(Catcher catcher) throws Exception {
		set(catcher, "value", state(catcher).getInt("target"));
		// The first frame played with value equal to target completes the round.
		Surface.frame(catcher);
		return state(catcher);
	}

	private static int shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	private static void touch(View view, int action, float x) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 450, 0));
	}

	@Test
	public void newGameStartsRoundOneAndADragFromTheCupMovesIt() throws Exception {
		// Worked example for the count check: a target of 300 gives 300 * 5 / 91 = 16 in integer
		// division, plus 5, so 21.
		Catcher catcher = newGame(R.id.beginner);
		Bundle state = state(catcher);
		assertEquals(4, state.getInt("mode"));
		assertEquals(1, state.getInt("round"));
		int target = state.getInt("target");
		assertTrue(target >= 100 && target <= 499);
		assertEquals(target * 5 / 91 + 5, state.getInt("count"));
		assertEquals(90, state.getInt("time"));
		assertTrue(CatcherLiteApp.isGameInProgress());
		assertTrue(catcher.game.currentMusic.isPlaying());

		View view = catcher.findViewById(R.id.catcher);
		// A touch that starts away from the cup, at x 250, does not grab it, so the move to 20
		// leaves the cup centred.
		touch(view, MotionEvent.ACTION_DOWN, 250);
		touch(view, MotionEvent.ACTION_MOVE, 20);
		assertTrue(catcher.game.isOverCup(CUP_CENTRE));

		// Started on the cup, the drag of -100 moves it from x 128-192 to 28-92, which holds 30
		// but not 160.
		touch(view, MotionEvent.ACTION_DOWN, CUP_CENTRE);
		touch(view, MotionEvent.ACTION_MOVE, 60);
		assertTrue(catcher.game.isOverCup(30));
		assertFalse(catcher.game.isOverCup(CUP_CENTRE));
	}

	@Test
	public void caughtCoinsAddTheirValueAndHazardsTakeEffect() throws Exception {
		Catcher catcher = newGame(R.id.beginner);
		// All three coins are caught in one frame, and the asserts below require the coin clip to
		// start and the coin list to end empty.
		drop(catcher, coin(25, 1, IN_CUP), coin(3, 2, IN_CUP), coin(4, 2, IN_CUP));
		Bundle before = state(catcher);
		Surface.frame(catcher);
		Bundle after = state(catcher);
		assertEquals(25, after.getInt("value"));
		assertEquals(before.getInt("count") - 1 + 2, after.getInt("count"));
		assertEquals(before.getInt("time") + 5, after.getInt("time"));
		assertEquals(State.STARTED, Device.clip(R.raw.coin).getState());
		assertTrue(after.getParcelableArrayList("coins").isEmpty());

		// The same kinds missed together: value falls back to 0, time loses 5, count loses 2, and
		// mode stays 4, so play goes on.
		drop(catcher, coin(2, 2, OFF_SCREEN), coin(3, 2, OFF_SCREEN), coin(4, 2, OFF_SCREEN));
		Surface.frame(catcher);
		Bundle missed = state(catcher);
		assertEquals(0, missed.getInt("value"));
		assertEquals(after.getInt("time") - 5, missed.getInt("time"));
		assertEquals(after.getInt("count") - 2, missed.getInt("count"));
		assertEquals(4, missed.getInt("mode"));
	}

	@Test
	public void musicAndSoundOffLeaveTheGameSilent() throws Exception {
		// With both switched off, the game makes no music player, and a caught coin still scores
		// without starting its clip.
		Device.click(options, R.id.music_check);
		Device.click(options, R.id.sound_check);
		Catcher catcher = newGame(R.id.beginner);
		assertNull(catcher.game.currentMusic);

		drop(catcher, coin(25, 1, IN_CUP));
		Surface.frame(catcher);
		assertEquals(25, state(catcher).getInt("value"));
		assertNotEquals(State.STARTED, Device.clip(R.raw.coin).getState());
	}

	@Test
	public void roundCompletedScoresOnceAndNextStartsTheNextRound() throws Exception {
		Catcher catcher = newGame(R.id.beginner);
		Bundle done = completeRound(catcher);
		int target = done.getInt("target");
		assertEquals(2, done.getInt("mode"));
		// On beginner the round score is the target itself, and score adds it once.
		assertEquals(target, done.getInt("roundscore"));
		assertEquals(target, done.getInt("score"));
		assertEquals(View.VISIBLE, shown(catcher, R.id.menu));
		assertEquals(View.VISIBLE, shown(catcher, R.id.next));
		assertEquals(View.INVISIBLE, shown(catcher, R.id.highscoregame));

		// menu leaves the completed round; resumed, it completes again without scoring again
		Device.click(catcher, R.id.menu);
		// Hands Catcher's own result code and intent back to the menu, so that resume appears.
		shadowOf(options).receiveResult(gameRequest, shadowOf(catcher).getResultCode(),
				shadowOf(catcher).getResultIntent());
		Device.click(options, R.id.resume);
		catcher = openGame();
		Surface.frame(catcher);
		assertEquals(2, state(catcher).getInt("mode"));
		assertEquals(target, state(catcher).getInt("score"));

		// Next starts round 2 from value 0 and hides its own button.
		Device.click(catcher, R.id.next);
		Bundle next = state(catcher);
		assertEquals(4, next.getInt("mode"));
		assertEquals(2, next.getInt("round"));
		assertEquals(0, next.getInt("value"));
		assertEquals(View.INVISIBLE, shown(catcher, R.id.next));
	}

	@Test
	public void roundScoreGrowsWithTheTimeAndCountUsedOnHarderLevels() throws Exception {
		Bundle medium = completeRound(newGame(R.id.intermediate));
		// Worked example: target 300 with time 90 gives 300 * 10 / 100 = 30; on expert, with count
		// 21, 300 * 10 * 79 / 100 = 2370, evaluated left to right in integers.
		assertEquals(medium.getInt("target") * (100 - medium.getInt("time")) / 100, medium.getInt("roundscore"));

		Bundle hard = completeRound(newGame(R.id.expert));
		assertEquals(hard.getInt("target") * (100 - hard.getInt("time")) * (100 - hard.getInt("count")) / 100,
				hard.getInt("roundscore"));
	}

	@Test
	public void gameEndsOnOvershootAndOnTimeOrCountByLevel() throws Exception {
		Catcher easy = newGame(R.id.beginner);
		set(easy, "time", 0);
		set(easy, "count", 0);
		Surface.frame(easy);
		// On beginner, time and count at 0 do not end the game.
		assertEquals(4, state(easy).getInt("mode"));

		set(easy, "value", state(easy).getInt("target") + 1);
		Surface.frame(easy);
		// Overshooting by one ends it: no game in progress, the gameover clip playing, and only
		// the menu button shown.
		assertEquals(1, state(easy).getInt("mode"));
		assertFalse(CatcherLiteApp.isGameInProgress());
		assertEquals(State.STARTED, Device.clip(R.raw.gameover).getState());
		assertEquals(View.VISIBLE, shown(easy, R.id.menu));
		assertEquals(View.INVISIBLE, shown(easy, R.id.next));
		assertEquals(View.INVISIBLE, shown(easy, R.id.highscoregame));

		Catcher medium = newGame(R.id.intermediate);
		set(medium, "time", 0);
		Surface.frame(medium);
		// Time 0 alone ends an intermediate game, and count 0 alone ends an expert one.
		assertEquals(1, state(medium).getInt("mode"));

		Catcher hard = newGame(R.id.expert);
		set(hard, "count", 0);
		Surface.frame(hard);
		assertEquals(1, state(hard).getInt("mode"));
	}

	@Test
	public void aQualifyingScoreShowsTheHighScoreButtonWhichOpensScores() throws Exception {
		Catcher catcher = newGame(R.id.beginner);
		// Round one is completed first so that the game ends later with a positive score.
		int score = completeRound(catcher).getInt("score");
		Device.click(catcher, R.id.next);
		set(catcher, "value", state(catcher).getInt("target") + 1);
		Surface.frame(catcher);

		// The final score is passed on as the pending high score, which shows the button.
		assertEquals(score, CatcherLiteApp.getHighScore());
		assertEquals(View.VISIBLE, shown(catcher, R.id.highscoregame));
		Device.click(catcher, R.id.highscoregame);
		Scores scores = Device.open(catcher, Scores.class);
		assertEquals(View.VISIBLE, shown(scores, R.id.Name));
		assertEquals(View.VISIBLE, shown(scores, R.id.OK));
		assertEquals(View.INVISIBLE, shown(scores, R.id.menu));

		// OK with an empty name saves nothing and keeps the name field open.
		Device.click(scores, R.id.OK);
		assertEquals(0, scores.getListAdapter().getCount());
		assertEquals(View.VISIBLE, shown(scores, R.id.Name));

		((EditText) scores.findViewById(R.id.Name)).setText("Ann");
		// With a name, the entry becomes row one with name and score, the entry controls are
		// hidden, menu is shown, and the pending high score is cleared.
		Device.click(scores, R.id.OK);
		Map<?, ?> row = (Map<?, ?>) scores.getListAdapter().getItem(0);
		assertEquals("Ann", row.get("line2"));
		assertEquals(Integer.toString(score), row.get("line3"));
		assertEquals(View.GONE, shown(scores, R.id.Name));
		assertEquals(View.GONE, shown(scores, R.id.OK));
		assertEquals(View.VISIBLE, shown(scores, R.id.menu));
		assertEquals(0, CatcherLiteApp.getHighScore());
	}

	@Test
	public void aMissedCopsHazardEndsTheGameOnThePoliceScreen() throws Exception {
		Catcher catcher = newGame(R.id.beginner);
		completeRound(catcher);
		Device.click(catcher, R.id.next);
		// A kind 1 coin missed in round two ends the game on the police screen, with no pending
		// high score although round one scored.
		drop(catcher, coin(1, 2, OFF_SCREEN));
		Surface.frame(catcher);
		assertEquals(1, state(catcher).getInt("mode"));
		assertTrue(CatcherLiteApp.showPolice);
		assertEquals(0, CatcherLiteApp.getHighScore());

		Police police = Device.open(catcher, Police.class);
		ShadowMediaPlayer clip = Device.clip(R.raw.police);
		// EMULATE makes the shadow react to calls in the wrong state as a real player would, so
		// the second menu click passes only if it leaves the released player alone.
		clip.setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		assertEquals(State.STARTED, clip.getState());
		Device.click(police, R.id.menu);
		Device.click(police, R.id.menu);
		assertEquals(State.END, clip.getState());
		assertTrue(police.isFinishing());

		// the clip has ended before Back: it is released all the same
		Police again = Robolectric.buildActivity(Police.class).setup().get();
		// Two seconds outlast the one-second clip, so it has ended before Back is pressed.
		Device.idle(2);
		Device.back(again);
		assertEquals(State.END, Device.clip(R.raw.police).getState());
		assertTrue(again.isFinishing());
	}

	@Test
	public void aThirdRoundIsNotPlayedAndTheLiteScreenOpens() throws Exception {
		Catcher catcher = newGame(R.id.beginner);
		completeRound(catcher);
		// After two completed rounds, next ends the game instead of starting round three and opens
		// Splash_Lite.
		Device.click(catcher, R.id.next);
		completeRound(catcher);
		Device.click(catcher, R.id.next);

		assertEquals(1, state(catcher).getInt("mode"));
		assertFalse(CatcherLiteApp.isGameInProgress());
		Splash_Lite lite = Device.open(catcher, Splash_Lite.class);

		Device.click(lite, R.id.androidmarket);
		Intent market = shadowOf(lite).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=drarotro.catcher", market.getDataString());
		Device.click(lite, R.id.menu);
		assertTrue(lite.isFinishing());
	}

	@Test
	public void backHandsTheGameToTheMenuAndResumeCarriesItOn() throws Exception {
		Catcher catcher = newGame(R.id.beginner);
		// At y 100 the coin is far above the cup, so after one frame it is still falling, at 110.
		drop(catcher, coin(5, 1, 100));
		Surface.frame(catcher);
		Device.back(catcher);
		assertTrue(catcher.isFinishing());
		Bundle left = shadowOf(catcher).getResultIntent().getExtras();
		assertEquals(Activity.RESULT_OK, shadowOf(catcher).getResultCode());
		// Destroying Catcher must release every clip player: all six must be in END.
		screen.pause().stop().destroy();
		for (int sound : new int[] { R.raw.coin, R.raw.gameover, R.raw.levelcompleted, R.raw.musicone,
				R.raw.musictwo, R.raw.musicthree }) {
			assertEquals(State.END, Device.clip(sound).getState());
		}

		shadowOf(options).receiveResult(gameRequest, Activity.RESULT_OK, shadowOf(catcher).getResultIntent());
		assertEquals(View.VISIBLE, shown(options, R.id.resume));
		Device.click(options, R.id.resume);
		Catcher resumed = openGame();
		Bundle state = state(resumed);
		assertEquals(left.getInt("target"), state.getInt("target"));
		assertEquals(1, state.getInt("round"));
		assertEquals(4, state.getInt("mode"));

		// One more frame moves the coin from 110 to 120, proving the coins in flight came back
		// through the result and kept their speed.
		Surface.frame(resumed);
		ArrayList<Coin> coins = state(resumed).getParcelableArrayList("coins");
		assertEquals(5, coins.get(0).kind);
		assertEquals(120, coins.get(0).posY, 0);
	}
}
