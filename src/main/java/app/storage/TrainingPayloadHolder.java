/*
 * Holds a name and a byte payload; serialize turns a RawResponse into Gson JSON bytes but does not
 * store them.
 */
package app.storage;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.training.model.RawResponse;

public class TrainingPayloadHolder {

	private String name;

	private byte[] payload;

	public void setName(String name) {
		this.name = name;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}

	public byte[] serialize(RawResponse list) {
		return new Gson().toJson(list).getBytes();
	}
}
