package pickerres;

import com.solnotor.clubcoops.R;

/**
 * The dimension resources that this package names, handed on from R.
 */
public final class DimenResources {
    private DimenResources() {
    }

    public static final int sectionPadding = R.dimen.picker_section_padding;
}
