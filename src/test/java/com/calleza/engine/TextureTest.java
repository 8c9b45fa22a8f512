/*
 * Checks BitmapTexture decoding against a known asset and a missing one. Also checks that
 * TextureParams returns the filters it was given, and GL_NEAREST when none are given.
 */
package com.calleza.engine;

import android.opengl.GLES20;

import com.calleza.engine.texture.TextureParams;
import com.calleza.engine.texture.bitmap.BitmapTexture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TextureTest {

    @Test
    public void bitmapTextureTakesTheDecodedSizeInRgbaByteOrder() {
        BitmapTexture texture = new BitmapTexture("textures/sprite.png", "sprite", 1, 1, new TextureParams());
        int[] pixels = texture.loadPixels();
        // One int per pixel: 32 * 32 = 1024.
        assertEquals(32 * 32, pixels.length);
        // The corner is fully transparent, so all four bytes are 0 in any order; index 16 * 32 +
        // 16 below is row 16, column 16, the centre.
        assertEquals(0, pixels[0]);
        // The sprite's light (255, 250, 220, 255) as little-endian bytes R, G, B, A.
        assertEquals(0xFFDCFAFF, pixels[16 * 32 + 16]);
    }

    @Test
    public void bitmapTextureNamesAnAssetThatCannotBeOpened() {
        BitmapTexture texture = new BitmapTexture("textures/missing.png", "missing", 1, 1, new TextureParams());
        try {
            texture.loadPixels();
            fail();
        } catch (RuntimeException e) {
            // The exact wording is checked, so any change to the message must change this test
            // too.
            assertEquals("Error loading bitmap from file 'textures/missing.png'.", e.getMessage());
        }
    }

    @Test
    public void textureParamsUseTheFilterPairThatMipmappedPicks() {
        TextureParams plain = new TextureParams(false, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
        assertEquals(GLES20.GL_LINEAR, plain.getMinFilter());
        assertEquals(GLES20.GL_LINEAR, plain.getMagFilter());
        TextureParams mipmapped = new TextureParams(true, GLES20.GL_LINEAR_MIPMAP_LINEAR, GLES20.GL_NEAREST);
        assertEquals(GLES20.GL_LINEAR_MIPMAP_LINEAR, mipmapped.getMinFilter());
        assertEquals(GLES20.GL_NEAREST, mipmapped.getMagFilter());
        assertEquals(GLES20.GL_NEAREST, new TextureParams().getMinFilter());
    }
}
