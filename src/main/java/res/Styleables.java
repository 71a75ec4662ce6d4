/*
 * Re-exposes the TriangleSeparator attribute set from R for reading a view's attributes.
 */
package res;

import com.solnotor.clubcoops.R;

/**
 * The styleable resources this package names, handed on from R.
 */
public final class Styleables {
    private Styleables() {
    }

    public static final int[] TriangleSeparator = R.styleable.TriangleSeparator;
    /**
     * These three Java names drop the triangleSeparator prefix of R's names; each is an index into
     * the TriangleSeparator array, as used with a TypedArray.
     */
    public static final int TriangleSeparator_triangleColor = R.styleable.TriangleSeparator_triangleSeparatorColor;
    public static final int TriangleSeparator_backgroundColor = R.styleable.TriangleSeparator_triangleSeparatorBackgroundColor;
    public static final int TriangleSeparator_cornerMode = R.styleable.TriangleSeparator_triangleSeparatorCornerMode;
}
