/*
 * Holds a title, a description and an optional note.
 */
package app.training.records;

public class SessionRecord {

	String title;
	String description;
	String note;
	/**
	 * Starts at -1; being package-private, it can only be changed from within this package.
	 */
	long timestamp = -1L;

	public SessionRecord(String title, String description) {
		this.title = title;
		this.description = description;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
