/*
 * Resizes existing particles to the current sprite scale without moving or recreating them.
 */
package com.calleza.wallpaper.beach;

class LayerUpdateTask implements Runnable {
	
	final BeachRenderer renderer;

	LayerUpdateTask(BeachRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void run() {
		renderer.particles.rescale();
	}
}
