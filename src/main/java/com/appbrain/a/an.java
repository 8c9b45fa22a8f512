package com.appbrain.a;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.appbrain.a_2;
import com.appbrain.d_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Singleton entry point of the ad SDK; tracks initialization and offer wall timing.
 */
public final class an implements d_2 {
    /**
     * Eagerly created single instance; the private constructor keeps it the only one.
     */
    private static final an instance = new an();
    // Set once the SDK has been initialized.
    private boolean initialized;
    private Activity activity;
    private final ca settings = ca.a();
    // Cleared when the proguard config breaks the SDK.
    private boolean proguardConfigOk = true;

    private an() {
    }

    public static an a() {
        return instance;
    }

    /**
     * Posts the ad request to the main thread.
     */
    private void postAdRequest(Context context, boolean checkedFrequency, a_2 callback) {
        new Handler(Looper.getMainLooper()).post(new ap(this, context, checkedFrequency, callback));
    }

    /**
     * Returns whether enough time has passed since the last offer. If markShown is
     * true and an offer is due, the current time is stored as the last offer time.
     */
    private boolean isOfferDue(boolean markShown) {
        if (!settings.c() && settings.h()) {
            // The interval is in seconds: the default 259200 s is three days (259200 / 86400).
            int interval = settings.a("offerwall", 259200);
            if (interval > 0) {
                long lastOfferTime = settings.e().getLong("last_offer_time", 0L);
                // The interval runs from the later of the last offer and the last wall display, so
                // showing the wall also postpones the next offer.
                long lastShown = Math.max(settings.e().getLong("last_offer_wall_shown", 0L), lastOfferTime);
                long now = System.currentTimeMillis();
                // The long multiplier avoids int overflow. With the default interval, an offer is
                // due once now exceeds lastShown + 259,200,000 ms.
                if (System.currentTimeMillis() > interval * 1000L + lastShown) {
                    if (markShown) {
                        SharedPreferences.Editor editor = settings.e().edit();
                        editor.putLong("last_offer_time", System.currentTimeMillis());
                        com.appbrain.cmn.a.a().a(editor);
                    }
                    return true;
                }
                if (lastShown > now) {
                    // The stored time lies in the future; restart the interval from now.
                    SharedPreferences.Editor editor = settings.e().edit();
                    editor.putLong("last_offer_time", System.currentTimeMillis());
                    com.appbrain.cmn.a.a().a(editor);
                }
            }
        }
        return false;
    }

    final double a(boolean mediated) {
        // Clamps the sample rate into [0, 1], for example 1.5 becomes 1.0 and -0.2 becomes 0.0.
        // The default is 1.0.
        return Math.max(0.0, Math.min(1.0, mediated ? settings.a("bmedsample", 1.0) : settings.a("bsample", 1.0)));
    }

    public final void a(Activity activity) {
        // Kept so that g() can finish this activity later. It is never cleared here.
        this.activity = activity;
    }

    public final void a(Context context, String s) {
        a(context, true, false);
        if (!settings.c()) {
            a.a(context, s);
        }
    }

    /**
     * Initializes the SDK. The manifest and proguard checks run only on the first call.
     */
    public final synchronized void a(Context context, boolean production, boolean earlyVersion) {
        Context applicationContext = context.getApplicationContext();
        // This runs on every call. Only the block below is limited to the first call.
        settings.a(applicationContext, production, earlyVersion);
        if (!initialized) {
            initialized = true;
            boolean configOk;
            try {
                applicationContext.getPackageManager()
                        .getActivityInfo(new ComponentName(applicationContext, "com.appbrain.AppBrainActivity"), 0);
                configOk = true;
            } catch (PackageManager.NameNotFoundException ex) {
                // A missing activity declaration fails hard, unlike the config checks below, which
                // only clear proguardConfigOk.
                throw new IllegalStateException("No AppBrainActivity defined in the manifest!");
            }
            // Proguard must keep the JavaScript interface's method name and annotations.
            try {
                // Looked up by its source name. If it was renamed, NoSuchMethodException marks the
                // config as bad.
                Method method = w.class.getMethod("isPackageInstalled", String.class);
                configOk = method.getName().contains("isPackage");
                // On API 17+ with a target SDK of 17+, WebView exposes only annotated methods to
                // JavaScript, so the annotation must survive.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && applicationContext.getPackageManager()
                        .getApplicationInfo(applicationContext.getPackageName(), 0).targetSdkVersion
                        >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    boolean annotated = false;
                    if (method.getAnnotations() != null) {
                        for (Annotation annotation : method.getAnnotations()) {
                            // Matched by a substring of the type name, not by class identity.
                            if (annotation.annotationType().getName().contains("JavascriptInterface")) {
                                annotated = true;
                            }
                        }
                    }
                    if (!annotated) {
                        configOk = false;
                    }
                }
            } catch (NoSuchMethodException ex) {
                configOk = false;
            } catch (PackageManager.NameNotFoundException ex) {
                // If the app's own package info can't be read, the annotation check is skipped and
                // configOk keeps the result of the name check.
                System.err.println("Couldn't find current app on the system.");
            }
            if (!configOk) {
                System.err.println("AppLift SDK requires changes to your proguard config. Please check http://www.appbrain.com/info/sdk");
                Toast.makeText(applicationContext,
                        "AppLift SDK requires changes to your proguard config as detailed in the documentation!",
                        Toast.LENGTH_LONG).show();
                // Initialization continues regardless. c() reports this flag.
                proguardConfigOk = false;
            }
            ae.a(applicationContext);
        }
        // Runs on every call and receives the caller's context, not the application context.
        com.appbrain.cmn.as.a(new ao(this, context));
    }

    @Override
    public final boolean a(Context context) {
        a(context, true, false);
        return isOfferDue(false);
    }

    @Override
    public final synchronized boolean a(Context context, a_2 callback) {
        a(context, true, false);
        // isOfferDue(true) stores the offer time only when an offer is due, so a successful check
        // uses up the interval.
        if (isOfferDue(true)) {
            postAdRequest(context, true, callback);
            return true;
        } else {
            // When nothing is shown, the activity registered with a(Activity) is finished.
            g();
            return false;
        }
    }

    public final void b(Context context, String s) {
        if (!settings.c()) {
            a.b(context, s);
        }
    }

    public final synchronized boolean b() {
        return initialized;
    }

    @Override
    public final synchronized boolean b(Context context) {
        return a(context, (a_2) null);
    }

    @Override
    public final synchronized boolean b(Context context, a_2 callback) {
        a(context, true, false);
        // Uses the same gate as isOfferDue but skips the interval, so the wall opens regardless of
        // the last offer time.
        if (!settings.c() && settings.h()) {
            postAdRequest(context, false, callback);
            return true;
        } else {
            g();
            return false;
        }
    }

    public final boolean c() {
        return proguardConfigOk;
    }

    @Override
    public final synchronized boolean c(Context context) {
        return b(context, (a_2) null);
    }

    public final String d() {
        // Comma-separated server list. The "adserver" setting overrides the built-in default.
        return settings.a("adserver", "http://applift-a.apptornado.com,http://applift-b.apptornado.com");
    }

    @Override
    public final void d(Context context) {
        a(context, (String) null);
    }

    public final String e() {
        return settings.a("owserver", "http://applift-a.apptornado.com");
    }

    public final void f() {
        SharedPreferences.Editor editor = settings.e().edit();
        // This timestamp also delays offers, because isOfferDue measures from the later of it and
        // last_offer_time.
        editor.putLong("last_offer_wall_shown", System.currentTimeMillis());
        com.appbrain.cmn.a.a().b(editor);
    }

    public final void g() {
        // Does nothing if no activity was set.
        if (activity != null) {
            activity.finish();
        }
    }
}
