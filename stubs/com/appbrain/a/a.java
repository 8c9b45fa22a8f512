package com.appbrain.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for an ad SDK class that can't be had here; its callers don't tell what it does, so
 * it logs the call.
 */
final class a {

    static void a(Context context, String s) {
        Log.i("AppBrain", "a: " + s);
    }

    static void b(Context context, String s) {
        Log.i("AppBrain", "b: " + s);
    }
}
