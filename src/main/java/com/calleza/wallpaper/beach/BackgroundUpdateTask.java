/*
 * Reapplies the background setting to the renderer's background layer when the renderer's task
 * queue runs it before a frame.
 */
package com.calleza.wallpaper.beach;

import com.calleza.wallpaper.beach.application.Settings;

class BackgroundUpdateTask implements Runnable {
	
	final BeachRenderer renderer;

	BackgroundUpdateTask(BeachRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void run() {
		renderer.backgroundLayer.setImagePath(Settings.getBackground());
	}
}
