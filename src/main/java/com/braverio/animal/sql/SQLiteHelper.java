/*
 * Owns the skins.db schema: one skins table whose AUTOINCREMENT id gives the order used for
 * paging, plus title, image and resource_link text columns that match SkinData.
 */
package com.braverio.animal.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "skins.db";
    private static final int DATABASE_VERSION = 1;

    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE skins (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "title TEXT, image TEXT, resource_link TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored row and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS skins");
        onCreate(db);
    }
}
