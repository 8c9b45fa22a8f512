/*
 * GLController builds its view with this context and draws into this holder, so both must be
 * usable when attach runs.
 */
package com.calleza.engine.gl;

import android.content.Context;
import android.view.SurfaceHolder;

/**
 * The surface that GLController draws into, given by its holder.
 */
public abstract class GLSurface {
    private final Context context;

    public GLSurface(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract SurfaceHolder getHolder();
}
