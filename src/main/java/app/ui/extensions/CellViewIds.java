/*
 * Re-exports view ids from the app's R as plain static int constants, so code in app.ui.extensions
 * reads its ids from CellViewIds. Each field holds the same value as the R.id entry it is assigned
 * from and keeps that entry's name.
 */
package app.ui.extensions;

import com.solnotor.clubcoops.R;

/**
 * The id resources that this package names, handed on from R.
 */
public final class CellViewIds {
    /**
     * The constructor is private and empty, so no instance can be made outside the class and only
     * its fields are read.
     */
    private CellViewIds() {
    }

    public static final int badge = R.id.badge;
    public static final int button = R.id.button;
    public static final int cancelButton = R.id.cancelButton;
    /**
     * Camel-case ids such as cellTitle and snake-case ids such as cell_title are separate
     * resources with separate values, and each field follows its own R.id name.
     */
    public static final int cellCaption = R.id.cellCaption;
    public static final int cellContent = R.id.cellContent;
    public static final int cellCountdown = R.id.cellCountdown;
    public static final int cellEmbeddedView = R.id.cellEmbeddedView;
    public static final int cellHeader = R.id.cellHeader;
    public static final int cellIcon = R.id.cellIcon;
    public static final int cellImage = R.id.cellImage;
    public static final int cellImageContainer = R.id.cellImageContainer;
    public static final int cellInfo = R.id.cellInfo;
    public static final int cellSubtitle = R.id.cellSubtitle;
    public static final int cellTextSeparator = R.id.cellTextSeparator;
    public static final int cellTitle = R.id.cellTitle;
    /**
     * To match a field to a view, match the id name used in that layout's XML, not the field's
     * style.
     */
    public static final int cell_accent_background = R.id.cell_accent_background;
    public static final int cell_button = R.id.cell_button;
    public static final int cell_container = R.id.cell_container;
    public static final int cell_countdown = R.id.cell_countdown;
    public static final int cell_image = R.id.cell_image;
    public static final int cell_info = R.id.cell_info;
    public static final int cell_rank = R.id.cell_rank;
    public static final int cell_score_name = R.id.cell_score_name;
    public static final int cell_subtitle = R.id.cell_subtitle;
    public static final int cell_title = R.id.cell_title;
    public static final int cell_trainer_image = R.id.cell_trainer_image;
    public static final int confirmButton = R.id.confirmButton;
    public static final int container = R.id.container;
    public static final int countDown = R.id.countDown;
    public static final int icon = R.id.icon;
    public static final int layout = R.id.layout;
    public static final int numberPicker = R.id.numberPicker;
    public static final int pickerContainer = R.id.pickerContainer;
    public static final int pickerTitle = R.id.pickerTitle;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    /**
     * The fields run in alphabetical order of id name, for example titleText before
     * title_bar_see_all, so a new one belongs by name rather than by view.
     */
    public static final int title_bar_see_all = R.id.title_bar_see_all;
    public static final int title_bar_subtitle = R.id.title_bar_subtitle;
    public static final int title_bar_title = R.id.title_bar_title;
    /**
     * Renaming an id in the XML removes its R.id field, and this assignment then fails to compile
     * until it is changed to match.
     */
    public static final int valueText = R.id.valueText;
}
