/*
 * Runs the coin-catching game on its own thread: each pass of run locks a canvas from the
 * SurfaceHolder, updates the round and draws it while holding the holder, which most public
 * methods also lock on. The state field drives the flow: 3 is paused (set at construction and by
 * pauseGame), 4 is play, 2 is round completed and 1 is game over. startRound prepares a round and
 * enters play; run then spawns falling coins and hazards, scores catches against the cup and moves
 * to 2 or 1. setState applies each transition's scoring, sound and handler message, and saveState
 * and restoreState carry the round through a Bundle.
 */
package drarotro.catcher_lite;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

final class GameThread extends Thread
{
	/**
	 * Supplies the Context used to create the sound players, decode the background and start the
	 * splash activity; the constructor stores the passed Context into it.
	 */
	private CatcherView view;
	
	private Bitmap background;
	private Bitmap cupBitmap, roundCompletedBitmap, gameOverBitmap, roundScoreBitmap, totalScoreBitmap;
	/**
	 * Everything currently falling, coins (value 1) and hazards (value 2); run adds, moves and
	 * removes entries, and saveState and restoreState move the whole list through the Bundle.
	 */
	private ArrayList<Coin> coins = new ArrayList<Coin>();
	/**
	 * Indexes 0 to 4 match coin kinds 1, 5, 10, 25 and 50; run and restoreState both rely on this
	 * order.
	 */
	private ArrayList<Bitmap> coinBitmaps = new ArrayList<Bitmap>(); 
	/**
	 * Indexes 0 to 3 match hazard kinds 1 to 4; the difficulty decides how many of the leading
	 * entries can spawn.
	 */
	private ArrayList<Bitmap> hazardBitmaps = new ArrayList<Bitmap>();
	/**
	 * Digit images where the list index is the digit drawn, so drawDigit expects 0 to 9.
	 */
	private ArrayList<Bitmap> tileBitmaps = new ArrayList<Bitmap>();
	/**
	 * Top-left corner of the cup; only cupX changes after construction, through moveCup.
	 */
	private float cupX, cupY;
    /**
     * coinWidth and coinHeight come from the penny image and serve every coin's spawn range and
     * catch test; digitWidth, from the zero tile, spaces every number.
     */
    private int coinWidth, coinHeight, digitWidth, screenWidth, screenHeight;
    private float cupWidth, cupHeight;
    /**
     * run keeps looping while this is true; setRunning changes it.
     */
    private boolean running = false;
    /**
     * Track chosen by startRound; stays null until a round starts with music enabled, and
     * releaseSounds sets it back to null.
     */
    MediaPlayer currentMusic;
    private MediaPlayer coinSound, gameOverSound, levelCompletedSound,
    	musicOne, musicTwo, musicThree;
    /**
     * Time of the last one-second countdown step of time.
     */
    private long lastTickTime;
    /**
     * Reference time for spawning: a new item appears once now is at least coinInterval past it.
     */
    private long nextCoinTime;
    private final Random random = new Random();
    /**
     * 3 paused, 4 playing, 2 round completed, 1 game over.
     */
    private int state;
    /**
     * Number of the track the next new round will play, cycling 1, 2, 3.
     */
    private int musicIndex;
    /**
     * Level 1 to 3, read from CatcherLiteApp.getLevel at every startRound; it picks the
     * background, the score formula, which limits apply and which hazards spawn.
     */
    private int difficulty;
    /**
     * Regular coins spawned since the last hazard; a hazard replaces the next coin once this
     * reaches 10 minus difficulty.
     */
    private int coinsSinceBonus;
    
    private SurfaceHolder holder;
    
    /**
     * Total over all rounds, added to when a round completes and passed to setHighScore at game
     * over.
     */
    private int score = 0;
    
    private int roundScore = 0;

    /**
     * Minimum gap between two spawns.
     */
    private int coinInterval = 1500; //ms
    /**
     * Sum the player must hit exactly, drawn from 100 to 499 at each new round.
     */
    private int target = 0; 
    /**
     * Sum in cents of the regular coins caught this round; going past target ends the game.
     */
    private int value = 0; 
    /**
     * Catches left on hard; each caught coin takes one, and reaching 0 ends the game.
     */
    private int count = 20;
    /**
     * Seconds left on medium and hard; reaching 0 ends the game.
     */
    private int time = 95;
    /**
     * Rounds started so far; a third new round ends the game instead.
     */
    private int round = 0;
    
    /**
     * Receives message 2 on round completion and 1 on game over from setState, so it must be set
     * before play reaches either.
     */
    public Handler handler = null;

    /**
     * Constructs the GameThread.
     * 
     * @param _view
     *            the <code>CatcherView</code> the thread is associated with
     * @param _holder
     *            the holder of the surface the game is drawn upon
     * @param context
     *            the Context of the application
     */
    public GameThread(CatcherView _view, SurfaceHolder _holder, Context context) {

        //Gets a reference to the View of the game we will be running
        view = _view;

        //Holder of the surface the game is drawn upon; also used as the lock
        holder = _holder;

        //Gives the View access to the application's current Context
        view.context = context;

      	Resources res = context.getResources();
      	
      	cupBitmap = BitmapFactory.decodeResource(res, R.drawable.cup);
      	
      	gameOverBitmap = BitmapFactory.decodeResource(res, R.drawable.gameover);
      	
      	roundCompletedBitmap = BitmapFactory.decodeResource(res, R.drawable.roundcompleted);
      	
      	roundScoreBitmap = BitmapFactory.decodeResource(res, R.drawable.roundscore);
      	         	
      	totalScoreBitmap = BitmapFactory.decodeResource(res, R.drawable.totalscore);
      	
      	coinBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.penny));      	
      	coinBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.nickel));
      	coinBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.dime));
      	coinBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.quarter));
      	coinBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.half_dollar));
      	
      	hazardBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.cops));      	
      	hazardBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.thief));      	
      	hazardBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.time));
      	hazardBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.coins));
		      	
      	// Every coin is treated as the penny's size for spawning and catching.
      	coinWidth = coinBitmaps.get(0).getWidth();
      	coinHeight = coinBitmaps.get(0).getHeight();
      	
      	tileBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.tiles0));      	
      	tileBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.tiles1));
      	tileBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.tiles2));
      	tileBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.tiles3));
      	tileBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.tiles4));
      	tileBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.tiles5));
      	tileBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.tiles6));
      	tileBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.tiles7));
      	tileBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.tiles8));
      	tileBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.tiles9));
      	
      	digitWidth = tileBitmaps.get(0).getWidth();
       	      	     	
      	// Layout uses the display size, not the surface size passed to scaleBackground.
      	screenWidth = res.getDisplayMetrics().widthPixels;
      	screenHeight = res.getDisplayMetrics().heightPixels;
      	
      	cupWidth = cupBitmap.getWidth();
      	cupHeight = cupBitmap.getHeight();
      	
      	// Centers the cup at the bottom: with a 480 px screen and a 100 px cup, cupX is 240 - 50 =
      	// 190.
      	cupX = screenWidth / 2 - cupWidth / 2;
      	cupY = screenHeight - cupHeight;
      	
        // Effects and the three music tracks are created once here and only freed by
        // releaseSounds.
        coinSound = MediaPlayer.create(view.context, R.raw.coin);
        gameOverSound = MediaPlayer.create(view.context, R.raw.gameover);
        levelCompletedSound = MediaPlayer.create(view.context, R.raw.levelcompleted);
       
        musicOne = MediaPlayer.create(view.context, R.raw.musicone);
        musicTwo = MediaPlayer.create(view.context, R.raw.musictwo);
        musicThree = MediaPlayer.create(view.context, R.raw.musicthree);
      	
      	musicIndex = 1;
      	
      	// Starts paused; startRound moves play to state 4.
      	state = 3;
    }

    /**
     * Pauses the physics update & animation.
     */
    public void pauseGame()
    {
        synchronized (holder)
        {
            // Only active play is paused; the round-completed and game-over screens keep their
            // state.
            if (state == 4)
            {
                setState(3);
            }
        }
    }

    /**
     * Releases the sounds and music; Catcher calls it when it is destroyed.
     */
    public void releaseSounds()
    {
        synchronized (holder)
        {
            // After this the players must not be started again; clearing currentMusic makes the
            // round-complete step skip stopping it.
            coinSound.release();
            gameOverSound.release();
            levelCompletedSound.release();
            musicOne.release();
            musicTwo.release();
            musicThree.release();
            currentMusic = null;
        }
    }

    /**
     * Restores game state from the indicated Bundle.
     * 
     * @param savedState Bundle containing the game state
     */
    public synchronized void restoreState(Bundle savedState) {
        synchronized (holder) {
            // State 3 has no side effects in setState, so this only halts play while the fields
            // are replaced.
            setState(3);

            if (savedState != null)
            {
            	target = savedState.getInt("target", 0);
            	value = savedState.getInt("value", 0);
            	time = savedState.getInt("time", 0);
            	count = savedState.getInt("count", 0);
            	round = savedState.getInt("round", 1);
            	score = savedState.getInt("score", 0);
            	roundScore = savedState.getInt("roundscore", 0);
                musicIndex = savedState.getInt("music", 1);
                // Written directly rather than through setState, so restoring a finished round
                // does not add its score or send handler messages again.
                state = savedState.getInt("mode");
                // Replaces the list with the saved one; each coin's bitmap is then set again from
                // its value and kind below.
                coins = savedState.getParcelableArrayList("coins");

                for (int i = 0; i < coins.size(); i++)
                {
                	Coin coin = coins.get(i);

                	if (coin.value == 1)
                	{
                		// Regular coins: kind is the value in cents, mapped to the matching
                		// coinBitmaps entry; any other kind keeps the bitmap it had.
                		switch (coin.kind)
                		{
                			case 1:
                				coin.bitmap = coinBitmaps.get(0);
                				break;
                			case 5:
                				coin.bitmap = coinBitmaps.get(1);
                				break;
                			case 10:
                				coin.bitmap = coinBitmaps.get(2);
                				break;
                			case 25:
                				coin.bitmap = coinBitmaps.get(3);
                				break;
                			case 50:
                				coin.bitmap = coinBitmaps.get(4);
                				break;
                		}
                	}
                	else
                	{
                		// Hazards: kind 1 to 4 maps to hazardBitmaps index kind minus 1.
                		switch (coin.kind)
                		{
                			case 1:
                				coin.bitmap = hazardBitmaps.get(0);
                				break;
                			case 2:
                				coin.bitmap = hazardBitmaps.get(1);
                				break;
                			case 3:
               					coin.bitmap = hazardBitmaps.get(2);
               					break;
                			case 4:
               					coin.bitmap = hazardBitmaps.get(3);
               					break;
                		}
                	}
                }
            }
        }
    }
    
    /**
     * Dump game state to the provided Bundle.
     * 
     * @return Bundle with this view's state
     */
    public synchronized Bundle saveState(Bundle map) {
        synchronized (holder) {
            // A null map is returned as null and nothing is saved.
            if (map != null) {
            	map.putInt("target", target);
            	map.putInt("value", value);
            	map.putInt("time", time);
            	map.putInt("count", count);
            	map.putInt("round", round);
            	map.putInt("score", score);
            	map.putInt("roundscore", roundScore);
                map.putInt("music", musicIndex);
                map.putInt("mode", state);
                map.putParcelableArrayList("coins", coins);
            }
        }
        return map;
    }
  
    /**
     * Scales the bitmap according to the dimensions of the canvas
     *
     * @param width width of the canvas
     * @param height height of the canvas
     */
    public void scaleBackground(int width, int height) {
        synchronized (holder) {
        	// Replaces background with a copy sized to the canvas, so it must run after startRound
        	// has loaded background.
        	background = Bitmap.createScaledBitmap(background, width, height, true);
        }
    }

    /**
     * Applies a state change and its side effects; repeating the current state does nothing, so
     * each effect fires once per change.
     */
    private void setState(int mode) {
        synchronized (holder) {
            if (state != mode) {
            	
            	state = mode;

                if (state == 4) {
                	CatcherLiteApp.setGameInProgress(true);
                }
                else if(state == 2) 
                {
                	// bonusUnlocked is cleared only when startRound begins a new round, so
                	// scoring, stopping the music and the completion sound happen once per round,
                	// while the handler message is sent on every entry.
                	if(!CatcherLiteApp.bonusUnlocked)
                	{
	                	// Score formulas by level in integer arithmetic, left to right. With
	                	// target 250, round 1 and time 60: easy gives 250, medium 250 * 40 * 1 /
	                	// 100 = 100, and hard with count 10 gives 250 * 40 * 90 * 1 / 100 = 9000.
	                	// Any other level adds nothing.
	                	switch(difficulty)
	                	{
	                		case 1:
	                			roundScore = target * round;
			                	score += roundScore;
			                	break;
	                		case 2:
			                	roundScore = target * (100 - time) * round / 100;
			                	score += roundScore;
			                	break;
	                		case 3:
			                	roundScore = target * (100 - time) * (100 - count) * round / 100;
			                	score += roundScore;
			                	break;
	                	}
			                	
	                	if(CatcherLiteApp.isMusicEnabled() && currentMusic != null)
	                	{
	                		// A stopped MediaPlayer has to be prepared again before it can start,
	                		// so the track is prepared and rewound here for a later startRound.
	                		if(currentMusic.isPlaying())
	                		{
	                			currentMusic.stop();
	                			
	                			try {
									currentMusic.prepare();
								} catch (IllegalStateException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								currentMusic.seekTo(0);
	                		}
	                	}
	                	
	                	if (CatcherLiteApp.isSoundEnabled()) {
	                		levelCompletedSound.start();
	                    }
	                	
	                	CatcherLiteApp.bonusUnlocked = true;
                	}
                	
                	handler.sendEmptyMessage(2);
                }
                else if (state == 1)
                {
                	// Game over stops the track when music is enabled, which needs currentMusic to
                	// have been set by a round start.
                	if(CatcherLiteApp.isMusicEnabled())
                	{
                		currentMusic.stop();
                	}                	
                	
                	CatcherLiteApp.setGameInProgress(false);
                	
                	// showPolice means a police hazard was missed: the game-over sound, the
                	// high-score update and the game-over screen drawn in run are all skipped.
                	if(!CatcherLiteApp.showPolice)
                	{
	                	if (CatcherLiteApp.isSoundEnabled()) {
	                		gameOverSound.start();
	                    }                	
	                
	                    // The stored high score becomes this game's total.
	                    CatcherLiteApp.setHighScore(score);
                	}
                	
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }
    
	/**
	 * Starts a new round when refresh is true, otherwise resumes the current one with its target,
	 * value, time and coins unchanged; both paths read the level, enter play and pick music.
	 */
	public void startRound(boolean refresh)
	{
		synchronized(holder)
		{
			CatcherLiteApp.showPolice = false;
			
			// Resetting the timers makes the countdown and spawning measure from now: the end
			// checks begin after 100 ms and the first item appears about 1600 ms in, since a spawn
			// also needs coinInterval to pass.
			lastTickTime = System.currentTimeMillis();
			nextCoinTime = System.currentTimeMillis() + 100;
			
			if (refresh)
			{
				coinsSinceBonus = 0;
				target = random.nextInt(400) + 100;
	            // Allowed catches grow with the target: 250 gives 1250 / 91 = 13, plus 5 = 18; the
	            // range is 10 to 32.
	            count = (target * 5 / 91 + 5);
	            value = 0;
	            round += 1;
	            
	            // Time shrinks by 5 seconds a round, 90 in round 1 and 85 in round 2, bottoming
	            // out at 45 from round 10.
	            if(round <= 10)
	            {
	            	time = 95 - (5 * round);
	            }
	            else
	            {
            		time = 45;
	            }            			    

	    		// Lets the next round completion score again.
	    		CatcherLiteApp.bonusUnlocked = false;
	            
	            // Only two rounds are played: the third new round ends the game and opens the
	            // splash screen before play state is entered.
	            if (round > 2)
	            {
	            	setState(1);
	            	
		            Intent intent = new Intent(view.context, Splash_Lite.class);
		            view.context.startActivity(intent);	            	
	            	
	            	return;
	            }
			}
			
        	// Read on every call, so a level change takes effect at the next start or resume.
        	difficulty = CatcherLiteApp.getLevel();
			
            // The background is decoded only once, so it keeps the first level's image; an unknown
            // level leaves it null.
            if (background == null)
            {
            	switch(difficulty)
            	{
	            	case 1:
	            		background = BitmapFactory.decodeResource(view.context.getResources(), R.drawable.backgroundeasy);
	                    break;
	            	case 2:
	            		background = BitmapFactory.decodeResource(view.context.getResources(), R.drawable.backgroundmedium);
	                    break;
	            	case 3:
	            		background = BitmapFactory.decodeResource(view.context.getResources(), R.drawable.backgroundhard);
	                    break;
            	}
            }
			
            setState(4);
			
            if(CatcherLiteApp.isMusicEnabled())
            {
	            // musicIndex already names the next track, and tracks rotate 1, 2, 3 across
	            // rounds, so a resumed round first steps back to its own track.
	            if (!refresh)
	            {
	            	musicIndex = musicIndex == 1 ? 3 : musicIndex - 1;
	            }
	            // Takes the named track and advances musicIndex to the one after it, so successive
	            // new rounds play 1, 2, 3, 1; resuming with musicIndex 2 steps back to 1, replays
	            // track one and leaves musicIndex at 2 again.
	            switch(musicIndex)
	            {
	            	case 1:
	            		currentMusic = musicOne;
	            		musicIndex = 2;
	            		break;
	            	case 2:
	            		currentMusic = musicTwo;
	            		musicIndex = 3;
	            		break;
	            	case 3:
	            		currentMusic = musicThree;
	            		musicIndex = 1;
	            		break;
	            }
	            
	            currentMusic.setLooping(true);
	            
	            // A round that has already completed stays silent when resumed.
	            if(!CatcherLiteApp.bonusUnlocked)
	            {
	            	currentMusic.start();
	            }
            }
		}
	}
	
	/**
	 * index is both the digit and its tile, so it must be 0 to 9.
	 */
	private void drawDigit(int index, float x, float y, Canvas canvas)
	{
		canvas.drawBitmap(tileBitmaps.get(index), x, y, null);
	}

    /**
     * Moves the cup so that it is centered on the touch
     * @param x the x location of the touch
     */
    public void moveCup(float x)
    {
    	// The position is not clamped, so the cup can extend past either screen edge.
    	cupX = x - cupWidth / 2;
    }

    /**
     * Assigns the game the running state.
     */
    public void setRunning(boolean mode) {
        running = mode;
    }
    
    /**
     * Checks if the touch is in the cup
     */
    public boolean isOverCup(float x)
    {
    	// Tests only the horizontal span, edges included.
    	return x >= cupX && x <= cupX + cupWidth;
    }

    /**
     * The main game loop, called by the Thread.start() method.
     */
    @Override
    public void run() {
        // One pass per iteration with no frame delay, so speeds are pixels per pass.
        while (running) {
            Canvas canvas = null;
            try {
                // Updates and drawing share one hold of the lock, so no other locking method runs
                // between a pass's update and its drawing.
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                	// Rules, countdown and spawning only run in play state.
                	if (state == 4) {
                		long nowTime = System.currentTimeMillis();
                		// Nothing is checked until the start delay set by startRound has passed.
                		if(nextCoinTime <= nowTime) {
                    		// The end checks run in this order, so hitting target exactly wins
                    		// even if time or count also ran out; the list is cleared before each
                    		// transition.
                    		if(value == target) {
                    			coins.clear();
                    			setState(2); 
                    		} else  if(value > target) {
                    				coins.clear();
                					setState(1);
                    		} else if ((difficulty == 2 || difficulty == 3) && time == 0) {
                    			coins.clear();
                    			setState(1);
                    		} else if (difficulty == 3 && count == 0) {
                    			coins.clear();
                    			setState(1);
                    		} else {
	                    		long currentTime=System.currentTimeMillis();
	                    		// time drops by one for each full second on every level, though
	                    		// only medium and hard act on it.
	                    		if ( (currentTime-lastTickTime) >= 1000) {
	                    			lastTickTime = currentTime;
	                    			time--;
	                    		}
	                    		
	                    		// Spawns only once coinInterval has passed since nextCoinTime;
	                    		// otherwise a later pass tries again.
	                    		if((nowTime - nextCoinTime < coinInterval)) {
	                    			//add coin later
	                    		} else {
	                    			nextCoinTime = nowTime;
		                    		
		                    		Coin coin = new Coin();
		                    		// A random left edge from 0 to screenWidth - coinWidth - 1
		                    		// keeps the item on screen.
		                    		coin.posX = random.nextInt(screenWidth - coinWidth);
		                    		coin.posY = 0;
		                    		
		                    		// A hazard follows after 9 coins on easy, 8 on medium and 7 on
		                    		// hard.
		                    		if(coinsSinceBonus >= 10 - difficulty)
		                    		{
			                    		// Hazards fall 1 to difficulty pixels per pass.
			                    		coin.speed = random.nextInt(difficulty) + 1;
			                    		
			                    		int numPowerups = 0;
			                    		
			                    		// Easy draws types 0 and 1, medium 0 to 2, hard 0 to 3;
			                    		// type n becomes kind n + 1 and uses hazardBitmaps entry
			                    		// n.
			                    		switch(difficulty)
			                    		{
			                    			case 1:
			                    				numPowerups = 2;
			                    				break;
			                    			case 2:
			                    				numPowerups = 3;
			                    				break;
			                    			case 3:
			                    				numPowerups = 4;
		                    					break;
			                    		}
			                    		
			                    		int type = random.nextInt(numPowerups);
			                    		
			                    		coin.bitmap = hazardBitmaps.get(type);
			                    		coin.value = 2;
		                    			
		                    			switch(type)
		                    			{
		                    				case 0:
		                    					coin.kind = 1;
		    				                    break;
		                    				case 1:
		                    					coin.kind = 2;
		    				                    break;
		                    				case 2:
		                    					coin.kind = 3;
		    				                    break;
			                				case 3:
			                					coin.kind = 4;
				                    			break;
		                    			}
		                    			
		                    			coinsSinceBonus = 0;
		                    		}
		                    		else
		                    		{
			                    		// Regular coins fall 1 to 5 pixels per pass.
			                    		coin.speed = random.nextInt(5) + 1;
			                    		
			                    		// Type n uses coinBitmaps entry n and gets kind 1, 5, 10,
			                    		// 25 or 50 cents.
			                    		int type = random.nextInt(coinBitmaps.size());
			                    		
			                    		coin.bitmap = coinBitmaps.get(type);
			                    		coin.value = 1;
			                    		
			                    		switch(type)
			                    		{
			                    			case 0:
			                    				coin.kind = 1;
			                    				break;
			                    			case 1:
			                    				coin.kind = 5;
			                    				break;
		                    				case 2:
		                    					coin.kind = 10;
		                    					break;
		                    				case 3:
		                    					coin.kind = 25;
	                    						break;
	                    					case 4:
	                    						coin.kind = 50;
	                                			break;
			                    		}
			                    		
			                    		coinsSinceBonus += 1;
		                    		}
		                    		
		                    		coins.add(coin);
	                    		}
	                    	}
                		}
                	}
                    	
                    // The background is redrawn first on every pass, covering the previous frame.
                    canvas.drawBitmap(background, 0, 0, null);
                    
                    if (state == 4)
                    {
                    	canvas.drawBitmap(cupBitmap, cupX, cupY, null);
                    }
                    
                    // Game-over screen, skipped when a missed police hazard ended the game; the
                    // score digits start right after the label image.
                    if(state == 1 && !CatcherLiteApp.showPolice)
                    {                     	
                    	canvas.drawBitmap(gameOverBitmap, 
                    			screenWidth / 2 - gameOverBitmap.getWidth() / 2,
                    			(float)(screenHeight * 0.25), null);
                    	
                		canvas.drawBitmap(totalScoreBitmap, 
                    			(float)(screenWidth * 0.1),
                    			(float)(screenHeight * 0.45), null);
                		
                		String totalString = String.valueOf(score);
                		
        	          	for(int i = 0; i < totalString.length(); i++)
        	        	{
            	          	int digit = Character.digit(totalString.charAt(i), 10);
         
        	        		drawDigit(digit,
        	        			(float)(screenWidth * 0.1) + totalScoreBitmap.getWidth() + digitWidth * i,
        	        			(float)(screenHeight * 0.45),
        	        			canvas);
        	        	}       
                    }
                    else if(state == 2)
                    {
                    	// Round-completed screen shows this round's score and the running total,
                    	// each drawn digit by digit after its label.
                    	canvas.drawBitmap(roundCompletedBitmap,
                    			screenWidth / 2 - roundCompletedBitmap.getWidth() / 2,
                    			(float)(screenHeight * 0.25), null);
                    	
                		canvas.drawBitmap(roundScoreBitmap, 
                    			(float)(screenWidth * 0.1),
                    			(float)(screenHeight * 0.5), null);
                		
                		String roundString = String.valueOf(roundScore);            			
        	         	
        	   			for(int i = 0; i < roundString.length(); i++)
        	        	{
            	          	int digit = Character.digit(roundString.charAt(i), 10);

        	        		drawDigit(digit,
        	        			(float)(screenWidth * 0.1) + roundScoreBitmap.getWidth() + digitWidth * i,
        	        			(float)(screenHeight * 0.5),
        	        			canvas);
        	        	}
        	   			
                		canvas.drawBitmap(totalScoreBitmap, 
                    			(float)(screenWidth * 0.1),
                    			(float)(screenHeight * 0.65), null);
                		
                		String totalString = String.valueOf(score);
                		
        	          	for(int i = 0; i < totalString.length(); i++)
        	        	{
            	          	int digit = Character.digit(totalString.charAt(i), 10);
         
        	        		drawDigit(digit,
        	        			(float)(screenWidth * 0.1) + totalScoreBitmap.getWidth() + digitWidth * i,
        	        			(float)(screenHeight * 0.65),
        	        			canvas);
        	        	}
                    }
                    
                	// Walking from the end lets remove(i) drop an item without skipping the next
                	// one; the label lets the police case leave the loop.
                	coinLoop:
                	for(int i = coins.size() - 1; i >= 0; i--)
                	{
                		Coin coin = coins.get(i);		
                		
               		    coin.posY += coin.speed;
               		 
               		    // Items that fall past the bottom are dropped; a missed coin costs
               		    // nothing, but a missed hazard applies its penalty.
               		    if(coin.posY > screenHeight)
               		    {
               		    	coins.remove(i);
               		    	
                			if(coin.value == 2)
                			{
                				// Kind 1 ends the game with the police flag, kind 2 resets value
                				// to 0, kind 3 takes 5 seconds and kind 4 takes 2 catches.
                				switch(coin.kind)
                				{
                					case 1:
    				    				coins.clear();
    				    				
    				        			CatcherLiteApp.showPolice = true;
    				    				
    				    				setState(1);
    				    				// The list is empty now, so the loop ends here.
    		                    		break coinLoop;
                					case 2:
    				                	value = 0;
    				                	break;
                					case 3:
    				                	time -= 5;
    				                	break;
                					case 4:
    				                	count -= 2;
    				                	break;
                				}
                			}
               		    }
               		    else if(coin.posY + coinHeight > cupY
               		    	&& coin.posY < cupY - coinHeight / 2)
               		    {
               		    	// The coin's center must lie strictly inside the cup's horizontal
               		    	// span.
               		    	if(coin.posX + coinWidth / 2 > cupX
                	   		   && coin.posX + coinWidth / 2 < cupX + cupWidth)
               		    	{
            		        	 if (CatcherLiteApp.isSoundEnabled()) {
            		        		 coinSound.start();
            		        	 }
                            	 coins.remove(i);
    	
                            	 // A caught kind 3 hazard adds 5 seconds and kind 4 adds 2
                            	 // catches, other hazards do nothing; a caught coin uses one catch
                            	 // and adds its cents, so 240 plus a quarter gives 265.
                            	 if(coin.value == 2)
                            	 {
                            		 switch(coin.kind)
                            		 {
                            			 case 3:
                            				 time += 5;
                            				 break;
                            			 case 4:
                            				 count += 2;
                            				 break;
                            		 }
                            	 }
                            	 else
                            	 {
		                		 	 count -= 1;
		                		 	 value += coin.kind;
                            	 }
               		    	}
               		    	else
               		    	{
                        		// Items inside the band that miss the cup keep falling and are
                        		// drawn.
                        		canvas.drawBitmap(coin.bitmap, coin.posX, coin.posY, null);
               		    		
               		    		coins.set(i, coin);
               		    	}
               		     }
               		     else
               		     {
                   			canvas.drawBitmap(coin.bitmap, coin.posX, coin.posY, null);
               		    	 
               		    	coins.set(i, coin);
               		     }
               		}
            		
            		// HUD: target at the left edge, then value, count, time and round at fixed
            		// fractions of the screen width.
            		String targetString = String.valueOf(target);
     	
            		for(int i = 0; i < targetString.length(); i++)
            		{
            			int digit = Character.digit(targetString.charAt(i), 10);
            			
            			drawDigit(digit, digitWidth * i, 0, canvas);
            		}
            		
            		String valueString = String.valueOf(value); 		
            		
            		// value is padded to three digits, so 7 shows as 007.
            		if(value < 10)
            		{
            			valueString = "00" + valueString;
            		}
            		else if(value < 100)
            		{
            			valueString = "0" + valueString;
            		}            			
            		
            		for(int i = 0; i < valueString.length(); i++)
            		{
            			int digit = Character.digit(valueString.charAt(i), 10);
            			
            			drawDigit(digit, (float) (screenWidth * .23 + digitWidth * i), 0, canvas);
            		}    
            		
            		// Time is shown only on medium and hard, padded to two digits, after a
            		// negative value is clamped to 0.
            		if(difficulty == 2 || difficulty == 3)
            		{
                		if (time < 0)
                		{
                			time = 0;
                		}
            			
                		String timeString = String.valueOf(time);
         	
                		if(time < 10)
                		{
                			timeString = "0" + timeString;
                		}
                		
                		for(int i = 0; i < timeString.length(); i++)
                		{
                			int digit = Character.digit(timeString.charAt(i), 10);
                			
                			drawDigit(digit, (float) (screenWidth * .63 + digitWidth * i), 0, canvas);            			
                		}
            		}
            		
            		// Count is shown only on hard, clamped and padded the same way.
            		if(difficulty == 3)
            		{
                		if (count < 0)
                		{
                			count = 0;
                		}
        			
                		String countString = String.valueOf(count);
         	
                		if(count < 10)
                		{
                			countString = "0" + countString;
                		}
                		
                		for(int i = 0; i < countString.length(); i++)
                		{
                			int digit = Character.digit(countString.charAt(i), 10);
                			
                			drawDigit(digit, (float) (screenWidth * .46 + digitWidth * i), 0, canvas);
                		}         			
            		}
            		
            		String roundString = String.valueOf(round);
 	
            		if(round < 10)
            		{
            			roundString = "0" + roundString;
            		}
            		
            		for(int i = 0; i < roundString.length(); i++)
            		{
            			int digit = Character.digit(roundString.charAt(i), 10);
            			
            			drawDigit(digit, (float) (screenWidth * .84 + digitWidth * i), 0, canvas);
            		}
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    // Posting in finally releases a locked canvas even after an exception.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
