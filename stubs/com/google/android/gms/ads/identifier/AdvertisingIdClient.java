package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the device's Play services advertising id, which can't be had here: one random id
 * per install, kept in the app's preferences; ad tracking is never limited.
 */
public class AdvertisingIdClient {

    /**
     * Unlike Play services, this stub never throws IllegalStateException when called on the main
     * thread, and ad tracking is always reported unlimited.
     */
    public static synchronized Info getAdvertisingIdInfo(Context context) throws IOException,
            GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        SharedPreferences preferences = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).commit();
        }
        return new Info(id, false);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
