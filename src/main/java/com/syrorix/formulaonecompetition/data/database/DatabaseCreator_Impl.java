/*
 * Sets up the app's Room SQLite database by building an open helper whose callback creates six
 * tables, drops them, switches on foreign keys on each open and checks after a migration that
 * every table has the expected shape. The same table names are handed to the invalidation tracker
 * and emptied together by clearAllTables in one transaction. Six DAO getters each build their
 * implementation once, on first call, and share the instance lock for that step. The open callback
 * stores the connection in mDatabase before the tracker is prepared or user callbacks run.
 */
package com.syrorix.formulaonecompetition.data.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import com.syrorix.formulaonecompetition.data.database.daos.CircuitDao;
import com.syrorix.formulaonecompetition.data.database.daos.CircuitDao_Impl;
import com.syrorix.formulaonecompetition.data.database.daos.ConstructorsDao;
import com.syrorix.formulaonecompetition.data.database.daos.ConstructorsDao_Impl;
import com.syrorix.formulaonecompetition.data.database.daos.ConstructorsStandingDao;
import com.syrorix.formulaonecompetition.data.database.daos.ConstructorsStandingDao_Impl;
import com.syrorix.formulaonecompetition.data.database.daos.DriverStandingDao;
import com.syrorix.formulaonecompetition.data.database.daos.DriverStandingDao_Impl;
import com.syrorix.formulaonecompetition.data.database.daos.DriversDao;
import com.syrorix.formulaonecompetition.data.database.daos.DriversDao_Impl;
import com.syrorix.formulaonecompetition.data.database.daos.RaceDao;
import com.syrorix.formulaonecompetition.data.database.daos.RaceDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database whose DAO getters cache their implementations in volatile fields, built lazily
 * with double-checked locking on this instance.
 */
@SuppressWarnings("unchecked")
public class DatabaseCreator_Impl extends DatabaseCreator {
  /**
   * Set once by raceDao(); volatile so a thread reading it without the lock sees a fully built
   * object once another thread has stored it.
   */
  private volatile RaceDao _raceDao;

  /**
   * Cached by circuitDao() under the same scheme as _raceDao.
   */
  private volatile CircuitDao _circuitDao;

  /**
   * Cached by driversDao() under the same scheme as _raceDao.
   */
  private volatile DriversDao _driversDao;

  /**
   * Cached by driversStandingDao() under the same scheme as _raceDao.
   */
  private volatile DriverStandingDao _driverStandingDao;

  /**
   * Cached by constructorsStandingDao() under the same scheme as _raceDao.
   */
  private volatile ConstructorsStandingDao _constructorsStandingDao;

  /**
   * Cached by constructorsDao() under the same scheme as _raceDao.
   */
  private volatile ConstructorsDao _constructorsDao;

  /**
   * Wraps the schema delegate in a RoomOpenHelper callback and asks the configured factory for a
   * helper; creating the helper does not open the file, so none of the delegate methods run until
   * the database is first opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first string after the delegate is the same hash
    // that createAllTables writes into room_master_table, and RoomOpenHelper compares the stored
    // value with it on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Race rows are keyed by the pair (season, round), so two races in one season need
        // different rounds; circuitId may be null, and once foreign keys are on, a non-null value
        // must match an existing Circuit row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Race` (`season` INTEGER NOT NULL, `round` INTEGER NOT NULL, `url` TEXT, `raceName` TEXT, `circuitId` TEXT, `date` TEXT, `time` TEXT, PRIMARY KEY(`season`, `round`), FOREIGN KEY(`circuitId`) REFERENCES `Circuit`(`circuitId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Race is created before Circuit; SQLite accepts a foreign key naming a table that does
        // not exist yet and only checks it when rows are written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Circuit` (`circuitId` TEXT NOT NULL, `url` TEXT, `circuitName` TEXT, `lat` REAL, `locality` TEXT, `country` TEXT, PRIMARY KEY(`circuitId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Drivers` (`driverId` TEXT NOT NULL, `permanentNumber` INTEGER, `code` TEXT, `givenName` TEXT NOT NULL, `familyName` TEXT NOT NULL, `dateOfBirth` TEXT, `nationality` TEXT, `url` TEXT NOT NULL, PRIMARY KEY(`driverId`))");
        // A second Drivers row with the same url violates this unique index, and TableInfo
        // validation below expects exactly this name and flag.
        _db.execSQL("CREATE UNIQUE INDEX `index_Drivers_url` ON `Drivers` (`url`)");
        // Rows are identified only by the auto-incremented driverStandingId; no unique key or
        // foreign key covers driverId, constructorId, season or round, and season is TEXT here
        // while Race stores it as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DriverStanding` (`driverStandingId` INTEGER PRIMARY KEY AUTOINCREMENT, `season` TEXT NOT NULL, `round` INTEGER NOT NULL, `position` INTEGER NOT NULL, `positionText` TEXT NOT NULL, `points` INTEGER NOT NULL, `wins` INTEGER NOT NULL, `driverId` TEXT NOT NULL, `constructorId` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Constructor` (`constructorId` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `nationality` TEXT NOT NULL, PRIMARY KEY(`constructorId`))");
        // Same unique-url rule as Drivers, applied to Constructor rows.
        _db.execSQL("CREATE UNIQUE INDEX `index_Constructor_url` ON `Constructor` (`url`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConstructorsStanding` (`constructorStandingId` INTEGER PRIMARY KEY AUTOINCREMENT, `season` TEXT NOT NULL, `round` INTEGER NOT NULL, `position` INTEGER NOT NULL, `positionText` TEXT NOT NULL, `points` INTEGER NOT NULL, `wins` INTEGER NOT NULL, `constructorId` TEXT NOT NULL)");
        // room_master_table holds the schema hash that RoomOpenHelper reads on later opens and
        // rejects the database if it differs from the expected one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single hash row no matter how often this
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0a5f50d4bead58db4403f09715a783b9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Race`");
        _db.execSQL("DROP TABLE IF EXISTS `Circuit`");
        _db.execSQL("DROP TABLE IF EXISTS `Drivers`");
        _db.execSQL("DROP TABLE IF EXISTS `DriverStanding`");
        _db.execSQL("DROP TABLE IF EXISTS `Constructor`");
        _db.execSQL("DROP TABLE IF EXISTS `ConstructorsStanding`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Must be stored first because the invalidation tracker and DAOs work through mDatabase.
        mDatabase = _db;
        // SQLite keeps foreign keys off per connection by default, so the Race to Circuit key is
        // enforced only after this runs on every open.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker on this connection before user onOpen callbacks, so it is ready by
        // the time they run.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRace = new HashMap<String, TableInfo.Column>(7);
        // The arguments are name, type, not-null flag and position in the primary key, 0 meaning
        // not part of it; season and round get 1 and 2 because the key is the composite (season,
        // round).
        _columnsRace.put("season", new TableInfo.Column("season", "INTEGER", true, 1));
        _columnsRace.put("round", new TableInfo.Column("round", "INTEGER", true, 2));
        _columnsRace.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsRace.put("raceName", new TableInfo.Column("raceName", "TEXT", false, 0));
        _columnsRace.put("circuitId", new TableInfo.Column("circuitId", "TEXT", false, 0));
        _columnsRace.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsRace.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRace = new HashSet<TableInfo.ForeignKey>(1);
        // Must match the CREATE statement: target table Circuit, NO ACTION on update and delete,
        // local column circuitId mapped to Circuit.circuitId.
        _foreignKeysRace.add(new TableInfo.ForeignKey("Circuit", "NO ACTION", "NO ACTION", Arrays.asList("circuitId"), Arrays.asList("circuitId")));
        // Race has no secondary index, so an index added by a migration would make validation
        // fail.
        final HashSet<TableInfo.Index> _indicesRace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRace = new TableInfo("Race", _columnsRace, _foreignKeysRace, _indicesRace);
        final TableInfo _existingRace = TableInfo.read(_db, "Race");
        // Any difference in a column's type, nullability or key position, in the foreign key or in
        // the indices makes the two infos unequal and aborts the open.
        if (! _infoRace.equals(_existingRace)) {
          throw new IllegalStateException("Migration didn't properly handle Race(com.syrorix.formulaonecompetition.data.database.tables.Race).\n"
                  + " Expected:\n" + _infoRace + "\n"
                  + " Found:\n" + _existingRace);
        }
        final HashMap<String, TableInfo.Column> _columnsCircuit = new HashMap<String, TableInfo.Column>(6);
        _columnsCircuit.put("circuitId", new TableInfo.Column("circuitId", "TEXT", true, 1));
        _columnsCircuit.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsCircuit.put("circuitName", new TableInfo.Column("circuitName", "TEXT", false, 0));
        _columnsCircuit.put("lat", new TableInfo.Column("lat", "REAL", false, 0));
        _columnsCircuit.put("locality", new TableInfo.Column("locality", "TEXT", false, 0));
        _columnsCircuit.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCircuit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCircuit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCircuit = new TableInfo("Circuit", _columnsCircuit, _foreignKeysCircuit, _indicesCircuit);
        final TableInfo _existingCircuit = TableInfo.read(_db, "Circuit");
        if (! _infoCircuit.equals(_existingCircuit)) {
          throw new IllegalStateException("Migration didn't properly handle Circuit(com.syrorix.formulaonecompetition.data.database.tables.Circuit).\n"
                  + " Expected:\n" + _infoCircuit + "\n"
                  + " Found:\n" + _existingCircuit);
        }
        final HashMap<String, TableInfo.Column> _columnsDrivers = new HashMap<String, TableInfo.Column>(8);
        _columnsDrivers.put("driverId", new TableInfo.Column("driverId", "TEXT", true, 1));
        _columnsDrivers.put("permanentNumber", new TableInfo.Column("permanentNumber", "INTEGER", false, 0));
        _columnsDrivers.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsDrivers.put("givenName", new TableInfo.Column("givenName", "TEXT", true, 0));
        _columnsDrivers.put("familyName", new TableInfo.Column("familyName", "TEXT", true, 0));
        _columnsDrivers.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0));
        _columnsDrivers.put("nationality", new TableInfo.Column("nationality", "TEXT", false, 0));
        _columnsDrivers.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrivers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrivers = new HashSet<TableInfo.Index>(1);
        // Name, unique flag and column list must equal the CREATE UNIQUE INDEX statement; renaming
        // one without the other breaks validation.
        _indicesDrivers.add(new TableInfo.Index("index_Drivers_url", true, Arrays.asList("url")));
        final TableInfo _infoDrivers = new TableInfo("Drivers", _columnsDrivers, _foreignKeysDrivers, _indicesDrivers);
        final TableInfo _existingDrivers = TableInfo.read(_db, "Drivers");
        if (! _infoDrivers.equals(_existingDrivers)) {
          throw new IllegalStateException("Migration didn't properly handle Drivers(com.syrorix.formulaonecompetition.data.database.tables.Drivers).\n"
                  + " Expected:\n" + _infoDrivers + "\n"
                  + " Found:\n" + _existingDrivers);
        }
        final HashMap<String, TableInfo.Column> _columnsDriverStanding = new HashMap<String, TableInfo.Column>(9);
        // driverStandingId is declared INTEGER PRIMARY KEY without NOT NULL, so the live schema
        // reports it nullable and false here matches what TableInfo.read finds.
        _columnsDriverStanding.put("driverStandingId", new TableInfo.Column("driverStandingId", "INTEGER", false, 1));
        _columnsDriverStanding.put("season", new TableInfo.Column("season", "TEXT", true, 0));
        _columnsDriverStanding.put("round", new TableInfo.Column("round", "INTEGER", true, 0));
        _columnsDriverStanding.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsDriverStanding.put("positionText", new TableInfo.Column("positionText", "TEXT", true, 0));
        _columnsDriverStanding.put("points", new TableInfo.Column("points", "INTEGER", true, 0));
        _columnsDriverStanding.put("wins", new TableInfo.Column("wins", "INTEGER", true, 0));
        _columnsDriverStanding.put("driverId", new TableInfo.Column("driverId", "TEXT", true, 0));
        _columnsDriverStanding.put("constructorId", new TableInfo.Column("constructorId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriverStanding = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriverStanding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriverStanding = new TableInfo("DriverStanding", _columnsDriverStanding, _foreignKeysDriverStanding, _indicesDriverStanding);
        final TableInfo _existingDriverStanding = TableInfo.read(_db, "DriverStanding");
        if (! _infoDriverStanding.equals(_existingDriverStanding)) {
          throw new IllegalStateException("Migration didn't properly handle DriverStanding(com.syrorix.formulaonecompetition.data.database.tables.DriverStanding).\n"
                  + " Expected:\n" + _infoDriverStanding + "\n"
                  + " Found:\n" + _existingDriverStanding);
        }
        final HashMap<String, TableInfo.Column> _columnsConstructor = new HashMap<String, TableInfo.Column>(4);
        _columnsConstructor.put("constructorId", new TableInfo.Column("constructorId", "TEXT", true, 1));
        _columnsConstructor.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsConstructor.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsConstructor.put("nationality", new TableInfo.Column("nationality", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConstructor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConstructor = new HashSet<TableInfo.Index>(1);
        _indicesConstructor.add(new TableInfo.Index("index_Constructor_url", true, Arrays.asList("url")));
        final TableInfo _infoConstructor = new TableInfo("Constructor", _columnsConstructor, _foreignKeysConstructor, _indicesConstructor);
        final TableInfo _existingConstructor = TableInfo.read(_db, "Constructor");
        if (! _infoConstructor.equals(_existingConstructor)) {
          throw new IllegalStateException("Migration didn't properly handle Constructor(com.syrorix.formulaonecompetition.data.database.tables.Constructor).\n"
                  + " Expected:\n" + _infoConstructor + "\n"
                  + " Found:\n" + _existingConstructor);
        }
        final HashMap<String, TableInfo.Column> _columnsConstructorsStanding = new HashMap<String, TableInfo.Column>(8);
        // Same nullable primary-key reading as driverStandingId, for constructorStandingId.
        _columnsConstructorsStanding.put("constructorStandingId", new TableInfo.Column("constructorStandingId", "INTEGER", false, 1));
        _columnsConstructorsStanding.put("season", new TableInfo.Column("season", "TEXT", true, 0));
        _columnsConstructorsStanding.put("round", new TableInfo.Column("round", "INTEGER", true, 0));
        _columnsConstructorsStanding.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsConstructorsStanding.put("positionText", new TableInfo.Column("positionText", "TEXT", true, 0));
        _columnsConstructorsStanding.put("points", new TableInfo.Column("points", "INTEGER", true, 0));
        _columnsConstructorsStanding.put("wins", new TableInfo.Column("wins", "INTEGER", true, 0));
        _columnsConstructorsStanding.put("constructorId", new TableInfo.Column("constructorId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConstructorsStanding = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConstructorsStanding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConstructorsStanding = new TableInfo("ConstructorsStanding", _columnsConstructorsStanding, _foreignKeysConstructorsStanding, _indicesConstructorsStanding);
        final TableInfo _existingConstructorsStanding = TableInfo.read(_db, "ConstructorsStanding");
        if (! _infoConstructorsStanding.equals(_existingConstructorsStanding)) {
          throw new IllegalStateException("Migration didn't properly handle ConstructorsStanding(com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding).\n"
                  + " Expected:\n" + _infoConstructorsStanding + "\n"
                  + " Found:\n" + _existingConstructorsStanding);
        }
      }
    }, "0a5f50d4bead58db4403f09715a783b9", "c7aa612ef0e3f3f12d1cfe4600c2b4de");
    // Passes the configured context, file name and the RoomOpenHelper callback; for
    // SQLiteOpenHelper a null name means an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database configuration, so this class does not pick the SQLite
    // implementation itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches exactly these six tables; a table left out of this list would not notify
    // observers when it changes.
    return new InvalidationTracker(this, "Race","Circuit","Drivers","DriverStanding","Constructor","ConstructorsStanding");
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // LOLLIPOP is API level 21, the boundary this method uses to choose between the two
    // foreign-key strategies.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // SQLite resets defer_foreign_keys at each commit or rollback, so nothing needs to turn it
        // off afterwards.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Race is emptied before Circuit, so the rows that reference circuits are gone before the
      // circuits themselves.
      _db.execSQL("DELETE FROM `Race`");
      _db.execSQL("DELETE FROM `Circuit`");
      _db.execSQL("DELETE FROM `Drivers`");
      _db.execSQL("DELETE FROM `DriverStanding`");
      _db.execSQL("DELETE FROM `Constructor`");
      _db.execSQL("DELETE FROM `ConstructorsStanding`");
      // If any DELETE throws, this is skipped and endTransaction rolls back, leaving every table
      // as it was.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed DELETE; on older devices foreign keys are turned back on only
      // after the transaction has ended.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
    }
  }

  @Override
  public RaceDao raceDao() {
    if (_raceDao != null) {
      return _raceDao;
    } else {
      synchronized(this) {
        if(_raceDao == null) {
          _raceDao = new RaceDao_Impl(this);
        }
        return _raceDao;
      }
    }
  }

  @Override
  public CircuitDao circuitDao() {
    if (_circuitDao != null) {
      return _circuitDao;
    } else {
      synchronized(this) {
        if(_circuitDao == null) {
          _circuitDao = new CircuitDao_Impl(this);
        }
        return _circuitDao;
      }
    }
  }

  @Override
  public DriversDao driversDao() {
    if (_driversDao != null) {
      return _driversDao;
    } else {
      synchronized(this) {
        if(_driversDao == null) {
          _driversDao = new DriversDao_Impl(this);
        }
        return _driversDao;
      }
    }
  }

  @Override
  public DriverStandingDao driversStandingDao() {
    if (_driverStandingDao != null) {
      return _driverStandingDao;
    } else {
      synchronized(this) {
        if(_driverStandingDao == null) {
          _driverStandingDao = new DriverStandingDao_Impl(this);
        }
        return _driverStandingDao;
      }
    }
  }

  @Override
  public ConstructorsStandingDao constructorsStandingDao() {
    if (_constructorsStandingDao != null) {
      return _constructorsStandingDao;
    } else {
      synchronized(this) {
        if(_constructorsStandingDao == null) {
          _constructorsStandingDao = new ConstructorsStandingDao_Impl(this);
        }
        return _constructorsStandingDao;
      }
    }
  }

  @Override
  public ConstructorsDao constructorsDao() {
    if (_constructorsDao != null) {
      return _constructorsDao;
    } else {
      synchronized(this) {
        if(_constructorsDao == null) {
          _constructorsDao = new ConstructorsDao_Impl(this);
        }
        return _constructorsDao;
      }
    }
  }
}
