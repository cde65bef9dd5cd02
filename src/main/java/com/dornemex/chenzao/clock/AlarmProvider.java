/*
 * Stores alarms in one SQLite table and exposes it through two content URIs: the whole table, and
 * a single row by id. Query, insert and update all branch on the UriMatcher codes, and each one
 * registers or sends change notices on the URI involved, so observing cursors see updates. Rows
 * are never deleted here, only added or changed. The column names in the CREATE statement must
 * match Alarms.COLUMNS and the keys that Alarms writes.
 */
package com.dornemex.chenzao.clock;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * The alarms table: content://com.dornemex.chenzao/alarm and /alarm/{id}.
 */
public class AlarmProvider extends ContentProvider {

    private static final String TABLE = "alarms";
    private static final int ALARMS = 1;
    private static final int ALARMS_ID = 2;
    private static final UriMatcher URL_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URL_MATCHER.addURI("com.dornemex.chenzao", "alarm", ALARMS);
        // The # wildcard matches only a numeric segment, so a path such as /alarm/abc gets
        // NO_MATCH and every method rejects it.
        URL_MATCHER.addURI("com.dornemex.chenzao", "alarm/#", ALARMS_ID);
    }

    private DatabaseHelper openHelper;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Database version 1 with an empty onUpgrade, so raising the version number runs no
            // migration.
            super(context, "alarms.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, hour INTEGER, "
                    + "minutes INTEGER, daysofweek INTEGER, enabled INTEGER, vibrate INTEGER, "
                    + "message TEXT, alert TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        openHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(TABLE);
        String where = selection;
        String[] whereArgs = selectionArgs;
        switch (URL_MATCHER.match(uri)) {
            case ALARMS:
                break;
            // For a single row, the caller's selection and arguments are replaced rather than
            // combined, so any extra filter passed with an id URI is ignored.
            case ALARMS_ID:
                where = "_id = ?";
                whereArgs = new String[] { uri.getLastPathSegment() };
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        Cursor cursor = qb.query(openHelper.getReadableDatabase(), projection, where, whereArgs,
                null, null, sortOrder);
        // Registers the cursor for change notices on this URI; insert and update send those
        // notices.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (URL_MATCHER.match(uri)) {
            case ALARMS:
                return "vnd.android.cursor.dir/alarms";
            case ALARMS_ID:
                return "vnd.android.cursor.item/alarms";
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (URL_MATCHER.match(uri) != ALARMS) {
            throw new IllegalArgumentException("Cannot insert into URL: " + uri);
        }
        // The message column is the null-column hack: when values is empty, SQLite still inserts a
        // row with message set to NULL. SQLiteDatabase.insert returns -1 on failure, which becomes
        // the last segment of the returned URI.
        long rowId = openHelper.getWritableDatabase().insert(TABLE, "message", values);
        Uri newUri = ContentUris.withAppendedId(Alarms.CONTENT_URI, rowId);
        getContext().getContentResolver().notifyChange(newUri, null);
        return newUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only id URIs may be updated. The selection arguments are ignored and the row id is taken
        // from the path.
        if (URL_MATCHER.match(uri) != ALARMS_ID) {
            throw new UnsupportedOperationException("Cannot update URL: " + uri);
        }
        int count = openHelper.getWritableDatabase().update(TABLE, values, "_id = ?",
                new String[] { uri.getLastPathSegment() });
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Cannot delete URL: " + uri);
    }
}
