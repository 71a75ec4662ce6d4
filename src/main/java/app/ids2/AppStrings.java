/*
 * Collects R.string ids under the same names, so code in this package can refer to them through
 * one class.
 */
package app.ids2;

import com.solnotor.clubcoops.R;

/**
 * The string resources that this package names, handed on from R.
 */
public final class AppStrings {
    /**
     * Private, so the class is never instantiated and only holds constants.
     */
    private AppStrings() {
    }

    /**
     * Each field is a resource id, not text; resolve it with getString or a setText(int) overload
     * before showing it.
     */
    public static final int errorEmailExists = R.string.errorEmailExists;
    public static final int errorGeneric = R.string.errorGeneric;
    public static final int errorImagePicker = R.string.errorImagePicker;
    public static final int errorInvalidEmail = R.string.errorInvalidEmail;
    public static final int errorMessage = R.string.errorMessage;
    public static final int errorTitle = R.string.errorTitle;
    /**
     * Despite the names, these are also ids; the link text is read from the resources at run time.
     */
    public static final int externalRecoverPasswordUrl = R.string.externalRecoverPasswordUrl;
    public static final int externalSignUpUrl = R.string.externalSignUpUrl;
    public static final int genericErrorMessage = R.string.genericErrorMessage;
    public static final int linkLabel = R.string.linkLabel;
    public static final int linkUrl = R.string.linkUrl;
    public static final int loginErrorMessage = R.string.loginErrorMessage;
    public static final int minorNotConfirmedMessage = R.string.minorNotConfirmedMessage;
    public static final int minorNotConfirmedMessageWithEmail = R.string.minorNotConfirmedMessageWithEmail;
    public static final int minorNotConfirmedTitle = R.string.minorNotConfirmedTitle;
    public static final int ok = R.string.ok;
    public static final int pictureDialogCancel = R.string.pictureDialogCancel;
    public static final int pictureDialogConfirm = R.string.pictureDialogConfirm;
    public static final int pictureDialogMessage = R.string.pictureDialogMessage;
    public static final int pictureDialogTitle = R.string.pictureDialogTitle;
    /**
     * Names keep R's own spelling, snake case included, so each maps one to one to its resource.
     */
    public static final int recover_password_dialog_title = R.string.recover_password_dialog_title;
    public static final int recover_password_title = R.string.recover_password_title;
    public static final int resultsAccuracyTitle = R.string.resultsAccuracyTitle;
    public static final int signupTitle = R.string.signupTitle;
    public static final int welcomeBackMessage = R.string.welcomeBackMessage;
    public static final int welcome_back_email = R.string.welcome_back_email;
    public static final int welcome_tips_email = R.string.welcome_tips_email;
}
