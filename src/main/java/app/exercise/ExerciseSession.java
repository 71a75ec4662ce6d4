/*
 * Read-only holder for a list of exercises and a completion flag; getExercises returns the stored
 * list itself.
 */
package app.exercise;

import java.util.ArrayList;

public class ExerciseSession {
    private boolean complete;
    private ArrayList<ExerciseInfo> exercises;

    public ArrayList<ExerciseInfo> getExercises() {
        return exercises;
    }

    public boolean isComplete() {
        return complete;
    }
}
