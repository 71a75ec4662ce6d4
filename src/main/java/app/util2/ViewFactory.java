/*
 * Static helpers for building views in code: a dp-to-pixel conversion through the context's
 * display metrics, and factories for a coloured View or a vertical LinearLayout, each given
 * LinearLayout.LayoutParams of the requested width and height.
 */
package app.util2;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class ViewFactory {
    // converts dp to pixels
    public static int dpToPixels(float dp, Context context) {
        // The cast truncates, so 3dp at density 1.5 is 4.5 pixels and becomes 4.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static View createView(Context context, int width, int height, int backgroundColor) {
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                width,
                height)
        );
        view.setBackgroundColor(backgroundColor);
        return view;
    }

    public static LinearLayout createLinearLayout(Context context, int width, int height) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                width,
                height)
        );
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        return linearLayout;
    }
}
