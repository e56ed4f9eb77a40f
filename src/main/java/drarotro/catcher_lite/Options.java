/*
 * Main menu with sound and music toggles, three difficulty buttons with the chosen one
 * highlighted, and buttons for new game, resume, quit, help, about and high scores. Each setting
 * change flips its static flag in CatcherLiteApp and is committed to the CatcherPrefsFile
 * preferences; the buttons are then redrawn from those flags. The state of an unfinished game
 * arrives as the result of request code 10 and is held in savedState. It survives recreation under
 * the key "1", and the resume button tracks whether such a game exists.
 */
package drarotro.catcher_lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class Options extends Activity {

	/**
	 * Bundle of the unfinished game, or null when there is none.
	 */
	Bundle savedState = null;

	/**
	 * Draws each check button from the CatcherLiteApp flags rather than from preferences, so
	 * callers must update the flags first.
	 */
	final void refreshSoundButtons() {

		boolean soundEnabled = CatcherLiteApp.isSoundEnabled();
		boolean musicEnabled = CatcherLiteApp.isMusicEnabled();

		if (soundEnabled) {
			ImageButton soundButton = (ImageButton) findViewById(R.id.sound_check);
			soundButton.setImageResource(R.drawable.optionon);
		} else {
			ImageButton soundButton = (ImageButton) findViewById(R.id.sound_check);
			soundButton.setImageResource(R.drawable.optionoff);
		}

		if (musicEnabled) {
			ImageButton musicButton = (ImageButton) findViewById(R.id.music_check);
			musicButton.setImageResource(R.drawable.optionon);
		} else {
			ImageButton musicButton = (ImageButton) findViewById(R.id.music_check);
			musicButton.setImageResource(R.drawable.optionoff);
		}
	}

	/**
	 * Highlights one difficulty button and clears the other two. A level of 0 only redraws for the
	 * current level; any other value is also saved, made current and hides resume. For example,
	 * selectLevel(2) stores level 2 and marks the intermediate button. A value outside 1 to 3 is
	 * saved, but no button changes.
	 */
	final void selectLevel(int level) {

		if (level == 0) {
			// use the current level
			level = CatcherLiteApp.getLevel();
		} else {
			// save level in shared prefs
			SharedPreferences settings = getSharedPreferences("CatcherPrefsFile",
					MODE_PRIVATE);
			SharedPreferences.Editor preferencesEditor = settings.edit();
			preferencesEditor.putInt("level", level);
			preferencesEditor.commit();

			CatcherLiteApp.setLevel(level);

			// hide resume button
			ImageButton resumeButton = (ImageButton) findViewById(R.id.resume);
			resumeButton.setVisibility(View.INVISIBLE);
		}

		switch (level) {
		case 1:
			ImageButton selectEasyButton = (ImageButton) findViewById(R.id.beginner);
			selectEasyButton.setBackgroundResource(R.drawable.easyselect);
			ImageButton otherMediumButton1 = (ImageButton) findViewById(R.id.intermediate);
			otherMediumButton1.setBackgroundResource(R.drawable.medium);
			ImageButton otherHardButton1 = (ImageButton) findViewById(R.id.expert);
			otherHardButton1.setBackgroundResource(R.drawable.hard);
			break;
		case 2:
			ImageButton otherEasyButton2 = (ImageButton) findViewById(R.id.beginner);
			otherEasyButton2.setBackgroundResource(R.drawable.easy);
			ImageButton selectMediumButton = (ImageButton) findViewById(R.id.intermediate);
			selectMediumButton.setBackgroundResource(R.drawable.mediumselect);
			ImageButton otherHardButton2 = (ImageButton) findViewById(R.id.expert);
			otherHardButton2.setBackgroundResource(R.drawable.hard);
			break;
		case 3:
			ImageButton otherEasyButton3 = (ImageButton) findViewById(R.id.beginner);
			otherEasyButton3.setBackgroundResource(R.drawable.easy);
			ImageButton otherMediumButton3 = (ImageButton) findViewById(R.id.intermediate);
			otherMediumButton3.setBackgroundResource(R.drawable.medium);
			ImageButton selectHardButton = (ImageButton) findViewById(R.id.expert);
			selectHardButton.setBackgroundResource(R.drawable.hardselect);
			break;
		}
	}

	/**
	 * Flips the music flag, commits it under "music" and redraws. For example, music on becomes
	 * off and its check button shows the off image.
	 */
	static void toggleMusic(Options options) {

		boolean musicEnabled = !CatcherLiteApp.isMusicEnabled();
		CatcherLiteApp.setMusicEnabled(musicEnabled);

		// save music setting in shared prefs
		SharedPreferences settings = options.getSharedPreferences("CatcherPrefsFile",
				MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		preferencesEditor.putBoolean("music", musicEnabled);
		preferencesEditor.commit();

		options.refreshSoundButtons();
	}

	/**
	 * Same steps as toggleMusic, applied to the sound flag under the "sound" key.
	 */
	static void toggleSound(Options options) {

		boolean soundEnabled = !CatcherLiteApp.isSoundEnabled();
		CatcherLiteApp.setSoundEnabled(soundEnabled);

		// save sound setting in shared prefs
		SharedPreferences settings = options.getSharedPreferences("CatcherPrefsFile",
				MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		preferencesEditor.putBoolean("sound", soundEnabled);
		preferencesEditor.commit();

		options.refreshSoundButtons();
	}

	/**
	 * Here the resume button's visibility stands for a game in progress. With it hidden the level
	 * changes at once; otherwise the change waits on the dialog.
	 */
	static void changeLevel(Options options, int level) {

		ImageButton resumeButton = (ImageButton) options.findViewById(R.id.resume);
		if (resumeButton.getVisibility() != View.VISIBLE) {
			options.selectLevel(level);
		} else {
			// ask before dropping the game in progress
			AlertDialog.Builder builder = new AlertDialog.Builder(options);
			// Not cancelable, so the dialog closes only through Yes or No; Yes carries the
			// requested level.
			builder.setMessage("A game is currently in progress. If you change the level, you'll need to start a new game. Do you want to continue?")
					.setCancelable(false)
					.setPositiveButton("Yes", new OptionsDialogClickListener(options, level))
					.setNegativeButton("No", new OptionsDialogCancelListener(options));
			builder.show();
		}
	}

	/**
	 * Only request code 10 is handled; results with any other code are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// activity returning to options menu
		if (requestCode == 10) {
			// decide if we show resume button
			ImageButton resumeButton = (ImageButton) findViewById(R.id.resume);
			// Both the resume button and savedState follow the in-progress flag as it stands once
			// the game has returned.
			if (CatcherLiteApp.isGameInProgress()) {
				resumeButton.setVisibility(View.VISIBLE);
				resumeButton.requestFocus();
			} else {
				resumeButton.setVisibility(View.INVISIBLE);
			}

			// get the result bundle for the game in progress
			if (CatcherLiteApp.isGameInProgress()) {
				// update the saved state with the result of the current game
				savedState = intent.getExtras();
			} else {
				savedState = null;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The game bundle is restored before any button visibility depends on it.
		if (savedInstanceState != null)
			savedState = savedInstanceState.getBundle("1");

		setContentView(R.layout.options);

		refreshSoundButtons();

		// select the level
		selectLevel(0);

		ImageButton musicButton = (ImageButton) findViewById(R.id.music);
		musicButton.setOnClickListener(new OptionsMusicListener(this));

		ImageButton musicCheckButton = (ImageButton) findViewById(R.id.music_check);
		musicCheckButton
				.setOnClickListener(new OptionsMusicCheckListener(this));

		ImageButton soundButton = (ImageButton) findViewById(R.id.sound);
		soundButton.setOnClickListener(new OptionsSoundListener(this));

		ImageButton soundCheckButton = (ImageButton) findViewById(R.id.sound_check);
		soundCheckButton
				.setOnClickListener(new OptionsSoundCheckListener(this));

		ImageButton beginnerButton = (ImageButton) findViewById(R.id.beginner);
		beginnerButton.setOnClickListener(new OptionsEasyListener(this));

		ImageButton intermediateButton = (ImageButton) findViewById(R.id.intermediate);
		intermediateButton.setOnClickListener(new OptionsMediumListener(this));

		ImageButton expertButton = (ImageButton) findViewById(R.id.expert);
		expertButton.setOnClickListener(new OptionsHardListener(this));

		ImageButton newButton = (ImageButton) findViewById(R.id.new_game);
		newButton.setOnClickListener(new OptionsStartCatcherListener(this));

		ImageButton resumeButton = (ImageButton) findViewById(R.id.resume);
		// Resume shows only when a game bundle survived from before recreation; a freshly created
		// menu has none.
		if (savedState == null) {
			resumeButton.setVisibility(View.INVISIBLE);
		} else {
			resumeButton.setVisibility(View.VISIBLE);
		}
		resumeButton
				.setOnClickListener(new OptionsStartGameListener(
						this));

		ImageButton quitButton = (ImageButton) findViewById(R.id.quit);
		quitButton.setOnClickListener(new OptionsCancelListener(this));

		ImageButton helpButton = (ImageButton) findViewById(R.id.help);
		helpButton.setOnClickListener(new OptionsHelpListener(this));

		ImageButton aboutButton = (ImageButton) findViewById(R.id.about);
		aboutButton.setOnClickListener(new OptionsAboutListener(
				this));

		ImageButton highScoreButton = (ImageButton) findViewById(R.id.highscores);
		highScoreButton.setOnClickListener(new OptionsScoresListener(this));

		// Clears any pending high score each time the menu is created, so the score screen skips
		// the name prompt until a new score is set.
		CatcherLiteApp.setHighScore(0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A null savedState is stored as null and reads back as null in onCreate.
		outState.putBundle("1", savedState);
	}
}
