/*
 * Turns horizontal drags into scroll requests, only while the launcher has never reported offset
 * steps or in preview; the event is consumed either way.
 */
package com.calleza.wallpaper.beach;

import android.view.GestureDetector;
import android.view.MotionEvent;

class EngineScrollListener extends GestureDetector.SimpleOnGestureListener {
	
	final BeachWallpaperEngine engine;

	EngineScrollListener(BeachWallpaperEngine engine) {
		this.engine = engine;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (!engine.hasScrolled || engine.isPreview())
			engine.settings.onScroll(distanceX);
		return true;
	}
}
