/*
 * Builds and opens the SQLite store for the channel lineup and hands out its two DAOs.
 * createOpenHelper creates the `channels` and `categories` tables on a new file and starts change
 * tracking on every open. The tracker watches both tables, so observers of either hear of writes.
 * Each DAO is created once, on first use, and shared after that; clearAllTables empties both
 * tables together.
 */
package br.cdn.tv.br.stbnative.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import br.cdn.tv.br.stbnative.data.database.dao.CategoriesDao;
import br.cdn.tv.br.stbnative.data.database.dao.CategoriesDao_Impl;
import br.cdn.tv.br.stbnative.data.database.dao.ChannelDao;
import br.cdn.tv.br.stbnative.data.database.dao.ChannelDao_Impl;

import java.util.HashMap;

/**
 * Room database for the channel lineup: the `channels` and `categories` tables, version 1. Written
 * in the form room-compiler 2.6 generates; the columns match ChannelDao_Impl and CategoriesDao_Impl.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked read in channelDao sees a DAO that another thread has finished
   * building.
   */
  private volatile ChannelDao _channelDao;

  private volatile CategoriesDao _categoriesDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 is the schema version; the two equal strings are the identity hashes Room stores
    // and compares on open to notice a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // `id` is the primary key of both tables, so CategoriesDao_Impl's INSERT OR REPLACE
        // overwrites the row with the same id instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`aonly` INTEGER NOT NULL, `categories` TEXT NOT NULL, `guide` TEXT, `hls` TEXT, `dash` TEXT, `id` INTEGER NOT NULL, `logo` TEXT NOT NULL, `name` TEXT, `number` INTEGER NOT NULL, `poster` TEXT NOT NULL, `rating` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `name` TEXT, `rating` INTEGER NOT NULL, `favicon` TEXT, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `channels`");
        db.execSQL("DROP TABLE IF EXISTS `categories`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Installs the tracking for the two tables on each open, which is what lets writes reach
        // observers.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "channels-categories-1", "channels-categories-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables or views, so only the two named tables are watched.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "channels", "categories");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `categories`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, even when a delete failed. VACUUM is skipped while a
      // caller's outer transaction is still open, because SQLite refuses it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChannelDao channelDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from each creating one.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public CategoriesDao categoriesDao() {
    // The same lazy single creation as channelDao, with this database as the lock.
    if (_categoriesDao != null) {
      return _categoriesDao;
    } else {
      synchronized(this) {
        if(_categoriesDao == null) {
          _categoriesDao = new CategoriesDao_Impl(this);
        }
        return _categoriesDao;
      }
    }
  }
}
