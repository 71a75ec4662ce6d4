/*
 * Realm record of user profile fields that can all be set, but none can be read through accessors
 * here.
 */
package app.training.model;

import io.realm.RealmObject;
import lombok.Setter;

public class UserProfileEntity extends RealmObject {

    @Setter
    private String firstName;

    @Setter
    private String lastName;

    @Setter
    private String email;
    @Setter

    private String phoneNumber;
    @Setter
    private int age;

    @Setter
    private String avatarUrl;

    public UserProfileEntity() {
    }
}
