/*
 * Turns a pending GL error into a RuntimeException with the code in hex; glGetError clears the
 * error it returns, so each one is reported once.
 */
package com.calleza.engine;

import android.opengl.GLES20;

public class GlUtils {

    /**
     * Throws when the GL error flag is set, naming the error code.
     */
    public static void checkError() {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException("GL error 0x" + Integer.toHexString(error));
        }
    }
}
