/*
 * Reacts to setting changes and scroll input for one engine: background, count and size keys queue
 * renderer updates, fps goes straight to the GL controller, and drags and offsets are wrapped as
 * tasks queued on the controller.
 */
package com.calleza.wallpaper.beach;

import com.calleza.engine.gl.GLController;
import com.calleza.wallpaper.beach.application.Settings;
import com.calleza.wallpaper.beach.application.SettingsListener;

public final class SettingsHandler implements SettingsListener {
	
	private GLController glController;
	BeachRenderer renderer;
	
	public SettingsHandler(GLController controller, BeachRenderer renderer) {
		this.glController = controller;
		this.renderer = renderer;
		// Applies the stored fps at once so the controller starts with it.
		applyFpsSetting();
	}
	
	@Override
	public void onSettingChanged(String key) {
		// Keys other than these four are ignored.
		if ("background".equals(key)) {
			renderer.queueBackgroundUpdate();
		} else if ("count".equals(key)) {
			renderer.queueCountUpdate();
		} else if ("size".equals(key)) {
			renderer.queueSizeUpdate();
		} else if ("fps".equals(key)) {
			applyFpsSetting();
		}
	}
	
	private void applyFpsSetting() {
		glController.setFps(Settings.getDefaultFpsCount(), Settings.getFps());
	}
	
	//Used for scroll gestures when the launcher reports no offset steps, or in preview
	public void onScroll(float dx) {
		glController.queueEvent(new ScrollTask(this, dx));
	}
	
	public void onOffsetChanged(float xoffset) {
		glController.queueEvent(new OffsetTask(this, xoffset));
	}
}
