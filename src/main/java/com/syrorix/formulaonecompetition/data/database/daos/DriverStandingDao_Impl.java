/*
 * Stores, changes and reads DriverStanding rows through a RoomDatabase by pairing fixed SQL text
 * with bind code that copies entity getters into numbered placeholders. The constructor builds
 * four reusable statement holders once. Each write method then wraps exactly one of them in a
 * begin, set-successful, end transaction, so an exception thrown inside skips
 * setTransactionSuccessful and endTransaction rolls the change back. getAll runs its own query and
 * maps each cursor row back onto a new DriverStanding through its setters. Every holder and method
 * goes through the single database handle passed to the constructor.
 */
package com.syrorix.formulaonecompetition.data.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class DriverStandingDao_Impl implements DriverStandingDao {
  // Database handle shared by every adapter and method; all transactions and queries run on it.
  private final RoomDatabase __db;

  // Holds the INSERT statement and its bind code, used by both insert and insertAll.
  private final EntityInsertionAdapter __insertionAdapterOfDriverStanding;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDriverStanding;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDriverStanding;

  // Holds the parameterless delete-everything statement; acquire and release let deleteAll reuse
  // it across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DriverStandingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverStanding = new EntityInsertionAdapter<DriverStanding>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a constraint fail with an exception instead of
        // replacing the existing row. The column order here fixes the placeholder indexes used in
        // bind below, so both must change together.
        return "INSERT OR ABORT INTO `DriverStanding`(`driverStandingId`,`season`,`round`,`position`,`positionText`,`points`,`wins`,`driverId`,`constructorId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverStanding value) {
        // Placeholder 1 is driverStandingId; a null id is bound as SQL NULL, because passing the
        // null Integer to bindLong would throw on unboxing.
        if (value.getDriverStandingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDriverStandingId());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSeason());
        }
        // round, position, points and wins are bound directly with no null branch, unlike the
        // object-typed fields around them.
        stmt.bindLong(3, value.getRound());
        stmt.bindLong(4, value.getPosition());
        if (value.getPositionText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPositionText());
        }
        stmt.bindLong(6, value.getPoints());
        stmt.bindLong(7, value.getWins());
        if (value.getDriverId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDriverId());
        }
        if (value.getConstructorId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getConstructorId());
        }
      }
    };
    this.__deletionAdapterOfDriverStanding = new EntityDeletionOrUpdateAdapter<DriverStanding>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on driverStandingId alone, so every other field of the passed entity is
        // ignored.
        return "DELETE FROM `DriverStanding` WHERE `driverStandingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverStanding value) {
        // A null id binds NULL, and `= NULL` is never true in SQL, so such an entity deletes no
        // row.
        if (value.getDriverStandingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDriverStandingId());
        }
      }
    };
    this.__updateAdapterOfDriverStanding = new EntityDeletionOrUpdateAdapter<DriverStanding>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: 1 to 9 set every column and 10 is the WHERE key. The row found by the
        // current id has all its columns overwritten, the id itself included with the same value.
        return "UPDATE OR ABORT `DriverStanding` SET `driverStandingId` = ?,`season` = ?,`round` = ?,`position` = ?,`positionText` = ?,`points` = ?,`wins` = ?,`driverId` = ?,`constructorId` = ? WHERE `driverStandingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverStanding value) {
        if (value.getDriverStandingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDriverStandingId());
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
        if (value.getDriverId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDriverId());
        }
        if (value.getConstructorId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getConstructorId());
        }
        // Placeholder 10 repeats the id from placeholder 1 so the WHERE clause finds the row being
        // rewritten.
        if (value.getDriverStandingId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDriverStandingId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DriverStanding";
        return _query;
      }
    };
  }

  @Override
  public void insert(DriverStanding driverStanding) {
    // The transaction starts before the insert so an OR ABORT failure leaves
    // setTransactionSuccessful unreached and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDriverStanding.insert(driverStanding);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends DriverStanding> driverStandings) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a conflict on the third of five rows also
      // undoes the two already inserted.
      __insertionAdapterOfDriverStanding.insert(driverStandings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DriverStanding driverStanding) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDriverStanding.handle(driverStanding);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DriverStanding driverStanding) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDriverStanding.handle(driverStanding);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DriverStanding> getAll() {
    final String _sql = "SELECT * FROM DriverStanding";
    // Zero argument slots because the SELECT has no placeholders; the query object is released in
    // finally along with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a column missing from the
      // result throws here rather than partway through the rows.
      final int _cursorIndexOfDriverStandingId = _cursor.getColumnIndexOrThrow("driverStandingId");
      final int _cursorIndexOfSeason = _cursor.getColumnIndexOrThrow("season");
      final int _cursorIndexOfRound = _cursor.getColumnIndexOrThrow("round");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfPositionText = _cursor.getColumnIndexOrThrow("positionText");
      final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("points");
      final int _cursorIndexOfWins = _cursor.getColumnIndexOrThrow("wins");
      final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driverId");
      final int _cursorIndexOfConstructorId = _cursor.getColumnIndexOrThrow("constructorId");
      // Initial capacity is the row count; with no rows the method returns an empty list, not
      // null.
      final List<DriverStanding> _result = new ArrayList<DriverStanding>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DriverStanding _item;
        _item = new DriverStanding();
        final Integer _tmpDriverStandingId;
        // Only the id column is tested with isNull so it can come back as a null Integer; the int
        // columns are read straight with getInt.
        if (_cursor.isNull(_cursorIndexOfDriverStandingId)) {
          _tmpDriverStandingId = null;
        } else {
          _tmpDriverStandingId = _cursor.getInt(_cursorIndexOfDriverStandingId);
        }
        _item.setDriverStandingId(_tmpDriverStandingId);
        final String _tmpSeason;
        _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
        _item.setSeason(_tmpSeason);
        final int _tmpRound;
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
        final String _tmpDriverId;
        _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId);
        final String _tmpConstructorId;
        _tmpConstructorId = _cursor.getString(_cursorIndexOfConstructorId);
        _item.setConstructorId(_tmpConstructorId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, whether mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
