/*
 * Picks low- or high-resolution textures once, from the display size at construction, and loads
 * them on each request.
 */
package com.calleza.wallpaper.beach;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.calleza.engine.texture.Texture;
import com.calleza.wallpaper.beach.application.App;

import java.util.Map;

public class TextureSelector {
	private TextureProvider provider;
	
	@SuppressLint("NewApi")
	public TextureSelector() {
	    WindowManager windowManager = (WindowManager) App.getContext()
	            .getSystemService(Context.WINDOW_SERVICE);
	    Display display = windowManager.getDefaultDisplay();
	    
	    int screenWidth;
	    int screenHeight;
	    
		try {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} catch (NoSuchMethodError e) {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		
		// Low resolution only when both sides are under 1024; e.g. 800x1280 gets high resolution.
		if(screenWidth < 1024 && screenHeight < 1024) {
			provider = new LowResTextures();
		} else {
			provider = new HighResTextures();
		}
	}
	
	public Map<String, Texture> getTextures() {
		return provider.loadTextures();
	}
}
