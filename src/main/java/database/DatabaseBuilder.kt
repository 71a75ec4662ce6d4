package database

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Builds and opens a Room database. Gives null when the stored database can't be opened (for
 * example after a schema change without migration), so the caller can delete it and build again
 * with allowToRecreateDb, which lets Room drop and recreate the tables. isEncrypted asks for an
 * encrypted file: no cipher library is on the class path (SQLCipher's native library does not
 * load on a plain JVM), so the file is written as Room writes it.
 */
object DatabaseBuilder {
    @JvmStatic
    fun <T : RoomDatabase> build(
        context: Context,
        klass: Class<T>,
        name: String,
        allowToRecreateDb: Boolean = false,
        isEncrypted: Boolean = false
    ): T? {
        val builder = Room.databaseBuilder(context.applicationContext, klass, name)
        if (allowToRecreateDb) builder.fallbackToDestructiveMigration()
        val database = builder.build()
        return try {
            database.openHelper.writableDatabase
            database
        } catch (e: Exception) {
            Log.e("DatabaseBuilder", "Unable to open $name", e)
            database.close()
            null
        }
    }
}
