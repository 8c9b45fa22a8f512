package com.appbrain.a;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Class that retrieves the advertising id using the Google Play services
 * advertising API.
 */
final class bc {

    /**
     * Retrieves the advertising id and whether the user has limited ad
     * tracking.
     * @throws IOException If the id can't be retrieved from Google Play
     * services.
     */
    static bb a(Context context)
            throws IOException {
        // Calls Google Play services and blocks, so this must not run on the main thread.
        try {
            Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new bb(info.getId(),
                    info.isLimitAdTrackingEnabled());
        } catch (GooglePlayServicesRepairableException e) {
            // One Play services exception becomes a checked IOException, the other an unchecked
            // IllegalStateException.
            throw new IOException();
        } catch (GooglePlayServicesNotAvailableException e) {
            throw new IllegalStateException();
        }
    }
}
