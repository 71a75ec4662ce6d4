package facility;

import com.solnotor.clubcoops.R;

/**
 * The id resources that this package names, handed on from R.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int action_search = R.id.action_search;
}
