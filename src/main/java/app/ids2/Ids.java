/*
 * Collects R.id view ids under their own names for the form layouts; a lookup with one of them
 * finds a view only in a layout that declares that id.
 */
package app.ids2;

import com.solnotor.clubcoops.R;

/**
 * The view ids of the form layouts, handed on from R.
 */
public final class Ids {
    /**
     * Each value is an int id and is compared or passed to findViewById, never read as a view
     * itself.
     */
    public static final int bezelImageView = R.id.bezelImageView;
    public static final int container = R.id.container;
    /**
     * The ordinal groups are uneven: eighth has an EditText and a TextInputLayout but no TextView,
     * while first also has a Button and a Switch.
     */
    public static final int eighthEditText = R.id.eighthEditText;
    public static final int eighthTextInputLayout = R.id.eighthTextInputLayout;
    public static final int fifthEditText = R.id.fifthEditText;
    public static final int fifthTextInputLayout = R.id.fifthTextInputLayout;
    public static final int fifthTextView = R.id.fifthTextView;
    public static final int firstButton = R.id.firstButton;
    public static final int firstEditText = R.id.firstEditText;
    public static final int firstSwitch = R.id.firstSwitch;
    public static final int firstTextInputLayout = R.id.firstTextInputLayout;
    public static final int firstTextView = R.id.firstTextView;
    public static final int footer = R.id.footer;
    public static final int fourthButton = R.id.fourthButton;
    public static final int fourthEditText = R.id.fourthEditText;
    public static final int fourthTextInputLayout = R.id.fourthTextInputLayout;
    public static final int fourthTextView = R.id.fourthTextView;
    public static final int imageView = R.id.imageView;
    /**
     * The only id here outside the ordinal and container groups besides bezelImageView, imageView
     * and footer.
     */
    public static final int scannerView = R.id.scannerView;
    public static final int secondButton = R.id.secondButton;
    public static final int secondEditText = R.id.secondEditText;
    public static final int secondSwitch = R.id.secondSwitch;
    public static final int secondTextInputLayout = R.id.secondTextInputLayout;
    public static final int secondTextView = R.id.secondTextView;
    public static final int seventhEditText = R.id.seventhEditText;
    public static final int seventhTextInputLayout = R.id.seventhTextInputLayout;
    public static final int seventhTextView = R.id.seventhTextView;
    public static final int sixthEditText = R.id.sixthEditText;
    public static final int sixthTextInputLayout = R.id.sixthTextInputLayout;
    public static final int sixthTextView = R.id.sixthTextView;
    public static final int thirdButton = R.id.thirdButton;
    public static final int thirdEditText = R.id.thirdEditText;
    public static final int thirdTextInputLayout = R.id.thirdTextInputLayout;
    public static final int thirdTextView = R.id.thirdTextView;
}
