/*
 * Finds which attached child of a RecyclerView covers the middle of the list, along either axis.
 * The four finder methods walk the children in child order and stop at the first one that the
 * matching isVerticallyCentered or isHorizontallyCentered test accepts. Those tests compare the
 * list's center in screen coordinates with the child's edges.
 */
package app.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHelper {

    public static View findVerticallyCenteredChild (RecyclerView recyclerView) {
        // This stays null, and is returned as such, when there are no children or none covers the
        // center.
        View result = null;
        int numOfChildren = recyclerView.getChildCount ();
        if (numOfChildren > 0) {
            // we have children, find the one spanning the recycler's center
            for (int i = 0; i < numOfChildren; i++) {
                View child = recyclerView.getChildAt (i);
                if (isVerticallyCentered(recyclerView, child)) {
                    return child;
                }
            }

        }
        return result;
    }

    // returns the child count when no child spans the center
    public static int findVerticallyCenteredPosition (RecyclerView recyclerView) {

        // The fallback is the number of attached children, not an adapter position: with 5
        // attached children and none centered, the result is 5.
        int numOfChildren = recyclerView.getChildCount ();
        if (numOfChildren > 0) {
            // we have children, find the one spanning the recycler's center
            for (int i = 0; i < numOfChildren; i++) {
                View child = recyclerView.getChildAt (i);
                if (isVerticallyCentered(recyclerView, child)) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION for a child
                    // whose adapter position is unknown.
                    return  recyclerView.getChildAdapterPosition(child);
                }
            }

        }
        return numOfChildren;
    }
    public static View findHorizontallyCenteredChild (RecyclerView recyclerView) {
        View result = null;
        int numOfChildren = recyclerView.getChildCount ();
        if (numOfChildren > 0) {
            // we have children, find the one spanning the recycler's center
            for (int i = 0; i < numOfChildren; i++) {
                View child = recyclerView.getChildAt (i);
                if (isHorizontallyCentered(recyclerView, child)) {
                    return child;
                }
            }

        }
        return result;
    }

    // returns the child count when no child spans the center
    public static int findHorizontallyCenteredPosition (RecyclerView recyclerView) {

        int numOfChildren = recyclerView.getChildCount ();
        if (numOfChildren > 0) {
            // we have children, find the one spanning the recycler's center
            for (int i = 0; i < numOfChildren; i++) {
                View child = recyclerView.getChildAt (i);
                if (isHorizontallyCentered(recyclerView, child)) {
                    return recyclerView.getChildAdapterPosition(child);
                }
            }

        }
        return numOfChildren;
    }
    /**
     * Edges are inclusive. With the list at screen y 100 and height 400, the center is 300, and a
     * child at y 250 with height 100 spans 250 to 350, so it counts. A child ending exactly at 300
     * also counts, so two touching children can both match, and the finders take the earlier one.
     * Integer division rounds odd heights down: 401 gives 200.
     */
    public static boolean isVerticallyCentered(RecyclerView recyclerView, View child) {
        // With no attached children the test returns false without reading the child's position.
        int numOfChildren = recyclerView.getChildCount ();
        int[] parentLocation = new int [2];
        int[] childLocation = new int [2];
        recyclerView.getLocationOnScreen (parentLocation);
        int recyclerCenterY = parentLocation [1] + (recyclerView.getHeight () / 2);
        if (numOfChildren > 0) {

            child.getLocationOnScreen (childLocation);
            int childY = childLocation[1];
            if (childY<=recyclerCenterY && childY+child.getHeight()>=recyclerCenterY) return true;
        }
        return false;
    }

    /**
     * Applies the same inclusive test on the x axis, using left edges and widths. For example, a
     * list at x 0 with width 1080 has its center at 540.
     */
    public static boolean isHorizontallyCentered(RecyclerView recyclerView, View child) {
        int numOfChildren = recyclerView.getChildCount ();
        int[] parentLocation = new int [2];
        int[] childLocation = new int [2];
        recyclerView.getLocationOnScreen (parentLocation);
        int recyclerCenterX = parentLocation [0] + (recyclerView.getWidth () / 2);
        if (numOfChildren > 0) {

            child.getLocationOnScreen (childLocation);
            int childX = childLocation[0];
            if (childX<=recyclerCenterX && childX+child.getWidth()>=recyclerCenterX) return true;
        }
        return false;
    }

}
