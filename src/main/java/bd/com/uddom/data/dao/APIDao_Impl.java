/*
 * Stores and reads rows of the APIUpdatesEntity table through Room, using the RoomDatabase passed
 * to the constructor. The constructor builds one insertion adapter that binds the entity's six
 * fields in column order. insertSingleAPIversions runs that adapter inside a transaction.
 * getAPIinformation looks up one row by APIID and maps the cursor back into an entity, returning
 * null when no row matches.
 */
package bd.com.uddom.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bd.com.uddom.data.entity.APIUpdatesEntity;

public final class APIDao_Impl implements APIDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<APIUpdatesEntity> __insertionAdapterOfAPIUpdatesEntity;

  public APIDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAPIUpdatesEntity = new EntityInsertionAdapter<APIUpdatesEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that conflicts with an existing one under the table's
        // constraints replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `APIUpdatesEntity` (`APIID`,`Endpoint`,`Type`,`CurrentVersion`,`OldVersion`,`ForceUpdate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, APIUpdatesEntity value) {
        // Placeholders are bound by 1-based position, matching the column list in createQuery. A
        // null field is bound as SQL NULL rather than passed to bindString.
        if (value.getAPIID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAPIID());
        }
        if (value.getEndpoint() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEndpoint());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getCurrentVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrentVersion());
        }
        if (value.getOldVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOldVersion());
        }
        if (value.getForceUpdate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getForceUpdate());
        }
      }
    };
  }

  @Override
  public void insertSingleAPIversions(final APIUpdatesEntity apiUpdatesEntity) {
    __db.assertNotSuspendingTransaction();
    // The insert is committed only if it returns normally. An exception skips
    // setTransactionSuccessful, so endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAPIUpdatesEntity.insert(apiUpdatesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public APIUpdatesEntity getAPIinformation(final String APIID) {
    final String _sql = "SELECT * from apiupdatesentity where APIID = ? LIMIT 1";
    // acquire takes a statement with one argument slot, and the finally block releases it after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null APIID binds NULL, and since "APIID = NULL" is never true in SQL, that call always
    // returns null.
    if (APIID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, APIID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the column order of SELECT *.
      // A missing column throws.
      final int _cursorIndexOfAPIID = CursorUtil.getColumnIndexOrThrow(_cursor, "APIID");
      final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "Endpoint");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentVersion");
      final int _cursorIndexOfOldVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "OldVersion");
      final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "ForceUpdate");
      final APIUpdatesEntity _result;
      // LIMIT 1 returns at most one row. On an empty result moveToFirst is false and the method
      // returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpAPIID;
        _tmpAPIID = _cursor.getString(_cursorIndexOfAPIID);
        final String _tmpEndpoint;
        _tmpEndpoint = _cursor.getString(_cursorIndexOfEndpoint);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCurrentVersion;
        _tmpCurrentVersion = _cursor.getString(_cursorIndexOfCurrentVersion);
        final String _tmpOldVersion;
        _tmpOldVersion = _cursor.getString(_cursorIndexOfOldVersion);
        final String _tmpForceUpdate;
        _tmpForceUpdate = _cursor.getString(_cursorIndexOfForceUpdate);
        _result = new APIUpdatesEntity(_tmpAPIID,_tmpEndpoint,_tmpType,_tmpCurrentVersion,_tmpOldVersion,_tmpForceUpdate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
