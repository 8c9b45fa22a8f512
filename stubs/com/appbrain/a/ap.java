package com.appbrain.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.appbrain.AppBrainActivity;
import com.appbrain.a_2;

/**
 * Stand-in for the ad SDK's task that opens its offer screen, which can't be had here.
 */
final class ap implements Runnable {
    private final an sdk;
    private final Context context;
    private final boolean checkedFrequency;

    ap(an sdk, Context context, boolean checkedFrequency, a_2 callback) {
        this.sdk = sdk;
        this.context = context;
        this.checkedFrequency = checkedFrequency;
    }

    @Override
    public void run() {
        if (!checkedFrequency) {
            // The offer wall: its time postpones the next offer.
            sdk.f();
        }
        Intent intent = new Intent(context, AppBrainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
