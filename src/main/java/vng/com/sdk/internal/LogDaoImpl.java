/*
 * Room DAO for the sdk_logs table. It stores SdkLogEntity rows as id, nullable params text, and
 * status and type saved as enum-name strings. Every method runs its work inside
 * DBUtil.performSuspending on the database. Writes use a writable connection inside a transaction,
 * and the single query uses a read-only connection with no transaction. The private switch helpers
 * at the bottom convert enums both ways and throw IllegalArgumentException on values they don't
 * know.
 */
package vng.com.sdk.internal;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDaoImpl implements LogDao {
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an entity whose id already exists overwrites that row
  // instead of failing.
  private final EntityInsertAdapter<SdkLogEntity> __insertAdapterOfSdkLogEntity;

  // Uses UPDATE OR ABORT keyed by id, so an entity whose id has no row updates nothing.
  private final EntityDeleteOrUpdateAdapter<SdkLogEntity> __updateAdapterOfSdkLogEntity;

  public LogDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSdkLogEntity = new EntityInsertAdapter<SdkLogEntity>() {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sdk_logs` (`id`,`params`,`status`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final SdkLogEntity entity) {
        // The query wraps this in nullif(?, 0). A logId of 0 therefore becomes NULL and SQLite
        // assigns a new id, while logId 5 inserts or replaces row 5.
        statement.bindLong(1, entity.getLogId());
        if (entity.getParamsText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getParamsText());
        }
        // The enum names are stored as text. A null status or type makes the switch in the helper
        // throw NullPointerException before anything is written.
        statement.bindText(3, __RequestState_enumToString(entity.getStatusText()));
        statement.bindText(4, __AuthMethod_enumToString(entity.getTypeText()));
      }
    };
    this.__updateAdapterOfSdkLogEntity = new EntityDeleteOrUpdateAdapter<SdkLogEntity>() {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `sdk_logs` SET `id` = ?,`params` = ?,`status` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final SdkLogEntity entity) {
        statement.bindLong(1, entity.getLogId());
        if (entity.getParamsText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getParamsText());
        }
        statement.bindText(3, __RequestState_enumToString(entity.getStatusText()));
        statement.bindText(4, __AuthMethod_enumToString(entity.getTypeText()));
        // Position 1 sets id and position 5 matches id, both with the same value, so an update
        // never changes a row's id.
        statement.bindLong(5, entity.getLogId());
      }
    };
  }

  @Override
  public Object insertLog(final SdkLogEntity entity,
      final Continuation<? super Long> $completion) {
    // Returns the row id of the inserted or replacing row, which is how callers learn the id
    // SQLite assigned to an entity saved with logId 0.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfSdkLogEntity.insertAndReturnId(_connection, entity);
    }, $completion);
  }

  @Override
  public Object insertLogs(final List<SdkLogEntity> list,
      final Continuation<? super Unit> $completion) {
    // The whole list is written in one transaction. An exception from any row propagates out of
    // performSuspending and the transaction is not committed.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfSdkLogEntity.insert(_connection, list);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateLog(final SdkLogEntity entity,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfSdkLogEntity.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateLogs(final List<SdkLogEntity> list,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Each entity is updated by its own id within one transaction. Entities with no matching row
      // are skipped without error.
      __updateAdapterOfSdkLogEntity.handleMultiple(_connection, list);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteLogsByIds(final List<Long> ids,
      final Continuation<? super Unit> $completion) {
    // The IN list gets one placeholder per id: three ids give IN (?,?,?). An empty list gives IN
    // (), which SQLite treats as matching nothing, so no rows are deleted.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM sdk_logs WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text is built outside the lambda, but the statement is prepared inside it on the
    // connection performSuspending provides.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : ids) {
          // A null id is bound as NULL. In SQL, NULL never equals a stored id, so that slot
          // deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // A single step runs the DELETE. It has no result rows to iterate.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getLogsByStatusAndType(final List<? extends RequestState> statuses,
      final AuthMethod type, final Continuation<? super List<SdkLogEntity>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The statuses fill positions 1..n and the type takes position n+1. Two statuses produce
    // status IN (?,?) AND type = ?, with the type bound at index 3.
    _stringBuilder.append("SELECT * FROM sdk_logs WHERE status IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND type = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Read-only and outside a transaction, in contrast to every write method here.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (RequestState _item : statuses) {
          _stmt.bindText(_argIndex, __RequestState_enumToString(_item));
          _argIndex++;
        }
        // The type index is derived from the list size, not from the loop counter, so it stays
        // correct even when statuses is empty (index 1).
        _argIndex = 1 + _inputSize;
        _stmt.bindText(_argIndex, __AuthMethod_enumToString(type));
        // Columns are looked up by name, so the column order of SELECT * does not matter. A
        // missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfParams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "params");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<SdkLogEntity> _result = new ArrayList<SdkLogEntity>();
        while (_stmt.step()) {
          final SdkLogEntity _item_1;
          final long _tmpLogId;
          _tmpLogId = _stmt.getLong(_columnIndexOfId);
          final String _tmpParamsText;
          // Only params may be NULL. Status and type text is converted back to enums, and an
          // unknown stored string throws IllegalArgumentException, aborting the whole query.
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmpParamsText = null;
          } else {
            _tmpParamsText = _stmt.getText(_columnIndexOfParams);
          }
          final RequestState _tmpStatusText;
          _tmpStatusText = __RequestState_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          final AuthMethod _tmpTypeText;
          _tmpTypeText = __AuthMethod_stringToEnum(_stmt.getText(_columnIndexOfType));
          _item_1 = new SdkLogEntity(_tmpLogId,_tmpParamsText,_tmpStatusText,_tmpTypeText);
          _result.add(_item_1);
        }
        // An empty list is returned when no row matches. The result is never null.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteLogs(final RequestState status, final AuthMethod type,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Takes exactly one status and one type. Every row matching both is removed in a single
      // statement.
      final String _sql = "DELETE FROM sdk_logs WHERE status = ? AND type = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __RequestState_enumToString(status));
        _argIndex = 2;
        _stmt.bindText(_argIndex, __AuthMethod_enumToString(type));
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // No Room type converters are needed because enum mapping is handled by the private helpers
  // below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The stored string equals the constant's name. A new RequestState constant needs a case here
  // and in __RequestState_stringToEnum, or writing it (or reading it back) throws
  // IllegalArgumentException.
  private String __RequestState_enumToString(final RequestState _value) {
    switch (_value) {
      case PENDING: {
        return "PENDING";
      }
      case REQUESTING: {
        return "REQUESTING";
      }
      case COMPLETED: {
        return "COMPLETED";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  private String __AuthMethod_enumToString(final AuthMethod _value) {
    switch (_value) {
      case APOLLO: {
        return "APOLLO";
      }
      case P13: {
        return "P13";
      }
      case PASS: {
        return "PASS";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Matching is exact and case-sensitive: "apollo" is rejected. A null string makes the String
  // switch throw NullPointerException.
  private AuthMethod __AuthMethod_stringToEnum(final String _value) {
    switch (_value) {
      case "APOLLO": {
        return AuthMethod.APOLLO;
      }
      case "P13": {
        return AuthMethod.P13;
      }
      case "PASS": {
        return AuthMethod.PASS;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  private RequestState __RequestState_stringToEnum(final String _value) {
    switch (_value) {
      case "PENDING": {
        return RequestState.PENDING;
      }
      case "REQUESTING": {
        return RequestState.REQUESTING;
      }
      case "COMPLETED": {
        return RequestState.COMPLETED;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
