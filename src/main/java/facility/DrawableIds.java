package facility;

import com.solnotor.clubcoops.R;

/**
 * The drawable resources that this package names, handed on from R.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int backbutton = R.drawable.backbutton;
    public static final int ic_arrow_back = R.drawable.ic_arrow_back;
}
