/*
 * Maps Constructor objects to the four string columns of the Constructor table and back. The
 * constructor builds a single insertion adapter, which insertAll drives inside one transaction.
 * getAll and getConstructorById each acquire a pooled RoomSQLiteQuery, copy every column by name
 * into a new Constructor, and close the cursor and release the statement in finally.
 */
package com.syrorix.formulaonecompetition.data.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.syrorix.formulaonecompetition.data.database.tables.Constructor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ConstructorsDao_Impl implements ConstructorsDao {
  private final RoomDatabase __db;

  /**
   * Runs INSERT OR ABORT, so a row that breaks a table constraint throws rather than being ignored
   * or replaced.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConstructor;

  public ConstructorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConstructor = new EntityInsertionAdapter<Constructor>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Constructor`(`constructorId`,`url`,`name`,`nationality`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Constructor value) {
        // Each of the four getters is checked for null and bound as SQL NULL if absent, keeping
        // placeholder positions 1 to 4 aligned with the column list.
        if (value.getConstructorId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConstructorId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNationality() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNationality());
        }
      }
    };
  }

  @Override
  public void insertAll(List<Constructor> constructors) {
    // All constructors go in under one transaction; an exception on any element skips
    // setTransactionSuccessful and rolls back the whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConstructor.insert(constructors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Constructor> getAll() {
    final String _sql = "SELECT * FROM Constructor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are resolved by column name, so they stay correct whatever column order SELECT *
      // returns.
      final int _cursorIndexOfConstructorId = _cursor.getColumnIndexOrThrow("constructorId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNationality = _cursor.getColumnIndexOrThrow("nationality");
      // Sized to the row count; no rows gives an empty list.
      final List<Constructor> _result = new ArrayList<Constructor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Constructor _item;
        _item = new Constructor();
        final String _tmpConstructorId;
        _tmpConstructorId = _cursor.getString(_cursorIndexOfConstructorId);
        _item.setConstructorId(_tmpConstructorId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpNationality;
        _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        _item.setNationality(_tmpNationality);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Constructor getConstructorById(String constructorId) {
    final String _sql = "SELECT * FROM Constructor WHERE constructorId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and constructorId=NULL never matches, so the lookup then yields null.
    if (constructorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, constructorId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConstructorId = _cursor.getColumnIndexOrThrow("constructorId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNationality = _cursor.getColumnIndexOrThrow("nationality");
      final Constructor _result;
      // Only the first row is read; when there is none, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new Constructor();
        final String _tmpConstructorId;
        _tmpConstructorId = _cursor.getString(_cursorIndexOfConstructorId);
        _result.setConstructorId(_tmpConstructorId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpNationality;
        _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        _result.setNationality(_tmpNationality);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen even if column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
