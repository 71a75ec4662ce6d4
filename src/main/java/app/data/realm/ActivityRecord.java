/*
 * Holds one record of flags, counters and text fields as a Realm object. Writes go from updateX to
 * setX to the field, and reads go from getX or isX to realmGet$X to the field. All of these are
 * public, overridable methods, so a subclass that overrides the accessors changes both paths.
 * Until they are set, booleans read false, ints read 0 and strings read null.
 */
package app.data.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Named getters read through the realmGet$ accessors, and update methods write through the
 * setters, so each field has one read path and one write path.
 */
public class ActivityRecord extends RealmObject {

    private boolean visible;

    private int total;

    private String code;

    private String label;

    private boolean enabled;

    /**
     * Has no getter of its own; realmGet$archived is the only method that reads it.
     */
    private boolean archived;

    private String summary;

    private int index;

    /**
     * Like archived and note, this field is read only through its realmGet$ method.
     */
    private int level;

    private String subtitle;

    private String imageUrl;

    private String note;

    /**
     * A plain instance made with new is not a proxy, so it skips injection and keeps its values in
     * these Java fields.
     */
    public ActivityRecord() {
        // Managed proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }
    /**
     * The named getters call these realmGet$ methods instead of reading fields, so changing one
     * changes what its getter returns.
     */
    public boolean realmGet$archived() {
        return this.archived;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
    public int realmGet$index() {
        return this.index;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Routes through setVisible rather than the field, so any override of the setter also applies
     * to updates; every other updateX method follows the same pattern.
     */
    public void updateVisible(boolean visible) {
        setVisible(visible);
    }
    public boolean realmGet$visible() {
        return this.visible;
    }

    /**
     * Any int is stored as given, negatives included; no range is checked on the way to the field.
     */
    public void updateTotal(int total) {
        setTotal(total);
    }

    public void updateCode(String code) {
        setCode(code);
    }


    public void updateLabel(String label) {
        setLabel(label);
    }

    public void updateEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void updateArchived(boolean archived) {
        setArchived(archived);
    }

    public void updateSummary(String summary) {
        setSummary(summary);
    }
    /**
     * Only read method for note, since no getNote exists.
     */
    public String realmGet$note() {
        return this.note;
    }

    public void updateLevel(int level) {
        setLevel(level);
    }

    public void updateSubtitle(String subtitle) {
        setSubtitle(subtitle);
    }

    public void updateImageUrl(String imageUrl) {
        setImageUrl(imageUrl);
    }

    public void updateNote(String note) {
        setNote(note);
    }

    public void updateIndex(int index) {
        setIndex(index);
    }
    public int realmGet$level() {
        return this.level;
    }


    public String realmGet$label() {
        return this.label;
    }
    public String realmGet$summary() {
        return this.summary;
    }
    public boolean realmGet$enabled() {
        return this.enabled;
    }
    public String realmGet$code() {
        return this.code;
    }
    public String realmGet$imageUrl() {
        return this.imageUrl;
    }

    /**
     * Reads through realmGet$visible() rather than the field, so an override of realmGet$visible()
     * changes what isVisible reports.
     */
    public boolean isVisible() {
        return this.realmGet$visible();
    }

    public int getTotal() {
        return this.realmGet$total();
    }

    public String getCode() {
        return this.realmGet$code();
    }
    public String realmGet$subtitle() {
        return this.subtitle;
    }

    public int realmGet$total() {
        return this.total;
    }

    public String getLabel() {
        return this.realmGet$label();
    }

    public boolean isEnabled() {
        return this.realmGet$enabled();
    }

    public String getSummary() {
        return this.realmGet$summary();
    }

    public String getSubtitle() {
        return this.realmGet$subtitle();
    }

    public String getImageUrl() {
        return this.realmGet$imageUrl();
    }

    public int getIndex() {
        return this.realmGet$index();
    }


    /**
     * These four setters sit apart from the others but assign their fields in the same direct way.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
