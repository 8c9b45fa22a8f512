package com.appbrain.cmn;

import android.content.SharedPreferences;

/**
 * Stand-in for the ad SDK's preference writer, which can't be had here.
 */
public final class a {
    private static final a instance = new a();

    public static a a() {
        return instance;
    }

    /** Applies the edit in the background. */
    public void a(SharedPreferences.Editor editor) {
        editor.apply();
    }

    /** Commits the edit now. */
    public void b(SharedPreferences.Editor editor) {
        editor.commit();
    }
}
