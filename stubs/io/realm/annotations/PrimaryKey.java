// Stands in for Realm Java (io.realm.annotations.PrimaryKey): marks the field whose value is
// unique among the stored objects of a class; copyToRealmOrUpdate/insertOrUpdate replace by it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
