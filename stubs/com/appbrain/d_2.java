package com.appbrain;

import android.content.Context;

/**
 * Stand-in for the ad SDK's ad service interface, which can't be had here; com.appbrain.a.an
 * implements it.
 */
public interface d_2 {
    boolean a(Context context);

    boolean a(Context context, a_2 callback);

    boolean b(Context context);

    boolean b(Context context, a_2 callback);

    boolean c(Context context);

    void d(Context context);
}
