package com.appbrain.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ad SDK's settings, which can't be had here: settings are stored as text in
 * the SDK's own preferences; no server sends any.
 */
public final class ca {
    private static final ca instance = new ca();
    private Context context;
    private boolean production;

    public static ca a() {
        return instance;
    }

    public void a(Context context, boolean production, boolean earlyVersion) {
        this.context = context;
        this.production = production;
    }

    public SharedPreferences e() {
        return context.getSharedPreferences("appbrain", Context.MODE_PRIVATE);
    }

    public int a(String key, int defaultValue) {
        String value = e().getString(key, null);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public double a(String key, double defaultValue) {
        String value = e().getString(key, null);
        return value == null ? defaultValue : Double.parseDouble(value);
    }

    public String a(String key, String defaultValue) {
        return e().getString(key, defaultValue);
    }

    /** Whether the SDK was initialised. */
    public boolean h() {
        return context != null;
    }

    /** Whether the SDK was started without ads. */
    public boolean c() {
        return !production;
    }
}
