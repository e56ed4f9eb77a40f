/*
 * Reads and writes high scores in the Scores table through ScoresDatabaseHelper. Each method opens
 * its own database handle and closes it in a finally block, so no connection stays open between
 * calls.
 */
package drarotro.catcher_lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class ScoreDatabase {
	
	private ScoresDatabaseHelper dbHelper;
    
    public ScoreDatabase(Context context) {
    	dbHelper = new ScoresDatabaseHelper(context);
    }
	
	/**
	 * Returns a ScoreEntry for every row of the given level, highest score first; with no rows the
	 * list is empty, never null.
	 */
	public final ArrayList loadScores(int level) {
		ArrayList list;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try
		{
			list = new ArrayList();
			
			Cursor q = db.rawQuery("select * from Scores where Level = " + String.valueOf(level) + " order by Score desc", null);
			// The count check is needed because the do-while reads the first row before calling
			// moveToNext, which would fail on an empty cursor.
			if(q.getCount() > 0) {
				q.moveToFirst();
				do {
					list.add(new ScoreEntry(q.getString(q.getColumnIndex("Name")), q.getInt(q.getColumnIndex("Score"))));
				} while(q.moveToNext());
			}
			q.close();
		}
		finally
		{
			if(db != null) {
				db.close();
			}
		}
		return list;

	}

	/**
	 * Inserts one row; nothing is checked or replaced, so repeated calls with the same name and
	 * score add duplicate rows.
	 */
	public final void saveScore(String name, int level, int score) {
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try
		{
			ContentValues cv = new ContentValues();
	    	cv.put("Name", name);
	    	cv.put("Level", level);
	    	cv.put("Score", score);
	    	db.insert("Scores", "", cv);
		}
		finally
		{
			if(db != null) {
				db.close();
			}
		}
	}
	
	/**
	 * Decides whether a score enters the top ten for a level: true if fewer than ten rows exist or
	 * the score beats the lowest of them.
	 */
	public final boolean qualifiesForTop(int level, int score) {
		boolean qualifies = false;
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try
		{
			Cursor q = db.rawQuery("select * from Scores where Level = " + String.valueOf(level) + " order by Score desc limit 10", null);
			if(q.getCount() < 10) {
				qualifies = true;
			}
			// The last row of the descending top ten is the lowest; for example, with lowest 50, a
			// score of 51 qualifies but a tie at 50 does not.
			if(q.getCount() > 0) {
				q.moveToLast();
				if(score > q.getInt(q.getColumnIndex("Score"))) {
					qualifies = true;
				}
			}
			q.close();
		}
		finally
		{
			if(db != null) {
				db.close();
			}
		}
		return qualifies;
	}
}
