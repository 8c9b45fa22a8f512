/*
 * Supplies the texture set for screens under 1024 pixels each way; each call builds a new map with
 * one linearly filtered sprite texture under the key BeachRenderer reads.
 */
package com.calleza.wallpaper.beach;

import android.opengl.GLES20;

import com.calleza.engine.texture.Texture;
import com.calleza.engine.texture.TextureParams;
import com.calleza.engine.texture.bitmap.BitmapTexture;

import java.util.HashMap;
import java.util.Map;

class LowResTextures implements TextureProvider {

	@Override
	public Map<String, Texture> loadTextures() {
		TextureParams params = new TextureParams(false, 
				GLES20.GL_LINEAR, GLES20.GL_LINEAR);
		Map<String, Texture> textures = new HashMap<>();
		textures.put("sprite", new BitmapTexture(
				"textures/sprite.png", "sprite", 32, 32, params));
		return textures;
	}
	
}
