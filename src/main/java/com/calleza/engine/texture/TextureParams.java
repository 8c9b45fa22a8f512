/*
 * Holds the filter and wrap settings for a 2D texture. It keeps separate filter pairs for
 * mipmapped and plain use, and the getters return whichever pair the mipmapped flag selects.
 */
package com.calleza.engine.texture;

import android.opengl.GLES20;

import javax.microedition.khronos.opengles.GL10;

public class TextureParams {
    private int minFilter = GLES20.GL_NEAREST;
    private int magFilter = GLES20.GL_NEAREST;
    private int mipMinFilter = GL10.GL_LINEAR_MIPMAP_NEAREST;
    private int mipMagFilter = GL10.GL_LINEAR;
    private int wrapS = GL10.GL_REPEAT;
    private int wrapT = GL10.GL_REPEAT;
    private boolean mipmapped = false;

    public TextureParams() {
    }

    /**
     * Only the pair that matches the flag is set. For example, (true, a, b) leaves minFilter and
     * magFilter at GL_NEAREST, which goes unused because the getters then read the mip pair.
     */
    public TextureParams(boolean mipmapped, int minFilter, int magFilter) {
        if (mipmapped) {
            this.mipmapped = true;
            this.mipMinFilter = minFilter;
            this.mipMagFilter = magFilter;
        } else {
            this.mipmapped = false;
            this.minFilter = minFilter;
            this.magFilter = magFilter;
        }
    }

    public int getMinFilter() {
        return mipmapped ? mipMinFilter : minFilter;
    }

    public int getMagFilter() {
        return mipmapped ? mipMagFilter : magFilter;
    }

    public int getWrapS() {
        return wrapS;
    }

    public int getWrapT() {
        return wrapT;
    }

    public boolean isMipmapped() {
        return mipmapped;
    }
}
