/*
 * Room database over six tables: races, circuits, drivers, driver standings, constructors and
 * constructor standings. It exposes one lazily built instance per process and one DAO accessor per
 * table. Callers get the database through getInstance and then reach the data only through the
 * returned DAOs.
 */
package com.syrorix.formulaonecompetition.data.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

import com.syrorix.formulaonecompetition.data.database.daos.CircuitDao
import com.syrorix.formulaonecompetition.data.database.daos.ConstructorsDao
import com.syrorix.formulaonecompetition.data.database.daos.ConstructorsStandingDao
import com.syrorix.formulaonecompetition.data.database.daos.DriverStandingDao
import com.syrorix.formulaonecompetition.data.database.daos.DriversDao
import com.syrorix.formulaonecompetition.data.database.daos.RaceDao
import com.syrorix.formulaonecompetition.data.database.tables.Circuit
import com.syrorix.formulaonecompetition.data.database.tables.Constructor
import com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding
import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding
import com.syrorix.formulaonecompetition.data.database.tables.Drivers
import com.syrorix.formulaonecompetition.data.database.tables.Race

/**
 * This is schema version 1. Because the builder falls back to destructive migration, raising the
 * version without a matching Migration wipes every stored row.
 */
@Database(entities = [
    Race::class,
    Circuit::class,
    Drivers::class,
    DriverStanding::class,
    Constructor::class,
    ConstructorsStanding::class], version = 1)

abstract class DatabaseCreator : RoomDatabase() {
    companion object {
        @Volatile
        private var instance: DatabaseCreator? = null

        private var DB_NAME = "formulaOneCompetitionDatabase.db"

        /**
         * This method is synchronized on the companion, so concurrent first calls build the
         * database only once. Every call takes the lock, even after the instance exists.
         */
        @Synchronized
        fun getInstance(context: Context): DatabaseCreator? {
            if (instance == null) {
                // allowMainThreadQueries lets the DAOs run on the UI thread; without it, Room
                // throws when a query runs there.
                instance = Room.databaseBuilder(
                    context,
                    DatabaseCreator::class.java,
                    DB_NAME
                ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
            }
            return instance
        }
    }

    abstract fun raceDao(): RaceDao
    abstract fun circuitDao(): CircuitDao
    abstract fun driversDao(): DriversDao
    abstract fun driversStandingDao(): DriverStandingDao
    abstract fun constructorsStandingDao(): ConstructorsStandingDao
    abstract fun constructorsDao(): ConstructorsDao

}
