/*
 * Maps rows of the Race table to and from Race objects for RaceDao. The constructor builds three
 * statement adapters over one RoomDatabase: an insert that aborts on conflict, a delete keyed on
 * season and round, and an update that rewrites all seven columns of the row matched by season and
 * round. Each write method runs its adapter inside a transaction. getAll reads every row through a
 * cursor and copies each column into a new Race.
 */
package com.syrorix.formulaonecompetition.data.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.syrorix.formulaonecompetition.data.database.tables.Race;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared as raw types, so calls on them with Race arguments would
 * otherwise raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public class RaceDao_Impl implements RaceDao {
  private final RoomDatabase db;

  /**
   * Binds placeholders 1 to 7 in the column order of its INSERT text, writing SQL NULL for any
   * null field.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRace;

  /**
   * Binds only season and round, the two values that pick the row to delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRace;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRace;

  public RaceDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfRace = new EntityInsertionAdapter<Race>(db) {
      public String createQuery() {
        // With OR ABORT, a row that breaks a table constraint makes the statement throw instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `Race`(`season`,`round`,`url`,`raceName`,`circuitId`,`date`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholder indices start at 1 and must follow the column list above, so reordering
      // columns means reordering these binds.
      public void bind(SupportSQLiteStatement stmt, Race value) {
        if (value.getSeason() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSeason());
        }
        if (value.getRound() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRound());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getRaceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRaceName());
        }
        if (value.getCircuitId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCircuitId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTime());
        }
      }
    };
    this.__deletionAdapterOfRace = new EntityDeletionOrUpdateAdapter<Race>(db) {
      public String createQuery() {
        return "DELETE FROM `Race` WHERE `season` = ? AND `round` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Race value) {
        if (value.getSeason() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSeason());
        }
        if (value.getRound() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRound());
        }
      }
    };
    this.__updateAdapterOfRace = new EntityDeletionOrUpdateAdapter<Race>(db) {
      public String createQuery() {
        // Placeholders 1 to 7 take the new values and 8 to 9 the WHERE key. Both come from the
        // same Race, so changing season or round on the object targets a different row rather than
        // renaming the old one.
        return "UPDATE OR ABORT `Race` SET `season` = ?,`round` = ?,`url` = ?,`raceName` = ?,`circuitId` = ?,`date` = ?,`time` = ? WHERE `season` = ? AND `round` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Race value) {
        if (value.getSeason() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSeason());
        }
        if (value.getRound() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRound());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getRaceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRaceName());
        }
        if (value.getCircuitId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCircuitId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTime());
        }
        // The key is bound again for the WHERE clause. For season 2018 and round 5, indices 8 and
        // 9 receive 2018 and 5, the same values as indices 1 and 2.
        if (value.getSeason() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSeason());
        }
        if (value.getRound() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRound());
        }
      }
    };
  }

  @Override
  public void insert(Race shedule) {
    // setTransactionSuccessful is reached only if the adapter call returns normally.
    // endTransaction in finally then commits, or rolls back after an exception.
    db.beginTransaction();
    try {
      __insertionAdapterOfRace.insert(shedule);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends Race> shedules) {
    db.beginTransaction();
    try {
      // The whole list shares one transaction. If the second of three races hits a conflict, the
      // abort throws and the first insert is rolled back too.
      __insertionAdapterOfRace.insert(shedules);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(Race shedule) {
    db.beginTransaction();
    try {
      // The affected-row count that handle returns is ignored, so deleting a Race with no matching
      // row changes nothing and reports nothing.
      __deletionAdapterOfRace.handle(shedule);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(Race race) {
    db.beginTransaction();
    try {
      __updateAdapterOfRace.handle(race);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Race> getAll() {
    final String _sql = "SELECT * FROM Race";
    // The query takes no arguments, hence a count of 0. The statement is returned to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Each lookup throws if the result has no column with that name.
      final int _cursorIndexOfSeason = _cursor.getColumnIndexOrThrow("season");
      final int _cursorIndexOfRound = _cursor.getColumnIndexOrThrow("round");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfRaceName = _cursor.getColumnIndexOrThrow("raceName");
      final int _cursorIndexOfCircuitId = _cursor.getColumnIndexOrThrow("circuitId");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      // The list is sized to the row count. An empty table gives an empty list, not null.
      final List<Race> _result = new ArrayList<Race>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Race _item;
        _item = new Race();
        final Integer _tmpSeason;
        // The isNull check is needed because getInt returns 0 for NULL, which would turn a missing
        // season into 0.
        if (_cursor.isNull(_cursorIndexOfSeason)) {
          _tmpSeason = null;
        } else {
          _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
        }
        _item.setSeason(_tmpSeason);
        final Integer _tmpRound;
        if (_cursor.isNull(_cursorIndexOfRound)) {
          _tmpRound = null;
        } else {
          _tmpRound = _cursor.getInt(_cursorIndexOfRound);
        }
        _item.setRound(_tmpRound);
        final String _tmpUrl;
        // getString already yields null for a NULL column, so the string fields need no separate
        // check.
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpRaceName;
        _tmpRaceName = _cursor.getString(_cursorIndexOfRaceName);
        _item.setRaceName(_tmpRaceName);
        final String _tmpCircuitId;
        _tmpCircuitId = _cursor.getString(_cursorIndexOfCircuitId);
        _item.setCircuitId(_tmpCircuitId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
