/*
 * Recombines projection and translation after every change, so getMatrix always returns the
 * current product, in the same array each time.
 */
package com.calleza.engine.camera;

import android.opengl.Matrix;

/**
 * Orthographic camera in pixels, centred on the origin; the position moves the scene.
 */
public class BasicCamera implements Camera {
    private final float[] projection = new float[16];
    private final float[] translation = new float[16];
    private final float[] matrix = new float[16];

    public BasicCamera() {
        Matrix.setIdentityM(projection, 0);
        Matrix.setIdentityM(translation, 0);
        update();
    }

    public void setViewport(int width, int height) {
        // For a 1080 x 1920 viewport the visible range is x from -540 to 540 and y from -960 to
        // 960.
        Matrix.orthoM(projection, 0, -width / 2f, width / 2f, -height / 2f, height / 2f, -1, 1);
        update();
    }

    public void setPosition(float x, float y, float z) {
        Matrix.setIdentityM(translation, 0);
        Matrix.translateM(translation, 0, x, y, z);
        update();
    }

    @Override
    public float[] getMatrix() {
        return matrix;
    }

    private void update() {
        // Projection times translation: points are moved first, then projected.
        Matrix.multiplyMM(matrix, 0, projection, 0, translation, 0);
    }
}
