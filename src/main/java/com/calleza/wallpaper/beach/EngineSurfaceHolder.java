/*
 * GL surface that draws onto the wallpaper engine's surface holder, fetched from the engine on
 * each call, instead of its own.
 */
package com.calleza.wallpaper.beach;

import android.content.Context;
import android.view.SurfaceHolder;

import com.calleza.engine.gl.GLSurface;

class EngineSurfaceHolder extends GLSurface {
	
	final BeachWallpaperEngine engine;
	
	EngineSurfaceHolder(BeachWallpaperEngine engine, Context context) {
		super(context);
		this.engine = engine;
	}

	@Override
	public SurfaceHolder getHolder() {
		return engine.getSurfaceHolder();
	}

}
