package app.res;

import com.solnotor.clubcoops.R;

/**
 * The drawable resources that this package names, handed on from R.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int bookmarkOff = R.drawable.bookmark_off;
    public static final int bookmarkOn = R.drawable.bookmark_on;
}
