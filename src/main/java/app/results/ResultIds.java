/*
 * Holds two fixed id tables, eight values in resultIds and one in extraResultIds; final fixes the
 * array references, not their elements.
 */
package app.results;

public final class ResultIds {
    public final static int[] resultIds = {
            2080440320,
            2080440321,
            2080440322,
            2080440323,
            2080440324,
            2080440325,
            2080440326,
            2080440327};

    public final static int[] extraResultIds = {
            2080440328
    };
}
