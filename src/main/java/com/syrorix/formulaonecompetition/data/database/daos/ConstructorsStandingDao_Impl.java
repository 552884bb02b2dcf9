/*
 * Maps ConstructorsStanding objects to the ConstructorsStanding table, whose key is the integer
 * constructorStandingId. The constructor prepares insert, delete and update adapters plus one
 * reusable DELETE-all statement, all over the same RoomDatabase. Each write method brackets its
 * single statement or adapter call in a transaction that rolls back if it throws. getAll reads
 * every row back, turning a NULL key into a null Integer and reading the other numeric columns as
 * plain ints.
 */
package com.syrorix.formulaonecompetition.data.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ConstructorsStandingDao_Impl implements ConstructorsStandingDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter; a constraint violation throws and, through the caller's transaction,
   * undoes the batch.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConstructorsStanding;

  /**
   * Deletes by constructorStandingId only.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfConstructorsStanding;

  /**
   * Rewrites every column of the row whose key matches the object's current key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConstructorsStanding;

  /**
   * Shared DELETE with no WHERE clause; it must be acquired before use and released afterwards so
   * it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConstructorsStandingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConstructorsStanding = new EntityInsertionAdapter<ConstructorsStanding>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ConstructorsStanding`(`constructorStandingId`,`season`,`round`,`position`,`positionText`,`points`,`wins`,`constructorId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConstructorsStanding value) {
        // The key is a nullable Integer, so it is null-checked; round, position, points and wins
        // are bound with bindLong directly, without a null check.
        if (value.getConstructorStandingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getConstructorStandingId());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSeason());
        }
        stmt.bindLong(3, value.getRound());
        stmt.bindLong(4, value.getPosition());
        if (value.getPositionText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPositionText());
        }
        stmt.bindLong(6, value.getPoints());
        stmt.bindLong(7, value.getWins());
        if (value.getConstructorId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConstructorId());
        }
      }
    };
    this.__deletionAdapterOfConstructorsStanding = new EntityDeletionOrUpdateAdapter<ConstructorsStanding>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ConstructorsStanding` WHERE `constructorStandingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConstructorsStanding value) {
        // With a null key, NULL is bound and the WHERE clause matches no row.
        if (value.getConstructorStandingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getConstructorStandingId());
        }
      }
    };
    this.__updateAdapterOfConstructorsStanding = new EntityDeletionOrUpdateAdapter<ConstructorsStanding>(__db) {
      @Override
      public String createQuery() {
        // The key appears twice, in SET and in WHERE, so bind fills placeholder 1 and placeholder
        // 9 with the same value. The key itself therefore never changes through update.
        return "UPDATE OR ABORT `ConstructorsStanding` SET `constructorStandingId` = ?,`season` = ?,`round` = ?,`position` = ?,`positionText` = ?,`points` = ?,`wins` = ?,`constructorId` = ? WHERE `constructorStandingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConstructorsStanding value) {
        if (value.getConstructorStandingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getConstructorStandingId());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSeason());
        }
        stmt.bindLong(3, value.getRound());
        stmt.bindLong(4, value.getPosition());
        if (value.getPositionText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPositionText());
        }
        stmt.bindLong(6, value.getPoints());
        stmt.bindLong(7, value.getWins());
        if (value.getConstructorId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConstructorId());
        }
        // A null key binds NULL here, and constructorStandingId = NULL matches nothing, so the
        // update changes no row.
        if (value.getConstructorStandingId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getConstructorStandingId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ConstructorsStanding";
      }
    };
  }

  @Override
  public void insert(ConstructorsStanding constructorStandings) {
    __db.beginTransaction();
    try {
      // Single-row insert in its own transaction; an exception skips setTransactionSuccessful and
      // endTransaction rolls back.
      __insertionAdapterOfConstructorsStanding.insert(constructorStandings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends ConstructorsStanding> constructorsStanding) {
    __db.beginTransaction();
    try {
      // One transaction for the whole list: for example, if the third of five rows fails, the
      // first two are rolled back as well.
      __insertionAdapterOfConstructorsStanding.insert(constructorsStanding);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ConstructorsStanding constructorStandings) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfConstructorsStanding.handle(constructorStandings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ConstructorsStanding constructorStandings) {
    __db.beginTransaction();
    try {
      // handle runs the update for the given object; if no row has its key, nothing is written and
      // no exception comes from that.
      __updateAdapterOfConstructorsStanding.handle(constructorStandings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins, and released only after
    // endTransaction, so it is not returned for reuse while still part of an open transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears the table; on an empty table this simply affects zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ConstructorsStanding> getAll() {
    final String _sql = "SELECT * FROM ConstructorsStanding";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConstructorStandingId = _cursor.getColumnIndexOrThrow("constructorStandingId");
      final int _cursorIndexOfSeason = _cursor.getColumnIndexOrThrow("season");
      final int _cursorIndexOfRound = _cursor.getColumnIndexOrThrow("round");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfPositionText = _cursor.getColumnIndexOrThrow("positionText");
      final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("points");
      final int _cursorIndexOfWins = _cursor.getColumnIndexOrThrow("wins");
      final int _cursorIndexOfConstructorId = _cursor.getColumnIndexOrThrow("constructorId");
      // An empty table yields an empty, non-null list.
      final List<ConstructorsStanding> _result = new ArrayList<ConstructorsStanding>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConstructorsStanding _item;
        _item = new ConstructorsStanding();
        final Integer _tmpConstructorStandingId;
        // The key is checked with isNull first because getInt cannot express NULL; a NULL key
        // comes back as a null Integer.
        if (_cursor.isNull(_cursorIndexOfConstructorStandingId)) {
          _tmpConstructorStandingId = null;
        } else {
          _tmpConstructorStandingId = _cursor.getInt(_cursorIndexOfConstructorStandingId);
        }
        _item.setConstructorStandingId(_tmpConstructorStandingId);
        final String _tmpSeason;
        _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
        _item.setSeason(_tmpSeason);
        final int _tmpRound;
        // round, position, points and wins are read with getInt with no NULL check, matching how
        // they are written without one.
        _tmpRound = _cursor.getInt(_cursorIndexOfRound);
        _item.setRound(_tmpRound);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpPositionText;
        _tmpPositionText = _cursor.getString(_cursorIndexOfPositionText);
        _item.setPositionText(_tmpPositionText);
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        _item.setPoints(_tmpPoints);
        final int _tmpWins;
        _tmpWins = _cursor.getInt(_cursorIndexOfWins);
        _item.setWins(_tmpWins);
        final String _tmpConstructorId;
        _tmpConstructorId = _cursor.getString(_cursorIndexOfConstructorId);
        _item.setConstructorId(_tmpConstructorId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
