/*
 * On the GL thread, GLController calls initScene for each new context and resize on every size
 * change, with release after the first resize. It then calls updateParticles and drawFrame each
 * frame.
 */
package com.calleza.engine.gl;

/**
 * The scene that GLController drives on the GL thread.
 */
public abstract class SceneRenderer {

    /** A new GL context exists. */
    public abstract void initScene();

    public abstract void resize(int width, int height);

    /** After the first resize of a new context: loads textures and uploads buffers. */
    public abstract void release();

    public abstract void updateParticles(float deltaTimeInSeconds);

    public abstract void drawFrame();
}
