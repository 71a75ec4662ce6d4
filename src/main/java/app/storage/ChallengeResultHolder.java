/*
 * Stores a JSON byte payload for a ChallengeRecord together with a name, description, category and
 * version number, and converts between the object and bytes with Gson. The metadata fields are set
 * one by one and are independent of the payload.
 */
package app.storage;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeRecord;

public class ChallengeResultHolder {

	private String name;
	private String description;
	private String category;
	private int version;
	private byte[] payload;

	public ChallengeRecord parseResult() {
		try {
			// Decodes with the platform default charset; if the payload is unset or malformed, the
			// trace is printed and null is returned, so callers must check for null.
			return new Gson().fromJson(new String(payload), ChallengeRecord.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getCategory() {
		return category;
	}

	public int getVersion() {
		return version;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}

	public byte[] serialize(ChallengeRecord list) {
		// Produces the bytes without storing them; setPayload must be called for parseResult to
		// see them.
		return new Gson().toJson(list).getBytes();
	}
}
