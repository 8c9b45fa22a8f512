package com.appbrain;

import android.content.Context;

import com.appbrain.a.an;

/**
 * Stand-in for the ad SDK's entry point, which can't be had here.
 */
public final class e_2 {

    /**
     * Initialises the SDK.
     */
    public static void b(Context context) {
        an.a().a(context, true, false);
    }

    public static d_2 a() {
        return an.a();
    }
}
