/*
 * Builds the Room database that holds the SDK's log rows. createOpenDelegate gives Room the schema
 * at version 1 with its identity hash: it creates sdk_logs and Room's master table on creation,
 * and it checks that an existing sdk_logs has the expected columns. The invalidation tracker
 * watches sdk_logs, and clearAllTables empties it. getLogDao lazily creates one LogDaoImpl, which
 * every caller then shares.
 */
package vng.com.sdk.internal.core.domain.local;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import vng.com.sdk.internal.LogDao;
import vng.com.sdk.internal.LogDaoImpl;

/**
 * Room's implementation of SDKLogDatabase, written by hand beside LogDaoImpl as Room's processor
 * would make it: one table, sdk_logs, at version 1. Room.databaseBuilder finds it by its name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SDKLogDatabase_Impl extends SDKLogDatabase {
  // Stored in room_master_table. Room compares it with the stored value to tell whether the schema
  // on disk is the one this class describes.
  private static final String IDENTITY_HASH = "5d1c2b3a8f0e4d7c9b6a1e2f3d4c5b6a";

  // Volatile so that getLogDao's first, unlocked read sees an instance that another thread has
  // fully published.
  private volatile LogDao _logDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1, with the same hash passed as both the identity hash and the legacy hash.
    return new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // AUTOINCREMENT keeps ids of deleted rows from being reused. status and type are NOT NULL
        // and params may be null, which matches the columns that onValidateSchema expects.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sdk_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `params` TEXT, `status` TEXT NOT NULL, `type` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash lives in row 42. INSERT OR REPLACE keeps that single row when this runs again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only sdk_logs is dropped here.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sdk_logs`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Attaches the invalidation tracker to this connection, so that writes to sdk_logs reach
        // observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // Each column gives its name, its type, its NOT NULL flag and its primary-key position (1
        // for id, 0 otherwise), with no default value.
        final Map<String, TableInfo.Column> _columnsSdkLogs = new HashMap<String, TableInfo.Column>(4);
        _columnsSdkLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkLogs.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkLogs.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkLogs.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSdkLogs = new TableInfo("sdk_logs", _columnsSdkLogs,
            new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSdkLogs = TableInfo.read(connection, "sdk_logs");
        // Any difference in columns, indices or foreign keys fails validation. The message prints
        // both the expected table and the found one, so the mismatch can be read.
        if (!_infoSdkLogs.equals(_existingSdkLogs)) {
          return new RoomOpenDelegate.ValidationResult(false, "sdk_logs(vng.com.sdk.internal.SdkLogEntity).\n"
              + " Expected:\n" + _infoSdkLogs + "\n"
              + " Found:\n" + _existingSdkLogs);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "sdk_logs");
  }

  @Override
  public void clearAllTables() {
    // false because sdk_logs declares no foreign keys.
    super.performClear(false, "sdk_logs");
  }

  @Override
  @NonNull
  public LogDao getLogDao() {
    // Double-checked locking: once the DAO is set, callers skip the lock. The second check inside
    // the lock stops two threads from each building a LogDaoImpl.
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized (this) {
        if (_logDao == null) {
          _logDao = new LogDaoImpl(this);
        }
        return _logDao;
      }
    }
  }
}
