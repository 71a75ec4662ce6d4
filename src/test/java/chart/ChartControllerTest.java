/*
 * Checks ChartController.measure, which turns a width spec and a height spec into a width and
 * height pair. The size of each spec is used unless its mode is UNSPECIFIED.
 */
package chart;

import static org.junit.Assert.assertEquals;

import android.util.Pair;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartControllerTest {

    @Test
    public void measureTakesWhatEachSpecGivesAndNothingWhenUnspecified() {
        ChartController controller = new ChartController();

        // EXACTLY 300 gives 300. AT_MOST 200 gives the full 200, not something smaller.
        Pair<Integer, Integer> size = controller.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));
        assertEquals(Integer.valueOf(300), size.first);
        assertEquals(Integer.valueOf(200), size.second);

        // UNSPECIFIED gives 0 even though the spec carries 300, because that size sets no bound.
        size = controller.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        assertEquals(Integer.valueOf(0), size.first);
        assertEquals(Integer.valueOf(200), size.second);
    }
}
