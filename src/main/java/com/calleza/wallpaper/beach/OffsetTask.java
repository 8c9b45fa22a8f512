/*
 * Carries one launcher offset and, when run, sets it as the renderer's scroll fraction directly.
 */
package com.calleza.wallpaper.beach;

class OffsetTask implements Runnable {
	final SettingsHandler handler;
	private final float offset;

	OffsetTask(SettingsHandler handler, float offset) {
		this.handler = handler;
		this.offset = offset;
	}

	@Override
	public void run() {
		handler.renderer.setScrollFraction(offset);
	}
}
