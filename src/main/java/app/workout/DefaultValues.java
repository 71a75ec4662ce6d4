/*
 * Holds one mutable static integer, starting at 3, that any caller can read or reassign.
 */
package app.workout;

public class DefaultValues {

  public static int count = 3;

}
