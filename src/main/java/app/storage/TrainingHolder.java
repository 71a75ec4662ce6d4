/*
 * Stores a name with a byte payload of JSON for a SuggestedTrainingProgram, and converts between
 * the object and those bytes with Gson.
 */
package app.storage;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.training.model.SuggestedTrainingProgram;

public class TrainingHolder {

	private String name;
	private byte[] payload;

	public SuggestedTrainingProgram parseTraining() {
		try {
			// Decodes with the platform default charset; if the payload was never set or holds
			// invalid JSON, the trace is printed and null returned.
			return new Gson().fromJson(new String(payload), SuggestedTrainingProgram.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}

	public byte[] serialize(SuggestedTrainingProgram list) {
		// Returns new bytes only; call setPayload with them for parseTraining to read them.
		return new Gson().toJson(list).getBytes();
	}
}
