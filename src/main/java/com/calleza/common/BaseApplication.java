/*
 * Keeps the running Application in a static field from onCreate on, so code without its own
 * Context can reach it through getContext.
 */
package com.calleza.common;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }
}
