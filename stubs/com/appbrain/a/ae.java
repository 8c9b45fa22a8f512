package com.appbrain.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's first-start work, which can't be had here: it does nothing.
 */
final class ae {

    static void a(Context context) {
    }
}
