/*
 * Read-only holder for one exercise: code, title, description, tags, a count, minimum and maximum
 * values, and an enabled flag. Nothing in the class assigns the fields, so an instance made with
 * new returns null, 0 or false from every getter.
 */
package app.exercise;

public class ExerciseInfo {
    private String code;
    private String title;
    private String description;
    private String[] tags;
    private int count;
    private int maxValue;
    private int minValue;
    private boolean enabled;

    public String getTitle() {
        return title;
    }

    public String[] getTags() {
        return tags;
    }

    public int getCount() {
        return count;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
