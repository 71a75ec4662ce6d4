package res;

import com.solnotor.clubcoops.R;

/**
 * The layout resources that this package names, handed on from R.
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int tableRow = R.layout.table_row;
    public static final int tableCell = R.layout.table_cell;
    public static final int tableHeaderCell = R.layout.table_header_cell;
    public static final int timePicker = R.layout.time_picker;
    public static final int numberPicker = R.layout.number_picker;
}
