/*
 * Connects one wallpaper engine to GL rendering: onCreate builds the renderer, a surface backed by
 * this engine's holder, a GL controller and a settings handler, then registers the handler for
 * setting changes. Visibility pauses and resumes the controller, touches go through a gesture
 * detector, and launcher offsets go to the settings handler. onDestroy unregisters the handler
 * before destroying the controller.
 */
package com.calleza.wallpaper.beach;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.calleza.engine.gl.GLController;
import com.calleza.engine.gl.GLSurface;
import com.calleza.wallpaper.beach.application.Settings;

class BeachWallpaperEngine extends android.service.wallpaper.WallpaperService.Engine {

	private BeachRenderer renderer;
	private GLSurface surface;
	private GLController glController;
	private int mode;
	final WallpaperService service;
	
	/**
	 * Latches true once the launcher reports a positive x offset step; from then on touch drags
	 * outside preview no longer scroll.
	 */
	boolean hasScrolled = false;
	SettingsHandler settings;
	private GestureDetector gestureDetector;

	public BeachWallpaperEngine(WallpaperService service, int mode) {
		// Engine is an inner class of the wallpaper service, so its constructor needs the
		// enclosing service instance.
		service.super();
		this.service = service;
		this.mode = mode;
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		setTouchEventsEnabled(true);
		renderer = new BeachRenderer();
		surface = new EngineSurfaceHolder(this, service);
		glController = new GLController(mode);
		glController.attach(surface, renderer);
		settings = new SettingsHandler(glController, renderer);
		gestureDetector = new GestureDetector(service, new EngineScrollListener(this));
		Settings.addListener(settings);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible) {
			glController.resume();
		} else {
			glController.pause();
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
				xPixelOffset, yPixelOffset);
		// Preview ignores launcher offsets and relies on touch scrolling instead.
		if (!isPreview()) {
			if (!hasScrolled && xOffsetStep > 0)
				hasScrolled = true;
			settings.onOffsetChanged(xOffset);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Settings.removeListener(settings);
		glController.destroy();
	}
}
