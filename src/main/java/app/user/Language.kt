/*
 * Room entity for a language, keyed by its integer id.
 */
package app.user

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on name means two rows cannot share the same name.
 */
@Entity(
    indices = [Index(value = ["name"], unique = true)]
)
data class Language(
    @PrimaryKey
    val id: Int,
    val name: String,
    val nativeName: String,
    val twoLetterISOLanguageName: String,
    val defaultCulture: String,
    val localizedContentColumnName: String
)
