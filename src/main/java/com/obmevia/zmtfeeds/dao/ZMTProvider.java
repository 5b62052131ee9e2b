/*
 * Serves TABLE_ACTIONS in a local SQLite database through the ContentProvider calls. onCreate
 * opens the database through DBHelper, whose constructor also registers the single URI route. Each
 * operation matches the URI against that route and touches the table only on a match. Unmatched
 * URIs do nothing and return null or 0.
 */
package com.obmevia.zmtfeeds.dao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class ZMTProvider extends ContentProvider {
	
	// 常量
	private final int URI_TABLE_ACTIONS = 0x0;
	private final String DB_NAME = "zmtfeeds.db";
	private final int DB_VERSION = 1;

    /**
     * Starts empty; the only route is added when DBHelper is built in onCreate.
     */
    private UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        DBHelper dbHelper = new DBHelper(getContext());
        // Opening the writable database here runs DBHelper.onCreate on first use, so the table
        // exists before any request.
        db = dbHelper.getWritableDatabase();
        return false;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (mUriMatcher.match(uri)) {
            case URI_TABLE_ACTIONS:
                // The new row id is discarded and null is returned, so callers cannot learn the
                // inserted row.
                db.insert("TABLE_ACTIONS", null, values);
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        switch (mUriMatcher.match(uri)) {
            case URI_TABLE_ACTIONS:
                count = db.delete("TABLE_ACTIONS", selection, selectionArgs);
                break;
            default:
                break;
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        switch (mUriMatcher.match(uri)) {
            case URI_TABLE_ACTIONS:
                count = db.update("TABLE_ACTIONS", values, selection, selectionArgs);
                break;
            default:
                break;
        }
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        switch (mUriMatcher.match(uri)) {
            case URI_TABLE_ACTIONS:
                // Grouping and having are not used; only projection, selection and sort order are
                // passed to SQLite.
                cursor = db.query("TABLE_ACTIONS", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                break;
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // For a matched URI this gives "vnd.android.cursor.dir/vnd." plus the authority plus
        // ".TABLE_ACTIONS"; other URIs get null.
        return mUriMatcher.match(uri) == URI_TABLE_ACTIONS ? "vnd.android.cursor.dir/vnd." + uri.getAuthority() + ".TABLE_ACTIONS" : null;
    }

    public int bulkInsert(Uri uri, ContentValues[] values) {
        int count = 0;
        // beginTransaction comes before try so endTransaction only runs on a started transaction;
        // rows are committed only if every insert finishes, and an exception rolls all of them
        // back.
        db.beginTransaction();
        try {
            // The count returned is the array length, not the number of rows written, because
            // insert gives no result.
            count = values.length;
            for (int i = 0;i < count; i++) {
                insert(uri, values[i]);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }


    private class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            // The authority is the package name plus ".ZMTCommonAuthorities", with path
            // TABLE_ACTIONS mapped to code 0.
            mUriMatcher.addURI(context.getPackageName() + ".ZMTCommonAuthorities", "TABLE_ACTIONS", URI_TABLE_ACTIONS);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The create SQL comes from ActionsDao, so the schema is defined in one place.
            ActionsDao actionsDao = new ActionsDao(getContext());
            db.execSQL(actionsDao.createTableString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // onUpgrade runs only when the stored version differs from DB_VERSION, so this holds
            // on every call; the create uses IF NOT EXISTS, so an existing table and its rows are
            // kept.
            if (oldVersion != DB_VERSION) {
                onCreate(db);
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // 重建表
            db.execSQL("DROP TABLE IF EXISTS TABLE_ACTIONS;");
            // Dropping first means a downgrade loses all stored actions and leaves an empty table.
            onCreate(db);
        }
    }
}
