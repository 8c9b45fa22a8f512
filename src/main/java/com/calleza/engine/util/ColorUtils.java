/*
 * Returns a new array and leaves the input unchanged.
 */
package com.calleza.engine.util;

public class ColorUtils {

    /**
     * Android's ARGB ints to ints whose little-endian bytes are R, G, B, A, as GL_RGBA with
     * GL_UNSIGNED_BYTE reads them: red and blue swap places.
     */
    public static int[] argbToRgba(int[] pixels) {
        int[] rgba = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // 0xFF112233 (A ff, R 11, G 22, B 33) becomes 0xFF332211; the mask after >> 16 drops
            // the copied sign bits.
            rgba[i] = (p & 0xff00ff00) | ((p >> 16) & 0xff) | ((p & 0xff) << 16);
        }
        return rgba;
    }
}
