/*
 * Re-exports the declare-styleable entries of the app's R under this package, for custom views
 * that read their XML attributes. Each int[] is the attribute set passed to
 * obtainStyledAttributes. Each int named Set_attr is the index of that attribute in the TypedArray
 * obtained with that same set.
 */
package app.ui.extensions;

import com.solnotor.clubcoops.R;

/**
 * The styleable attributes that this package names, handed on from R.
 */
public final class StyleableAttributes {
    /**
     * No instance can be made outside the class; only the static fields are used.
     */
    private StyleableAttributes() {
    }

    /**
     * For example, AgendaCardView_title is read as getString(AgendaCardView_title) on the array
     * obtained with AgendaCardView; used with another set's array, it reads whatever attribute
     * sits at that index.
     */
    public static final int[] AgendaCardView = R.styleable.AgendaCardView;
    public static final int AgendaCardView_id = R.styleable.AgendaCardView_id;
    public static final int AgendaCardView_imageUrl = R.styleable.AgendaCardView_imageUrl;
    public static final int AgendaCardView_info = R.styleable.AgendaCardView_info;
    public static final int AgendaCardView_secondaryImageUrl = R.styleable.AgendaCardView_secondaryImageUrl;
    public static final int AgendaCardView_subtitle = R.styleable.AgendaCardView_subtitle;
    public static final int AgendaCardView_title = R.styleable.AgendaCardView_title;
    /**
     * CellView declares only widthPercent, and its index is separate from the other widthPercent
     * entries, each of which is valid only with its own set.
     */
    public static final int[] CellView = R.styleable.CellView;
    public static final int CellView_widthPercent = R.styleable.CellView_widthPercent;
    public static final int[] ChallengeUserScoreCellView = R.styleable.ChallengeUserScoreCellView;
    public static final int ChallengeUserScoreCellView_color = R.styleable.ChallengeUserScoreCellView_color;
    public static final int ChallengeUserScoreCellView_id = R.styleable.ChallengeUserScoreCellView_id;
    public static final int ChallengeUserScoreCellView_imageUrl = R.styleable.ChallengeUserScoreCellView_imageUrl;
    public static final int ChallengeUserScoreCellView_nickname = R.styleable.ChallengeUserScoreCellView_nickname;
    public static final int ChallengeUserScoreCellView_rank = R.styleable.ChallengeUserScoreCellView_rank;
    public static final int ChallengeUserScoreCellView_score = R.styleable.ChallengeUserScoreCellView_score;
    public static final int ChallengeUserScoreCellView_scoreName = R.styleable.ChallengeUserScoreCellView_scoreName;
    public static final int ChallengeUserScoreCellView_widthPercent = R.styleable.ChallengeUserScoreCellView_widthPercent;
    public static final int[] EmbeddedInfoRowView = R.styleable.EmbeddedInfoRowView;
    public static final int EmbeddedInfoRowView_id = R.styleable.EmbeddedInfoRowView_id;
    public static final int EmbeddedInfoRowView_subtitle = R.styleable.EmbeddedInfoRowView_subtitle;
    public static final int EmbeddedInfoRowView_title = R.styleable.EmbeddedInfoRowView_title;
    /**
     * Among these sets, aspectRatio appears only in PictureInfoCardView.
     */
    public static final int[] PictureInfoCardView = R.styleable.PictureInfoCardView;
    public static final int PictureInfoCardView_aspectRatio = R.styleable.PictureInfoCardView_aspectRatio;
    public static final int PictureInfoCardView_id = R.styleable.PictureInfoCardView_id;
    public static final int PictureInfoCardView_imageUrl = R.styleable.PictureInfoCardView_imageUrl;
    public static final int PictureInfoCardView_subtitle = R.styleable.PictureInfoCardView_subtitle;
    public static final int PictureInfoCardView_title = R.styleable.PictureInfoCardView_title;
    public static final int PictureInfoCardView_widthPercent = R.styleable.PictureInfoCardView_widthPercent;
    /**
     * SectionHeaderView carries the see-all flag and its text besides title and subtitle, and has
     * no id.
     */
    public static final int[] SectionHeaderView = R.styleable.SectionHeaderView;
    public static final int SectionHeaderView_isSeeAllVisible = R.styleable.SectionHeaderView_isSeeAllVisible;
    public static final int SectionHeaderView_seeAllText = R.styleable.SectionHeaderView_seeAllText;
    public static final int SectionHeaderView_subtitle = R.styleable.SectionHeaderView_subtitle;
    public static final int SectionHeaderView_title = R.styleable.SectionHeaderView_title;
    /**
     * The index fields of each set follow that set's int[] and run in alphabetical order of
     * attribute name.
     */
    public static final int[] SquarePictureInfoCellView = R.styleable.SquarePictureInfoCellView;
    public static final int SquarePictureInfoCellView_id = R.styleable.SquarePictureInfoCellView_id;
    public static final int SquarePictureInfoCellView_imageUrl = R.styleable.SquarePictureInfoCellView_imageUrl;
    public static final int SquarePictureInfoCellView_subtitle = R.styleable.SquarePictureInfoCellView_subtitle;
    public static final int SquarePictureInfoCellView_title = R.styleable.SquarePictureInfoCellView_title;
    /**
     * Renaming an attribute in its declare-styleable removes the R field, so the matching line
     * here stops compiling until it is renamed too.
     */
    public static final int SquarePictureInfoCellView_widthPercent = R.styleable.SquarePictureInfoCellView_widthPercent;
}
