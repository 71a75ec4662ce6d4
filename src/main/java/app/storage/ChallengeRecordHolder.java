/*
 * Stores a named byte payload of JSON for a ChallengeDetail, and converts between the object and
 * those bytes with Gson.
 */
package app.storage;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeDetail;

public class ChallengeRecordHolder {

	private String name;
	private byte[] payload;

	public ChallengeDetail parseChallenge() {
		try {
			// Bytes are decoded with the platform default charset; a missing payload or bad JSON
			// prints the trace and yields null.
			return new Gson().fromJson(new String(payload), ChallengeDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}

	public byte[] serialize(ChallengeDetail detail) {
		// Returns the bytes only; they reach parseChallenge only after setPayload is called with
		// them.
		return new Gson().toJson(detail).getBytes();
	}
}
