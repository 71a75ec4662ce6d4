package styles;

import com.solnotor.clubcoops.R;

/**
 * The styleable of CurrentHRView (band height, bpm label), handed on from R.
 */
public final class CurrentHrStyleables {
    private CurrentHrStyleables() {
    }

    public static final int[] hrStyleable = R.styleable.CurrentHRView;
    public static final int bandHeight = R.styleable.CurrentHRView_bandHeight;
    public static final int bpmLabel = R.styleable.CurrentHRView_bpmLabel;
}
