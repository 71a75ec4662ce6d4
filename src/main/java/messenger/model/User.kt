/*
 * Describes a messenger participant with mutable string fields that default to empty, compared,
 * hashed and printed by all six. Conversation compares its author and its users list through this
 * equals, so any field change here affects conversation equality as well.
 */
package messenger.model

open class User {

    var id: String = ""

    var staffId: String = ""

    var firstName: String = ""

    var lastName: String = ""

    var email: String = ""

    var pictureUrl: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime classes must match, so a subclass of User never equals a plain User.
        if (javaClass != other?.javaClass) return false

        other as User

        // All six fields must match, so two users with the same id but a different email or name
        // are unequal.
        if (id != other.id) return false
        if (staffId != other.staffId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (pictureUrl != other.pictureUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + staffId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "User(id='$id', staffId='$staffId', firstName='$firstName', lastName='$lastName', email='$email', pictureUrl=$pictureUrl)"
    }
}
