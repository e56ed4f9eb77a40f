/*
 * Opens the scores.db SQLite file at schema version 1 for ScoreDatabase; SQLiteOpenHelper calls
 * onCreate to build the table only when the file is first created.
 */
package drarotro.catcher_lite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ScoresDatabaseHelper extends SQLiteOpenHelper {

	public ScoresDatabaseHelper(Context context) {
		super(context, "scores.db", null, 1);
	}
        
    @Override
    public final void onCreate(SQLiteDatabase db) {
    	// The table has no key, so every saved score becomes its own row, duplicates included.
    	db.execSQL("create table Scores (Name string, Level integer, Score integer); ");
    }
        	
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	
    }
}
