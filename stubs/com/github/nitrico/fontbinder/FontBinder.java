// Stand-in for FontBinder (com.github.nitrico:FontBinder, JitPack only, not on Maven Central):
// loads the typefaces found in assets/fonts once, by file name without extension.
package com.github.nitrico.fontbinder;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public final class FontBinder {
    private static final Map<String, Typeface> fonts = new HashMap<>();

    private FontBinder() {}

    public static synchronized void initialize(Context context) {
        try {
            String[] files = context.getAssets().list("fonts");
            if (files == null) return;
            for (String file : files) {
                int dot = file.lastIndexOf('.');
                String name = dot > 0 ? file.substring(0, dot) : file;
                fonts.put(name, Typeface.createFromAsset(context.getAssets(), "fonts/" + file));
            }
        } catch (Exception e) {
            Log.e("FontBinder", "Unable to load assets/fonts", e);
        }
    }

    /** The typeface loaded under this name, or null. */
    public static synchronized Typeface get(String name) {
        return fonts.get(name);
    }
}
