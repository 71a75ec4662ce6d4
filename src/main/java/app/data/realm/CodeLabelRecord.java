/*
 * Stores a code string paired with a label string as a Realm object. The update methods forward to
 * the setters, and the realmGet$ methods are the only readers.
 */
package app.data.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CodeLabelRecord extends RealmObject {

    private String code;

    private String label;


    public CodeLabelRecord() {
        // Managed proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String realmGet$label() {
        return this.label;
    }
    public String realmGet$code() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Delegating here means an override of setCode also covers updates.
     */
    public void updateCode(String code) {
        setCode(code);
    }

    public void updateLabel(String label) {
        setLabel(label);
    }

}
