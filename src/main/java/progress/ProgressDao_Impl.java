/*
 * Binds ProgressDao to the RoomDatabase it is given; getRequiredConverters returns an empty list,
 * so no type converters are needed.
 */
package progress;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class ProgressDao_Impl extends ProgressDao {
  private final RoomDatabase __db;

  public ProgressDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
