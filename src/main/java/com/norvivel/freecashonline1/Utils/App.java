/*
 * Application subclass that, at process start, turns on AppCompat support for vector drawables
 * referenced from resources.
 */
package com.norvivel.freecashonline1.Utils;

import android.app.Application;
import android.support.v7.app.AppCompatDelegate;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
