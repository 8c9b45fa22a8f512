/*
 * Builds a map from texture name to texture for the renderer.
 */
package com.calleza.wallpaper.beach;

import com.calleza.engine.texture.Texture;

import java.util.Map;

interface TextureProvider {
	Map<String, Texture> loadTextures();
}
