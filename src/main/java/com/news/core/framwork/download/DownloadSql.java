/*
 * SQLite store for download records in one table, table_down: insert_down creates rows,
 * update_down changes them, delete_down removes them and the two query_down forms read them back
 * as cursors. Each method opens the database through getDb. When it cannot be opened or an
 * exception is thrown, the method logs the error and returns -1, false or null. The writing
 * methods are synchronized on this helper, so an insert and its following rowid lookup cannot
 * interleave with other writes made through it.
 */
package com.news.core.framwork.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.news.core.utils.LogUtil;

/**
 * <下载数据库>
 */
public class DownloadSql extends SQLiteOpenHelper {

    /** 数据库名字 */
    private static final String NAME = "downloadnewsapk.db";

    /**
     * Raising the version triggers onUpgrade, which is empty, so the existing table would be left
     * unchanged.
     */
    private static final int VERSION = 1;

    /**
     * Column names here must match the Downloads.Impl constants used by insert, update and query;
     * _id is the BaseColumns key.
     */
    private static final String CREATE_DOWN = "CREATE TABLE IF NOT EXISTS table_down"
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, status INTEGER, total_bytes INTEGER, current_bytes INTEGER, "
            + "title TEXT, url TEXT, file_path TEXT, description TEXT, errorMsg TEXT);";

    private final static String TABLE_DOWN = "table_down";

    public DownloadSql(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_DOWN);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * <添加下载>
     * 
     * @return -1 表示加入失败
     */
    public synchronized int insert_down(DownloadManager.Request down) {
        try {
            SQLiteDatabase db = getDb();
            if (null == db)
                return -1;
            ContentValues value = new ContentValues();
            value.put(Downloads.Impl.COLUMN_STATUS, down.getStatus());
            // Progress always starts at 0, whatever currentSize the request carries.
            value.put(Downloads.Impl.COLUMN_CURRENT_BYTES, 0);
            value.put(Downloads.Impl.COLUMN_TOTAL_BYTES, down.getTotalSize());
            value.put(Downloads.Impl.COLUMN_TITLE, down.getTitle());
            value.put(Downloads.Impl.COLUMN_DESCRIPTION, down.getDescription());
            value.put(Downloads.Impl.COLUMN_ERROR_MSG, down.getErrorMsg());
            // A null uri or destinationUri throws here, and the catch turns that into -1.
            value.put(Downloads.Impl.COLUMN_URL, down.getUri().toString());
            value.put(Downloads.Impl.COLUMN_FILE_PATH, down.getDestinationUri().toString());
            long result = db.insert(TABLE_DOWN, null, value);
            if (result == -1)
                return (int) result;
            // The rowid is read again through last_insert_rowid and narrowed to int.
            return getId(db, TABLE_DOWN);
        } catch (Exception e) {
            LogUtil.error("<下载数据库> insert_down", e);
            return -1;
        }
    }

    /**
     * <删除下载>
     */
    public synchronized boolean delete_down(long downloadId) {
        try {
            SQLiteDatabase db = getDb();
            if (null == db)
                return false;
            // The id goes in as a bound argument; a count of 0 means no row had that id.
            int indexString = db.delete(TABLE_DOWN, Downloads.Impl._ID + "=?",
                    new String[] { String.valueOf(downloadId) });
            return indexString != 0;
        } catch (Exception e) {
            LogUtil.error("<下载数据库> delete_down", e);
            return false;
        }
    }

    /**
     * <查询下载>
     */
    public Cursor query_down() {
        try {
            SQLiteDatabase db = getDb();
            if (null == db)
                return null;
            // The caller owns the returned cursor and must close it; the reads are not
            // synchronized.
            return db.query(TABLE_DOWN, null, null, null, null, null, null);
        } catch (Exception e) {
            LogUtil.error("<下载数据库> query_down", e);
            return null;
        }
    }

    /**
     * <查询下载>
     */
    public Cursor query_down(long downloadId) {
        try {
            SQLiteDatabase db = getDb();
            if (null == db)
                return null;
            return db.query(TABLE_DOWN, null, Downloads.Impl._ID + "=?", new String[] { String.valueOf(downloadId) },
                    null, null, null);
        } catch (Exception e) {
            LogUtil.error("<下载数据库> query_down", e);
            return null;
        }
    }

    /**
     * <修改下载>
     */
    public synchronized boolean update_down(long downloadId, DownloadManager.Request request) {
        try {
            SQLiteDatabase db = getDb();
            if (null == db)
                return false;
            ContentValues value = new ContentValues();
            // Only fields that carry a value are written: status 0, total size 0 or below and a
            // null error leave those columns unchanged, while current_bytes is always overwritten.
            // For example, status 2, total 0 and current 500 update status and current_bytes only,
            // keeping the stored total.
            if (request.getStatus() != 0)
                value.put(Downloads.Impl.COLUMN_STATUS, request.getStatus());
            if (request.getTotalSize() > 0) {
                value.put(Downloads.Impl.COLUMN_TOTAL_BYTES, request.getTotalSize());
            }
            value.put(Downloads.Impl.COLUMN_CURRENT_BYTES, request.getCurrentSize());
            if (request.getErrorMsg() != null)
                value.put(Downloads.Impl.COLUMN_ERROR_MSG, request.getErrorMsg());

            int indexString = db.update(TABLE_DOWN, value, Downloads.Impl._ID + "=?",
                    new String[] { String.valueOf(downloadId) });
            return indexString != 0;
        } catch (Exception e) {
            LogUtil.error("<下载数据库> update_down", e);
            return false;
        }
    }

    /**
     * 获取刚插入的数据的id
     *
     * @param table
     *            表
     * @return 刚插入的数据的id
     */
    private int getId(SQLiteDatabase db, String table) {
        int id = -1;
        // last_insert_rowid() is per connection, so this must run on the same db right after the
        // insert; selecting it from the table yields one row per table row, and only the first is
        // read.
        String sql = "select last_insert_rowid() from " + table;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst())
            id = cursor.getInt(0);
        cursor.close();
        return id;
    }

    /**
     * 获得数据库
     */
    private SQLiteDatabase getDb() {
        SQLiteDatabase db = null;
        try {
            // getReadableDatabase normally returns the same writable database that the insert,
            // update and delete paths need; a failure to open is logged and mapped to null.
            db = getReadableDatabase();
        } catch (Exception e) {
            LogUtil.error("打开数据库失败", e);
            db = null;
        }
        return db;
    }

    /** 事务开始 */
    public void beginTransaction() {
        // Begin, mark successful, then end, on the same thread; ending without the mark rolls the
        // transaction back.
        getDb().beginTransaction();
    }

    /** 事务设置 */
    public void setTransactionSuccessful() {
        getDb().setTransactionSuccessful();
    }

    /** 事务结束 */
    public void endTransaction() {
        getDb().endTransaction();
    }
}
