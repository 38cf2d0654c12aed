/*
 * Runs on a broadcast whose extras carry a UID. It looks up the packages owned by that UID, opens
 * the app's SQLite database through DatabaseHandler, and sets APP_ISINSTALLED to 2 on the offer
 * row whose package name matches the first package. It then closes the database and tells the user
 * in a toast that points follow within hours.
 */
package com.norvivel.freecashonline1.Services;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norvivel.freecashonline1.Utils.DatabaseHandler;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;

public class AppInstallBroadCastReceiver extends BroadcastReceiver {

    Context context;
    SQLiteDatabase mdb;
    String[] packages;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        int uid = intent.getExtras().getInt(Intent.EXTRA_UID);
        // A UID can be shared by several packages, and only the first entry is logged and matched
        // below.
        packages = context.getPackageManager().getPackagesForUid(uid);
        DatabaseHandler db = new DatabaseHandler(context);
        mdb = db.getWritableDatabase();
        Log.e("package installed",packages[0]);
        // Mark the installed package's offer as installed
        ContentValues params = new ContentValues();
        params.put(Global.APP_ISINSTALLED,2);
        // The package name goes in as a bound argument, and when no row matches, update changes
        // nothing and returns zero.
        mdb.update(Global.APP_LIST_TABLE,params,Global.APP_PACKAGENAME+" = ?",new String[]{packages[0]});
        // Releases the writable database opened above before the receiver returns.
        db.close();
        GlobalMethod.Toast(context,"Wait for 1-2 hours to get point credit");
    }
}
