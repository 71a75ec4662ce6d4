package res;

import com.solnotor.clubcoops.R;

/**
 * The id resources that this package names, handed on from R.
 */
public final class Ids {
    private Ids() {
    }

    public static final int backButton = R.id.backButton;
    public static final int backgroundImage = R.id.backgroundImage;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int toolbarButton = R.id.toolbarButton;
    public static final int toolbarTitle = R.id.toolbarTitle;
}
