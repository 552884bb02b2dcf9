/*
 * Writes and reads Drivers rows through a RoomDatabase. A single insertion holder built in the
 * constructor binds eight entity fields to an INSERT, while the two read methods each build their
 * own query, map cursor columns by name onto a new Drivers through its setters, and release the
 * query in finally. insertAll is the only write and runs inside one transaction; getAll returns
 * every row and getDriverById returns at most one.
 */
package com.syrorix.formulaonecompetition.data.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.syrorix.formulaonecompetition.data.database.tables.Drivers;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class DriversDao_Impl implements DriversDao {
  // Database handle shared by the insertion adapter and both queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDrivers;

  public DriversDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrivers = new EntityInsertionAdapter<Drivers>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint conflict into an exception, which inside insertAll rolls
        // back the whole batch. The column order here sets placeholder indexes 1 to 8 in bind
        // below.
        return "INSERT OR ABORT INTO `Drivers`(`driverId`,`permanentNumber`,`code`,`givenName`,`familyName`,`dateOfBirth`,`nationality`,`url`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Drivers value) {
        // driverId goes to placeholder 1 as text, or NULL when the entity has none.
        if (value.getDriverId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDriverId());
        }
        // permanentNumber is an Integer; a null must bind NULL, since bindLong would unbox it and
        // throw.
        if (value.getPermanentNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPermanentNumber());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getGivenName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGivenName());
        }
        if (value.getFamilyName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFamilyName());
        }
        if (value.getDateOfBirth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateOfBirth());
        }
        if (value.getNationality() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNationality());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
      }
    };
  }

  @Override
  public void insertAll(List<? extends Drivers> drivers) {
    // One transaction for the list: a conflict on any driver leaves setTransactionSuccessful
    // unreached, and endTransaction discards the drivers inserted before it too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDrivers.insert(drivers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Drivers> getAll() {
    final String _sql = "SELECT * FROM Drivers";
    // Zero argument slots, as this SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once per query; a column absent from the result throws before any row
      // is read.
      final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driverId");
      final int _cursorIndexOfPermanentNumber = _cursor.getColumnIndexOrThrow("permanentNumber");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfGivenName = _cursor.getColumnIndexOrThrow("givenName");
      final int _cursorIndexOfFamilyName = _cursor.getColumnIndexOrThrow("familyName");
      final int _cursorIndexOfDateOfBirth = _cursor.getColumnIndexOrThrow("dateOfBirth");
      final int _cursorIndexOfNationality = _cursor.getColumnIndexOrThrow("nationality");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // Sized from the row count; an empty table gives an empty list rather than null.
      final List<Drivers> _result = new ArrayList<Drivers>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Drivers _item;
        _item = new Drivers();
        final String _tmpDriverId;
        _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId);
        final Integer _tmpPermanentNumber;
        // permanentNumber is the only column checked for NULL, so the nullable Integer stays null
        // instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfPermanentNumber)) {
          _tmpPermanentNumber = null;
        } else {
          _tmpPermanentNumber = _cursor.getInt(_cursorIndexOfPermanentNumber);
        }
        _item.setPermanentNumber(_tmpPermanentNumber);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpGivenName;
        _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
        _item.setGivenName(_tmpGivenName);
        final String _tmpFamilyName;
        _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
        _item.setFamilyName(_tmpFamilyName);
        final String _tmpDateOfBirth;
        _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        _item.setDateOfBirth(_tmpDateOfBirth);
        final String _tmpNationality;
        _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        _item.setNationality(_tmpNationality);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Drivers getDriverById(String driverId) {
    final String _sql = "SELECT * FROM Drivers WHERE driverId=?";
    // One slot for the single ? in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null driverId binds NULL; since `driverId=NULL` is never true in SQL, that call matches no
    // row and returns null.
    if (driverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, driverId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driverId");
      final int _cursorIndexOfPermanentNumber = _cursor.getColumnIndexOrThrow("permanentNumber");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfGivenName = _cursor.getColumnIndexOrThrow("givenName");
      final int _cursorIndexOfFamilyName = _cursor.getColumnIndexOrThrow("familyName");
      final int _cursorIndexOfDateOfBirth = _cursor.getColumnIndexOrThrow("dateOfBirth");
      final int _cursorIndexOfNationality = _cursor.getColumnIndexOrThrow("nationality");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final Drivers _result;
      // Only the first row is mapped; if several rows match the rest are ignored, and with no
      // match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Drivers();
        final String _tmpDriverId;
        _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
        _result.setDriverId(_tmpDriverId);
        final Integer _tmpPermanentNumber;
        if (_cursor.isNull(_cursorIndexOfPermanentNumber)) {
          _tmpPermanentNumber = null;
        } else {
          _tmpPermanentNumber = _cursor.getInt(_cursorIndexOfPermanentNumber);
        }
        _result.setPermanentNumber(_tmpPermanentNumber);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpGivenName;
        _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
        _result.setGivenName(_tmpGivenName);
        final String _tmpFamilyName;
        _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
        _result.setFamilyName(_tmpFamilyName);
        final String _tmpDateOfBirth;
        _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        _result.setDateOfBirth(_tmpDateOfBirth);
        final String _tmpNationality;
        _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        _result.setNationality(_tmpNationality);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query are freed even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
