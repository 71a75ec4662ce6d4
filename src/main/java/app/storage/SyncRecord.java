/*
 * Cache record for an EventItem. Each new record gets a random UUID and starts out pending. Its
 * fields are set one by one or filled from an item through ModelMapper.applyModel, and toModel
 * maps the record back to an EventItem. The external key is read and written through the Cacheable
 * interface.
 */
package app.storage;

import app.cache.Cacheable;
import app.cache.ModelMapper;

import com.solnotor.mywellness.sdk.android.core.model.EventItem;

import java.util.UUID;

public class SyncRecord implements Cacheable<EventItem> {

	private String uuid;
	private String title;
	private String notes;
	private int priority;
	private String category;
	private String externalKey;
	private String subtitle;
	private String description;
	private int progress;
	private int total;
	private boolean completed;
	private boolean pending;

	public SyncRecord() {
		// A random identifier per instance means two records filled from the same item still get
		// different uuids.
		this.uuid = UUID.randomUUID().toString();
		// No method in this class sets pending back to false.
		this.pending = true;
	}

	@Override
	public String getExternalKey() {
		return externalKey;
	}

	@Override
	public void setExternalKey(String externalKey) {
		this.externalKey = externalKey;
	}

	public EventItem toModel() {
		try {
			// Any exception from the mapping is printed and turned into null, so callers must
			// allow a null result.
			return ModelMapper.toModel(this, EventItem.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getTitle() {
		return title;
	}

	public String getUuid() {
		return uuid;
	}

	public int getPriority() {
		return priority;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void applyModel(EventItem item) {
		// Writes values from the item into this record in place; uuid and pending come from the
		// constructor, not from here, unless ModelMapper overwrites them.
		ModelMapper.applyModel(this, item);
	}
}
