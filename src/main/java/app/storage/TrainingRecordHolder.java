/*
 * Stores a name with a byte payload of JSON for a TrainingWizardData, and converts between the
 * object and those bytes with Gson.
 */
package app.storage;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardData;

public class TrainingRecordHolder {

	private String name;
	private byte[] payload;

	public TrainingWizardData parseTraining() {
		try {
			// Uses the default charset; an unset payload or malformed JSON prints the trace and
			// returns null.
			return new Gson().fromJson(new String(payload), TrainingWizardData.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte[] serialize(TrainingWizardData data) {
		// The bytes are returned and not kept; setPayload must receive them for parseTraining to
		// see them.
		return new Gson().toJson(data).getBytes();
	}
}
