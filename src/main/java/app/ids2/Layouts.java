/*
 * Form layout ids from R.layout under camel-case names.
 */
package app.ids2;

import com.solnotor.clubcoops.R;

/**
 * The form layouts, handed on from R.
 */
public final class Layouts {
    /**
     * Each value is the id passed to inflate or setContentView.
     */
    public static final int contactForm = R.layout.contact_form;
    public static final int formButtons = R.layout.form_buttons;
    public static final int formFields = R.layout.form_fields;
    public static final int scanner = R.layout.scanner;
    public static final int scrollForm = R.layout.scroll_form;
    public static final int settings = R.layout.settings;
}
