/*
 * Stores and reads channel rows in the SQLite `channels` table through Room, backing the
 * ChannelDao interface. The three write methods are suspend-style: each wraps its work in a
 * Callable that CoroutinesRoom.execute runs, and each opens its own transaction so a failure rolls
 * that call back. getAllChannels, by contrast, blocks the calling thread and maps every cursor row
 * back into a ChannelData. Both directions share one Converters instance for the categories list,
 * and the insert statement and the delete statement are each built once in the constructor and
 * reused across calls.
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

import br.cdn.tv.br.stbnative.data.converters.Converters;
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ChannelDao_Impl implements ChannelDao {
  private final RoomDatabase __db;

  /**
   * Compiled once from createQuery and rebound for every entity, so a single channel and a whole
   * list are written through the same eleven-placeholder statement.
   */
  private final EntityInsertionAdapter<ChannelData> __insertionAdapterOfChannelData;

  /**
   * Turns the categories List<Long> into one text column on write (fromListLong) and back on read
   * (toListLong); the two calls must stay inverse or stored categories come back changed.
   */
  private final Converters __converters = new Converters();

  /**
   * Pooled DELETE statement; each acquire in deleteAll must be paired with a release, which the
   * outer finally guarantees.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChannelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelData = new EntityInsertionAdapter<ChannelData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored one
        // instead of failing, so saving an existing channel updates it; the column order here
        // fixes the bind indexes 1 to 11 used below.
        return "INSERT OR REPLACE INTO `channels` (`aonly`,`categories`,`guide`,`hls`,`dash`,`id`,`logo`,`name`,`number`,`poster`,`rating`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ChannelData entity) {
        // The boolean is stored as the integer 1 or 0; the read path treats any nonzero value as
        // true.
        final int _tmp = entity.getAonly() ? 1 : 0;
        statement.bindLong(1, _tmp);
        // A null text from the converter is bound as SQL NULL rather than passed to bindString.
        final String _tmp_1 = __converters.fromListLong(entity.getCategories());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        if (entity.getGuide() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGuide());
        }
        if (entity.getHls() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHls());
        }
        if (entity.getDash() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDash());
        }
        // id, number and rating are bound straight as integers with no null branch, unlike the
        // text columns around them.
        statement.bindLong(6, entity.getId());
        if (entity.getLogo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLogo());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        statement.bindLong(9, entity.getNumber());
        if (entity.getPoster() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPoster());
        }
        statement.bindLong(11, entity.getRating());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM channels";
        return _query;
      }
    };
  }

  @Override
  public Object insertChannel(final ChannelData canal,
      final Continuation<? super Unit> $completion) {
    // The true flag marks the work as transactional; if insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally rolls the write back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChannelData.insert(canal);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveAllChannels(final List<ChannelData> channels,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so one failing row undoes every row of
          // the batch; an empty list commits with nothing changed.
          __insertionAdapterOfChannelData.insert(channels);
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
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the pool even if the delete or the commit throws.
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
  public List<ChannelData> getAllChannels() {
    // Rows come back sorted by channel number, e.g. stored numbers 12, 3, 7 are returned as 3, 7,
    // 12.
    final String _sql = "SELECT * FROM channels ORDER BY number ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast when called from inside a coroutine-run transaction, because this read blocks the
    // thread instead of suspending.
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments ask for no in-memory copy of the cursor and give no cancellation
    // signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop, and a missing column throws
      // here instead of yielding bad values per row.
      final int _cursorIndexOfAonly = CursorUtil.getColumnIndexOrThrow(_cursor, "aonly");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "guide");
      final int _cursorIndexOfHls = CursorUtil.getColumnIndexOrThrow(_cursor, "hls");
      final int _cursorIndexOfDash = CursorUtil.getColumnIndexOrThrow(_cursor, "dash");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      // Presizing with getCount avoids regrowth; an empty table yields an empty list, never null.
      final List<ChannelData> _result = new ArrayList<ChannelData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelData _item;
        final boolean _tmpAonly;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAonly);
        // Any nonzero stored value becomes true, matching the 1/0 written by bind.
        _tmpAonly = _tmp != 0;
        final List<Long> _tmpCategories;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCategories);
        }
        // A NULL column reaches the converter as null, so what categories holds for such a row is
        // decided by toListLong.
        _tmpCategories = __converters.toListLong(_tmp_1);
        final String _tmpGuide;
        if (_cursor.isNull(_cursorIndexOfGuide)) {
          _tmpGuide = null;
        } else {
          _tmpGuide = _cursor.getString(_cursorIndexOfGuide);
        }
        final String _tmpHls;
        if (_cursor.isNull(_cursorIndexOfHls)) {
          _tmpHls = null;
        } else {
          _tmpHls = _cursor.getString(_cursorIndexOfHls);
        }
        final String _tmpDash;
        if (_cursor.isNull(_cursorIndexOfDash)) {
          _tmpDash = null;
        } else {
          _tmpDash = _cursor.getString(_cursorIndexOfDash);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpNumber;
        // number is read as a long, the same width it was bound with, while id and rating are read
        // as int.
        _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
        final String _tmpPoster;
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null;
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        // Arguments follow the ChannelData constructor's parameter order; reordering either side
        // silently swaps fields of the same type.
        _item = new ChannelData(_tmpAonly,_tmpCategories,_tmpGuide,_tmpHls,_tmpDash,_tmpId,_tmpLogo,_tmpName,_tmpNumber,_tmpPoster,_tmpRating);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, closing the cursor and returning the query object to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes to supply from outside; this DAO makes its own Converters
   * instance.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
