/*
 * Plain holder of public start and end indices; nothing here checks their order or range.
 */
package app.training.records;

public class Range2 {

	public int startIndex;
	public int endIndex;
}
