/*
 * Supplies one 16-float matrix; BasicCamera returns its projection times translation.
 */
package com.calleza.engine.camera;

public interface Camera {
    float[] getMatrix();
}
