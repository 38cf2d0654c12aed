/*
 * SQLite helper that opens the database named by Global.DATABASE_NAME at Global.DATABASE_VERSION.
 * When the file is first created, it builds its single table from column names kept in Global.
 */
package com.norvivel.freecashonline1.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHandler extends SQLiteOpenHelper {

    public DatabaseHandler(Context context) {

        super(context, Global.DATABASE_NAME, null, Global.DATABASE_VERSION);
        Log.e("in constructor","in constructor");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // With the current Global values this yields an app_list_table with id, pkg_name, points,
        // hours and status columns. The status column starts at 0 when an insert omits it.
        String CREATE_PRODUCT_TABLE = " CREATE TABLE " + Global.APP_LIST_TABLE + "( "
                + Global.APP_ID + " INTEGER PRIMARY KEY,"
                + Global.APP_PACKAGENAME + " VARCHAR,"
                + Global.APP_POINT + " VARCHAR," + Global.APP_HOUR + " INTEGER,"
                + Global.APP_ISINSTALLED + " INTEGER DEFAULT 0 )";

        sqLiteDatabase.execSQL(CREATE_PRODUCT_TABLE);


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
