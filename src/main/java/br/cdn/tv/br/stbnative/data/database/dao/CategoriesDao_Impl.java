/*
 * Reads and writes the `categories` table through the Room database it is given. The three writes
 * are suspend functions, and each runs its statement inside a transaction on Room's executor.
 * getAllCategories instead blocks its caller and maps each row to a Categories object. Rows are
 * keyed by `id`, so inserting a category whose id is already stored replaces that row.
 */
package br.cdn.tv.br.stbnative.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.cdn.tv.br.stbnative.presentation.channel.data.Categories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `categories` table, in the form room-compiler 2.6 generates.
 */
public final class CategoriesDao_Impl implements CategoriesDao {
  private final RoomDatabase __db;

  /**
   * Built once here and reused by both insert methods.
   */
  private final EntityInsertionAdapter<Categories> __insertionAdapterOfCategories;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategories = new EntityInsertionAdapter<Categories>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE: saving the same list twice leaves a single row per id, holding the values of
        // the later save.
        return "INSERT OR REPLACE INTO `categories` (`id`,`name`,`rating`,`favicon`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Categories entity) {
        statement.bindLong(1, entity.getId());
        // A null name or favicon is bound as SQL NULL; id and rating are always bound as integers.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getRating());
        if (entity.getFavicon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFavicon());
        }
      }
    };
    // Compiled once, then lent to one caller at a time through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
  }

  @Override
  public Object insertCategory(final Categories canal,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor, off the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategories.insert(canal);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveAllCategories(final List<Categories> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction: if any insert throws, none of the list is
          // saved.
          __insertionAdapterOfCategories.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Released in the outer finally, so the statement goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public List<Categories> getAllCategories() {
    // Not a suspend function, so it runs on the calling thread. Room rejects that on the main
    // thread unless the database allows main-thread queries.
    final String _sql = "SELECT * FROM categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when called inside a suspending transaction, where a blocking read on this thread
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<Categories> _result = new ArrayList<Categories>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpFavicon;
        if (_cursor.isNull(_cursorIndexOfFavicon)) {
          _tmpFavicon = null;
        } else {
          _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
        }
        _result.add(new Categories(_tmpId, _tmpName, _tmpRating, _tmpFavicon));
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool, even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The Categories entity needs no type converters.
    return Collections.emptyList();
  }
}
