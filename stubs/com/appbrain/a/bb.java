package com.appbrain.a;

/**
 * Stand-in for the ad SDK's advertising id record, which can't be had here.
 */
final class bb {
    final String a;
    final boolean b;

    bb(String id, boolean limitAdTracking) {
        this.a = id;
        this.b = limitAdTracking;
    }
}
