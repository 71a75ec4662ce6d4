package res;

import com.solnotor.clubcoops.R;

/**
 * The id resources that this package names, handed on from R: the views of the sign-in screens'
 * layouts (welcome, activity_scan).
 */
public final class Ids {
    private Ids() {
    }

    public static final int backButton = R.id.back_button;
    public static final int backgroundImage = R.id.background_image;
    public static final int fragmentContainer = R.id.fragment_container;
    public static final int toolbarButton = R.id.toolbar_button;
    public static final int toolbarTitle = R.id.toolbar_title;
}
