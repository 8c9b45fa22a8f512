/*
 * init fills every slot in one glGenBuffers call and restarts the handout, so it needs the GL
 * thread and must come before nextBuffer; a call after all count names are taken throws
 * ArrayIndexOutOfBoundsException.
 */
package com.calleza.engine;

import android.opengl.GLES20;

/**
 * A pool of GL buffer names, made in init() and handed out one by one.
 */
public class SpriteSource {
    private final int[] buffers;
    private int next;

    public SpriteSource(int count) {
        this.buffers = new int[count];
    }

    public void init() {
        GLES20.glGenBuffers(buffers.length, buffers, 0);
        next = 0;
    }

    public int nextBuffer() {
        return buffers[next++];
    }
}
