package resources;

import com.solnotor.clubcoops.R;

/**
 * The layout resources that this package names, handed on from R.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int fragment_container = R.layout.fragment_container;
}
