/*
 * Carries one drag distance and, when run, passes it to the renderer's clamped scrollBy.
 */
package com.calleza.wallpaper.beach;

class ScrollTask implements Runnable {
	final SettingsHandler handler;
	private final float offset;

	ScrollTask(SettingsHandler handler, float offset) {
		this.handler = handler;
		this.offset = offset;
	}

	@Override
	public void run() {
		handler.renderer.scrollBy(offset);
	}
}
