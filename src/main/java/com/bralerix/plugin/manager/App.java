/*
 * Stores the Application statically in onCreate so that getContext can serve code that has no
 * Context; it returns null before that.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
