/*
 * Looks cities up by name in a read-only SQLite database given by file path. getCity tries the
 * name as given and without a trailing 市 in one query, and maps the first row to a City. The
 * database stays open until close is called.
 */
package com.dornemex.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornemex.bean.City;

/**
 * Read access to the city database (table citys: province, name, number, pinyin, py), where number
 * is the city's weather number.
 */
public class CityDB {

    private static final String CITY_TABLE = "citys";

    private SQLiteDatabase db;

    public CityDB(Context context, String path) {
        // Read-only, so nothing in this class can change the file.
        db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }

    /**
     * The city of that name; a name given with a trailing "市" (as location services give it,
     * e.g. "北京市") matches too. An empty City when there is none.
     */
    public City getCity(String name) {
        String shortName = name;
        // The length check keeps a lone 市 as it is rather than querying an empty name.
        if (name.length() > 1 && name.endsWith("市")) {
            shortName = name.substring(0, name.length() - 1);
        }
        // Parameters are bound, so names are never pasted into the SQL; the column order here is
        // the order passed to the City constructor.
        Cursor c = db.rawQuery("SELECT province, name, number, pinyin, py FROM " + CITY_TABLE
                + " WHERE name = ? OR name = ?", new String[] {name, shortName});
        try {
            // Only the first matching row is used.
            if (c.moveToFirst()) {
                return new City(c.getString(0), c.getString(1), c.getString(2),
                        c.getString(3), c.getString(4));
            }
        } finally {
            // The cursor is closed on every path, including when a row is returned.
            c.close();
        }
        return new City();
    }
}
