package com.appbrain.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;

/**
 * Stand-in for the ad SDK's JavaScript interface, which can't be had here.
 */
public final class w {
    private final Context context;

    w(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public boolean isPackageInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
