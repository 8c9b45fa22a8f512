/*
 * Copies the application context from BaseApplication into the engine's static AppContext; calling
 * it earlier would store null.
 */
package com.calleza.common.io;

import com.calleza.common.BaseApplication;
import com.calleza.engine.AppContext;

public class IoManager {

    /**
     * Hands the engine's IO the application context; BaseApplication.onCreate must have run.
     */
    public static void init() {
        AppContext.set(BaseApplication.getContext());
    }
}
