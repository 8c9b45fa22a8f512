/*
 * Runs the SDK's singleton under Robolectric and checks how values stored in its preferences
 * change its answers: offer timing, offer-wall postponement, clamped sample rates, server settings
 * and the stored advertising id. Each test edits the preferences directly and commits them before
 * calling the SDK again.
 */
package com.appbrain.a;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.appbrain.AppBrainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    private final an sdk = an.a();
    private Context context;
    private SharedPreferences preferences;

    @Before
    public void startApp() {
        context = RuntimeEnvironment.getApplication();
        preferences = ca.a().e();
    }

    @Test
    public void anOfferIsDueOnceUntilTheIntervalPasses() {
        assertTrue(sdk.a(context));
        assertTrue(sdk.b(context));
        // Idling the main looper runs the tasks posted to it, so any activity started from one is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppBrainActivity.class.getName(), offer.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from a context that isn't
        // an activity.
        assertTrue((offer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(sdk.a(context));
        assertFalse(sdk.b(context));

        long now = System.currentTimeMillis();
        // 259201000 ms is 72 hours and one second, so the stored time lies just past that span.
        preferences.edit().putLong("last_offer_time", now - 259201000L).commit();
        assertTrue(sdk.a(context));
        // A time in the future restarts the interval from now.
        preferences.edit().putLong("last_offer_time", now + 1000000L).commit();
        assertFalse(sdk.a(context));
        // The future value must have been replaced by one no later than the current time.
        assertTrue(preferences.getLong("last_offer_time", 0) <= System.currentTimeMillis());
    }

    @Test
    public void theOfferWallPostponesOffersByTheIntervalSetting() {
        assertTrue(sdk.c(context));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sdk.a(context));
        preferences.edit().putString("offerwall", "1")
                .putLong("last_offer_wall_shown", System.currentTimeMillis() - 2000).commit();
        assertTrue(sdk.a(context));
    }

    @Test
    public void sampleRatesAreClampedAndServersComeFromSettings() {
        // With nothing stored the rate is 1.0; stored rates of 1.5 and -0.2 come back as 1.0 and
        // 0.0, held to [0, 1].
        assertEquals(1.0, sdk.a(false), 0);
        preferences.edit().putString("bsample", "1.5").putString("bmedsample", "-0.2")
                .putString("adserver", "http://localhost:8080").commit();
        assertEquals(1.0, sdk.a(false), 0);
        assertEquals(0.0, sdk.a(true), 0);
        assertEquals("http://localhost:8080", sdk.d());
        // Only the overridden server changes; the other keeps its built-in value.
        assertEquals("http://applift-a.apptornado.com", sdk.e());
    }

    @Test
    public void theAdvertisingIdIsReadThroughPlayServicesAndKept() throws Exception {
        // Calls run directly on the test thread, so the id is stored by the time it returns.
        new ao(sdk, context).run();
        String id = preferences.getString("advertising_id", null);
        assertNotNull(id);
        assertEquals(id, bc.a(context).a);
        assertFalse(bc.a(context).b);
    }
}
