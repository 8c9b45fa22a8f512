/*
 * Holds one static Context: each set replaces it, and get returns null until the first set.
 */
package com.calleza.engine;

import android.content.Context;

/**
 * The context through which the engine reads assets and raw resources.
 */
public class AppContext {
    private static Context context;

    public static Context get() {
        return context;
    }

    public static void set(Context context) {
        AppContext.context = context;
    }
}
