/*
 * Maps Circuit objects to rows of the SQLite Circuit table and back, with the nested Location
 * flattened into the lat, locality and country columns. The constructor builds one insertion
 * adapter and one deletion adapter over the shared RoomDatabase, and insert, insertAll and delete
 * each run their adapter call inside their own transaction. getAll and getBy run RoomSQLiteQuery
 * statements and rebuild Circuit objects column by column. They return a null Location only when
 * all three location columns are NULL, and they close the cursor and release the statement in
 * finally.
 */
package com.syrorix.formulaonecompetition.data.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.syrorix.formulaonecompetition.data.database.tables.Circuit;
import com.syrorix.formulaonecompetition.data.entities.Location;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CircuitDao_Impl implements CircuitDao {
  /**
   * Database shared by both adapters and both queries; each write method opens and ends its own
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR ABORT statement, so a row that breaks a table constraint makes the insert
   * throw instead of being skipped or replacing the existing row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCircuit;

  /**
   * Deletes by circuitId alone; the other fields of the passed Circuit are not consulted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCircuit;

  public CircuitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCircuit = new EntityInsertionAdapter<Circuit>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Circuit`(`circuitId`,`url`,`circuitName`,`lat`,`locality`,`country`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Circuit value) {
        // Placeholders 1 to 6 follow the column order in the INSERT text, and each null string is
        // bound as SQL NULL so every placeholder gets a value.
        if (value.getCircuitId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCircuitId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getCircuitName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCircuitName());
        }
        // When the Location is absent, all three columns are written as NULL, which is exactly the
        // case the readers turn back into a null Location. A Location with lat 0 and no locality
        // or country still stores 0.0 in lat, so it reads back as a Location rather than null.
        final Location _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          stmt.bindDouble(4, _tmpLocation.getLat());
          if (_tmpLocation.getLocality() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpLocation.getLocality());
          }
          if (_tmpLocation.getCountry() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpLocation.getCountry());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    this.__deletionAdapterOfCircuit = new EntityDeletionOrUpdateAdapter<Circuit>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Circuit` WHERE `circuitId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Circuit value) {
        // A null circuitId binds NULL, and circuitId = NULL is never true in SQL, so no row is
        // deleted.
        if (value.getCircuitId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCircuitId());
        }
      }
    };
  }

  @Override
  public void insert(Circuit Circuit) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCircuit.insert(Circuit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends Circuit> circuites) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element also discards
      // the elements inserted before it.
      __insertionAdapterOfCircuit.insert(circuites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Circuit Circuit) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCircuit.handle(Circuit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Circuit> getAll() {
    final String _sql = "SELECT * FROM Circuit";
    // Takes a pooled query with zero bind arguments; the finally block must release it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, and getColumnIndexOrThrow
      // fails fast if the table lacks a column.
      final int _cursorIndexOfCircuitId = _cursor.getColumnIndexOrThrow("circuitId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfCircuitName = _cursor.getColumnIndexOrThrow("circuitName");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLocality = _cursor.getColumnIndexOrThrow("locality");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      // Presizing to the row count avoids regrowing the list; an empty table yields an empty list,
      // not null.
      final List<Circuit> _result = new ArrayList<Circuit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Circuit _item;
        final Location _tmpLocation;
        // Location becomes null only if lat, locality and country are all NULL; a row with just a
        // country still gets a Location.
        if (! (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCountry))) {
          _tmpLocation = new Location();
          final float _tmpLat;
          // lat is read with getFloat although it is written with bindDouble, so the value comes
          // back at float precision.
          _tmpLat = _cursor.getFloat(_cursorIndexOfLat);
          _tmpLocation.setLat(_tmpLat);
          final String _tmpLocality;
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
          _tmpLocation.setLocality(_tmpLocality);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          _tmpLocation.setCountry(_tmpCountry);
        }  else  {
          _tmpLocation = null;
        }
        _item = new Circuit();
        final String _tmpCircuitId;
        _tmpCircuitId = _cursor.getString(_cursorIndexOfCircuitId);
        _item.setCircuitId(_tmpCircuitId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpCircuitName;
        _tmpCircuitName = _cursor.getString(_cursorIndexOfCircuitName);
        _item.setCircuitName(_tmpCircuitName);
        _item.setLocation(_tmpLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Circuit getBy(String circuitId) {
    final String _sql = "SELECT * FROM Circuit WHERE circuitId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and circuitId=NULL matches no row, so the method then returns null.
    if (circuitId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, circuitId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCircuitId = _cursor.getColumnIndexOrThrow("circuitId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfCircuitName = _cursor.getColumnIndexOrThrow("circuitName");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLocality = _cursor.getColumnIndexOrThrow("locality");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final Circuit _result;
      // Only the first matching row is used; an empty result gives null.
      if(_cursor.moveToFirst()) {
        final Location _tmpLocation;
        if (! (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCountry))) {
          _tmpLocation = new Location();
          final float _tmpLat;
          _tmpLat = _cursor.getFloat(_cursorIndexOfLat);
          _tmpLocation.setLat(_tmpLat);
          final String _tmpLocality;
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
          _tmpLocation.setLocality(_tmpLocality);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          _tmpLocation.setCountry(_tmpCountry);
        }  else  {
          _tmpLocation = null;
        }
        _result = new Circuit();
        final String _tmpCircuitId;
        _tmpCircuitId = _cursor.getString(_cursorIndexOfCircuitId);
        _result.setCircuitId(_tmpCircuitId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpCircuitName;
        _tmpCircuitName = _cursor.getString(_cursorIndexOfCircuitName);
        _result.setCircuitName(_tmpCircuitName);
        _result.setLocation(_tmpLocation);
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
