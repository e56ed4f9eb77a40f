/*
 * Holds one high-score row, a player name and its score, as built by ScoreDatabase.loadScores.
 */
package drarotro.catcher_lite;

public final class ScoreEntry {

	public String name;
	public int score;
	
	public ScoreEntry(String name, int score) {
		this.name = name;
		this.score = score;
	}
}
