package com.calleza.wallpaper.beach;

import java.util.Map;

/**
 * Returns textures keyed by name; BeachRenderer requires a "sprite" entry.
 */
interface TextureProvider {
	Map loadTextures();
}
