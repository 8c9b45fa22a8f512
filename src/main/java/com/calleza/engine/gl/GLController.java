/*
 * Builds a GLSurfaceView that draws into another surface's holder, drives a SceneRenderer from its
 * GL thread, and paces frames. attach must run first, since resume, pause, destroy and queueEvent
 * all use the view it creates. Each frame, FrameRenderer advances the scene by the seconds since
 * the last frame, draws it, then sleeps out what is left of the frame time.
 */
package com.calleza.engine.gl;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs a SceneRenderer on a GL thread that draws into a GLSurface's holder.
 */
public class GLController {
    private final int mode;
    private GLSurface surface;
    private HolderView view;
    private FrameRenderer frames;
    /**
     * Written by setFps on any thread and read on the GL thread each frame, hence volatile; while
     * it is 0, before any setFps, no frame sleeps.
     */
    private volatile long frameNanos;

    public GLController(int mode) {
        this.mode = mode;
    }

    public void attach(GLSurface surface, SceneRenderer renderer) {
        // Set before the view exists: GLSurfaceView's constructor already asks for the holder.
        this.surface = surface;
        view = new HolderView();
        view.setEGLContextClientVersion(2);
        view.setPreserveEGLContextOnPause(true);
        frames = new FrameRenderer(renderer);
        view.setRenderer(frames);
        view.setRenderMode(mode);
    }

    public void resume() {
        // The time spent paused is no frame time.
        frames.lastFrame = 0;
        view.onResume();
    }

    public void pause() {
        view.onPause();
    }

    public void destroy() {
        view.destroy();
    }

    public void queueEvent(Runnable event) {
        view.queueEvent(event);
    }

    /**
     * Caps the frame rate; an fps of 0 or less takes defaultFps.
     */
    public void setFps(int defaultFps, int fps) {
        // For fps 30 this is 33333333 ns; fps 0 with defaultFps 60 gives 16666666 ns.
        frameNanos = 1000000000L / (fps > 0 ? fps : defaultFps);
    }

    private class HolderView extends GLSurfaceView {

        HolderView() {
            super(surface.getContext());
        }

        @Override
        public SurfaceHolder getHolder() {
            // The view renders into the holder of the given surface instead of one of its own.
            return surface.getHolder();
        }

        void destroy() {
            // Ends the GL thread.
            onDetachedFromWindow();
        }
    }

    private class FrameRenderer implements GLSurfaceView.Renderer {
        private final SceneRenderer scene;
        private boolean newContext;
        private volatile long lastFrame;

        FrameRenderer(SceneRenderer scene) {
            this.scene = scene;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            scene.initScene();
            newContext = true;
            lastFrame = 0;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            scene.resize(width, height);
            // Only the first resize after initScene triggers release; later resizes on the same
            // context don't.
            if (newContext) {
                newContext = false;
                scene.release();
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            long start = System.nanoTime();
            // lastFrame is 0 after a new context, so that frame advances the scene by 0 seconds
            // instead of the time since the old context.
            scene.updateParticles(lastFrame == 0 ? 0 : (start - lastFrame) / 1e9f);
            lastFrame = start;
            scene.drawFrame();
            long rest = frameNanos - (System.nanoTime() - start);
            if (rest > 0) {
                try {
                    // Thread.sleep takes whole milliseconds plus 0 to 999999 extra nanoseconds:
                    // 2500000 ns left becomes 2 ms and 500000 ns.
                    Thread.sleep(rest / 1000000L, (int) (rest % 1000000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
