/*
 * Holds app-wide settings and progress in static fields read by every screen: the sound and music
 * flags, chosen level, pending high score and game-in-progress flag, plus public police and bonus
 * flags. Values live only in memory. Splash_Game fills them from shared preferences, and Options
 * writes its changes back.
 */
package drarotro.catcher_lite;

import android.app.Application;

public class CatcherLiteApp extends Application {

	public static void setHighScore(int score) {
		highScore = score;
	}

	public static void setSoundEnabled(boolean sound) {
		soundEnabled = sound;
	}

	public static boolean isSoundEnabled() {
		return soundEnabled;
	}

	public static void setLevel(int lev) {
		level = lev;
	}

	public static void setMusicEnabled(boolean music) {
		musicEnabled = music;
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static int getHighScore() {
		return highScore;
	}

	public static void setGameInProgress(boolean inProgress) {
		gameInProgress = inProgress;
	}

	public static int getLevel() {
		return level;
	}

	public static boolean isGameInProgress() {
		return gameInProgress;
	}

	private static boolean soundEnabled = true;
	private static boolean musicEnabled = true;
	/**
	 * Zero means no score is waiting to be entered; Catcher and Scores both test for a value above
	 * zero.
	 */
	private static int highScore = 0;
	private static int level = 1;
	private static boolean gameInProgress = false;
	public static boolean showPolice = false;
	public static boolean bonusUnlocked = false;
}
