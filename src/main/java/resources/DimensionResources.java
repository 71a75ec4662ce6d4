/*
 * Re-exposes dimen resource ids from R, keeping R's snake_case names, for heights of cards, rows,
 * cells and shimmer titles.
 */
package resources;

import com.solnotor.clubcoops.R;

/**
 * The dimen resources that this package names, handed on from R.
 */
public final class DimensionResources {
    private DimensionResources() {
    }

    public static final int agenda_card_height = R.dimen.agenda_card_height;
    public static final int challenge_user_score_cell_height = R.dimen.challenge_user_score_cell_height;
    public static final int embedded_info_row_height = R.dimen.embedded_info_row_height;
    /**
     * The four picture_info_card heights cover full, landscape, portrait and square cards;
     * square_picture_info_cell_height is a separate resource for a cell rather than a card.
     */
    public static final int picture_info_card_full_height = R.dimen.picture_info_card_full_height;
    public static final int picture_info_card_landscape_height = R.dimen.picture_info_card_landscape_height;
    public static final int picture_info_card_portrait_height = R.dimen.picture_info_card_portrait_height;
    public static final int picture_info_card_square_height = R.dimen.picture_info_card_square_height;
    public static final int shimmer_title_height = R.dimen.shimmer_title_height;
    public static final int square_picture_info_cell_height = R.dimen.square_picture_info_cell_height;
}
