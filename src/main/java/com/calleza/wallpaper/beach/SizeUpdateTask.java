/*
 * Rebuilds the particles for the current screen size, then re-uploads texture coordinates for the
 * new sprite array.
 */
package com.calleza.wallpaper.beach;

class SizeUpdateTask implements Runnable {
	
	final BeachRenderer renderer;

	SizeUpdateTask(BeachRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void run() {
		renderer.rebuildLayout(renderer.screenWidth, renderer.screenHeight);
		renderer.spriteBatch.uploadBuffers();
	}
}
