/*
 * Re-exposes view id resources from R under R's own names for this package.
 */
package resources;

import com.solnotor.clubcoops.R;

/**
 * The id resources that this package names, handed on from R.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int button = R.id.button;
    public static final int content_layout = R.id.content_layout;
    public static final int form_button = R.id.form_button;
    /**
     * R.id.fragment_container is also exposed as res.Ids.fragmentContainer, while
     * resources.LayoutIds.fragment_container is a layout of the same name, a different resource
     * type with its own id.
     */
    public static final int fragment_container = R.id.fragment_container;
    public static final int imageView = R.id.imageView;
    public static final int image_button = R.id.image_button;
    public static final int linearLayout = R.id.linearLayout;
    public static final int message_text = R.id.message_text;
    public static final int primary_edit_text = R.id.primary_edit_text;
    public static final int primary_text = R.id.primary_text;
    public static final int secondary_text = R.id.secondary_text;
    public static final int surfaceView = R.id.surfaceView;
    public static final int surface_button = R.id.surface_button;
    public static final int tableEditProperty = R.id.tableEditProperty;
    public static final int toolbar = R.id.toolbar;
}
