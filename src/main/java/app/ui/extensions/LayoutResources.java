/*
 * Maps layout resources of the app's R to static constants that this package reads, some under
 * names that differ from their layout files.
 */
package app.ui.extensions;

import com.solnotor.clubcoops.R;

/**
 * The layout resources that this package names, handed on from R.
 */
public final class LayoutResources {
    private LayoutResources() {
    }

    /**
     * agendaCardView points at cell_agenda_card_x2, while view_agenda_card below is a different
     * layout with its own field.
     */
    public static final int agendaCardView = R.layout.cell_agenda_card_x2;
    public static final int challengeUserScoreCellView = R.layout.cell_challenge_user_score_x2;
    public static final int embeddedInfoRowView = R.layout.view_embedded_info_row;
    public static final int pickerDialog = R.layout.dialog_picker;
    public static final int pickerSection = R.layout.view_picker_section;
    public static final int pictureInfoCardView = R.layout.view_picture_info_card;
    /**
     * section_header_view keeps its layout file's name unchanged.
     */
    public static final int section_header_view = R.layout.section_header_view;
    public static final int squarePictureInfoCellView = R.layout.view_square_picture_info_cell;
    public static final int view_agenda_card = R.layout.view_agenda_card;
    public static final int view_challenge_user_score_cell = R.layout.view_challenge_user_score_cell;
}
