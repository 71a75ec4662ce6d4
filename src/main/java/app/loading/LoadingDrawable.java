/*
 * Abstract base for animatable loading drawables, adding a cancelAnimation hook beyond
 * Animatable's start and stop.
 */
package app.loading;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class LoadingDrawable extends Drawable implements Animatable {

    /** Stops/Cancels the currently running animations */
    abstract public void cancelAnimation();

}
