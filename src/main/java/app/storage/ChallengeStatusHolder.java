/*
 * Stores a name, an active flag and a JSON byte payload for a Challenge2, converting between the
 * object and bytes with Gson. The active flag is kept separately from the payload and is not read
 * from it.
 */
package app.storage;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge2;

public class ChallengeStatusHolder {

	private String name;
	private boolean active;
	private byte[] payload;

	public Challenge2 parseChallenge() {
		try {
			// Uses the platform default charset; an unset payload or invalid JSON prints the trace
			// and returns null.
			return new Gson().fromJson(new String(payload), Challenge2.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getName() {
		return name;
	}

	public boolean isActive() {
		return active;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}

	public byte[] serialize(Challenge2 challenge) {
		// The bytes are returned, not stored; pass them to setPayload to round-trip through
		// parseChallenge.
		return new Gson().toJson(challenge).getBytes();
	}
}
