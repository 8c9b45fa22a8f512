package com.appbrain.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

/**
 * Stand-in for the ad SDK's start-up task, which can't be had here: it keeps the advertising id
 * in the SDK's preferences.
 */
final class ao implements Runnable {
    private final Context context;

    ao(an sdk, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            bb info = bc.a(context);
            SharedPreferences.Editor editor = ca.a().e().edit();
            editor.putString("advertising_id", info.a);
            com.appbrain.cmn.a.a().a(editor);
        } catch (IOException e) {
            // no id: left unset
        }
    }
}
