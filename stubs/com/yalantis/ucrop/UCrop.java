/*
 * Stand-in for uCrop (com.github.yalantis:ucrop), the image-crop screen, which Maven Central does
 * not serve: only UCrop.Options with the setters app.ui.extensions (UCropBuilderKt) calls. Each
 * setter keeps its value in the options bundle under its own name; there is no crop screen.
 */
package com.yalantis.ucrop;

import android.os.Bundle;

public class UCrop {

    /** The crop screen's look and the largest size of its result. */
    public static class Options {
        private final Bundle optionBundle = new Bundle();

        public void setToolbarColor(int color) {
            optionBundle.putInt("ToolbarColor", color);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt("StatusBarColor", color);
        }

        public void setToolbarWidgetColor(int color) {
            optionBundle.putInt("ToolbarWidgetColor", color);
        }

        public void setRootViewBackgroundColor(int color) {
            optionBundle.putInt("RootViewBackgroundColor", color);
        }

        public void withMaxResultSize(int width, int height) {
            optionBundle.putInt("MaxSizeX", width);
            optionBundle.putInt("MaxSizeY", height);
        }
    }
}
