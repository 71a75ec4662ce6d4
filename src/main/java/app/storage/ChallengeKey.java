/*
 * Key record for a challenge, built from a name, a count and a timestamp; the no-argument
 * constructor leaves every field at its default.
 */
package app.storage;

public class ChallengeKey {

	private String key;
	private String name;
	private int count;
	private long timestamp;

	public ChallengeKey() {}

	public String getKey() {
		return key;
	}

	public int getCount() {
		return count;
	}

	public ChallengeKey(String name, int count, long timestamp) {
		// For example, name run and count 5 give the key run_5.
		this.key = name + "_" + count;
		this.name = name;
		this.count = count;
		this.timestamp = timestamp;
	}
}
