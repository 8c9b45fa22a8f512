/*
 * Gives each wallpaper a BeachWallpaperEngine that redraws continuously rather than on request.
 */
package com.calleza.wallpaper.beach;

import android.opengl.GLSurfaceView;

public class WallpaperService extends android.service.wallpaper.WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new BeachWallpaperEngine(this, GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}
}
